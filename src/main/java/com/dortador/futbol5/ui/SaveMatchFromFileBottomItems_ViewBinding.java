/*
 * Connects a SaveMatchFromFileBottomItems view to the child views of its layout. The constructor
 * looks each one up by id and stores it in a field of the target, then hooks the field, label,
 * home and away containers to the target's click handlers. unbind reverses that work by clearing
 * the target's fields and the four listeners. The instance holds the target until unbind, which
 * may run only once.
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

public class SaveMatchFromFileBottomItems_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  private SaveMatchFromFileBottomItems target;

  /**
   * Kept only so unbind can remove the click listener from the fieldContainer view; the three view
   * fields below serve the same role for labelContainer, homeContainer and awayContainer.
   */
  private View view2131230914;

  private View view2131230985;

  private View view2131230949;

  private View view2131230788;

  @UiThread
  public SaveMatchFromFileBottomItems_ViewBinding(SaveMatchFromFileBottomItems target) {
    // Searches the target's own view tree, so the target must be a view that already holds its
    // layout.
    this(target, target);
  }

  @UiThread
  public SaveMatchFromFileBottomItems_ViewBinding(final SaveMatchFromFileBottomItems target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type, so a layout lacking any of these ids fails here rather than later.
    target.homeIcon = Utils.findRequiredViewAsType(source, R.id.homeIcon, "field 'homeIcon'", ImageView.class);
    target.homeCheckIcon = Utils.findRequiredViewAsType(source, R.id.homeCheckIcon, "field 'homeCheckIcon'", ImageView.class);
    target.homeTitle = Utils.findRequiredViewAsType(source, R.id.homeTitle, "field 'homeTitle'", TextView.class);
    target.awayIcon = Utils.findRequiredViewAsType(source, R.id.awayIcon, "field 'awayIcon'", ImageView.class);
    target.awayCheckIcon = Utils.findRequiredViewAsType(source, R.id.awayCheckIcon, "field 'awayCheckIcon'", ImageView.class);
    target.awayTitle = Utils.findRequiredViewAsType(source, R.id.awayTitle, "field 'awayTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fieldContainer, "field 'fieldContainer' and method 'onFieldContainer'");
    target.fieldContainer = view;
    view2131230914 = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted after the
    // previous click has run, so a quick double tap calls onFieldContainer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFieldContainer();
      }
    });
    target.fieldIcon = Utils.findRequiredViewAsType(source, R.id.fieldIcon, "field 'fieldIcon'", ImageView.class);
    target.fieldCheckIcon = Utils.findRequiredViewAsType(source, R.id.fieldCheckIcon, "field 'fieldCheckIcon'", ImageView.class);
    target.fieldTitle = Utils.findRequiredViewAsType(source, R.id.fieldTitle, "field 'fieldTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.labelContainer, "field 'labelContainer' and method 'onLabelClick'");
    target.labelContainer = view;
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLabelClick();
      }
    });
    target.labelIcon = Utils.findRequiredViewAsType(source, R.id.labelIcon, "field 'labelIcon'", ImageView.class);
    target.labelCheckIcon = Utils.findRequiredViewAsType(source, R.id.labelCheckIcon, "field 'labelCheckIcon'", ImageView.class);
    target.labelTitle = Utils.findRequiredViewAsType(source, R.id.labelTitle, "field 'labelTitle'", TextView.class);
    // homeContainer and awayContainer get no field on the target; only their listeners are set,
    // reached later through the fields kept for unbind.
    view = Utils.findRequiredView(source, R.id.homeContainer, "method 'onHomeClick'");
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.awayContainer, "method 'onAwayClick'");
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAwayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveMatchFromFileBottomItems target = this.target;
    // A second unbind call lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the target no longer holds its views after unbind.
    target.homeIcon = null;
    target.homeCheckIcon = null;
    target.homeTitle = null;
    target.awayIcon = null;
    target.awayCheckIcon = null;
    target.awayTitle = null;
    target.fieldContainer = null;
    target.fieldIcon = null;
    target.fieldCheckIcon = null;
    target.fieldTitle = null;
    target.labelContainer = null;
    target.labelIcon = null;
    target.labelCheckIcon = null;
    target.labelTitle = null;

    // Removing each listener breaks the link from the view back to the target held by the
    // anonymous listener, and nulling the field lets this object drop the view.
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
