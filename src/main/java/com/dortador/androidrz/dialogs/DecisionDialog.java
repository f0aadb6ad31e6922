/*
 * Shows an alert dialog with a custom title bar, a message and up to three buttons, and reports
 * the outcome to the host's DecisionDialogInterface as one of the four *_RESULT codes. Each
 * has*Button override reports its button only when that button's text is non-null, so the Builder
 * decides which buttons exist. For example, setting only positive and negative text gives two.
 * show copies the builder values into a new fragment, added only if no DecisionDialog tag is
 * present, and the same values pass through onSaveInstanceState and onRestoreData. Every result
 * Intent comes from makeIntent.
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

public class DecisionDialog extends AbstractDialogFragmentInterface<DecisionDialog.DecisionDialogInterface> {
    /**
     * These are the whichButton values passed to onDecisionDialogResult. CANCEL_RESULT is sent
     * from onCancelDialog, while the other three come from the matching button handlers.
     */
    public static final int POSITIVE_RESULT = 0, CANCEL_RESULT = 1, NEUTRAL_RESULT = 2, NEGATIVE_RESULT = 3;
    private static final String TITLE_KEY = "title", NEGATIVE_TEXT_KEY = "negativeText", POSITIVE_TEXT_KEY = "positiveText", NEUTRAL_TEXT_KEY = "neutralText", MESSAGE_KEY = "message", DATA_BACK_KEY = "dataBack", CANCELABLE_KEY = "cancelable";
    private String title, negativeText, positiveText, neutralText, message;
    private Bundle dataBack;
    /**
     * The true default matters only for an instance not built through show. show overwrites it
     * with the Builder value, whose own default is false, and onRestoreData overwrites it again.
     */
    private boolean isCancelable = true;

    public static void show(Builder builder, FragmentManager fm, int requestCode) {
        DecisionDialog decisionDialog = new DecisionDialog();
        decisionDialog.setRequestCode(requestCode);
        decisionDialog.setNegativeText(builder.getNegativeText());
        decisionDialog.setTitle(builder.getTitle());
        decisionDialog.setPositiveText(builder.getPositiveText());
        decisionDialog.setNeutralText(builder.getNeutralText());
        decisionDialog.setMessage(builder.getMessage());
        decisionDialog.setDataBack(builder.getDataBack());
        // Builder.cancelable defaults to false, so unless setCancelable(true) was called,
        // isDialogCancelable returns false.
        decisionDialog.setCancelableProperty(builder.isCancelable());
        if (fm.findFragmentByTag(DecisionDialog.getFragmentTag()) == null) {
            decisionDialog.show(fm, DecisionDialog.getFragmentTag());
        }
    }

    /**
     * Returns the Bundle given to Builder.setDataBack, or null when none was set, because
     * makeIntent adds the extra only for a non-null dataBack.
     */
    public static Bundle getExtraData(Intent data) {
        return data.getBundleExtra(DATA_BACK_KEY);
    }

    protected void setTitle(String title) {
        this.title = title;
    }

    protected void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    protected void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    protected void setNeutralText(String neutralText) {
        this.neutralText = neutralText;
    }

    protected void setMessage(String message) {
        this.message = message;
    }

    protected void setDataBack(Bundle dataBack) {
        this.dataBack = dataBack;
    }

    private static String getFragmentTag() {
        return DecisionDialog.class.getName();
    }

    protected void setCancelableProperty(boolean isCancelable) {
        this.isCancelable = isCancelable;
    }

    @Override
    protected Class<DecisionDialogInterface> getInterfaceClass() {
        return DecisionDialogInterface.class;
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
                // Uses cancel rather than dismiss, so closing from the icon takes the cancel path
                // that leads to onCancelDialog and CANCEL_RESULT.
                getDialog().cancel();
            }
        });
        return view;
    }

    @Override
    protected void onRestoreData(Bundle savedInstanceState) {
        super.onRestoreData(savedInstanceState);
        title = savedInstanceState.getString(TITLE_KEY);
        negativeText = savedInstanceState.getString(NEGATIVE_TEXT_KEY);
        positiveText = savedInstanceState.getString(POSITIVE_TEXT_KEY);
        neutralText = savedInstanceState.getString(NEUTRAL_TEXT_KEY);
        message = savedInstanceState.getString(MESSAGE_KEY);
        dataBack = savedInstanceState.getBundle(DATA_BACK_KEY);
        // getBoolean would give false for a missing key, but onSaveInstanceState always writes
        // this one.
        isCancelable = savedInstanceState.getBoolean(CANCELABLE_KEY);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    protected boolean hasNegativeButton() {
        return negativeText != null;
    }

    @Override
    protected String getNegativeButtonText() {
        return negativeText;
    }

    @Override
    protected boolean hasPositiveButton() {
        return positiveText != null;
    }

    @Override
    protected String getPositiveButtonText() {
        return positiveText;
    }

    @Override
    protected boolean hasNeutralButton() {
        return neutralText != null;
    }

    @Override
    protected String getNeutralButtonText() {
        return neutralText;
    }

    /**
     * Each handler runs the base handling first. It then sends its result code with the request
     * code from show and a fresh Intent from makeIntent.
     */
    @Override
    protected void onPositiveButtonClick(DialogInterface dialog, int which) {
        super.onPositiveButtonClick(dialog, which);
        getCallBack().onDecisionDialogResult(getRequestCode(), POSITIVE_RESULT, makeIntent());
    }

    @Override
    protected void onNegativeButtonClick(DialogInterface dialog, int which) {
        super.onNegativeButtonClick(dialog, which);
        getCallBack().onDecisionDialogResult(getRequestCode(), NEGATIVE_RESULT, makeIntent());
    }

    @Override
    protected void onNeutralButtonClick(DialogInterface dialog, int which) {
        super.onNeutralButtonClick(dialog, which);
        getCallBack().onDecisionDialogResult(getRequestCode(), NEUTRAL_RESULT, makeIntent());
    }

    @Override
    protected void onCancelDialog(DialogInterface dialog) {
        super.onCancelDialog(dialog);
        getCallBack().onDecisionDialogResult(getRequestCode(), CANCEL_RESULT, makeIntent());
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    protected boolean isDialogCancelable() {
        return isCancelable;
    }

    /**
     * A new Intent is built for each result. It carries the dataBack extra only when a Bundle was
     * supplied, so getExtraData returns null otherwise.
     */
    private Intent makeIntent() {
        Intent intent = new Intent();
        if (dataBack != null) {
            intent.putExtra(DATA_BACK_KEY, dataBack);
        }
        return intent;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TITLE_KEY, title);
        outState.putString(NEGATIVE_TEXT_KEY, negativeText);
        outState.putString(POSITIVE_TEXT_KEY, positiveText);
        outState.putString(NEUTRAL_TEXT_KEY, neutralText);
        outState.putString(MESSAGE_KEY, message);
        outState.putBundle(DATA_BACK_KEY, dataBack);
        outState.putBoolean(CANCELABLE_KEY, isCancelable);
    }

    @Override
    protected boolean hasCustomTitle() {
        return true;
    }

    public interface DecisionDialogInterface {
        void onDecisionDialogResult(int requestCode, int whichButton, Intent data);
    }

    /**
     * Fluent value holder whose setters return this. show reads each getter once, so setter calls
     * made after show do not change the dialog already shown. Texts left null mean no such button,
     * and cancelable stays false unless set.
     */
    public static class Builder {
        private String title, negativeText, positiveText, neutralText, message;
        private boolean cancelable;
        private Bundle dataBack;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNeutralText(String neutralText) {
            this.neutralText = neutralText;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setDataBack(Bundle dataBack) {
            this.dataBack = dataBack;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public String getNegativeText() {
            return negativeText;
        }

        public String getPositiveText() {
            return positiveText;
        }

        public String getNeutralText() {
            return neutralText;
        }

        public String getMessage() {
            return message;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public Bundle getDataBack() {
            return dataBack;
        }

        public void show(FragmentManager fm, int requestCode) {
            DecisionDialog.show(this, fm, requestCode);
        }
    }
}
