/*
 * Compound text input that inflates a layout with a TextInputLayout wrapping a TextInputEditText,
 * applies XML attributes for input type, IME action, hint, left drawable and maximum lines, and
 * then forwards setters and listeners to one of the two views. Integer attribute values map to
 * platform InputType and EditorInfo constants, and a missing or zero value leaves the inflated
 * layout's own setting in place. Error messages and the hint go to the layout; text, focus, editor
 * and text-change listeners go to the edit text.
 */
package com.dortador.androidrz.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortador.androidrz.R;
import com.dortador.androidrz.enums.TextFieldInputType;

public class TextField extends LinearLayout {
    /**
     * Integer values of the input_type attribute; 0 means the attribute was not set.
     */
    private static final int TYPE_TEXT_CAP_SENTENCES = 1;
    private static final int TYPE_TEXT_CAP_WORDS = 2;
    private static final int TYPE_NUMBER = 3;
    private static final int TYPE_TEXT = 4;
    private static final int TYPE_EMAIL = 5;
    private static final int TYPE_PASSWORD = 6;

    /**
     * Integer values of the ime_options attribute; 0 means not set.
     */
    private static final int IME_OPTIONS_DONE = 1;
    private static final int IME_OPTIONS_NEXT = 2;

    private TextInputEditText textInputEditText;
    private TextInputLayout textInputLayout;

    /**
     * Read only from XML and used once in init; the one-argument constructor leaves them at 0 or
     * null, so none are applied.
     */
    private int inputType;
    private int imeOptions;
    private String hint;
    private Drawable drawable;
    private int maxLines;

    public TextField(Context context) {
        super(context);
        init(context);
    }

    public TextField(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TextField,
                0, 0);
        try {
            // Defaults of 0 mark a missing attribute, which init then skips.
            inputType = a.getInt(R.styleable.TextField_input_type, 0);
            imeOptions = a.getInt(R.styleable.TextField_ime_options, 0);
            hint = a.getString(R.styleable.TextField_hint);
            drawable = a.getDrawable(R.styleable.TextField_drawable_left);
            maxLines = a.getInt(R.styleable.TextField_max_lines, 0);
        } finally {
            a.recycle();
        }
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_text_field, this, true);
        textInputEditText = (TextInputEditText) findViewById(R.id.textInputEditText);
        textInputLayout = (TextInputLayout) findViewById(R.id.textInputLayout);

        // Each setting is applied only when present; e.g. a max_lines of 0 leaves the edit text's
        // line limit unchanged.
        if (inputType > 0)
            setInputType();
        if (imeOptions > 0)
            setImeOptions();
        if (maxLines > 0)
            setMaxLines();
        if (hint != null)
            setHint(hint);
        if (drawable != null) {
            // Places the drawable at the left using its intrinsic size and clears the top, right
            // and bottom slots.
            textInputEditText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    private void setInputType() {
        switch (inputType) {
            case TYPE_EMAIL:
                textInputEditText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                break;
            case TYPE_PASSWORD:
                textInputEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                // The password type also turns on the layout's show/hide toggle.
                enablePasswordToggle();
                break;
            case TYPE_NUMBER:
                textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case TYPE_TEXT_CAP_SENTENCES:
                textInputEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
                break;
            case TYPE_TEXT_CAP_WORDS:
                textInputEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT);
                break;
            case TYPE_TEXT:
                textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            default:
                textInputEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                break;
        }

    }

    public void enablePasswordToggle() {
        textInputLayout.setPasswordVisibilityToggleEnabled(true);
    }

    public void disablePasswordToggle() {
        textInputLayout.setPasswordVisibilityToggleEnabled(false);
    }

    private void setImeOptions() {
        switch (imeOptions) {
            case IME_OPTIONS_DONE:
                textInputEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                break;
            case IME_OPTIONS_NEXT:
                textInputEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                break;
            // Any other positive value falls back to Done.
            default:
                textInputEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                break;
        }
    }

    private void setMaxLines() {
        textInputEditText.setMaxLines(maxLines);
    }

    public void setColorText(@ColorRes int colorResId) {
        // Resolves the colour resource with a null theme.
        textInputEditText.setTextColor(ResourcesCompat.getColor(getResources(), colorResId, null));
    }

    /**
     * An edit text holds a single focus listener, so each call replaces the previous one.
     */
    public void setOnFocusChange(View.OnFocusChangeListener onFocusChange) {
        textInputEditText.setOnFocusChangeListener(onFocusChange);
    }

    public void removeOnFocusChangeListener() {
        textInputEditText.setOnFocusChangeListener(null);
    }

    /**
     * Takes a raw EditorInfo action constant, not the XML values 1 and 2.
     */
    public void setImeOptions(int imeOption) {
        textInputEditText.setImeOptions(imeOption);
    }

    /**
     * Replaces all input-type flags; unlike the XML password case, this does not change the
     * visibility toggle.
     */
    public void setInputType(TextFieldInputType inputType) {
        textInputEditText.setInputType(inputType.getType());
    }

    public void setHint(String hint) {
        textInputLayout.setHint(hint);
    }

    /**
     * Text watchers accumulate: each call adds another rather than replacing.
     */
    public void addTextChangedListener(TextWatcher textWatcher) {
        textInputEditText.addTextChangedListener(textWatcher);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        textInputEditText.setOnEditorActionListener(onEditorActionListener);
    }

    public void disable() {
        textInputLayout.setEnabled(false);
    }

    public void enable() {
        textInputLayout.setEnabled(true);
    }

    public void setText(String text) {
        textInputEditText.setText(text);
    }

    public TextInputLayout getTextInputLayout() {
        return textInputLayout;
    }

    public TextInputEditText getTextInputEditText() {
        return textInputEditText;
    }

    public void setError(String error) {
        // The message is set first, then the error area is enabled so it shows.
        textInputLayout.setError(error);
        textInputLayout.setErrorEnabled(true);
    }

    public boolean matches(String regex) {
        // String.matches tests the whole text, so the pattern must cover all of it; e.g. \d+
        // matches "123" but not "a123".
        return getText().matches(regex);
    }

    public void clearError() {
        textInputLayout.setErrorEnabled(false);
    }

    public String getText() {
        return textInputEditText.getText().toString();
    }

    public boolean isEmpty() {
        // Trims before measuring, so "  " counts as empty even though getText returns it
        // unchanged.
        return textInputEditText.getText().toString().trim().length() == 0;
    }
}
