/*
 * Resolves each statistics text view of a PlayerStatsView from its layout id and stores it in the
 * matching field, then clears them all on unbind. Every lookup goes through
 * findRequiredViewAsType, which expects a view with that id to exist and to be a TextView, so the
 * layout and the field list must stay in step. Lookups run in field order. If one fails, the
 * constructor aborts, and the fields assigned before it stay set on the target.
 */
package com.dortador.futbol5.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class PlayerStatsView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is how a repeated unbind is detected.
   */
  private PlayerStatsView target;

  @UiThread
  public PlayerStatsView_ViewBinding(PlayerStatsView target) {
    // The target doubles as the search root, so every id must be found among its own inflated
    // children.
    this(target, target);
  }

  @UiThread
  public PlayerStatsView_ViewBinding(PlayerStatsView target, View source) {
    // Stored before the lookups so unbind can later reach the same instance.
    this.target = target;

    // The name string given with each id is the field name used in the error message when that
    // lookup fails.
    target.playedGames = Utils.findRequiredViewAsType(source, R.id.playedGames, "field 'playedGames'", TextView.class);
    target.wonMatches = Utils.findRequiredViewAsType(source, R.id.wonMatches, "field 'wonMatches'", TextView.class);
    target.tiedMatches = Utils.findRequiredViewAsType(source, R.id.tiedMatches, "field 'tiedMatches'", TextView.class);
    target.lostMatches = Utils.findRequiredViewAsType(source, R.id.lostMatches, "field 'lostMatches'", TextView.class);
    target.goals = Utils.findRequiredViewAsType(source, R.id.goals, "field 'goals'", TextView.class);
    target.assists = Utils.findRequiredViewAsType(source, R.id.assists, "field 'assists'", TextView.class);
    target.ownGoals = Utils.findRequiredViewAsType(source, R.id.ownGoals, "field 'ownGoals'", TextView.class);
    target.shoots = Utils.findRequiredViewAsType(source, R.id.shoots, "field 'shoots'", TextView.class);
    target.shootsOnTarget = Utils.findRequiredViewAsType(source, R.id.shootsOnTarget, "field 'shootsOnTarget'", TextView.class);
    target.offsides = Utils.findRequiredViewAsType(source, R.id.offsides, "field 'offsides'", TextView.class);
    target.fouls = Utils.findRequiredViewAsType(source, R.id.fouls, "field 'fouls'", TextView.class);
    target.steals = Utils.findRequiredViewAsType(source, R.id.steals, "field 'steals'", TextView.class);
    target.saves = Utils.findRequiredViewAsType(source, R.id.saves, "field 'saves'", TextView.class);
    target.penaltiesScored = Utils.findRequiredViewAsType(source, R.id.penaltiesScored, "field 'penaltiesScored'", TextView.class);
    target.penaltiesDeflected = Utils.findRequiredViewAsType(source, R.id.penaltiesDeflected, "field 'penaltiesDeflected'", TextView.class);
    target.totalPenalties = Utils.findRequiredViewAsType(source, R.id.totalPenalties, "field 'totalPenalties'", TextView.class);
    target.completePasses = Utils.findRequiredViewAsType(source, R.id.completePasses, "field 'completePasses'", TextView.class);
    target.incompletePasses = Utils.findRequiredViewAsType(source, R.id.incompletePasses, "field 'incompletePasses'", TextView.class);
    target.totalPasses = Utils.findRequiredViewAsType(source, R.id.totalPasses, "field 'totalPasses'", TextView.class);
    // Time and average fields are bound like the counts, and their different text formatting
    // happens only in setData.
    target.minutesPlayed = Utils.findRequiredViewAsType(source, R.id.minutesPlayed, "field 'minutesPlayed'", TextView.class);
    target.goalEvery = Utils.findRequiredViewAsType(source, R.id.goalEvery, "field 'goalEvery'", TextView.class);
    target.assistEvery = Utils.findRequiredViewAsType(source, R.id.assistEvery, "field 'assistEvery'", TextView.class);
    target.averageGoals = Utils.findRequiredViewAsType(source, R.id.averageGoals, "field 'averageGoals'", TextView.class);
    target.averageAssists = Utils.findRequiredViewAsType(source, R.id.averageAssists, "field 'averageAssists'", TextView.class);
    target.receivedFouls = Utils.findRequiredViewAsType(source, R.id.receivedFouls, "field 'receivedFouls'", TextView.class);
    target.lostBalls = Utils.findRequiredViewAsType(source, R.id.lostBalls, "field 'lostBalls'", TextView.class);
    target.yellowCard = Utils.findRequiredViewAsType(source, R.id.yellowCard, "field 'yellowCard'", TextView.class);
    target.redCard = Utils.findRequiredViewAsType(source, R.id.redCard, "field 'redCard'", TextView.class);
    target.freeKick = Utils.findRequiredViewAsType(source, R.id.freeKick, "field 'freeKick'", TextView.class);
    // The lookups here and the null assignments in unbind cover the same fields, so a new bound
    // field needs an entry in both.
    target.corners = Utils.findRequiredViewAsType(source, R.id.corners, "field 'corners'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first marks the binding released while the rest of
    // the method still works on the instance.
    PlayerStatsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set back to null, so the view no longer holds its text views, and any
    // setData call after this would meet null fields.
    target.playedGames = null;
    target.wonMatches = null;
    target.tiedMatches = null;
    target.lostMatches = null;
    target.goals = null;
    target.assists = null;
    target.ownGoals = null;
    target.shoots = null;
    target.shootsOnTarget = null;
    target.offsides = null;
    target.fouls = null;
    target.steals = null;
    target.saves = null;
    target.penaltiesScored = null;
    target.penaltiesDeflected = null;
    target.totalPenalties = null;
    target.completePasses = null;
    target.incompletePasses = null;
    target.totalPasses = null;
    target.minutesPlayed = null;
    target.goalEvery = null;
    target.assistEvery = null;
    target.averageGoals = null;
    target.averageAssists = null;
    target.receivedFouls = null;
    target.lostBalls = null;
    target.yellowCard = null;
    target.redCard = null;
    target.freeKick = null;
    target.corners = null;
  }
}
