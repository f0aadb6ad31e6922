/*
 * Lets the user enter a match duration as minutes and seconds and returns it through the callback,
 * or returns null when minutes are left blank. The Builder holds an optional starting Time and a
 * caller bundle, and show copies both plus the request code onto a new dialog. On accept, the
 * result travels with an Intent carrying the caller's bundle under DATA_BACK_KEY, which the static
 * getDataBack reads back. Time and bundle are saved and restored under their own keys.
 */
package com.dortador.futbol5.dialogs.save;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.dialogs.AbstractDialogFragmentInterface;
import com.dortador.androidrz.ui.TextField;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Time;

public class MatchDurationDialog extends AbstractDialogFragmentInterface<MatchDurationDialog.MatchDurationDialogInterface> {

    private static final String TIME_KEY = "time";
    private static final String DATA_BACK_KEY = "dataBack";

    @BindView(R.id.minutes) TextField minutes;
    @BindView(R.id.seconds) TextField seconds;

    private Time time;
    private Bundle dataBack;

    public static void show(Builder builder, FragmentManager fragmentManager, int requestCode) {
        MatchDurationDialog dialog = new MatchDurationDialog();
        dialog.setTime(builder.time);
        dialog.setDataBack(builder.dataBack);
        dialog.setRequestCode(requestCode);
        // Not shown if a dialog with the same class-name tag is already attached.
        if (fragmentManager.findFragmentByTag(getFragmentTag()) == null) {
            dialog.show(fragmentManager, getFragmentTag());
        }
    }

    /**
     * Returns null when the dialog was given no bundle, since the extra is then never put on the
     * Intent.
     */
    public static Bundle getDataBack(Intent data) {
        return data.getBundleExtra(DATA_BACK_KEY);
    }

    private static String getFragmentTag() {
        return MatchDurationDialog.class.getName();
    }

    private void setTime(Time time) {
        this.time = time;
    }

    private void setDataBack(Bundle dataBack) {
        this.dataBack = dataBack;
    }

    @Override
    protected Class<MatchDurationDialogInterface> getInterfaceClass() {
        return MatchDurationDialogInterface.class;
    }

    @Override
    protected View getCustomTitleView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_app_bar, null);
        TextView titleView = view.findViewById(R.id.title);
        ImageView iconView = view.findViewById(R.id.icon);
        titleView.setText(getString(R.string.time_played));
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        return view;
    }

    @Override
    protected View getCustomView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_match_duration, null);
        ButterKnife.bind(this, view);
        setUpViews();
        return view;
    }

    private void setUpViews() {
        // Without a starting time the fields keep whatever the layout gives them.
        if (time != null) {
            minutes.setText(String.valueOf(time.getMinutes()));
            seconds.setText(String.valueOf(time.getSeconds()));
        }
    }

    @Override
    protected String getPositiveButtonText() {
        return getString(R.string.accept);
    }

    @Override
    protected void onPositiveButtonClick(DialogInterface dialog, int which) {
        super.onPositiveButtonClick(dialog, which);
        // Blank minutes mean no duration: the callback gets a null Time whatever the seconds field
        // holds.
        if (minutes.isEmpty()) {
            getCallBack().onMatchDurationSet(getRequestCode(), null, getDataBack());
        } else {
            // Blank seconds count as zero, so minutes 12 with seconds blank gives Time(12, 0). The
            // minutes text, and the seconds text when present, must parse as integers, since
            // Integer.valueOf throws NumberFormatException otherwise.
            String secondsText = seconds.isEmpty() ? "0" : seconds.getText();
            Time time = new Time(Integer.valueOf(minutes.getText()), seconds.isEmpty() ? 0 : Integer.valueOf(secondsText));
            getCallBack().onMatchDurationSet(getRequestCode(), time, getDataBack());
        }
    }

    /**
     * Private overload that builds the result Intent; the caller's bundle is attached only when
     * one was given.
     */
    private Intent getDataBack() {
        Intent intent = new Intent();
        if (dataBack != null) {
            intent.putExtra(DATA_BACK_KEY, dataBack);
        }
        return intent;
    }

    @Override
    protected void onRestoreData(Bundle savedInstance) {
        super.onRestoreData(savedInstance);
        // Reads back the two values stored by onSaveInstanceState.
        time = savedInstance.getParcelable(TIME_KEY);
        dataBack = savedInstance.getBundle(DATA_BACK_KEY);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(TIME_KEY, time);
        outState.putBundle(DATA_BACK_KEY, dataBack);
    }

    @Override
    protected boolean hasCustomTitle() {
        return true;
    }

    @Override
    protected boolean hasCustomView() {
        return true;
    }

    public interface MatchDurationDialogInterface {
        /**
         * time is null when the minutes field was left blank; dataBack carries the caller's bundle
         * for the static getDataBack.
         */
        void onMatchDurationSet(int requestCode, Time time, Intent dataBack);
    }

    public static class Builder {
        private Time time;
        private Bundle dataBack;

        public Builder setTime(Time time) {
            this.time = time;
            return this;
        }

        public Builder setDataBack(Bundle dataBack) {
            this.dataBack = dataBack;
            return this;
        }

        public void show(FragmentManager fragmentManager, int requestCode) {
            MatchDurationDialog.show(this, fragmentManager, requestCode);
        }
    }
}
