/*
 * Looks up the first, second and third event text views of a PlayerScoreboardTitleView by id and
 * assigns them to its fields, and unbind sets them back to null.
 */
package com.dortador.futbol5.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class PlayerScoreboardTitleView_ViewBinding implements Unbinder {
  private PlayerScoreboardTitleView target;

  @UiThread
  public PlayerScoreboardTitleView_ViewBinding(PlayerScoreboardTitleView target) {
    // With the target as search root, the ids are resolved inside the view's own inflated
    // children.
    this(target, target);
  }

  @UiThread
  public PlayerScoreboardTitleView_ViewBinding(PlayerScoreboardTitleView target, View source) {
    this.target = target;

    target.firstEvent = Utils.findRequiredViewAsType(source, R.id.firstEvent, "field 'firstEvent'", TextView.class);
    target.secondEvent = Utils.findRequiredViewAsType(source, R.id.secondEvent, "field 'secondEvent'", TextView.class);
    target.thirdEvent = Utils.findRequiredViewAsType(source, R.id.thirdEvent, "field 'thirdEvent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerScoreboardTitleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before the fields makes any further unbind call fail with the
    // exception above instead of running twice.
    this.target = null;

    target.firstEvent = null;
    target.secondEvent = null;
    target.thirdEvent = null;
  }
}
