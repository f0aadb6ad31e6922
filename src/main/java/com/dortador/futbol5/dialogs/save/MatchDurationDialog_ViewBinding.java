/*
 * Connects the two duration fields of MatchDurationDialog to their views by id and clears them
 * again on unbind.
 */
package com.dortador.futbol5.dialogs.save;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.androidrz.ui.TextField;
import com.dortador.futbol5.R;

public class MatchDurationDialog_ViewBinding implements Unbinder {
  private MatchDurationDialog target;

  @UiThread
  public MatchDurationDialog_ViewBinding(MatchDurationDialog target, View source) {
    this.target = target;

    // Throws if either id is missing from the inflated view or is not a TextField.
    target.minutes = Utils.findRequiredViewAsType(source, R.id.minutes, "field 'minutes'", TextField.class);
    target.seconds = Utils.findRequiredViewAsType(source, R.id.seconds, "field 'seconds'", TextField.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchDurationDialog target = this.target;
    // A second unbind throws, since the first one drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minutes = null;
    target.seconds = null;
  }
}
