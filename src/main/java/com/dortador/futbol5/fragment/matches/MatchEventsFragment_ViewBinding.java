/*
 * Sets MatchEventsFragment's empty view from the layout when constructed and clears it in unbind,
 * so the fragment must not use it after unbinding.
 */
package com.dortador.futbol5.fragment.matches;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.EmptyView;

/**
 * Binds the empty view shown when the match has no events.
 */
public class MatchEventsFragment_ViewBinding implements Unbinder {
  private MatchEventsFragment target;

  @UiThread
  public MatchEventsFragment_ViewBinding(MatchEventsFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchEventsFragment target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails loudly here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
  }
}
