/*
 * Connects an AbstractPieChartDialog to its layout. The constructor looks up the chart, the
 * references container, the title and the scroll view by id and writes them into the dialog's
 * fields, and unbind clears those fields again. findRequiredViewAsType fails when a view is absent
 * or of another type, so the layout must contain all four ids.
 */
package com.dortador.futbol5.dialogs.stats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidplot.pie.PieChart;
import com.dortador.futbol5.R;

public class AbstractPieChartDialog_ViewBinding implements Unbinder {
  private AbstractPieChartDialog target;

  @UiThread
  public AbstractPieChartDialog_ViewBinding(AbstractPieChartDialog target, View source) {
    this.target = target;

    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.references = Utils.findRequiredViewAsType(source, R.id.references, "field 'references'", ViewGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractPieChartDialog target = this.target;
    // A second unbind throws because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChart = null;
    target.references = null;
    target.title = null;
    target.scrollView = null;
  }
}
