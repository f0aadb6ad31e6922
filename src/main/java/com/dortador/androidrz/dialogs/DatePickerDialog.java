/*
 * Wraps the platform date picker in a fragment that reports the chosen date to the host's
 * DatePickerDialogInterface as a Date. The Builder starts at DateUtils.getToday(), and show copies
 * its date into a new fragment that is added only when none with this class's tag exists. The date
 * is saved as epoch milliseconds, so a recreated dialog reopens on the same day.
 */
package com.dortador.androidrz.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;

import com.dortador.androidrz.utils.DateUtils;

import java.util.Date;

public class DatePickerDialog extends AbstractDialogFragmentInterface<DatePickerDialog.DatePickerDialogInterface> {
    private static final String DATE_KEY = "date";
    private Date date;

    private static void show(Builder builder, FragmentManager fm, int requestCode) {
        DatePickerDialog dateDatePickerDialog = new DatePickerDialog();
        dateDatePickerDialog.setRequestCode(requestCode);
        dateDatePickerDialog.setDate(builder.getDate());
        if (fm.findFragmentByTag(getFragmentTag()) == null) {
            dateDatePickerDialog.show(fm, getFragmentTag());
        }
    }

    private static String getFragmentTag() {
        return DatePickerDialog.class.getName();
    }

    private void setDate(Date date) {
        this.date = date;
    }

    @Override
    protected Class<DatePickerDialogInterface> getInterfaceClass() {
        return DatePickerDialogInterface.class;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On recreation the field was not set by show, so it is rebuilt from the milliseconds
        // written in onSaveInstanceState. This happens before the picker's initial year, month and
        // day are derived from it.
        if (savedInstanceState != null) {
            date = DateUtils.getDate(savedInstanceState.getLong(DATE_KEY));
        }
        return new android.app.DatePickerDialog(requireContext(), new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Runs when the user confirms a date. DateUtils turns the picker's year, month and
                // day back into a Date before the callback gets it.
                getCallBack().onDateSelected(getRequestCode(), DateUtils.getDate(year, month, dayOfMonth));
            }
        }, DateUtils.getYear(date), DateUtils.getMonth(date), DateUtils.getDay(date));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as epoch milliseconds, the form that onCreateDialog reads back with getLong.
        outState.putLong(DATE_KEY, date.getTime());
    }

    public interface DatePickerDialogInterface {
        void onDateSelected(int requestCode, Date date);
    }

    public static class Builder {
        private Date date = DateUtils.getToday();

        public Builder setDate(Date date) {
            this.date = date;
            return this;
        }

        public Date getDate() {
            return date;
        }

        public void show(FragmentManager fm, int requestCode) {
            DatePickerDialog.show(this, fm, requestCode);
        }
    }
}
