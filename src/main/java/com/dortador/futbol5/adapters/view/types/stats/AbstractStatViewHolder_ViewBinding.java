/*
 * Binds and releases the view fields of an AbstractStatViewHolder. The constructor looks up each
 * view by id in the source view and writes it into the holder's package-private fields, checking
 * the widget type where a class is given. unbind later clears the same fields, and one instance
 * serves a single binding.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class AbstractStatViewHolder_ViewBinding implements Unbinder {
  private AbstractStatViewHolder target;

  /**
   * Every lookup is required: ButterKnife's Utils throws when an id is absent from the source
   * view, naming the quoted field, so a layout missing any of these ids fails here at bind time.
   */
  @UiThread
  public AbstractStatViewHolder_ViewBinding(AbstractStatViewHolder target, View source) {
    this.target = target;

    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.first = Utils.findRequiredViewAsType(source, R.id.first, "field 'first'", TextView.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", TextView.class);
    target.third = Utils.findRequiredViewAsType(source, R.id.third, "field 'third'", TextView.class);
    target.fourth = Utils.findRequiredViewAsType(source, R.id.fourth, "field 'fourth'", TextView.class);
    target.buttonsSeparator = Utils.findRequiredView(source, R.id.buttonsSeparator, "field 'buttonsSeparator'");
    target.buttonsContainer = Utils.findRequiredView(source, R.id.buttonsContainer, "field 'buttonsContainer'");
    target.firstButton = Utils.findRequiredViewAsType(source, R.id.firstButton, "field 'firstButton'", Button.class);
    target.secondButton = Utils.findRequiredViewAsType(source, R.id.secondButton, "field 'secondButton'", Button.class);
    target.graphicsSeparator = Utils.findRequiredView(source, R.id.graphicsSeparator, "field 'graphicsSeparator'");
    target.graphic = Utils.findRequiredViewAsType(source, R.id.graphics, "field 'graphic'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractStatViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used up.
    this.target = null;

    target.header = null;
    target.items = null;
    target.title = null;
    target.text = null;
    target.first = null;
    target.second = null;
    target.third = null;
    target.fourth = null;
    target.buttonsSeparator = null;
    target.buttonsContainer = null;
    target.firstButton = null;
    target.secondButton = null;
    target.graphicsSeparator = null;
    target.graphic = null;
  }
}
