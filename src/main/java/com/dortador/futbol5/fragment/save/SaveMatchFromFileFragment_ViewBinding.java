/*
 * Looks up the pager, tab strip, coordinator layout and bottom bar by ID in the source view. It
 * stores them in the fragment's fields, failing if one is missing or of another type; unbind
 * clears them.
 */
package com.dortador.futbol5.fragment.save;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.SaveMatchFromFileBottomItems;

public class SaveMatchFromFileFragment_ViewBinding implements Unbinder {
  private SaveMatchFromFileFragment target;

  @UiThread
  public SaveMatchFromFileFragment_ViewBinding(SaveMatchFromFileFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.bottomItems = Utils.findRequiredViewAsType(source, R.id.bottomItems, "field 'bottomItems'", SaveMatchFromFileBottomItems.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveMatchFromFileFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no view references after unbinding.
    target.viewPager = null;
    target.tabLayout = null;
    target.coordinatorLayout = null;
    target.bottomItems = null;
  }
}
