/*
 * Binds the icon, text and container of a horizontal setting row holder to views found by id, and
 * nulls them on unbind. The constructor throws if any required view is missing. Only the first
 * unbind succeeds, because it clears the stored target that later calls check.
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

public class SettingItemHorizontalViewType$SettingItemHorizontalViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. That null check is what rejects a repeated unbind.
   */
  private SettingItemHorizontalViewType.SettingItemHorizontalViewHolder target;

  @UiThread
  public SettingItemHorizontalViewType$SettingItemHorizontalViewHolder_ViewBinding(
      SettingItemHorizontalViewType.SettingItemHorizontalViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // Kept as a plain View because the row only needs it as a click target.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingItemHorizontalViewType.SettingItemHorizontalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
    target.container = null;
  }
}
