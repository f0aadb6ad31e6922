/*
 * Shows four tappable rows (label, field, home and away). Each row has an icon, a status icon and
 * a title. Taps on the row containers go to the listener set through
 * setSaveMatchBottomsItemsInterface and are dropped while none is set. The setX methods show a
 * value in the accent color and set the status icon to a check or a warning, depending on
 * isYetCreated. The label and field rows can also be hidden and shown again.
 */
package com.dortador.futbol5.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortador.futbol5.R;

public class SaveMatchFromFileBottomItems extends LinearLayout {

    /**
     * Bound so the label row can be hidden and shown. The home and away containers are used only
     * for clicks.
     */
    @BindView(R.id.labelContainer) View labelContainer;
    @BindView(R.id.labelIcon) ImageView labelIcon;
    @BindView(R.id.labelCheckIcon) ImageView labelCheckIcon;
    @BindView(R.id.labelTitle) TextView labelTitle;

    @BindView(R.id.fieldContainer) View fieldContainer;
    @BindView(R.id.fieldIcon) ImageView fieldIcon;
    @BindView(R.id.fieldCheckIcon) ImageView fieldCheckIcon;
    @BindView(R.id.fieldTitle) TextView fieldTitle;

    @BindView(R.id.homeIcon) ImageView homeIcon;
    @BindView(R.id.homeCheckIcon) ImageView homeCheckIcon;
    @BindView(R.id.homeTitle) TextView homeTitle;

    @BindView(R.id.awayIcon) ImageView awayIcon;
    @BindView(R.id.awayCheckIcon) ImageView awayCheckIcon;
    @BindView(R.id.awayTitle) TextView awayTitle;

    private SaveMatchFromFileBottomItemsInterface saveMatchBottomsItemsInterface;

    public SaveMatchFromFileBottomItems(Context context) {
        super(context);
        init(context);
        // A view built in code gets no onFinishInflate call, so binding happens right after
        // inflating.
        ButterKnife.bind(this);
    }

    public SaveMatchFromFileBottomItems(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_bottom_save_match_from_file, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // On the XML path binding happens here, once the children are inflated. The Unbinder is
        // not kept.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.labelContainer)
    public void onLabelClick() {
        // Taps are ignored until a listener is set.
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

    @OnClick(R.id.homeContainer)
    public void onHomeClick() {
        if (saveMatchBottomsItemsInterface != null) {
            saveMatchBottomsItemsInterface.onHomeClick();
        }
    }

    @OnClick(R.id.awayContainer)
    public void onAwayClick() {
        if (saveMatchBottomsItemsInterface != null) {
            saveMatchBottomsItemsInterface.onAwayClick();
        }
    }

    public void hideLabel() {
        // GONE removes the row from the layout so the other rows take its space. showLabel
        // restores it with VISIBLE.
        labelContainer.setVisibility(GONE);
    }

    public void showLabel() {
        labelContainer.setVisibility(VISIBLE);
    }

    public void hideField() {
        fieldContainer.setVisibility(GONE);
    }

    public void showField() {
        fieldContainer.setVisibility(VISIBLE);
    }

    /**
     * isYetCreated true shows the check icon, false shows the warning icon.
     */
    public void setLabel(String label, boolean isYetCreated) {
        setSelected(labelTitle, label, labelIcon, labelCheckIcon, isYetCreated);
    }

    public void setField(String label, boolean isYetCreated) {
        setSelected(fieldTitle, label, fieldIcon, fieldCheckIcon, isYetCreated);
    }

    public void setHome(String label, boolean isYetCreated) {
        setSelected(homeTitle, label, homeIcon, homeCheckIcon, isYetCreated);
    }

    public void setAway(String label, boolean isYetCreated) {
        setSelected(awayTitle, label, awayIcon, awayCheckIcon, isYetCreated);
    }

    private void setSelected(TextView title, String label, ImageView imageView,
                             ImageView checkIcon, boolean isYetCreated) {
        title.setText(label);
        title.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorAccentPressed, null));
        // Marks the title selected. Nothing in this class clears that flag.
        title.setSelected(true);
        // Replaces the status image on each call, e.g. false gives ic_warning even if a check was
        // shown before.
        checkIcon.setImageResource(isYetCreated ? R.drawable.ic_check_circle : R.drawable.ic_warning);
        // Only the row icon is tinted. The status icon keeps the colors of its own drawable.
        DrawableCompat.setTint(imageView.getDrawable(), ContextCompat.getColor(getContext(), R.color.colorAccentPressed));
        invalidate();
    }

    /**
     * Replaces any earlier listener. Passing null stops taps from being forwarded.
     */
    public void setSaveMatchBottomsItemsInterface(SaveMatchFromFileBottomItemsInterface saveMatchBottomsItemsInterface) {
        this.saveMatchBottomsItemsInterface = saveMatchBottomsItemsInterface;
    }

    public interface SaveMatchFromFileBottomItemsInterface {

        void onLabelClick();

        void onFieldClick();

        void onHomeClick();

        void onAwayClick();
    }
}
