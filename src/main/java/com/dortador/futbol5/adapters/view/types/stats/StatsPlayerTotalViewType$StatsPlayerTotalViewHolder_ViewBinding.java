/*
 * Binds the stats panel and graphics button of a player-totals row by id into the holder, and on
 * unbind clears both and forbids a second unbind.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.PlayerStatsView;

public class StatsPlayerTotalViewType$StatsPlayerTotalViewHolder_ViewBinding implements Unbinder {
    private StatsPlayerTotalViewType.StatsPlayerTotalViewHolder target;

    @UiThread
    public StatsPlayerTotalViewType$StatsPlayerTotalViewHolder_ViewBinding(StatsPlayerTotalViewType.StatsPlayerTotalViewHolder target, View source) {
        this.target = target;

        target.playerStatsView = Utils.findRequiredViewAsType(source, R.id.playerStatsView, "field 'playerStatsView'", PlayerStatsView.class);
        // Throws, naming the field, if the layout has no such id or the view is not a Button.
        target.graphics = Utils.findRequiredViewAsType(source, R.id.graphics, "field 'graphics'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatsPlayerTotalViewType.StatsPlayerTotalViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerStatsView = null;
        target.graphics = null;
    }
}
