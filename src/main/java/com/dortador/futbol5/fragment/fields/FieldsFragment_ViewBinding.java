/*
 * Binds the fragment's annotated views from the inflated layout and connects the add button to
 * onAddFieldClick through a debouncing click listener. unbind then clears every bound field and
 * removes that listener.
 */
package com.dortador.futbol5.fragment.fields;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.EmptyView;

public class FieldsFragment_ViewBinding implements Unbinder {
  private FieldsFragment target;

  /**
   * The add button's view is kept so that unbind can remove its click listener.
   */
  private View addFieldView;

  @UiThread
  public FieldsFragment_ViewBinding(final FieldsFragment target, View source) {
    this.target = target;

    View view;
    target.emptyView = (EmptyView) Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    // Fetched as a plain View first because it is both cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.addField, "field 'addField' and method 'onAddFieldClick'");
    target.addField = (FloatingActionButton) Utils.castView(view, R.id.addField, "field 'addField'", FloatingActionButton.class);
    addFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFieldClick();
      }
    });
    target.adContainer = Utils.findRequiredView(source, R.id.adContainer, "field 'adContainer'");
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FieldsFragment target = this.target;
    // Clearing target before the fields makes a second unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.addField = null;
    target.adContainer = null;
    target.adView = null;

    addFieldView.setOnClickListener(null);
    addFieldView = null;
  }
}
