/*
 * Connects a SaveMatchBottomItems to its layout. The constructor finds the five icon and five
 * title views and stores them on the target. It then finds the five row containers and gives each
 * a click listener that calls the matching handler on the target. The containers are held only in
 * the view2131230985 and similar fields, not on the target, so unbind() can later detach their
 * listeners. unbind() clears the target's fields and all five listeners, and throws if called a
 * second time.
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

public class SaveMatchBottomItems_ViewBinding implements Unbinder {
  private SaveMatchBottomItems target;

  private View view2131230985;

  private View view2131230914;

  private View view2131230865;

  private View view2131231115;

  private View view2131230888;

  @UiThread
  public SaveMatchBottomItems_ViewBinding(SaveMatchBottomItems target) {
    // Searches for the child views inside the target itself.
    this(target, target);
  }

  @UiThread
  public SaveMatchBottomItems_ViewBinding(final SaveMatchBottomItems target, View source) {
    this.target = target;

    View view;
    // Each lookup is required. Binding stops with an error naming the field if a view is absent or
    // has another type.
    target.labelIcon = Utils.findRequiredViewAsType(source, R.id.labelIcon, "field 'labelIcon'", ImageView.class);
    target.labelTitle = Utils.findRequiredViewAsType(source, R.id.labelTitle, "field 'labelTitle'", TextView.class);
    target.fieldIcon = Utils.findRequiredViewAsType(source, R.id.fieldIcon, "field 'fieldIcon'", ImageView.class);
    target.fieldTitle = Utils.findRequiredViewAsType(source, R.id.fieldTitle, "field 'fieldTitle'", TextView.class);
    target.dateIcon = Utils.findRequiredViewAsType(source, R.id.dateIcon, "field 'dateIcon'", ImageView.class);
    target.dateTitle = Utils.findRequiredViewAsType(source, R.id.dateTitle, "field 'dateTitle'", TextView.class);
    target.resultIcon = Utils.findRequiredViewAsType(source, R.id.resultIcon, "field 'resultIcon'", ImageView.class);
    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.resultTitle, "field 'resultTitle'", TextView.class);
    target.durationIcon = Utils.findRequiredViewAsType(source, R.id.durationIcon, "field 'durationIcon'", ImageView.class);
    target.durationTitle = Utils.findRequiredViewAsType(source, R.id.durationTitle, "field 'durationTitle'", TextView.class);
    // The containers have no field on the target, so the description names only the click handler.
    view = Utils.findRequiredView(source, R.id.labelContainer, "method 'onLabelClick'");
    view2131230985 = view;
    // Each debounced listener forwards one tap to the target, which then checks its own listener
    // before going further.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLabelClick();
      }
    });
    // The field row calls onFieldContainer, which forwards to the interface's onFieldClick.
    view = Utils.findRequiredView(source, R.id.fieldContainer, "method 'onFieldContainer'");
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFieldContainer();
      }
    });
    view = Utils.findRequiredView(source, R.id.dateContainer, "method 'onDateClick'");
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.resultContainer, "method 'onResultClick'");
    view2131231115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResultClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.durationContainer, "method 'onDurationClick'");
    view2131230888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDurationClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveMatchBottomItems target = this.target;
    // target is nulled before the fields are cleared, so a repeat call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the target's reset, set and error methods must not be used, since they read
    // these fields.
    target.labelIcon = null;
    target.labelTitle = null;
    target.fieldIcon = null;
    target.fieldTitle = null;
    target.dateIcon = null;
    target.dateTitle = null;
    target.resultIcon = null;
    target.resultTitle = null;
    target.durationIcon = null;
    target.durationTitle = null;

    // Listeners are removed from the stored containers so taps no longer reach the target.
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131231115.setOnClickListener(null);
    view2131231115 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
  }
}
