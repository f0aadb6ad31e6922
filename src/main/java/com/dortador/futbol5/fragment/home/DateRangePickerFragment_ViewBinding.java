/*
 * Connects DateRangePickerFragment's calendarPickerView field to the R.id.calendar view on binding
 * and clears it again on unbind.
 */
package com.dortador.futbol5.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;
import com.savvi.rangedatepicker.CalendarPickerView;

public class DateRangePickerFragment_ViewBinding implements Unbinder {
  private DateRangePickerFragment target;

  @UiThread
  public DateRangePickerFragment_ViewBinding(DateRangePickerFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id or it is not a CalendarPickerView; the string
    // names the field in that error.
    target.calendarPickerView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendarPickerView'", CalendarPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateRangePickerFragment target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarPickerView = null;
  }
}
