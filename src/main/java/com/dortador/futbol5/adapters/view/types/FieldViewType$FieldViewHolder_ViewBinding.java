/*
 * Attaches the six view fields of a FieldViewType.FieldViewHolder to children of a root view, and
 * clears them again. Each lookup uses a required helper that throws if the id is missing. The
 * image lookups also require an ImageView, and the text lookups a TextView. unbind nulls the
 * stored holder before nulling each field.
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

public class FieldViewType$FieldViewHolder_ViewBinding implements Unbinder {
  private FieldViewType.FieldViewHolder target;

  @UiThread
  public FieldViewType$FieldViewHolder_ViewBinding(FieldViewType.FieldViewHolder target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.fav = Utils.findRequiredViewAsType(source, R.id.fav, "field 'fav'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FieldViewType.FieldViewHolder target = this.target;
    // The field reference acts as the "already unbound" flag. It is cleared on the next line, so
    // only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.image = null;
    target.icon = null;
    target.fav = null;
    target.name = null;
    target.address = null;
  }
}
