/*
 * Connects MatchTeamFragment's eleven view fields to the views with the matching IDs under a root
 * view, and clears them again when unbound. ButterKnife.bind(this, view) in the fragment's
 * onViewCreated finds this class by name. The fragment's setUpViews then uses the fields right
 * away, so every lookup here must succeed first. unbind nulls the stored target before clearing
 * the fields, which allows exactly one call per binding.
 */
package com.dortador.futbol5.fragment.matches;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.PlayerScoreboardTitleView;

public class MatchTeamFragment_ViewBinding implements Unbinder {
  private MatchTeamFragment target;

  @UiThread
  public MatchTeamFragment_ViewBinding(MatchTeamFragment target, View source) {
    this.target = target;

    target.playerTitleView = Utils.findRequiredViewAsType(source, R.id.playerTitleView, "field 'playerTitleView'", PlayerScoreboardTitleView.class);
    target.fieldAndLabelContainer = Utils.findRequiredView(source, R.id.fieldAndLabel, "field 'fieldAndLabelContainer'");
    target.fieldContainer = Utils.findRequiredView(source, R.id.fieldContainer, "field 'fieldContainer'");
    target.labelContainer = Utils.findRequiredView(source, R.id.labelContainer, "field 'labelContainer'");
    target.timeContainer = Utils.findRequiredView(source, R.id.timeContainer, "field 'timeContainer'");
    target.field = Utils.findRequiredViewAsType(source, R.id.field, "field 'field'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.homeScore = Utils.findRequiredViewAsType(source, R.id.homeScore, "field 'homeScore'", TextView.class);
    target.awayScore = Utils.findRequiredViewAsType(source, R.id.awayScore, "field 'awayScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchTeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerTitleView = null;
    target.fieldAndLabelContainer = null;
    target.fieldContainer = null;
    target.labelContainer = null;
    target.timeContainer = null;
    target.field = null;
    target.label = null;
    target.time = null;
    target.date = null;
    target.homeScore = null;
    target.awayScore = null;
  }
}
