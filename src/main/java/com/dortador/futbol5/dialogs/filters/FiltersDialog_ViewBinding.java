/*
 * Assigns the dialog's recyclerView field from R.id.recyclerView when the binding is built, and
 * sets it back to null on unbind, so the dialog keeps no view once its layout is released.
 */
package com.dortador.futbol5.dialogs.filters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

/**
 * Looks up the filter list when the dialog's view is bound and releases it in unbind.
 */
public class FiltersDialog_ViewBinding implements Unbinder {
  private FiltersDialog target;

  @UiThread
  public FiltersDialog_ViewBinding(FiltersDialog target, View source) {
    this.target = target;

    // This throws if R.id.recyclerView is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltersDialog target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
