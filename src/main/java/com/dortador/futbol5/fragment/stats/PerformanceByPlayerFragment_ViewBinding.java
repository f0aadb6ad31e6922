package com.dortador.futbol5.fragment.stats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.PlayerStatsView;

/**
 * Connects PerformanceByPlayerFragment to its layout. It looks up the selection TextView by id,
 * assigns it to playerSelection, and attaches a debounced click listener that calls onPlayerClick.
 * It then looks up and assigns playerStatsView. unbind reverses this by clearing both fields and
 * the listener, and a second unbind throws.
 */
public class PerformanceByPlayerFragment_ViewBinding implements Unbinder {
    private PerformanceByPlayerFragment target;

    private View selectionView;

    @UiThread
    public PerformanceByPlayerFragment_ViewBinding(final PerformanceByPlayerFragment target, View source) {
        this.target = target;

        View view;
        // If the id is missing from source, the description string names the field and method in
        // the failure message.
        view = Utils.findRequiredView(source, R.id.selection, "field 'playerSelection' and method 'onPlayerClick'");
        target.playerSelection = Utils.castView(view, R.id.selection, "field 'playerSelection'", TextView.class);
        // This reference is kept only so unbind can detach the click listener.
        selectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPlayerClick();
            }
        });
        target.playerStatsView = Utils.findRequiredViewAsType(source, R.id.playerStatsView, "field 'playerStatsView'", PlayerStatsView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PerformanceByPlayerFragment target = this.target;
        // Clearing target first means any later call to unbind hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerSelection = null;
        target.playerStatsView = null;

        selectionView.setOnClickListener(null);
        selectionView = null;
    }
}
