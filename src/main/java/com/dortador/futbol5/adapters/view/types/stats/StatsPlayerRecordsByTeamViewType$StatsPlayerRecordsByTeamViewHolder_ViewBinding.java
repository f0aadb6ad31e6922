/*
 * Finds the title, selection, stats panel and matches button of a team-records row by id and
 * assigns them to the holder. unbind then nulls those fields so the holder stops referencing the
 * views, and it may be called only once.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.PlayerStatsView;

public class StatsPlayerRecordsByTeamViewType$StatsPlayerRecordsByTeamViewHolder_ViewBinding implements Unbinder {
    private StatsPlayerRecordsByTeamViewType.StatsPlayerRecordsByTeamViewHolder target;

    @UiThread
    public StatsPlayerRecordsByTeamViewType$StatsPlayerRecordsByTeamViewHolder_ViewBinding(StatsPlayerRecordsByTeamViewType.StatsPlayerRecordsByTeamViewHolder target, View source) {
        this.target = target;

        // A lookup fails with an exception naming the field when the id is absent or the view is
        // not of the expected class, so a broken layout shows up here.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.selection = Utils.findRequiredViewAsType(source, R.id.selection, "field 'selection'", TextView.class);
        target.playerStatsView = Utils.findRequiredViewAsType(source, R.id.playerStatsView, "field 'playerStatsView'", PlayerStatsView.class);
        target.seeMatches = Utils.findRequiredViewAsType(source, R.id.seeMatches, "field 'seeMatches'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatsPlayerRecordsByTeamViewType.StatsPlayerRecordsByTeamViewHolder target = this.target;
        // This guard makes a repeated unbind an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.selection = null;
        target.playerStatsView = null;
        target.seeMatches = null;
    }
}
