package com.dortador.futbol5.adapters.view.types;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

/**
 * Binds the holder's category text to the view in the category header layout. A missing id or a
 * view of the wrong type fails when the binding is built.
 */
public class CategorySettingsViewType$CategorySettingsViewHolder_ViewBinding implements Unbinder {
  private CategorySettingsViewType.CategorySettingsViewHolder target;

  @UiThread
  public CategorySettingsViewType$CategorySettingsViewHolder_ViewBinding(
      CategorySettingsViewType.CategorySettingsViewHolder target, View source) {
    this.target = target;

    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySettingsViewType.CategorySettingsViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category = null;
  }
}
