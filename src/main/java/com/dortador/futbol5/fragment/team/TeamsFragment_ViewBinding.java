/*
 * Binds the fragment's view fields to views found by ID under the given root. A required view that
 * is missing or of the wrong type makes binding fail. It also attaches a debounced click listener
 * to the add button that calls onAddTeamClick. unbind clears every field and the listener, and a
 * second call throws IllegalStateException.
 */
package com.dortador.futbol5.fragment.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.EmptyView;

public class TeamsFragment_ViewBinding implements Unbinder {
  private TeamsFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after the fragment's own addTeam
   * field is cleared.
   */
  private View addTeamView;

  @UiThread
  public TeamsFragment_ViewBinding(final TeamsFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.addTeam, "field 'addTeam' and method 'onAddTeamClick'");
    target.addTeam = Utils.castView(view, R.id.addTeam, "field 'addTeam'", FloatingActionButton.class);
    addTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddTeamClick();
      }
    });
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.adContainer = Utils.findRequiredView(source, R.id.adContainer, "field 'adContainer'");
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.loadingLayout = Utils.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the null check above.
    this.target = null;

    target.emptyView = null;
    target.addTeam = null;
    target.coordinatorLayout = null;
    target.adContainer = null;
    target.adView = null;
    target.loadingLayout = null;

    addTeamView.setOnClickListener(null);
    addTeamView = null;
  }
}
