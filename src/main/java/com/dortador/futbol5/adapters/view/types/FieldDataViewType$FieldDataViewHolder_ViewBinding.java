/*
 * Binds the phone, address and their two container views of a
 * FieldDataViewType.FieldDataViewHolder to children of a root view, and releases them again.
 * Lookups use required variants that throw when an id is missing or has the wrong type. unbind
 * clears the stored holder first and then nulls each field.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class FieldDataViewType$FieldDataViewHolder_ViewBinding implements Unbinder {
  private FieldDataViewType.FieldDataViewHolder target;

  @UiThread
  public FieldDataViewType$FieldDataViewHolder_ViewBinding(FieldDataViewType.FieldDataViewHolder target,
      View source) {
    this.target = target;

    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.phoneContainer = Utils.findRequiredView(source, R.id.phoneContainer, "field 'phoneContainer'");
    target.addressContainer = Utils.findRequiredView(source, R.id.addressContainer, "field 'addressContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FieldDataViewType.FieldDataViewHolder target = this.target;
    // The holder reference is nulled right after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.address = null;
    target.phoneContainer = null;
    target.addressContainer = null;
  }
}
