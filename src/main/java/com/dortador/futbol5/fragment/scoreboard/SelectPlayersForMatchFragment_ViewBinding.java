/*
 * Binds SelectPlayersForMatchFragment's done button. The constructor finds the required view,
 * casts it into the done field, and attaches a debounced click listener that calls saveTeam.
 * unbind clears the field and the listener and may run only once; a second call throws.
 */
package com.dortador.futbol5.fragment.scoreboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class SelectPlayersForMatchFragment_ViewBinding implements Unbinder {
    private SelectPlayersForMatchFragment target;

    private View doneView;

    @UiThread
    public SelectPlayersForMatchFragment_ViewBinding(final SelectPlayersForMatchFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click method, so a missing ID fails with an
        // error naming both.
        view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'saveTeam'");
        target.done = Utils.castView(view, R.id.done, "field 'done'", FloatingActionButton.class);
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.saveTeam();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPlayersForMatchFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeat call throws at the null check above.
        this.target = null;

        target.done = null;

        doneView.setOnClickListener(null);
        doneView = null;
    }
}
