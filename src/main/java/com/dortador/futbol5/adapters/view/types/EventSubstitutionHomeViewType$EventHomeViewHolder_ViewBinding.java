/*
 * Binds the four view fields of an EventSubstitutionHomeViewType.EventHomeViewHolder to children
 * of a root view, and later releases them. The constructor looks up each id with ButterKnife's
 * required-lookup helpers, which throw if a view is absent or has the wrong type. unbind clears
 * the holder reference and then nulls every field.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class EventSubstitutionHomeViewType$EventHomeViewHolder_ViewBinding implements Unbinder {
  private EventSubstitutionHomeViewType.EventHomeViewHolder target;

  @UiThread
  public EventSubstitutionHomeViewType$EventHomeViewHolder_ViewBinding(
      EventSubstitutionHomeViewType.EventHomeViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.playerIn = Utils.findRequiredViewAsType(source, R.id.playerIn, "field 'playerIn'", TextView.class);
    target.playerOut = Utils.findRequiredViewAsType(source, R.id.playerOut, "field 'playerOut'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventSubstitutionHomeViewType.EventHomeViewHolder target = this.target;
    // A second unbind finds the reference already nulled and fails here, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.playerIn = null;
    target.playerOut = null;
    target.time = null;
  }
}
