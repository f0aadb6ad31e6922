/*
 * Connects the best-team view holder to its layout by finding the scored-goals and received-goals
 * text views by id, and releases them in unbind; each binding can be unbound only once.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class StatsBestTeamViewType$StatsGraphicGoalsTopButtonsViewHolder_ViewBinding implements Unbinder {
  private StatsBestTeamViewType.StatsGraphicGoalsTopButtonsViewHolder target;

  @UiThread
  public StatsBestTeamViewType$StatsGraphicGoalsTopButtonsViewHolder_ViewBinding(
      StatsBestTeamViewType.StatsGraphicGoalsTopButtonsViewHolder target, View source) {
    this.target = target;

    // These lookups are required: a missing view, or one that is not a TextView, makes the library
    // throw.
    target.goalsScored = Utils.findRequiredViewAsType(source, R.id.goalsScored, "field 'goalsScored'", TextView.class);
    target.goalsReceived = Utils.findRequiredViewAsType(source, R.id.goalsReceived, "field 'goalsReceived'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatsBestTeamViewType.StatsGraphicGoalsTopButtonsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.goalsScored = null;
    target.goalsReceived = null;
  }
}
