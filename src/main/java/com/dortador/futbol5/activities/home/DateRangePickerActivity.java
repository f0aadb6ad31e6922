/*
 * Starts a date range picker for a result from a fragment, packing the start and end dates as
 * millisecond longs plus a CustomDatesDataHolder into the Intent. getFragment turns those extras
 * back into Dates for DateRangePickerFragment. The chosen range comes back only inside the holder:
 * getFromSelected and getToSelected read the "customDatesData" extra of the result Intent, not the
 * "from" and "to" keys.
 */
package com.dortador.futbol5.activities.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.androidrz.utils.DateUtils;
import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.adapters.data.holders.CustomDatesDataHolder;
import com.dortador.futbol5.fragment.home.DateRangePickerFragment;

import java.util.Date;

public class DateRangePickerActivity extends BaseStatsActivity {

    public static final int RANGES_SELECTED = 1;

    /**
     * With no dates given, the range defaults to today minus two days through today plus two days,
     * which is five days counting both ends.
     */
    public static void startForResult(final Context context, final Fragment fragment, final int requestCode, final CustomDatesDataHolder customDatesData) {
        fragment.startActivityForResult(getIntent(context, getFromDefault(), getToDefault(), customDatesData), requestCode);
    }

    public static void startForResult(final Context context, final Fragment fragment, final int requestCode, final Date from, final Date to, final CustomDatesDataHolder customDatesData) {
        fragment.startActivityForResult(getIntent(context, from, to, customDatesData), requestCode);
    }
    
    private static Intent getIntent(final Context context, final Date from, final Date to, final CustomDatesDataHolder customDatesData) {
        final Intent intent = new Intent(context, DateRangePickerActivity.class);
        // Both dates travel as epoch milliseconds; getTime throws NullPointerException if from or
        // to is null.
        intent.putExtra("from", from.getTime());
        intent.putExtra("to", to.getTime());
        intent.putExtra("customDatesData", customDatesData);
        return intent;
    }

    private static Date getFromDefault() {
        return DateUtils.substractDays(DateUtils.getToday(), 2);
    }

    private static Date getToDefault() {
        return DateUtils.addDays(DateUtils.getToday(), 2);
    }

    public static Date getFromSelected(final Intent intentResult) {
        // Throws NullPointerException if the result Intent has no "customDatesData" extra, since
        // getParcelableExtra then returns null.
        return getCustomDatesData(intentResult).getFrom();
    }

    public static Date getToSelected(final Intent intentResult) {
        return getCustomDatesData(intentResult).getTo();
    }

    private static CustomDatesDataHolder getCustomDatesData(final Intent intentResult) {
        return intentResult.getParcelableExtra("customDatesData");
    }

    @Override
    protected Fragment getFragment() {
        // A missing "from" or "to" extra falls back to today's millis, so both ends collapse to
        // today.
        return DateRangePickerFragment.newInstance(
                DateUtils.getDate(getIntent().getLongExtra("from", DateUtils.getToday().getTime())),
                DateUtils.getDate(getIntent().getLongExtra("to", DateUtils.getToday().getTime())),
                getIntent().getParcelableExtra("customDatesData")
        );
    }

}
