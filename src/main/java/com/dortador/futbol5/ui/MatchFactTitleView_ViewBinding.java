/*
 * Wires the four text views of a MatchFactTitleView to their layout ids and later releases them.
 * The constructor performs every lookup up front, and unbind nulls the view fields and the stored
 * target, so a second call throws.
 */
package com.dortador.futbol5.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class MatchFactTitleView_ViewBinding implements Unbinder {
  private MatchFactTitleView target;

  @UiThread
  public MatchFactTitleView_ViewBinding(MatchFactTitleView target) {
    // Searching from the target itself means the ids must be among the MatchFactTitleView's own
    // children, where its inflated layout places them.
    this(target, target);
  }

  @UiThread
  public MatchFactTitleView_ViewBinding(MatchFactTitleView target, View source) {
    this.target = target;

    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", TextView.class);
    target.away = Utils.findRequiredViewAsType(source, R.id.away, "field 'away'", TextView.class);
    target.homeResult = Utils.findRequiredViewAsType(source, R.id.homeResult, "field 'homeResult'", TextView.class);
    target.awayResult = Utils.findRequiredViewAsType(source, R.id.awayResult, "field 'awayResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchFactTitleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home = null;
    target.away = null;
    target.homeResult = null;
    target.awayResult = null;
  }
}
