/*
 * Binds the four view fields of a profile row holder to views found by id under a source view, and
 * clears them again on unbind. The constructor fills every field at once, and any required view
 * that is absent makes the lookup throw. The target is kept only so that unbind can clear its
 * fields.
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

public class ProfileViewType$ProfileViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null target means the bindings are already
   * cleared.
   */
  private ProfileViewType.ProfileViewHolder target;

  @UiThread
  public ProfileViewType$ProfileViewHolder_ViewBinding(ProfileViewType.ProfileViewHolder target,
      View source) {
    this.target = target;

    target.teamPicture = Utils.findRequiredViewAsType(source, R.id.teamPicture, "field 'teamPicture'", ImageView.class);
    target.playerPicture = Utils.findRequiredViewAsType(source, R.id.playerPicture, "field 'playerPicture'", CircleImageView.class);
    target.container = Utils.findRequiredView(source, R.id.coverPictureBackground, "field 'container'");
    target.playerName = Utils.findRequiredViewAsType(source, R.id.playerName, "field 'playerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileViewType.ProfileViewHolder target = this.target;
    // A second unbind on the same instance throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamPicture = null;
    target.playerPicture = null;
    target.container = null;
    target.playerName = null;
  }
}
