/*
 * Connects MatchPenaltiesFragment's three view fields and its add-penalty click handler to the
 * layout, and undoes both on unbind.
 */
package com.dortador.futbol5.fragment.scoreboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.EmptyView;

public class MatchPenaltiesFragment_ViewBinding implements Unbinder {
    private MatchPenaltiesFragment target;

    /**
     * Held only so unbind can detach its click listener.
     */
    private View addPenaltyView;

    @UiThread
    public MatchPenaltiesFragment_ViewBinding(final MatchPenaltiesFragment target, View source) {
        this.target = target;

        target.homeTeamText = Utils.findRequiredViewAsType(source, R.id.homeTeam, "field 'homeTeamText'", TextView.class);
        target.awayTeamText = Utils.findRequiredViewAsType(source, R.id.awayTeam, "field 'awayTeamText'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);

        // Throws with onAddPenaltyClick named in the message if the layout has no addPenalty view.
        addPenaltyView = Utils.findRequiredView(source, R.id.addPenalty, "method 'onAddPenaltyClick'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap opens one dialog.
        addPenaltyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddPenaltyClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchPenaltiesFragment target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeTeamText = null;
        target.awayTeamText = null;
        target.emptyView = null;

        // Detaching the listener drops the click handler's reference back to the fragment.
        addPenaltyView.setOnClickListener(null);
        addPenaltyView = null;
    }
}
