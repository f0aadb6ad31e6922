/*
 * Connects MatchResultDialog's annotated fields and handlers to the views in its inflated layout,
 * and undoes that connection in unbind. The constructor looks up each required view by id and
 * assigns it to the dialog. The penalties row and the add-penalties view get debounced click
 * listeners, and the penalties checkbox gets a check-change listener, each forwarding to the
 * matching dialog method. The three views that carry listeners are also kept here, so unbind can
 * detach them.
 */
package com.dortador.futbol5.dialogs.save;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.ResultPickerView;

public class MatchResultDialog_ViewBinding implements Unbinder {
  private MatchResultDialog target;

  /**
   * Views that received listeners, kept so unbind can remove those listeners.
   */
  private View view2131230944;

  private View view2131230943;

  private View view2131230765;

  @UiThread
  public MatchResultDialog_ViewBinding(final MatchResultDialog target, final View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field for that error message.
    target.homeTeamText = Utils.findRequiredViewAsType(source, R.id.homeTeam, "field 'homeTeamText'", TextView.class);
    target.awayTeamText = Utils.findRequiredViewAsType(source, R.id.awayTeam, "field 'awayTeamText'", TextView.class);
    target.homeResult = Utils.findRequiredViewAsType(source, R.id.homeResult, "field 'homeResult'", ResultPickerView.class);
    target.awayResult = Utils.findRequiredViewAsType(source, R.id.awayResult, "field 'awayResult'", ResultPickerView.class);
    view = Utils.findRequiredView(source, R.id.hasPenaltiesContainer, "field 'hasPenaltiesContainer' and method 'onHasPenaltiesContainerClick'");
    target.hasPenaltiesContainer = view;
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p0) {
        target.onHasPenaltiesContainerClick();
      }
    });
    target.penaltiesContainer = Utils.findRequiredView(source, R.id.penaltiesContainer, "field 'penaltiesContainer'");
    view = Utils.findRequiredView(source, R.id.hasPenalties, "field 'hasPenalties' and method 'onHasPenaltiesChanged'");
    target.hasPenalties = Utils.castView(view, R.id.hasPenalties, "field 'hasPenalties'", CheckBox.class);
    view2131230943 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(final CompoundButton p0, final boolean p1) {
        target.onHasPenaltiesChanged(p1);
      }
    });
    target.homePenaltiesResult = Utils.findRequiredViewAsType(source, R.id.homePenaltiesResult, "field 'homePenaltiesResult'", ResultPickerView.class);
    target.awayPenaltiesResult = Utils.findRequiredViewAsType(source, R.id.awayPenaltiesResult, "field 'awayPenaltiesResult'", ResultPickerView.class);
    view = Utils.findRequiredView(source, R.id.addPenalties, "field 'addPenalties' and method 'onAddPenaltiesClick'");
    target.addPenalties = view;
    view2131230765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p0) {
        target.onAddPenaltiesClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final MatchResultDialog target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTeamText = null;
    target.awayTeamText = null;
    target.homeResult = null;
    target.awayResult = null;
    target.hasPenaltiesContainer = null;
    target.penaltiesContainer = null;
    target.hasPenalties = null;
    target.homePenaltiesResult = null;
    target.awayPenaltiesResult = null;
    target.addPenalties = null;

    // Listeners are detached so the views no longer reach the dialog after unbinding.
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    ((CompoundButton) view2131230943).setOnCheckedChangeListener(null);
    view2131230943 = null;
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
  }
}
