/*
 * Binds the icon, text and container of a vertical setting row holder to views found by id, and
 * nulls them on unbind. The lookups throw if a required view is absent, and a second unbind throws
 * because the target is already cleared.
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

public class SettingItemViewType$SettingItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind. A null value marks the bindings as cleared.
   */
  private SettingItemViewType.SettingItemViewHolder target;

  @UiThread
  public SettingItemViewType$SettingItemViewHolder_ViewBinding(
      SettingItemViewType.SettingItemViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // Kept as a plain View since the row only needs it for clicks.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingItemViewType.SettingItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
    target.container = null;
  }
}
