/*
 * Wires a ScoreboardFragment's views and click handlers from an inflated layout, following
 * ButterKnife's Unbinder contract. The constructor looks up each required view by ID and assigns
 * it to the fragment's package-visible fields. It then attaches debounced click and long-click
 * listeners to the substitution and events views, and these forward to fragment methods. unbind
 * may run only once: it nulls the fragment's view fields and detaches the listeners, and a second
 * call throws.
 */
package com.dortador.futbol5.fragment.scoreboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortador.futbol5.R;
import com.dortador.futbol5.ui.EmptyView;
import com.dortador.futbol5.ui.PlayerScoreboardTitleView;
import com.dortador.futbol5.ui.chronometer.MatchChronometer;

public class ScoreboardFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    private ScoreboardFragment target;

    /**
     * Kept so unbind can remove the listeners set on these two views.
     */
    private View substitutionView;
    private View eventsView;

    @UiThread
    public ScoreboardFragment_ViewBinding(final ScoreboardFragment target, View source) {
        this.target = target;

        // The ButterKnife lookup fails with a message naming the field if the ID is absent or the
        // view has another type, so the layout must contain every one of these views.
        target.matchChronometer = Utils.findRequiredViewAsType(source, R.id.matchChronometer, "field 'matchChronometer'", MatchChronometer.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.scoreboardFooter = Utils.findRequiredView(source, R.id.scoreboardFooter, "field 'scoreboardFooter'");
        target.playerScoreboardTitleView = Utils.findRequiredViewAsType(source, R.id.scoreboardTitleView, "field 'playerScoreboardTitleView'", PlayerScoreboardTitleView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        View view;
        // One view carries both a tap handler and a long-press handler; the description string
        // appears only in the error raised when the view is absent.
        view = Utils.findRequiredView(source, R.id.substitution, "method 'onSubstitutionClick' and method 'onSubstitutionLongClick'");
        substitutionView = view;
        // The debouncing listener ignores further clicks until it is re-enabled on the main
        // thread, so a rapid double tap calls onSubstitutionClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSubstitutionClick();
            }
        });
        // The fragment's boolean is passed straight back; true consumes the long press so Android
        // does not also deliver a plain click.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                return target.onSubstitutionLongClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.events, "method 'eventsOnclick' and method 'eventsOnLongClick'");
        eventsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.eventsOnclick();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                return target.eventsOnLongClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before the field is cleared so the fragment's fields can still be
        // nulled below.
        ScoreboardFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so that a repeat call reaches the exception above.
        this.target = null;

        target.matchChronometer = null;
        target.coordinatorLayout = null;
        target.emptyView = null;
        target.tabLayout = null;
        target.scoreboardFooter = null;
        target.playerScoreboardTitleView = null;
        target.viewPager = null;
        target.toolbar = null;

        // The listeners capture the fragment; removing them drops that reference from the views.
        substitutionView.setOnClickListener(null);
        substitutionView.setOnLongClickListener(null);
        substitutionView = null;

        eventsView.setOnClickListener(null);
        eventsView.setOnLongClickListener(null);
        eventsView = null;
    }
}
