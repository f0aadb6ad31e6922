/*
 * Binds the container and the playerIn, playerOut and time text views of
 * EventSubstitutionAwayViewType.EventHomeViewHolder by id, and clears them in unbind. The holder's
 * ButterKnife.bind finds this class by the holder's name with "_ViewBinding" appended.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class EventSubstitutionAwayViewType$EventHomeViewHolder_ViewBinding implements Unbinder {
  private EventSubstitutionAwayViewType.EventHomeViewHolder target;

  @UiThread
  public EventSubstitutionAwayViewType$EventHomeViewHolder_ViewBinding(
    EventSubstitutionAwayViewType.EventHomeViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails, naming the field, if the id is absent or the view is not a
    // TextView where one is requested.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.playerIn = Utils.findRequiredViewAsType(source, R.id.playerIn, "field 'playerIn'", TextView.class);
    target.playerOut = Utils.findRequiredViewAsType(source, R.id.playerOut, "field 'playerOut'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventSubstitutionAwayViewType.EventHomeViewHolder target = this.target;
    // Throws on a repeat unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.playerIn = null;
    target.playerOut = null;
    target.time = null;
  }
}
