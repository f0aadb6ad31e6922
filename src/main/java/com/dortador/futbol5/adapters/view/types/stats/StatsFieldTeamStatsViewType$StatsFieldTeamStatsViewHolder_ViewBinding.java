/*
 * Wires the eleven view fields of a StatsFieldTeamStatsViewHolder to the children of one row view,
 * then clears them again on request. The constructor looks up each child by its resource id, casts
 * it to TextView or Button, and writes it straight into the holder's package-visible fields. The
 * unbind method first drops its own reference to the holder and then nulls every field. Because of
 * that order, a second unbind finds no holder and throws instead of repeating the work.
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

public class StatsFieldTeamStatsViewType$StatsFieldTeamStatsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it becomes null after unbind, and that null is how a
   * repeated unbind is detected.
   */
  private StatsFieldTeamStatsViewType.StatsFieldTeamStatsViewHolder target;

  @UiThread
  public StatsFieldTeamStatsViewType$StatsFieldTeamStatsViewHolder_ViewBinding(
      StatsFieldTeamStatsViewType.StatsFieldTeamStatsViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails at bind time, and the
    // quoted text names the field in that failure's message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.selection = Utils.findRequiredViewAsType(source, R.id.selection, "field 'selection'", TextView.class);
    target.playedGames = Utils.findRequiredViewAsType(source, R.id.playedGames, "field 'playedGames'", TextView.class);
    target.wonMatches = Utils.findRequiredViewAsType(source, R.id.wonMatches, "field 'wonMatches'", TextView.class);
    target.tiedMatches = Utils.findRequiredViewAsType(source, R.id.tiedMatches, "field 'tiedMatches'", TextView.class);
    target.lostMatches = Utils.findRequiredViewAsType(source, R.id.lostMatches, "field 'lostMatches'", TextView.class);
    target.goalsScored = Utils.findRequiredViewAsType(source, R.id.goalsScored, "field 'goalsScored'", TextView.class);
    target.goalsReceived = Utils.findRequiredViewAsType(source, R.id.goalsReceived, "field 'goalsReceived'", TextView.class);
    target.goalsDifference = Utils.findRequiredViewAsType(source, R.id.goalsDifference, "field 'goalsDifference'", TextView.class);
    // The two buttons are cast to Button, so a layout that declares these ids as plain TextViews
    // fails here rather than later in the view type.
    target.performanceByPlayer = Utils.findRequiredViewAsType(source, R.id.performanceByPlayer, "field 'performanceByPlayer'", Button.class);
    target.seeMatches = Utils.findRequiredViewAsType(source, R.id.seeMatches, "field 'seeMatches'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatsFieldTeamStatsViewType.StatsFieldTeamStatsViewHolder target = this.target;
    // Unbinding twice is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is reset before the holder is cleared, so the local copy is what the lines below
    // work on.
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
