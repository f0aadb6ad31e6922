/*
 * Shows a dialog with a custom title bar and a single TextField, and reports the entered text or a
 * cancel to the host's TextDialogInterface. show copies Builder values into a new fragment, added
 * only if none with this class's tag exists. The setters turn a null text into "" and a null
 * dataBack into an empty Bundle. Accept sends ACCEPT_RESULT_CODE with the text, while the negative
 * button and any cancel, including the title icon, send CANCEL_RESULT_CODE. All values pass
 * through onSaveInstanceState and onRestoreData, so recreation keeps them.
 */
package com.dortador.androidrz.dialogs;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortador.androidrz.R;
import com.dortador.androidrz.enums.TextFieldInputType;
import com.dortador.androidrz.ui.TextField;

public class TextDialog extends AbstractDialogFragmentInterface<TextDialog.TextDialogInterface> {
    public static final int ACCEPT_RESULT_CODE = 1, CANCEL_RESULT_CODE = 2;
    /**
     * BUNDLE_EXTRA_DATA is the key for dataBack in result Intents, and BUNDLE_KEY is its key in
     * saved state.
     */
    private static final String TITLE_KEY = "title", HINT_KEY = "hint", TEXT_KEY = "text", BUNDLE_EXTRA_DATA = "bundle", BUNDLE_KEY = "bundle", TEXT_INPUT_TYPE_KEY = "textInputType";
    private static final String TEXT_DATA = "text";
    private String title, hint, text;
    private Bundle dataBack;
    private TextField textField;
    private TextFieldInputType textFieldInputType;

    public static void show(Builder builder, FragmentManager fm, int requestCode) {
        TextDialog textDialog = new TextDialog();
        textDialog.setRequestCode(requestCode);
        textDialog.setText(builder.getText());
        textDialog.setDataBack(builder.getDataBack());
        textDialog.setTitle(builder.getTitle());
        textDialog.setHint(builder.getHint());
        textDialog.setInputType(builder.getTextFieldInputType());
        if (fm.findFragmentByTag(TextDialog.getFragmentTag()) == null) {
            textDialog.show(fm, TextDialog.getFragmentTag());
        }
    }

    /**
     * Returns "" only when the Intent has no extras at all. A cancel result still carries the
     * dataBack extra, so its extras exist but hold no text key, and getString returns null.
     */
    public static String getText(Intent intent) {
        if (intent.getExtras() == null) {
            return "";
        }
        return intent.getExtras().getString(TEXT_DATA);
    }

    /**
     * For dialogs opened through show this is never null. setDataBack replaces a null Bundle with
     * an empty one, and the accept, negative and cancel paths all add it.
     */
    public static Bundle getDataBack(Intent data) {
        return data.getBundleExtra(BUNDLE_EXTRA_DATA);
    }

    private static String getFragmentTag() {
        return TextDialog.class.getName();
    }

    @Override
    protected Class<TextDialogInterface> getInterfaceClass() {
        return TextDialogInterface.class;
    }

    @Override
    protected void onRestoreData(final Bundle savedInstanceState) {
        super.onRestoreData(savedInstanceState);
        title = savedInstanceState.getString(TITLE_KEY);
        hint = savedInstanceState.getString(HINT_KEY);
        text = savedInstanceState.getString(TEXT_KEY);
        textFieldInputType = savedInstanceState.getParcelable(TEXT_INPUT_TYPE_KEY);
        dataBack = savedInstanceState.getBundle(BUNDLE_KEY);
    }

    @Override
    protected View getCustomView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_text, null);
        textField = (TextField) view.findViewById(R.id.textField);
        // When no input type was given, the TextField keeps whatever the dialog_text layout sets.
        if (textFieldInputType != null) {
            textField.setInputType(textFieldInputType);
        }
        textField.setHint(hint);
        // text is non-null here because setText maps null to "" and the saved value is that
        // normalized string. An empty string leaves the field untouched.
        if (text.length() != 0) {
            textField.setText(text);
        }
        return view;
    }

    @Override
    protected String getPositiveButtonText() {
        return getString(R.string.accept);
    }

    @Override
    protected String getNegativeButtonText() {
        return getString(R.string.cancel);
    }

    @Override
    protected void onPositiveButtonClick(DialogInterface dialog, int which) {
        super.onPositiveButtonClick(dialog, which);
        Intent data = new Intent();
        Bundle extras = new Bundle();
        // Reads the TextField at the moment accept fires, so getCustomView must already have
        // assigned textField.
        extras.putString(TEXT_DATA, textField.getText());
        data.putExtras(extras);
        if (dataBack != null) {
            data.putExtra(BUNDLE_EXTRA_DATA, dataBack);
        }
        getCallBack().onTextDialogResult(getRequestCode(), ACCEPT_RESULT_CODE, data);
    }

    @Override
    protected void onNegativeButtonClick(DialogInterface dialog, int which) {
        super.onNegativeButtonClick(dialog, which);
        Intent data = new Intent();
        if (dataBack != null) {
            data.putExtra(BUNDLE_EXTRA_DATA, dataBack);
        }
        getCallBack().onTextDialogResult(getRequestCode(), CANCEL_RESULT_CODE, data);
    }

    /**
     * Overrides DialogFragment.onCancel directly, so back, outside touch and the title icon's
     * cancel() all report CANCEL_RESULT_CODE. The result carries the same dataBack as the negative
     * button.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Intent data = new Intent();
        if (dataBack != null) {
            data.putExtra(BUNDLE_EXTRA_DATA, dataBack);
        }
        getCallBack().onTextDialogResult(getRequestCode(), CANCEL_RESULT_CODE, data);
    }

    @SuppressLint("InflateParams")
    @Override
    protected View getCustomTitleView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ui_dialog_app_bar, null);
        TextView titleTextView = (TextView) view.findViewById(R.id.title);
        ImageView iconImageView = (ImageView) view.findViewById(R.id.icon);
        titleTextView.setText(getTitle());
        iconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel rather than dismiss, so the onCancel override sends the cancel
                // result.
                getDialog().cancel();
            }
        });
        return view;
    }

    protected void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    protected void setHint(String hint) {
        this.hint = hint;
    }

    protected void setText(String text) {
        // Normalizing to "" lets getCustomView call text.length() without a null check.
        if (text == null) {
            text = "";
        }
        this.text = text;
    }

    protected void setDataBack(Bundle dataBack) {
        // An empty Bundle in place of null makes every result Intent carry the BUNDLE_EXTRA_DATA
        // extra.
        if (dataBack == null) {
            dataBack = new Bundle();
        }
        this.dataBack = dataBack;
    }

    protected void setInputType(TextFieldInputType textFieldInputType) {
        this.textFieldInputType = textFieldInputType;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TITLE_KEY, title);
        outState.putString(HINT_KEY, hint);
        outState.putString(TEXT_KEY, text);
        outState.putBundle(BUNDLE_KEY, dataBack);
        // The input type is stored as a Parcelable, so TextFieldInputType must implement
        // Parcelable. onRestoreData reads it back with getParcelable.
        outState.putParcelable(TEXT_INPUT_TYPE_KEY, textFieldInputType);
    }

    @Override
    protected boolean hasCustomTitle() {
        return true;
    }

    @Override
    protected boolean hasCustomView() {
        return true;
    }

    public interface TextDialogInterface {
        void onTextDialogResult(int requestCode, int whichButton, Intent data);
    }

    /**
     * Every field defaults to null. show relies on the dialog's setters to normalize text and
     * dataBack, while a null input type leaves the layout's own type in place.
     */
    public static class Builder {
        private String title, hint, text;
        private Bundle dataBack;
        private TextFieldInputType textFieldInputType;

        public String getTitle() {
            return title;
        }

        public String getHint() {
            return hint;
        }

        public String getText() {
            return text;
        }

        public Bundle getDataBack() {
            return dataBack;
        }

        public TextFieldInputType getTextFieldInputType() {
            return textFieldInputType;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setDataBack(Bundle dataBack) {
            this.dataBack = dataBack;
            return this;
        }

        public Builder setTextFieldInputType(TextFieldInputType textFieldInputType) {
            this.textFieldInputType = textFieldInputType;
            return this;
        }

        public void show(FragmentManager fm, int requestCode) {
            TextDialog.show(this, fm, requestCode);
        }
    }
}
