/*
 * Finds the views StatsFragment uses in the given root view and assigns them to its fields. The
 * set is the same as PlayerStatsFragment's plus a loading layout. unbind sets every field back to
 * null and detaches the fragment, so calling it twice throws.
 */
package com.dortador.futbol5.fragment.stats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.EmptyView;
import com.dortador.futbol5.ui.FilterView;

public class StatsFragment_ViewBinding implements Unbinder {
  private StatsFragment target;

  @UiThread
  public StatsFragment_ViewBinding(StatsFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.filterView = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filterView'", FilterView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // The ad container and loading layout are kept as plain View objects, so no type check is made
    // on them.
    target.adContainer = Utils.findRequiredView(source, R.id.adContainer, "field 'adContainer'");
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    // The loading layout is the one view this binding adds beyond PlayerStatsFragment's.
    target.loadingLayout = Utils.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StatsFragment target = this.target;
    // The target is cleared before the fields are, so any later unbind call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.filterView = null;
    target.coordinatorLayout = null;
    target.adContainer = null;
    target.adView = null;
    target.loadingLayout = null;
  }
}
