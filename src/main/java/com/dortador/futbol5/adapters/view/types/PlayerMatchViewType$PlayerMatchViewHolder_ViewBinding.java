/*
 * Connects the container, the name, three event text views and the icon of a match player row to
 * the holder's fields, finding each by resource id in the row's root view. unbind nulls them all
 * once, and a repeated call throws IllegalStateException.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class PlayerMatchViewType$PlayerMatchViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that receives the views. It is null after unbind.
   */
  private PlayerMatchViewType.PlayerMatchViewHolder target;

  @UiThread
  public PlayerMatchViewType$PlayerMatchViewHolder_ViewBinding(PlayerMatchViewType.PlayerMatchViewHolder target,
      View source) {
    this.target = target;

    // The quoted description appears in the error raised when the layout lacks this id.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", TextView.class);
    target.firstEvent = Utils.findRequiredViewAsType(source, R.id.firstEvent, "field 'firstEvent'", TextView.class);
    target.secondEvent = Utils.findRequiredViewAsType(source, R.id.secondEvent, "field 'secondEvent'", TextView.class);
    target.thirdEvent = Utils.findRequiredViewAsType(source, R.id.thirdEvent, "field 'thirdEvent'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerMatchViewType.PlayerMatchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is nulled first, so a later unbind is caught by the check above.
    this.target = null;

    target.container = null;
    target.player = null;
    target.firstEvent = null;
    target.secondEvent = null;
    target.thirdEvent = null;
    target.icon = null;
  }
}
