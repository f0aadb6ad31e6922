/*
 * Shows a single-choice list dialog with a custom title bar, and reports the tapped item's index
 * to the host's OnChoiceDialogResult callback. Callers fill a Builder and call show, which copies
 * the builder values into a new fragment and adds it only if no fragment with this class's tag is
 * already present. The copied values are written to the instance state and read back in
 * onRestoreData, so they survive recreation. An optional dataBack Bundle is returned in the result
 * Intent under the dataBack key.
 */
package com.dortador.androidrz.dialogs;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortador.androidrz.R;

public class ChoiceDialog extends AbstractDialogFragmentInterface<ChoiceDialog.OnChoiceDialogResult> {
    private static final String DATA_BACK_KEY = "dataBack";
    private static final String TITLE_KEY = "title";
    private static final String CHOICE_ITEMS_KEY = "choiceItems";
    private static final String SELECTED_OPTION_KEY = "selectedOption";
    private String title;
    private Bundle dataBack;
    private int selectedOption;
    private String[] choiceItems;

    /**
     * If a fragment with the same tag is already added, the new instance is dropped and
     * requestCode is ignored, so at most one ChoiceDialog is added per FragmentManager at a time.
     */
    public static void show(Builder builder, FragmentManager fm, int requestCode) {
        ChoiceDialog choiceDialog = new ChoiceDialog();
        choiceDialog.setRequestCode(requestCode);
        choiceDialog.setSelectedOption(builder.getSelectedOption());
        choiceDialog.setTitle(builder.getTitle());
        choiceDialog.setChoiceItems(builder.getChoiceItems());
        choiceDialog.setDataBack(builder.getDataBack());
        if (fm.findFragmentByTag(ChoiceDialog.getFragmentTag()) == null) {
            choiceDialog.show(fm, ChoiceDialog.getFragmentTag());
        }
    }

    protected void setDataBack(Bundle dataBack) {
        this.dataBack = dataBack;
    }

    /**
     * Reads back the Bundle passed to Builder.setDataBack from a result Intent. It returns null
     * when none was set, because onDialogBuilder adds the extra only for a non-null dataBack.
     */
    public static Bundle getDataBack(Intent data) {
        return data.getBundleExtra(DATA_BACK_KEY);
    }

    protected void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    protected void setSelectedOption(int selectedOption) {
        this.selectedOption = selectedOption;
    }

    protected void setChoiceItems(String[] choiceItems) {
        this.choiceItems = choiceItems;
    }

    /**
     * The fully qualified class name is the tag, so the duplicate check in show covers every
     * ChoiceDialog whatever its request code.
     */
    private static String getFragmentTag() {
        return ChoiceDialog.class.getName();
    }

    @Override
    protected Class<OnChoiceDialogResult> getInterfaceClass() {
        return OnChoiceDialogResult.class;
    }

    /**
     * Saves all four builder values under the same keys that onRestoreData reads. A key written
     * here but not read there, or the reverse, would lose that value on recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TITLE_KEY, title);
        outState.putStringArray(CHOICE_ITEMS_KEY, choiceItems);
        outState.putInt(SELECTED_OPTION_KEY, selectedOption);
        outState.putBundle(DATA_BACK_KEY, dataBack);
    }

    @Override
    protected void onRestoreData(Bundle savedInstanceState) {
        super.onRestoreData(savedInstanceState);
        choiceItems = savedInstanceState.getStringArray(CHOICE_ITEMS_KEY);
        title = savedInstanceState.getString(TITLE_KEY);
        selectedOption = savedInstanceState.getInt(SELECTED_OPTION_KEY);
        dataBack = savedInstanceState.getBundle(DATA_BACK_KEY);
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
                // The close icon calls dismiss rather than cancel, and this class sends no result
                // for it, so closing this way reports no choice.
                getDialog().dismiss();
            }
        });
        return view;
    }

    @Override
    protected boolean hasCustomTitle() {
        return true;
    }

    @Override
    protected void onDialogBuilder(AlertDialog.Builder builder) {
        // selectedOption marks the pre-checked row, and with the Builder default of -1 no row is
        // checked. A tap on any row delivers its zero-based index at once and dismisses, with no
        // confirm step. For example, tapping "C" in {"A","B","C"} reports selectedOption 2 with
        // the request code given to show.
        builder.setSingleChoiceItems(choiceItems, selectedOption, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent data = new Intent();
                if (dataBack != null) {
                    data.putExtra(DATA_BACK_KEY, dataBack);
                }
                getCallBack().onChoiceDialogResult(getRequestCode(), which, data);
                dialog.dismiss();
            }
        });
    }

    public interface OnChoiceDialogResult {
        void onChoiceDialogResult(int requestCode, int selectedOption, Intent data);
    }

    public static class Builder {
        private String title;
        private Bundle dataBack;
        /**
         * -1 is the AlertDialog value for no pre-checked item, and it is used when
         * setSelectedOption is never called.
         */
        private int selectedOption = -1;
        private String[] choiceItems;

        public String getTitle() {
            return title;
        }

        public int getSelectedOption() {
            return selectedOption;
        }

        public String[] getChoiceItems() {
            return choiceItems;
        }

        public Bundle getDataBack() {
            return dataBack;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDataBack(Bundle dataBack) {
            this.dataBack = dataBack;
            return this;
        }

        public Builder setSelectedOption(int selectedOption) {
            this.selectedOption = selectedOption;
            return this;
        }

        public Builder setChoiceItems(String[] choiceItems) {
            this.choiceItems = choiceItems;
            return this;
        }

        public void show(FragmentManager fm, int requestCode) {
            ChoiceDialog.show(this, fm, requestCode);
        }
    }
}
