/*
 * Connects the away-team stats view holder to its layout. The constructor finds nine text views
 * and two buttons in the source view by resource id and stores them in the holder's fields, and
 * unbind later drops all of them. The binding keeps the holder in target between those two calls,
 * so unbind can run only once per binding.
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

public class StatsAwayTeamStatsViewType$StatsAwayTeamStatsViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private StatsAwayTeamStatsViewType.StatsAwayTeamStatsViewHolder target;

  @UiThread
  public StatsAwayTeamStatsViewType$StatsAwayTeamStatsViewHolder_ViewBinding(StatsAwayTeamStatsViewType.StatsAwayTeamStatsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if no view with that id exists in source, or the view is not of the
    // requested class, the library throws with the quoted field name in its message instead of
    // leaving the field null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.selection = Utils.findRequiredViewAsType(source, R.id.selection, "field 'selection'", TextView.class);
    target.playedGames = Utils.findRequiredViewAsType(source, R.id.playedGames, "field 'playedGames'", TextView.class);
    target.wonMatches = Utils.findRequiredViewAsType(source, R.id.wonMatches, "field 'wonMatches'", TextView.class);
    target.tiedMatches = Utils.findRequiredViewAsType(source, R.id.tiedMatches, "field 'tiedMatches'", TextView.class);
    target.lostMatches = Utils.findRequiredViewAsType(source, R.id.lostMatches, "field 'lostMatches'", TextView.class);
    target.goalsScored = Utils.findRequiredViewAsType(source, R.id.goalsScored, "field 'goalsScored'", TextView.class);
    target.goalsReceived = Utils.findRequiredViewAsType(source, R.id.goalsReceived, "field 'goalsReceived'", TextView.class);
    target.goalsDifference = Utils.findRequiredViewAsType(source, R.id.goalsDifference, "field 'goalsDifference'", TextView.class);
    target.performanceByPlayer = Utils.findRequiredViewAsType(source, R.id.performanceByPlayer, "field 'performanceByPlayer'", Button.class);
    target.seeMatches = Utils.findRequiredViewAsType(source, R.id.seeMatches, "field 'seeMatches'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatsAwayTeamStatsViewType.StatsAwayTeamStatsViewHolder target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.selection = null;
    target.playedGames = null;
    target.wonMatches = null;
    target.tiedMatches = null;
    target.lostMatches = null;
    target.goalsScored = null;
    target.goalsReceived = null;
    target.goalsDifference = null;
    target.performanceByPlayer = null;
    target.seeMatches = null;
  }
}
