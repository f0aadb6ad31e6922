/*
 * Connects SaveMatchFragment's view fields to their views by ID and sends clicks on the away-team
 * view to onAwayTeamClick. That view is kept so unbind can detach its listener. unbind clears
 * every bound field and the listener, and works only once.
 */
package com.dortador.futbol5.fragment.save;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.SaveMatchBottomItems;

public class SaveMatchFragment_ViewBinding implements Unbinder {
  private SaveMatchFragment target;

  private View view2131230793;

  @UiThread
  public SaveMatchFragment_ViewBinding(final SaveMatchFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or one of the wrong type fails here instead of
    // leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.awayTeam, "field 'awayTeam' and method 'onAwayTeamClick'");
    target.awayTeam = Utils.castView(view, R.id.awayTeam, "field 'awayTeam'", TextView.class);
    view2131230793 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open two search
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAwayTeamClick();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.bottomItems = Utils.findRequiredViewAsType(source, R.id.bottomItems, "field 'bottomItems'", SaveMatchBottomItems.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveMatchFragment target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.awayTeam = null;
    target.tabLayout = null;
    target.bottomItems = null;
    target.coordinatorLayout = null;

    // Detaching the listener drops the view's reference to the fragment through the anonymous
    // click listener.
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
  }
}
