/*
 * Binds the container, name and two checkboxes of the Player-backed selection row holder to views
 * found by id, and clears them on unbind. All lookups happen in the constructor and throw if a
 * required view is absent. Unbind can run once; a second call throws because the target is already
 * null.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class SelectPlayerForMatchViewType$SelectPlayerForMatchViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the holder's fields. It is null once unbind has run.
   */
  private SelectPlayerForMatchViewType.SelectPlayerForMatchViewHolder target;

  @UiThread
  public SelectPlayerForMatchViewType$SelectPlayerForMatchViewHolder_ViewBinding(
      SelectPlayerForMatchViewType.SelectPlayerForMatchViewHolder target, View source) {
    this.target = target;

    // Bound as a plain View because the row uses it only for clicks.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.titular = Utils.findRequiredViewAsType(source, R.id.titular, "field 'titular'", CheckBox.class);
    target.bench = Utils.findRequiredViewAsType(source, R.id.bench, "field 'bench'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPlayerForMatchViewType.SelectPlayerForMatchViewHolder target = this.target;
    // Guards against a repeated unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.name = null;
    target.titular = null;
    target.bench = null;
  }
}
