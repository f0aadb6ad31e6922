/*
 * Links MatchesFragment's bound view fields to views in the inflated layout by ID, and clears them
 * again. The constructor looks up each required view, typed where the field needs it. unbind nulls
 * every field and works once per binding.
 */
package com.dortador.futbol5.fragment.matches;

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

public class MatchesFragment_ViewBinding implements Unbinder {
  private MatchesFragment target;

  @UiThread
  public MatchesFragment_ViewBinding(MatchesFragment target, View source) {
    this.target = target;

    // Each lookup fails if its ID is missing from the layout or has another type, naming the field
    // in the error.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.filterView = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filterView'", FilterView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.adContainer = Utils.findRequiredView(source, R.id.adContainer, "field 'adContainer'");
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.loadingLayout = Utils.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchesFragment target = this.target;
    // target is cleared below, so a second unbind throws here.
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
