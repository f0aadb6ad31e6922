/*
 * Connects ChangeMatchView's three fields to the child views with the matching IDs. It routes each
 * view's clicks to the matching handler on the target through debouncing listeners. The found
 * views are kept so that unbind can remove their listeners after the target's fields are cleared.
 * Construct it with the view whose children hold the IDs, and call unbind only once.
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

public class ChangeMatchView_ViewBinding implements Unbinder {
    private ChangeMatchView target;

    /**
     * Kept separately from the target's fields so the listeners can still be detached in unbind
     * after those fields are nulled.
     */
    private View backMatchView;
    private View nextMatchView;
    private View actualMatchView;

    @UiThread
    public ChangeMatchView_ViewBinding(ChangeMatchView target) {
        // Searches the target's own hierarchy for the IDs.
        this(target, target);
    }

    @UiThread
    public ChangeMatchView_ViewBinding(final ChangeMatchView target, View source) {
        this.target = target;

        View view;
        // Fails with an error naming this field and method if the backMatch ID is missing from the
        // source. The same view is then cast and stored on the target.
        view = Utils.findRequiredView(source, R.id.backMatch, "field 'previousMatch' and method 'onBackMatchClick'");
        target.previousMatch = Utils.castView(view, R.id.backMatch, "field 'previousMatch'", ImageView.class);
        backMatchView = view;
        // DebouncingOnClickListener drops clicks that follow one another too quickly, so a fast
        // double tap moves the index only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackMatchClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.nextMatch, "field 'nextMatch' and method 'onNextMatchClick'");
        target.nextMatch = Utils.castView(view, R.id.nextMatch, "field 'nextMatch'", ImageView.class);
        nextMatchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextMatchClick();
            }
        });
        // The counter text is also clickable and forwards to onActualMatchClick.
        view = Utils.findRequiredView(source, R.id.actualMatch, "field 'currentMatch' and method 'onActualMatchClick'");
        target.currentMatch = Utils.castView(view, R.id.actualMatch, "field 'currentMatch'", TextView.class);
        actualMatchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActualMatchClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeMatchView target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.previousMatch = null;
        target.nextMatch = null;
        target.currentMatch = null;

        // Detaching the listeners stops later clicks from reaching a target that is no longer
        // bound.
        backMatchView.setOnClickListener(null);
        backMatchView = null;
        nextMatchView.setOnClickListener(null);
        nextMatchView = null;
        actualMatchView.setOnClickListener(null);
        actualMatchView = null;
    }
}
