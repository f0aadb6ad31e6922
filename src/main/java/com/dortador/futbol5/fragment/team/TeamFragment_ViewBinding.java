/*
 * Connects TeamFragment's view fields and its two button click handlers to views in the given
 * root, and clears them again in unbind. A required view missing from the layout fails at bind
 * time with the description string given for it.
 */
package com.dortador.futbol5.fragment.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.EmptyView;

public class TeamFragment_ViewBinding implements Unbinder {
  private TeamFragment target;

  /**
   * Kept so unbind can detach the stats button's listener.
   */
  private View view2131231210;

  /**
   * Kept so unbind can detach the add-player button's listener.
   */
  private View view2131230767;

  @UiThread
  public TeamFragment_ViewBinding(final TeamFragment target, View source) {
    this.target = target;

    View view;
    target.teamPicture = Utils.findRequiredViewAsType(source, R.id.teamPicture, "field 'teamPicture'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.teamStats, "field 'teamStats' and method 'onTeamStatsClick'");
    target.teamStats = Utils.castView(view, R.id.teamStats, "field 'teamStats'", FloatingActionButton.class);
    view2131231210 = view;
    // The debouncing listener drops a repeated click that comes right after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamStatsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.addPlayer, "field 'addPlayer' and method 'onAddPlayerClick'");
    target.addPlayer = Utils.castView(view, R.id.addPlayer, "field 'addPlayer'", FloatingActionButton.class);
    view2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPlayerClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields so the fragment holds no views after its view is torn down.
    target.teamPicture = null;
    target.emptyView = null;
    target.teamStats = null;
    target.addPlayer = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;

    view2131231210.setOnClickListener(null);
    view2131231210 = null;
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
  }
}
