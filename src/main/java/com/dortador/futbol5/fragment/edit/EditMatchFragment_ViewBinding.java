/*
 * Connects an EditMatchFragment to its layout: the constructor fills the toolbar, viewPager,
 * awayTeamTextView, tabLayout, bottomItems and coordinatorLayout fields from the source view and
 * attaches listeners. Clicks on the away team go to onAwayTeamClick, and the events and
 * substitution views each get a debouncing click listener plus a long-click listener. unbind
 * clears the fields and removes all listeners, so it must run before the view is reused.
 */
package com.dortador.futbol5.fragment.edit;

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

public class EditMatchFragment_ViewBinding implements Unbinder {
  private EditMatchFragment target;

  /**
   * Each of these three fields holds a view with attached listeners so unbind can detach them.
   */
  private View view2131230905;

  private View view2131230793;

  private View view2131231201;

  @UiThread
  public EditMatchFragment_ViewBinding(final EditMatchFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.awayTeam, "field 'awayTeamTextView' and method 'onAwayTeamClick'");
    target.awayTeamTextView = Utils.castView(view, R.id.awayTeam, "field 'awayTeamTextView'", TextView.class);
    view2131230793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAwayTeamClick();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.bottomItems = Utils.findRequiredViewAsType(source, R.id.bottomItems, "field 'bottomItems'", SaveMatchBottomItems.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // The events view is not stored in any target field; only its listeners are attached.
    view = Utils.findRequiredView(source, R.id.events, "method 'eventsOnclick' and method 'eventsOnLongClick'");
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.eventsOnclick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The target's return value decides whether the long click counts as consumed.
        return target.eventsOnLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.substitution, "method 'onSubstitutionClick' and method 'onSubstitutionLongClick'");
    view2131231201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubstitutionClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onSubstitutionLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMatchFragment target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.awayTeamTextView = null;
    target.tabLayout = null;
    target.bottomItems = null;
    target.coordinatorLayout = null;

    // Only listeners that were attached are removed: the away team view had no long-click
    // listener, so only its click listener is cleared.
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131230905.setOnClickListener(null);
    view2131230905.setOnLongClickListener(null);
    view2131230905 = null;
    view2131231201.setOnClickListener(null);
    view2131231201.setOnLongClickListener(null);
    view2131231201 = null;
  }
}
