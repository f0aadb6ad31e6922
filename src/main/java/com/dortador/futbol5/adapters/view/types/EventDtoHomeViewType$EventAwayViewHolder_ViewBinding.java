/*
 * Links the four row views of EventDtoHomeViewType.EventAwayViewHolder by id when constructed and
 * clears them in unbind. The holder's ButterKnife.bind call reaches this class through its name,
 * which is the holder class name with "_ViewBinding" appended.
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

public class EventDtoHomeViewType$EventAwayViewHolder_ViewBinding implements Unbinder {
  private EventDtoHomeViewType.EventAwayViewHolder target;

  @UiThread
  public EventDtoHomeViewType$EventAwayViewHolder_ViewBinding(
    EventDtoHomeViewType.EventAwayViewHolder target, View source) {
    this.target = target;

    // Required lookups: an id missing from source, or a view not of the requested class, fails
    // here and names the field.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.leftText = Utils.findRequiredViewAsType(source, R.id.leftText, "field 'leftText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDtoHomeViewType.EventAwayViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.leftText = null;
    target.rightText = null;
    target.icon = null;
  }
}
