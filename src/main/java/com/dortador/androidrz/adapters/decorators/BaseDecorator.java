/*
 * Shared base for the decorators. It keeps the Context used to resolve dimension resources and
 * answers first/last questions about a child view from its adapter position.
 */
package com.dortador.androidrz.adapters.decorators;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseDecorator extends RecyclerView.ItemDecoration {

    private Context context;

    public BaseDecorator(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    protected boolean isFirstPosition(RecyclerView parent, View view) {
        return isPosition(parent, view, 0);
    }

    protected boolean isPosition(RecyclerView parent, View view, int number) {
        return getPosition(parent, view) == number;
    }

    /**
     * Uses the adapter position, so it follows the data set rather than the on-screen order.
     */
    protected int getPosition(RecyclerView parent, View view) {
        return parent.getChildAdapterPosition(view);
    }

    /**
     * The last index is the state's item count minus one; for example, 5 items give 4.
     */
    protected boolean isLastPosition(RecyclerView parent, View view, RecyclerView.State state) {
        return isPosition(parent, view, state.getItemCount() - 1);
    }
}
