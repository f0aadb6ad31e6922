/*
 * Connects the six views of an edit-match player row to the holder's fields, finding each one by
 * resource id inside the row's root view. unbind clears them again. The constructor fills every
 * field. A first unbind call nulls them all, and any later call throws IllegalStateException
 * because the target reference is already gone.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class PlayerEditMatchViewType$PlayerEditMatchViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that receives the views. Setting it to null marks the bindings as cleared.
   */
  private PlayerEditMatchViewType.PlayerEditMatchViewHolder target;

  @UiThread
  public PlayerEditMatchViewType$PlayerEditMatchViewHolder_ViewBinding(PlayerEditMatchViewType.PlayerEditMatchViewHolder target,
      View source) {
    this.target = target;

    // The quoted description is used in the error that is raised when the id is missing from the
    // row layout.
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", TextView.class);
    target.firstEvent = Utils.findRequiredViewAsType(source, R.id.firstEvent, "field 'firstEvent'", Button.class);
    target.secondEvent = Utils.findRequiredViewAsType(source, R.id.secondEvent, "field 'secondEvent'", Button.class);
    target.thirdEvent = Utils.findRequiredViewAsType(source, R.id.thirdEvent, "field 'thirdEvent'", Button.class);
    target.dragPlayer = Utils.findRequiredViewAsType(source, R.id.dragPlayer, "field 'dragPlayer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerEditMatchViewType.PlayerEditMatchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind fails on the check above
    // and does nothing else.
    this.target = null;

    target.background = null;
    target.player = null;
    target.firstEvent = null;
    target.secondEvent = null;
    target.thirdEvent = null;
    target.dragPlayer = null;
  }
}
