/*
 * Finds the five views PlayerStatsFragment uses by id in the given root view and assigns them to
 * its fields. unbind sets them back to null and detaches the fragment, so it can run only once.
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

public class PlayerStatsFragment_ViewBinding implements Unbinder {
  private PlayerStatsFragment target;

  @UiThread
  public PlayerStatsFragment_ViewBinding(PlayerStatsFragment target, View source) {
    this.target = target;

    // Each lookup needs a view with this id and type in the root; the quoted text names the field
    // in the error raised when it is missing.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.filterView = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filterView'", FilterView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.adContainer = Utils.findRequiredView(source, R.id.adContainer, "field 'adContainer'");
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerStatsFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.filterView = null;
    target.coordinatorLayout = null;
    target.adContainer = null;
    target.adView = null;
  }
}
