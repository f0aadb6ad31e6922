/*
 * Connects an EditMatchEventsFragment to its layout: the constructor fills the emptyView and
 * addEvent fields from the source view and routes clicks on addEvent to onAddEventClick through a
 * debouncing listener. unbind clears both fields and detaches that listener.
 */
package com.dortador.futbol5.fragment.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.EmptyView;

public class EditMatchEventsFragment_ViewBinding implements Unbinder {
  private EditMatchEventsFragment target;

  /**
   * Holds the addEvent view so unbind can remove its click listener after the fragment's fields
   * are cleared.
   */
  private View view2131230762;

  @UiThread
  public EditMatchEventsFragment_ViewBinding(final EditMatchEventsFragment target, View source) {
    this.target = target;

    View view;
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.addEvent, "field 'addEvent' and method 'onAddEventClick'");
    target.addEvent = Utils.castView(view, R.id.addEvent, "field 'addEvent'", FloatingActionButton.class);
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddEventClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMatchEventsFragment target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.addEvent = null;

    view2131230762.setOnClickListener(null);
    view2131230762 = null;
  }
}
