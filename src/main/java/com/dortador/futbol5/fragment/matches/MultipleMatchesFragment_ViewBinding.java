/*
 * Looks up the fragment's pager and match-switch view by ID in the inflated layout and assigns
 * them to its fields; ButterKnife.bind in the fragment creates this object. The lookups are
 * required, so a missing ID fails at bind time. unbind nulls both fields and the target, so the
 * fragment stops holding the views, and a second call throws because the target is already
 * cleared.
 */
package com.dortador.futbol5.fragment.matches;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.androidrz.ui.DisableSwipeViewPager;
import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.ChangeMatchView;

public class MultipleMatchesFragment_ViewBinding implements Unbinder {
  private MultipleMatchesFragment target;

  @UiThread
  public MultipleMatchesFragment_ViewBinding(MultipleMatchesFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", DisableSwipeViewPager.class);
    target.changeMatchView = Utils.findRequiredViewAsType(source, R.id.changeMatchView, "field 'changeMatchView'", ChangeMatchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleMatchesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.changeMatchView = null;
  }
}
