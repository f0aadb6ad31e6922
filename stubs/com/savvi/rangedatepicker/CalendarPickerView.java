// Stand-in for the range date picker's CalendarPickerView (com.savvi.datepicker:rangepicker).
// This is a stand-in: a small list of days written for this project; no network, no server.
package com.savvi.rangedatepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Lists every day from the minimum to the maximum date (both included), one row each. In RANGE
 * mode a tap picks the start of the range and the next tap its end; a tap after a finished range
 * starts a new one. In the other modes a tap picks that one day.
 */
public class CalendarPickerView extends ListView {

    public enum SelectionMode {
        SINGLE, MULTIPLE, RANGE
    }

    private static final int SELECTED_COLOR = Color.argb(0x55, 0x00, 0x96, 0x88);

    private final List<Date> days = new ArrayList<>();
    private final DaysAdapter adapter = new DaysAdapter();
    private SimpleDateFormat monthNameFormat;
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    private Date rangeStart;
    private Date rangeEnd;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onDayTapped(days.get(position));
            }
        });
    }

    /**
     * Shows the days from minDate to maxDate and clears the selection.
     */
    public FluentInitializer init(Date minDate, Date maxDate, SimpleDateFormat monthNameFormat) {
        this.monthNameFormat = monthNameFormat;
        days.clear();
        rangeStart = null;
        rangeEnd = null;
        Calendar day = startOfDay(minDate);
        Date last = startOfDay(maxDate).getTime();
        while (!day.getTime().after(last)) {
            days.add(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        adapter.notifyDataSetChanged();
        return new FluentInitializer();
    }

    /**
     * The selected days in order: every day of the range, or the one day picked. Empty if none.
     */
    public List<Date> getSelectedDates() {
        List<Date> selected = new ArrayList<>();
        if (rangeStart == null) return selected;
        if (rangeEnd == null) {
            selected.add(rangeStart);
            return selected;
        }
        Calendar day = startOfDay(rangeStart);
        while (!day.getTime().after(rangeEnd)) {
            selected.add(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return selected;
    }

    private void onDayTapped(Date day) {
        if (selectionMode == SelectionMode.RANGE && rangeStart != null && rangeEnd == null && !day.before(rangeStart)) {
            rangeEnd = day.equals(rangeStart) ? null : day;
        } else {
            rangeStart = day;
            rangeEnd = null;
        }
        adapter.notifyDataSetChanged();
    }

    private boolean isSelected(Date day) {
        if (rangeStart == null) return false;
        if (rangeEnd == null) return day.equals(rangeStart);
        return !day.before(rangeStart) && !day.after(rangeEnd);
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public class FluentInitializer {

        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            return this;
        }

        /**
         * Selects the days from the first to the last non-null date of the collection (just the
         * first in a mode other than RANGE) and scrolls to the first.
         */
        public FluentInitializer withSelectedDates(Collection<Date> selectedDates) {
            Date first = null;
            Date last = null;
            for (Date date : selectedDates) {
                if (date == null) continue;
                if (first == null) first = date;
                last = date;
            }
            if (first == null) return this;
            rangeStart = startOfDay(first).getTime();
            Date end = startOfDay(last).getTime();
            rangeEnd = selectionMode == SelectionMode.RANGE && end.after(rangeStart) ? end : null;
            int position = days.indexOf(rangeStart);
            if (position >= 0) setSelection(position);
            adapter.notifyDataSetChanged();
            return this;
        }
    }

    private class DaysAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public Date getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : newRow(parent.getContext());
            Date day = days.get(position);
            Calendar calendar = startOfDay(day);
            row.setText(calendar.get(Calendar.DAY_OF_MONTH) + "   " + monthNameFormat.format(day));
            row.setBackgroundColor(isSelected(day) ? SELECTED_COLOR : Color.TRANSPARENT);
            return row;
        }

        private TextView newRow(Context context) {
            TextView row = new TextView(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            return row;
        }
    }
}
