/*
 * Finds a comment row's clickable container and its text view and stores them on the holder;
 * unbind nulls both and refuses a second call.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

/**
 * Both lookups are required, so a row view missing either ID throws during construction.
 */
public class CommentViewType$CommentViewHolder_ViewBinding implements Unbinder { @UiThread public CommentViewType$CommentViewHolder_ViewBinding(final CommentViewType.CommentViewHolder target, View source) { this.target = target; target.container = Utils.findRequiredView(source, R.id.container, "field 'container'"); target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class); }

    @Override
    @CallSuper
    public void unbind() {
        CommentViewType.CommentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat unbind hit the check above.
        this.target = null;

        target.container = null;
        target.comment = null;
    }

    private CommentViewType.CommentViewHolder target;
}
