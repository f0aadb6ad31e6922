/*
 * Binds MatchChronometer's frameLayout field to the view with that id, searching the target itself
 * when no other source view is given, and clears the field on unbind.
 */
package com.dortador.futbol5.ui.chronometer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class MatchChronometer_ViewBinding implements Unbinder {
  private MatchChronometer target;

  @UiThread
  public MatchChronometer_ViewBinding(MatchChronometer target) {
    this(target, target);
  }

  @UiThread
  public MatchChronometer_ViewBinding(MatchChronometer target, View source) {
    this.target = target;

    // Throws IllegalStateException when the id is absent or its view is not a FrameLayout.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchChronometer target = this.target;
    // unbind may run only once; the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
