/*
 * Connects a scoreboard row holder to the views of its inflated row. The constructor looks up six
 * views by id and stores them in the holder's fields, and unbind sets those fields back to null.
 * The holder's ButterKnife.bind call reaches this constructor, so the fields are filled before any
 * fill code reads them.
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

public class PlayerScoreboardViewType$PlayerScoreboardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, so a second unbind finds it
   * null and throws.
   */
  private PlayerScoreboardViewType.PlayerScoreboardViewHolder target;

  @UiThread
  public PlayerScoreboardViewType$PlayerScoreboardViewHolder_ViewBinding(
      PlayerScoreboardViewType.PlayerScoreboardViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id, and the message names the field. The
    // typed lookups also throw when the view is of another class.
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
    PlayerScoreboardViewType.PlayerScoreboardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.player = null;
    target.firstEvent = null;
    target.secondEvent = null;
    target.thirdEvent = null;
    target.dragPlayer = null;
  }
}
