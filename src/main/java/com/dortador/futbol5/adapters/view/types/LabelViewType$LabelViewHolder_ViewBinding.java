package com.dortador.futbol5.adapters.view.types;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

/**
 * Binds the holder's fields to views in the label row layout. Each required lookup throws on a
 * missing id or a view of the wrong type.
 */
public class LabelViewType$LabelViewHolder_ViewBinding implements Unbinder {
  private LabelViewType.LabelViewHolder target;

  @UiThread
  public LabelViewType$LabelViewHolder_ViewBinding(LabelViewType.LabelViewHolder target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelViewType.LabelViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.name = null;
  }
}
