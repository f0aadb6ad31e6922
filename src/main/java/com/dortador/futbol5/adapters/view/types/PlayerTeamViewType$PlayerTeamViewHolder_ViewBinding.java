/*
 * Connects a team row holder to its container, player name, stats and remove icons, and titular
 * check box. The constructor looks each view up by id, and unbind sets the fields back to null.
 * Unbinding twice throws.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class PlayerTeamViewType$PlayerTeamViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder filled by this binding. Setting it to null in unbind marks the binding as cleared.
   */
  private PlayerTeamViewType.PlayerTeamViewHolder target;

  @UiThread
  public PlayerTeamViewType$PlayerTeamViewHolder_ViewBinding(
      PlayerTeamViewType.PlayerTeamViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class for the typed lookups, throws an exception that
    // names the field.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.playerName = Utils.findRequiredViewAsType(source, R.id.playerName, "field 'playerName'", TextView.class);
    target.playerStats = Utils.findRequiredViewAsType(source, R.id.playerStats, "field 'playerStats'", ImageView.class);
    target.removePlayer = Utils.findRequiredViewAsType(source, R.id.removePlayer, "field 'removePlayer'", ImageView.class);
    target.titular = Utils.findRequiredViewAsType(source, R.id.titular, "field 'titular'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerTeamViewType.PlayerTeamViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.playerName = null;
    target.playerStats = null;
    target.removePlayer = null;
    target.titular = null;
  }
}
