/*
 * Wires the ten views of MatchFactsFragment to its fields: the constructor finds each view by id,
 * checks its type and assigns it, and unbind clears the same ten fields. No listeners are set, so
 * unbind has nothing else to undo.
 */
package com.dortador.futbol5.fragment.matches;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.MatchFactTitleView;
import com.dortador.futbol5.ui.MatchFactView;

public class MatchFactsFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so it also shows whether the bindings are still
     * active.
     */
    private MatchFactsFragment target;

    @UiThread
    public MatchFactsFragment_ViewBinding(MatchFactsFragment target, View source) {
        this.target = target;

        // Each lookup requires a view with the given id and type. The quoted text names the field
        // in the error raised otherwise, so a layout missing any of these ids fails at bind time
        // rather than later.
        target.matchFactTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'matchFactTitleView'", MatchFactTitleView.class);
        target.shoots = Utils.findRequiredViewAsType(source, R.id.shoots, "field 'shoots'", MatchFactView.class);
        target.shootsOnTarget = Utils.findRequiredViewAsType(source, R.id.shootsOnTarget, "field 'shootsOnTarget'", MatchFactView.class);
        target.yellowCards = Utils.findRequiredViewAsType(source, R.id.yellowCards, "field 'yellowCards'", MatchFactView.class);
        target.redCards = Utils.findRequiredViewAsType(source, R.id.redCards, "field 'redCards'", MatchFactView.class);
        target.steals = Utils.findRequiredViewAsType(source, R.id.steals, "field 'steals'", MatchFactView.class);
        target.fouls = Utils.findRequiredViewAsType(source, R.id.fouls, "field 'fouls'", MatchFactView.class);
        target.corners = Utils.findRequiredViewAsType(source, R.id.corners, "field 'corners'", MatchFactView.class);
        target.precisionShoots = Utils.findRequiredViewAsType(source, R.id.precisionShoots, "field 'precisionShoots'", MatchFactView.class);
        target.precisionPasses = Utils.findRequiredViewAsType(source, R.id.precisionPasses, "field 'precisionPasses'", MatchFactView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchFactsFragment target = this.target;
        // The target is cleared before the fields so that a second unbind throws. Clearing the
        // fields stops the fragment from holding on to views after they are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.matchFactTitleView = null;
        target.shoots = null;
        target.shootsOnTarget = null;
        target.yellowCards = null;
        target.redCards = null;
        target.steals = null;
        target.fouls = null;
        target.corners = null;
        target.precisionShoots = null;
        target.precisionPasses = null;
    }
}
