/*
 * Connects a StatsPlayerBestViewHolder to its layout: the constructor looks up the goals and
 * assists TextViews in the source view by id, and unbind clears them again.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class StatsPlayerBestViewType$StatsPlayerBestViewHolder_ViewBinding implements Unbinder {
  private StatsPlayerBestViewType.StatsPlayerBestViewHolder target;

  @UiThread
  public StatsPlayerBestViewType$StatsPlayerBestViewHolder_ViewBinding(StatsPlayerBestViewType.StatsPlayerBestViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an IllegalStateException naming the field if the id is
    // absent from source.
    target.goals = Utils.findRequiredViewAsType(source, R.id.goals, "field 'goals'", TextView.class);
    target.assists = Utils.findRequiredViewAsType(source, R.id.assists, "field 'assists'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatsPlayerBestViewType.StatsPlayerBestViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goals = null;
    target.assists = null;
  }
}
