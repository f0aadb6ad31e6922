/*
 * Binds the selection TextView, the seeMatches Button and a PlayerStatsView to a substitute-row
 * holder by their resource ids, and nulls all three on unbind. A second unbind throws because the
 * holder reference is already cleared.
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
import com.dortador.futbol5.ui.PlayerStatsView;

public class StatsOfSubstitutesViewType$StatsOfSubstitutesViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what marks the bindings as already cleared.
   */
  private StatsOfSubstitutesViewType.StatsOfSubstitutesViewHolder target;

  @UiThread
  public StatsOfSubstitutesViewType$StatsOfSubstitutesViewHolder_ViewBinding(
      StatsOfSubstitutesViewType.StatsOfSubstitutesViewHolder target, View source) {
    this.target = target;

    target.selection = Utils.findRequiredViewAsType(source, R.id.selection, "field 'selection'", TextView.class);
    target.seeMatches = Utils.findRequiredViewAsType(source, R.id.seeMatches, "field 'seeMatches'", Button.class);
    // The view under this id must be a PlayerStatsView, or the required lookup fails when the
    // holder is created.
    target.playerStatsView = Utils.findRequiredViewAsType(source, R.id.playerStatsView, "field 'playerStatsView'", PlayerStatsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatsOfSubstitutesViewType.StatsOfSubstitutesViewHolder target = this.target;
    // A repeated unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selection = null;
    target.seeMatches = null;
    target.playerStatsView = null;
  }
}
