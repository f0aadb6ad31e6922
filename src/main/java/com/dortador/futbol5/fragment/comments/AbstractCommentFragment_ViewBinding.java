package com.dortador.futbol5.fragment.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.EmptyView;

/**
 * Binds the empty view shared by every comment list. The subclasses have no binding of their own,
 * so ButterKnife uses this one for them.
 */
public class AbstractCommentFragment_ViewBinding implements Unbinder {
  private AbstractCommentFragment target;

  @UiThread
  public AbstractCommentFragment_ViewBinding(AbstractCommentFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
  }
}
