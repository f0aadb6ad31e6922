/*
 * Binds AddCommentsFragment's emptyView field and wires the add button's clicks to
 * onAddCommentClick, keeping a reference to the button so unbind can detach its listener.
 */
package com.dortador.futbol5.fragment.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.EmptyView;

public class AddCommentsFragment_ViewBinding implements Unbinder {
  private AddCommentsFragment target;

  private View view2131230761;

  @UiThread
  public AddCommentsFragment_ViewBinding(final AddCommentsFragment target, View source) {
    this.target = target;

    View view;
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.addComment, "method 'onAddCommentClick'");
    view2131230761 = view;
    // The debouncing listener drops repeated taps arriving in quick succession, so one tap opens a
    // single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCommentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommentsFragment target = this.target;
    // Unbinding is allowed once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;

    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
