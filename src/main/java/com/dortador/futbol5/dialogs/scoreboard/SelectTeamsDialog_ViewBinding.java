/*
 * Connects SelectTeamsDialog to its layout. The constructor looks up each view, stores the buttons
 * and checkbox in the dialog's fields, and routes clicks and checked changes to the dialog's
 * handler methods; unbind reverses all of this. The views are kept in fields so unbind can detach
 * their listeners.
 */
package com.dortador.futbol5.dialogs.scoreboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class SelectTeamsDialog_ViewBinding implements Unbinder {
  private SelectTeamsDialog target;

  private View view2131230833;

  private View view2131230832;

  private View view2131230793;

  private View view2131230794;

  @UiThread
  public SelectTeamsDialog_ViewBinding(final SelectTeamsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.chooseHomeTeam, "field 'selectHomeTeam' and method 'selectMyTeam'");
    target.selectHomeTeam = Utils.castView(view, R.id.chooseHomeTeam, "field 'selectHomeTeam'", Button.class);
    view2131230833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectMyTeam();
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseAwayTeam, "field 'selectAwayTeam' and method 'selectOtherTeam'");
    target.selectAwayTeam = Utils.castView(view, R.id.chooseAwayTeam, "field 'selectAwayTeam'", Button.class);
    view2131230832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectOtherTeam();
      }
    });
    // The checkbox uses a checked-change listener, so a change made in code, such as from
    // onAwayTeamTextClick, also reaches onHasAwayTeamChanged.
    view = Utils.findRequiredView(source, R.id.awayTeam, "field 'hasAwayTeam' and method 'onHasAwayTeamChanged'");
    target.hasAwayTeam = Utils.castView(view, R.id.awayTeam, "field 'hasAwayTeam'", CheckBox.class);
    view2131230793 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onHasAwayTeamChanged(isChecked);
      }
    });
    // The label has only a click handler and no field in the dialog.
    view = Utils.findRequiredView(source, R.id.awayTeamText, "method 'onAwayTeamTextClick'");
    view2131230794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAwayTeamTextClick();
      }
    });
  }

  /**
   * A second call throws because target is cleared on the first; nulling the fields and listeners
   * drops the references to the dialog and its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectTeamsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectHomeTeam = null;
    target.selectAwayTeam = null;
    target.hasAwayTeam = null;

    view2131230833.setOnClickListener(null);
    view2131230833 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
    ((CompoundButton) view2131230793).setOnCheckedChangeListener(null);
    view2131230793 = null;
    view2131230794.setOnClickListener(null);
    view2131230794 = null;
  }
}
