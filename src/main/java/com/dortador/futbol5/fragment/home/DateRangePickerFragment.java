/*
 * Shows a calendar limited to the bounds held in a CustomDatesDataHolder, lets the user pick a
 * date range with the current from/to preselected, and returns the picked range to its activity.
 * newInstance fills the fields before the view exists, and onViewCreated overwrites them from the
 * saved Bundle when the fragment is recreated. onSaveInstanceState writes those same three keys
 * back. The done menu item checks the calendar's selection and, when at least two dates are
 * chosen, packs the first and last into a new holder sent as the result under RANGES_SELECTED.
 */
package com.dortador.futbol5.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.utils.DateUtils;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.home.DateRangePickerActivity;
import com.dortador.futbol5.adapters.data.holders.CustomDatesDataHolder;
import com.dortador.futbol5.fragment.BaseStatsFragment;
import com.savvi.rangedatepicker.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateRangePickerFragment extends BaseStatsFragment {

    /**
     * Used as a key both in the saved Bundle and in the result Intent that carries the picked
     * range.
     */
    public static final String CUSTOM_DATES_DATA_KEY = "customDatesData";
    public static final String FROM_KEY = "from";
    public static final String TO_KEY = "to";
    /**
     * Pattern for the calendar's month headers: full month name, a dash and the four-digit year,
     * in the device locale.
     */
    private static final String HEADER_DATE_FORMAT = "MMMM - yyyy";

    @BindView(R.id.calendar)
    CalendarPickerView calendarPickerView;

    private CustomDatesDataHolder customDatesDataHolder;
    private Date from;
    private Date to;

    /**
     * The holder supplies the calendar's min and max bounds in onViewCreated, so it must be
     * non-null; from and to are the preselected ends.
     */
    public static DateRangePickerFragment newInstance(Date from, Date to, CustomDatesDataHolder customDatesDataHolder) {
        DateRangePickerFragment fragment = new DateRangePickerFragment();
        fragment.setFrom(from);
        fragment.setTo(to);
        fragment.setCustomDatesDataHolder(customDatesDataHolder);
        return fragment;
    }

    private void setCustomDatesDataHolder(CustomDatesDataHolder customDatesDataHolder) {
        this.customDatesDataHolder = customDatesDataHolder;
    }

    /**
     * A null argument is ignored, leaving the field at its previous value (null on a new
     * instance); setTo behaves the same way.
     */
    private void setFrom(Date from) {
        if (from != null)
            this.from = from;
    }

    private void setTo(Date to) {
        if (to != null)
            this.to = to;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // A recreated fragment is built without newInstance, so the holder and both dates are read
        // back from the keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            customDatesDataHolder = savedInstanceState.getParcelable(CUSTOM_DATES_DATA_KEY);
            from = DateUtils.getDate(savedInstanceState.getLong(FROM_KEY));
            to = DateUtils.getDate(savedInstanceState.getLong(TO_KEY));
        }

        // Limits the calendar to the holder's bounds, switches it to range selection and
        // preselects from and to as the two ends.
        calendarPickerView
                .init(customDatesDataHolder.getMinDate(), customDatesDataHolder.getMaxDate(), new SimpleDateFormat(HEADER_DATE_FORMAT, Locale.getDefault()))
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDates(ListsUtils.newArrayList(from, to));

        // Without this the fragment's onCreateOptionsMenu is not called and the done item never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_date_range_picker;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.fragment_range_dates, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The done item is consumed even when the selection is rejected, so the screen stays open
        // showing the snackbar from validSelection.
        if (item.getItemId() == R.id.done) {
            if (validSelection())
                setResultAndFinish(DateRangePickerActivity.RANGES_SELECTED, getResultData());

            return true;
        }
        return false;
    }

    /**
     * Returns true only when the calendar reports at least two selected dates; a null or empty
     * list and a single date both show the same invalid-selection snackbar.
     */
    private boolean validSelection() {
        if (ListsUtils.isNullOrEmpty(calendarPickerView.getSelectedDates())) {
            NotificationsUtils.snackBar(getView(), getString(R.string.invalid_dates_selection));
            return false;
        }

        if (calendarPickerView.getSelectedDates().size() < 2) {
            NotificationsUtils.snackBar(getView(), getString(R.string.invalid_dates_selection));
            return false;
        }

        return true;
    }

    /**
     * Builds the result from the first and last entries of the selected list; for a list [d1, d2,
     * d3] the new holder gets d1 as its start and d3 as its end, and the dates between are not
     * passed on.
     */
    private Intent getResultData() {
        List<Date> selectedDates = calendarPickerView.getSelectedDates();
        CustomDatesDataHolder customDatesDataHolder = new CustomDatesDataHolder(selectedDates.get(0), ListsUtils.getLastElement(ListsUtils.newArrayList(selectedDates)));

        Intent data = new Intent();
        data.putExtra(CUSTOM_DATES_DATA_KEY, customDatesDataHolder);

        return data;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // from and to are dereferenced here, so both must be set by now; they are stored as epoch
        // milliseconds and turned back into Dates by DateUtils.getDate on restore.
        outState.putLong(FROM_KEY, from.getTime());
        outState.putLong(TO_KEY, to.getTime());
        outState.putParcelable(CUSTOM_DATES_DATA_KEY, customDatesDataHolder);
    }
}
