/*
 * Wires the eight views of a MatchViewType.MatchViewHolder to children of a root view, and later
 * releases them. container and fieldContainer are fetched as plain Views. The other six must be
 * TextViews, and any missing or mistyped id throws during construction. unbind first drops the
 * stored holder and then nulls every field, which releases the view references.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class MatchViewType$MatchViewHolder_ViewBinding implements Unbinder {
  private MatchViewType.MatchViewHolder target;

  @UiThread
  public MatchViewType$MatchViewHolder_ViewBinding(MatchViewType.MatchViewHolder target,
      View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.homeResult = Utils.findRequiredViewAsType(source, R.id.homeResult, "field 'homeResult'", TextView.class);
    target.awayResult = Utils.findRequiredViewAsType(source, R.id.awayResult, "field 'awayResult'", TextView.class);
    target.homeTeam = Utils.findRequiredViewAsType(source, R.id.homeTeam, "field 'homeTeam'", TextView.class);
    target.awayTeam = Utils.findRequiredViewAsType(source, R.id.awayTeam, "field 'awayTeam'", TextView.class);
    // fieldContainer is fetched as a plain View so that fillHolderFromItem can toggle its
    // visibility. field is the TextView that holds the name.
    target.fieldContainer = Utils.findRequiredView(source, R.id.fieldContainer, "field 'fieldContainer'");
    target.field = Utils.findRequiredViewAsType(source, R.id.field, "field 'field'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchViewType.MatchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference here makes a second unbind fail with the exception above.
    this.target = null;

    target.container = null;
    target.homeResult = null;
    target.awayResult = null;
    target.homeTeam = null;
    target.awayTeam = null;
    target.fieldContainer = null;
    target.field = null;
    target.date = null;
  }
}
