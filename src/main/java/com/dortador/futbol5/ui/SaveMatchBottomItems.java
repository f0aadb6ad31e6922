/*
 * Shows five tappable rows (label, field, date, result and duration), each an icon plus a title.
 * Taps on a row's container go to the listener set through setSaveMatchBottomsItemsInterface and
 * are dropped while none is set. The caller drives each row through three looks. The reset method
 * shows the default string in black, setX shows a given string in the accent color, and setXError
 * turns the row red while keeping its text. All three helpers tint the icon's current drawable and
 * then request a redraw.
 */
package com.dortador.futbol5.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortador.futbol5.R;

public class SaveMatchBottomItems extends LinearLayout {

    @BindView(R.id.labelIcon) ImageView labelIcon;
    @BindView(R.id.labelTitle) TextView labelTitle;

    @BindView(R.id.fieldIcon) ImageView fieldIcon;
    @BindView(R.id.fieldTitle) TextView fieldTitle;

    @BindView(R.id.dateIcon) ImageView dateIcon;
    @BindView(R.id.dateTitle) TextView dateTitle;

    @BindView(R.id.resultIcon) ImageView resultIcon;
    @BindView(R.id.resultTitle) TextView resultTitle;

    @BindView(R.id.durationIcon) ImageView durationIcon;
    @BindView(R.id.durationTitle) TextView durationTitle;

    private SaveMatchBottomsItemsInterface saveMatchBottomsItemsInterface;

    public SaveMatchBottomItems(Context context) {
        super(context);
        // A view built in code gets no onFinishInflate call, so the views are bound right after
        // inflating.
        init(context);
        ButterKnife.bind(this);
    }

    public SaveMatchBottomItems(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // On the XML path binding waits for onFinishInflate, when the children exist.
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_bottom_save_match, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The Unbinder returned here is not kept, so the bindings last as long as the view.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.labelContainer)
    public void onLabelClick() {
        // With no listener set, the tap is ignored.
        if (saveMatchBottomsItemsInterface != null) {
            saveMatchBottomsItemsInterface.onLabelClick();
        }
    }

    @OnClick(R.id.fieldContainer)
    public void onFieldContainer() {
        if (saveMatchBottomsItemsInterface != null) {
            saveMatchBottomsItemsInterface.onFieldClick();
        }
    }

    @OnClick(R.id.dateContainer)
    public void onDateClick() {
        if (saveMatchBottomsItemsInterface != null) {
            saveMatchBottomsItemsInterface.onDateClick();
        }
    }

    @OnClick(R.id.resultContainer)
    public void onResultClick() {
        if (saveMatchBottomsItemsInterface != null) {
            saveMatchBottomsItemsInterface.onResultClick();
        }
    }

    @OnClick(R.id.durationContainer)
    public void onDurationClick() {
        if (saveMatchBottomsItemsInterface != null) {
            saveMatchBottomsItemsInterface.onDurationClick();
        }
    }

    /**
     * Restores the row to its default string resource and black color.
     */
    public void resetLabel() {
        resetState(labelTitle, R.string.label, labelIcon);
    }

    public void resetField() {
        resetState(fieldTitle, R.string.field, fieldIcon);
    }

    public void resetDate() {
        resetState(dateTitle, R.string.date, dateIcon);
    }

    public void resetResult() {
        resetState(resultTitle, R.string.result, resultIcon);
    }

    public void resetDuration() {
        resetState(durationTitle, R.string.time, durationIcon);
    }

    /**
     * Shows the given text as the chosen value in the accent color.
     */
    public void setLabel(String label) {
        setSelected(labelTitle, label, labelIcon);
    }

    public void setField(String field) {
        setSelected(fieldTitle, field, fieldIcon);
    }

    public void setDate(String date) {
        setSelected(dateTitle, date, dateIcon);
    }

    public void setResult(String result) {
        setSelected(resultTitle, result, resultIcon);
    }

    public void setDuration(String duration) {
        setSelected(durationTitle, duration, durationIcon);
    }

    /**
     * Only recolors the row to red. The text stays as last set, either the default string or a
     * chosen value.
     */
    public void setLabelError() {
        setError(labelTitle, labelIcon);
    }

    public void setFieldError() {
        setError(fieldTitle, fieldIcon);
    }

    public void setDateError() {
        setError(dateTitle, dateIcon);
    }

    public void setResultError() {
        setError(resultTitle, resultIcon);
    }

    public void setDurationError() {
        setError(durationTitle, durationIcon);
    }

    /**
     * Takes a string resource, while setSelected takes a plain String.
     */
    private void resetState(TextView title, @StringRes int label, ImageView imageView) {
        title.setText(label);
        title.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
        // Tints the drawable the icon currently holds. The last of reset, select or error called
        // decides the color.
        DrawableCompat.setTint(imageView.getDrawable(), ContextCompat.getColor(getContext(), R.color.black));
        invalidate();
    }

    private void setSelected(TextView title, String label, ImageView imageView) {
        title.setText(label);
        title.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorAccentPressed, null));
        // Marks the title selected. No method in this class clears that flag, so it stays after a
        // reset or an error.
        title.setSelected(true);
        DrawableCompat.setTint(imageView.getDrawable(), ContextCompat.getColor(getContext(), R.color.colorAccentPressed));
        invalidate();
    }

    /**
     * Leaves the text and the selected flag untouched and changes only the colors.
     */
    private void setError(TextView title, ImageView imageView) {
        title.setTextColor(ResourcesCompat.getColor(getResources(), R.color.red, null));
        DrawableCompat.setTint(imageView.getDrawable(), ContextCompat.getColor(getContext(), R.color.red));
        invalidate();
    }

    /**
     * Replaces any earlier listener. Passing null stops taps from being forwarded.
     */
    public void setSaveMatchBottomsItemsInterface(SaveMatchBottomsItemsInterface saveMatchBottomsItemsInterface) {
        this.saveMatchBottomsItemsInterface = saveMatchBottomsItemsInterface;
    }

    public interface SaveMatchBottomsItemsInterface {

        void onLabelClick();

        void onFieldClick();

        void onDateClick();

        void onResultClick();

        void onDurationClick();
    }
}
