/*
 * Binds the data, home and away text views of a MatchFactView by id and releases them on unbind.
 */
package com.dortador.futbol5.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class MatchFactView_ViewBinding implements Unbinder {
  private MatchFactView target;

  @UiThread
  public MatchFactView_ViewBinding(MatchFactView target) {
    // The target serves as its own search root for the three ids.
    this(target, target);
  }

  @UiThread
  public MatchFactView_ViewBinding(MatchFactView target, View source) {
    this.target = target;

    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", TextView.class);
    target.away = Utils.findRequiredViewAsType(source, R.id.away, "field 'away'", TextView.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchFactView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as released, so a repeated unbind hits the
    // exception above.
    this.target = null;

    target.home = null;
    target.away = null;
    target.data = null;
  }
}
