/*
 * Connects the dialog's annotated fields and handlers to views found by id in the inflated layout,
 * and undoes that in unbind. The constructor assigns each field and wires a click handler on the
 * penalties row and a checked-change handler on the checkbox. The two views that carry listeners
 * are also kept in their own fields, so unbind can detach those listeners after the target's
 * fields are cleared.
 */
package com.dortador.futbol5.dialogs.edit;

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

public class EditMatchResultDialog_ViewBinding implements Unbinder {
  private EditMatchResultDialog target;

  private View hasPenaltiesContainerView;

  private View hasPenaltiesView;

  @UiThread
  public EditMatchResultDialog_ViewBinding(final EditMatchResultDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has the wrong
    // type, and the error message names the field.
    target.homeTeamText = Utils.findRequiredViewAsType(source, R.id.homeTeam, "field 'homeTeamText'", TextView.class);
    target.awayTeamText = Utils.findRequiredViewAsType(source, R.id.awayTeam, "field 'awayTeamText'", TextView.class);
    target.homeResult = Utils.findRequiredViewAsType(source, R.id.homeResult, "field 'homeResult'", ResultPickerView.class);
    target.awayResult = Utils.findRequiredViewAsType(source, R.id.awayResult, "field 'awayResult'", ResultPickerView.class);
    view = Utils.findRequiredView(source, R.id.hasPenaltiesContainer, "field 'hasPenaltiesContainer' and method 'onHasPenaltiesContainerClick'");
    target.hasPenaltiesContainer = view;
    hasPenaltiesContainerView = view;
    // The debouncing listener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHasPenaltiesContainerClick();
      }
    });
    target.penaltiesContainer = Utils.findRequiredView(source, R.id.penaltiesContainer, "field 'penaltiesContainer'");
    view = Utils.findRequiredView(source, R.id.hasPenalties, "field 'hasPenalties' and method 'onHasPenaltiesChanged'");
    target.hasPenalties = Utils.castView(view, R.id.hasPenalties, "field 'hasPenalties'", CheckBox.class);
    hasPenaltiesView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onHasPenaltiesChanged(isChecked);
      }
    });
    target.homePenaltiesResult = Utils.findRequiredViewAsType(source, R.id.homePenaltiesResult, "field 'homePenaltiesResult'", ResultPickerView.class);
    target.awayPenaltiesResult = Utils.findRequiredViewAsType(source, R.id.awayPenaltiesResult, "field 'awayPenaltiesResult'", ResultPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMatchResultDialog target = this.target;
    // A second call throws, since the first call clears target.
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

    // Detaching the listeners stops later clicks or checked changes from calling into a dialog
    // whose view fields are now null.
    hasPenaltiesContainerView.setOnClickListener(null);
    hasPenaltiesContainerView = null;
    ((CompoundButton) hasPenaltiesView).setOnCheckedChangeListener(null);
    hasPenaltiesView = null;
  }
}
