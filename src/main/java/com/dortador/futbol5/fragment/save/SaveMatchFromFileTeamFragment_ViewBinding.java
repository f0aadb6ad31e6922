/*
 * Connects the four annotated view fields of SaveMatchFromFileTeamFragment to the views in its
 * layout, and clears them again on unbind.
 */
package com.dortador.futbol5.fragment.save;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.PlayerScoreboardTitleView;

public class SaveMatchFromFileTeamFragment_ViewBinding implements Unbinder {
    private SaveMatchFromFileTeamFragment target;

    @UiThread
    public SaveMatchFromFileTeamFragment_ViewBinding(SaveMatchFromFileTeamFragment target, View source) {
        this.target = target;

        target.playerTitleView = Utils.findRequiredViewAsType(source, R.id.playerTitleView, "field 'playerTitleView'", PlayerScoreboardTitleView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.homeScore = Utils.findRequiredViewAsType(source, R.id.homeScore, "field 'homeScore'", TextView.class);
        target.awayScore = Utils.findRequiredViewAsType(source, R.id.awayScore, "field 'awayScore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second call to unbind throw instead of running twice.
        SaveMatchFromFileTeamFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerTitleView = null;
        target.date = null;
        target.homeScore = null;
        target.awayScore = null;
    }
}
