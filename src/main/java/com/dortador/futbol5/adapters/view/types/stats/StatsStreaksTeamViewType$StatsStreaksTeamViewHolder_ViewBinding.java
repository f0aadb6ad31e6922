/*
 * Finds the eight streak text views of a team streak card by id and stores them in the holder,
 * then clears all of them on unbind. The first four hold max and current won and lost streaks and
 * the last four the "Without" variants. unbind throws if it is called after the bindings were
 * already cleared.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;

public class StatsStreaksTeamViewType$StatsStreaksTeamViewHolder_ViewBinding implements Unbinder {
    private StatsStreaksTeamViewType.StatsStreaksTeamViewHolder target;

    @UiThread
    public StatsStreaksTeamViewType$StatsStreaksTeamViewHolder_ViewBinding(StatsStreaksTeamViewType.StatsStreaksTeamViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is missing or is not a
        // TextView, so a renamed view in the streaks layout fails at bind time.
        target.maxWonStreak = Utils.findRequiredViewAsType(source, R.id.maxWonStreak, "field 'maxWonStreak'", TextView.class);
        target.maxLostStreak = Utils.findRequiredViewAsType(source, R.id.maxLostStreak, "field 'maxLostStreak'", TextView.class);
        target.currentWonStreak = Utils.findRequiredViewAsType(source, R.id.currentWonStreak, "field 'currentWonStreak'", TextView.class);
        target.currentLostStreak = Utils.findRequiredViewAsType(source, R.id.currentLostStreak, "field 'currentLostStreak'", TextView.class);
        // These four ids back the "Without" counters that StatsStreaksTeamViewType fills from the
        // team's not-winning and not-lost streak values.
        target.maxWonStreakWithout = Utils.findRequiredViewAsType(source, R.id.maxWonStreakWithout, "field 'maxWonStreakWithout'", TextView.class);
        target.maxLostStreakWithout = Utils.findRequiredViewAsType(source, R.id.maxLostStreakWithout, "field 'maxLostStreakWithout'", TextView.class);
        target.currentWonStreakWithout = Utils.findRequiredViewAsType(source, R.id.currentWonStreakWithout, "field 'currentWonStreakWithout'", TextView.class);
        target.currentLostStreakWithout = Utils.findRequiredViewAsType(source, R.id.currentLostStreakWithout, "field 'currentLostStreakWithout'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatsStreaksTeamViewType.StatsStreaksTeamViewHolder target = this.target;
        // Copying target to a local and nulling the field first makes a repeated unbind hit this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.maxWonStreak = null;
        target.maxLostStreak = null;
        target.currentWonStreak = null;
        target.currentLostStreak = null;
        target.maxWonStreakWithout = null;
        target.maxLostStreakWithout = null;
        target.currentWonStreakWithout = null;
        target.currentLostStreakWithout = null;
    }
}
