/*
 * Connects a player row holder to its container, name, edit and delete icons, and round picture.
 * The constructor looks each view up by id, and unbind sets the fields back to null. Unbinding
 * twice throws.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayerViewType$PlayerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder filled by this binding. unbind sets it to null, which marks the binding as cleared.
   */
  private PlayerViewType.PlayerViewHolder target;

  @UiThread
  public PlayerViewType$PlayerViewHolder_ViewBinding(PlayerViewType.PlayerViewHolder target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.playerName = Utils.findRequiredViewAsType(source, R.id.playerName, "field 'playerName'", TextView.class);
    target.editPlayer = Utils.findRequiredViewAsType(source, R.id.editPlayer, "field 'editPlayer'", ImageView.class);
    target.deletePlayer = Utils.findRequiredViewAsType(source, R.id.deletePlayer, "field 'deletePlayer'", ImageView.class);
    // The picture must be a CircleImageView. Any other class under this id, or a missing id,
    // throws with the field name.
    target.playerPicture = Utils.findRequiredViewAsType(source, R.id.playerPicture, "field 'playerPicture'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerViewType.PlayerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.playerName = null;
    target.editPlayer = null;
    target.deletePlayer = null;
    target.playerPicture = null;
  }
}
