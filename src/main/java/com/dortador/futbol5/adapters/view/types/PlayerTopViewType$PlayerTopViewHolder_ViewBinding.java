/*
 * Connects a ranking row holder to its single PlayerTopView, found by id. unbind sets the field
 * back to null and throws if the binding was already cleared.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.top.PlayerTopView;

public class PlayerTopViewType$PlayerTopViewHolder_ViewBinding implements Unbinder {
  private PlayerTopViewType.PlayerTopViewHolder target;

  @UiThread
  public PlayerTopViewType$PlayerTopViewHolder_ViewBinding(
      PlayerTopViewType.PlayerTopViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no view with this id or the view is not a
    // PlayerTopView.
    target.playerTopView = Utils.findRequiredViewAsType(source, R.id.playerTopView, "field 'playerTopView'", PlayerTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerTopViewType.PlayerTopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerTopView = null;
  }
}
