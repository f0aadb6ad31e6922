/*
 * Wires the eight view fields of a StatsTeamViewType row holder to the views with matching ids
 * under a source view, and clears them again later. The constructor does the lookups and keeps the
 * holder. unbind may then run once, and it releases the holder reference and every view the
 * constructor set.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class StatsTeamViewType$StatsGraphicGoalsTopButtonsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null once unbind has run, which is how a second unbind call is
   * detected.
   */
  private StatsTeamViewType.StatsGraphicGoalsTopButtonsViewHolder target;

  @UiThread
  public StatsTeamViewType$StatsGraphicGoalsTopButtonsViewHolder_ViewBinding(StatsTeamViewType.StatsGraphicGoalsTopButtonsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id, or if the view is not of the given
    // class; the quoted text names the field in that error.
    target.graphics = Utils.findRequiredViewAsType(source, R.id.graphics, "field 'graphics'", Button.class);
    target.goalsScored = Utils.findRequiredViewAsType(source, R.id.goalsScored, "field 'goalsScored'", TextView.class);
    target.avgGoalsScored = Utils.findRequiredViewAsType(source, R.id.averageGoalsScored, "field 'avgGoalsScored'", TextView.class);
    target.goalsReceived = Utils.findRequiredViewAsType(source, R.id.goalsReceived, "field 'goalsReceived'", TextView.class);
    target.avgGoalsReceived = Utils.findRequiredViewAsType(source, R.id.averageGoalsReceived, "field 'avgGoalsReceived'", TextView.class);
    target.wonMatches = Utils.findRequiredViewAsType(source, R.id.wonMatches, "field 'wonMatches'", TextView.class);
    target.tiedMatches = Utils.findRequiredViewAsType(source, R.id.tiedMatches, "field 'tiedMatches'", TextView.class);
    target.lostMatches = Utils.findRequiredViewAsType(source, R.id.lostMatches, "field 'lostMatches'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the holder to a local before nulling the field lets the remaining lines still clear
    // the holder's views.
    StatsTeamViewType.StatsGraphicGoalsTopButtonsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.graphics = null;
    target.goalsScored = null;
    target.avgGoalsScored = null;
    target.goalsReceived = null;
    target.avgGoalsReceived = null;
    target.wonMatches = null;
    target.tiedMatches = null;
    target.lostMatches = null;
  }
}
