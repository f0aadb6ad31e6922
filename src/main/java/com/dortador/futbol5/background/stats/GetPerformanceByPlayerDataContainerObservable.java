/*
 * Loads the per-player performance container for either one away team or one field, as a
 * background observable task whose result returns through an Intent. Each execute overload picks
 * the target, and the matching private constructor records it together with a behavior value.
 * execute later switches on that value to call the right service overload. Only one of team and
 * field is set on a given instance; the other stays null. getPerformanceByPlayerData casts the
 * delivered result to PerformanceByPlayerContainerDataHolder.
 */
package com.dortador.futbol5.background.stats;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.adapters.data.holders.stats.PerformanceByPlayerContainerDataHolder;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.PerformanceByPlayerFragmentBehavior;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.services.StatsService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetPerformanceByPlayerDataContainerObservable extends AbstractObservableDataTask<PerformanceByPlayerContainerDataHolder> {
    private StatsService statsService;
    private List<Category> statsFilter;
    private TeamDTO team;
    private Field field;
    /**
     * Set by whichever constructor ran, not by the caller: STATS_AWAY_TEAM_MATCHES for the team
     * overload and STATS_FIELD_MATCHES for the field overload.
     */
    private PerformanceByPlayerFragmentBehavior performanceByPlayerFragmentBehavior;

    public static void execute(CompositeDisposable compositeDisposable, int requestCode, ObservableTaskListener taskListener, List<Category> statsFilter, TeamDTO team) {
        // A new instance, and so the new team and filters, is used only when isInvoked is true for
        // the current one. Otherwise the earlier instance runs again with its own arguments.
        if (BackgroundObservableHelper.isInvoked(getInstance())) {
            setInstance(new GetPerformanceByPlayerDataContainerObservable(compositeDisposable, requestCode,
                    statsFilter, team));
        }

        BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
    }

    public static void execute(CompositeDisposable compositeDisposable, int requestCode, ObservableTaskListener taskListener, List<Category> statsFilter, Field field) {
        // Same reuse rule as the team overload. Here a new instance targets the field instead.
        if (BackgroundObservableHelper.isInvoked(getInstance())) {
            setInstance(new GetPerformanceByPlayerDataContainerObservable(compositeDisposable, requestCode,
                    statsFilter, field));
        }

        BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
    }

    public static PerformanceByPlayerContainerDataHolder getPerformanceByPlayerData(final Intent data) {
        return (PerformanceByPlayerContainerDataHolder) getInstance().getData(data);
    }

    private GetPerformanceByPlayerDataContainerObservable(
            final CompositeDisposable compositeDisposable,
            final int requestCode,
            final List<Category> statsFilter,
            final TeamDTO team) {
        super(compositeDisposable, requestCode);
        this.statsFilter = statsFilter;
        this.team = team;
        // Marks this instance as team-based so execute passes team rather than the field, which
        // stays null.
        this.performanceByPlayerFragmentBehavior = PerformanceByPlayerFragmentBehavior.STATS_AWAY_TEAM_MATCHES;
        this.statsService = new StatsService();
    }

    private GetPerformanceByPlayerDataContainerObservable(
            final CompositeDisposable compositeDisposable,
            final int requestCode,
            final List<Category> statsFilter,
            final Field field) {
        super(compositeDisposable, requestCode);
        this.statsFilter = statsFilter;
        this.field = field;
        // Marks this instance as field-based so execute passes field rather than the team, which
        // stays null.
        this.performanceByPlayerFragmentBehavior = PerformanceByPlayerFragmentBehavior.STATS_FIELD_MATCHES;
        this.statsService = new StatsService();
    }

    @Override
    protected Observable<PerformanceByPlayerContainerDataHolder> execute() {
        // For example, an instance built with a Field holds STATS_FIELD_MATCHES and reaches the
        // field overload. One built with a TeamDTO reaches the team overload.
        switch (this.performanceByPlayerFragmentBehavior) {
            case STATS_AWAY_TEAM_MATCHES:
                return statsService.getPerformanceByPlayerData(statsFilter, team);
            case STATS_FIELD_MATCHES:
                return statsService.getPerformanceByPlayerData(statsFilter, field);
        }

        // This is reached only for a behavior outside the two cases. The switch has no default, so
        // Java requires a return here.
        return statsService.getPerformanceByPlayerData(statsFilter, team);
    }
}
