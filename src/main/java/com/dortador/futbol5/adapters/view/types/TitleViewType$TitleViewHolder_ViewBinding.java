package com.dortador.futbol5.adapters.view.types;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

/**
 * Binds the holder's title to the view in the title row layout. A missing id or a view of the
 * wrong type fails when the binding is built.
 */
public class TitleViewType$TitleViewHolder_ViewBinding implements Unbinder {
  private TitleViewType.TitleViewHolder target;

  @UiThread
  public TitleViewType$TitleViewHolder_ViewBinding(TitleViewType.TitleViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleViewType.TitleViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
