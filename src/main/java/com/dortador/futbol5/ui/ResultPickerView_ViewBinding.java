/*
 * Wires a ResultPickerView to its children. The constructor finds the two icons, the two
 * containers and the number text in source and stores them on the target. It also makes taps on
 * the containers call subtract() and add(). unbind() undoes all of this and may run only once.
 */
package com.dortador.futbol5.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class ResultPickerView_ViewBinding implements Unbinder {
  private ResultPickerView target;

  private View view2131231026;

  private View view2131231087;

  @UiThread
  public ResultPickerView_ViewBinding(ResultPickerView target) {
    // Searches for the child views inside the target itself.
    this(target, target);
  }

  @UiThread
  public ResultPickerView_ViewBinding(final ResultPickerView target, View source) {
    this.target = target;

    View view;
    // Required lookups: binding stops with an error naming the field if a view is missing or has
    // another type.
    target.minus = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minus'", ImageView.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.minusContainer, "field 'minusContainer' and method 'subtract'");
    target.minusContainer = view;
    // Kept so unbind() can remove this listener later.
    view2131231026 = view;
    // DebouncingOnClickListener suppresses rapid repeated taps before calling subtract().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subtract();
      }
    });
    view = Utils.findRequiredView(source, R.id.plusContainer, "field 'plusContainer' and method 'add'");
    target.plusContainer = view;
    view2131231087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.number, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultPickerView target = this.target;
    // Target is cleared on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minus = null;
    target.plus = null;
    target.minusContainer = null;
    target.plusContainer = null;
    target.text = null;

    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131231087.setOnClickListener(null);
    view2131231087 = null;
  }
}
