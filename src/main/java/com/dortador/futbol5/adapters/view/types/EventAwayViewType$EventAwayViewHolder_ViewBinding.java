/*
 * Fills an away-event row holder with its clickable container, left and right text views and icon,
 * and on unbind clears all four fields so the holder stops referencing those views.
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

/**
 * Every lookup is required, so the layout this holder inflates must define all four IDs or
 * construction throws.
 */
public class EventAwayViewType$EventAwayViewHolder_ViewBinding implements Unbinder { @UiThread public EventAwayViewType$EventAwayViewHolder_ViewBinding(final EventAwayViewType.EventAwayViewHolder target, View source) { this.target = target; target.container = Utils.findRequiredView(source, R.id.container, "field 'container'"); target.leftText = Utils.findRequiredViewAsType(source, R.id.leftText, "field 'leftText'", TextView.class); target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class); target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class); }

    @Override
    @CallSuper
    public void unbind() {
        EventAwayViewType.EventAwayViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeat unbind throw above.
        this.target = null;

        target.container = null;
        target.leftText = null;
        target.rightText = null;
        target.icon = null;
    }

    private EventAwayViewType.EventAwayViewHolder target;
}
