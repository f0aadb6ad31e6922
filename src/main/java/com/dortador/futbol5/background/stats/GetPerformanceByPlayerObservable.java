/*
 * Loads one player's performance, narrowed to either an away team or a field, as a background
 * observable task returning a PlayerDTO through the result Intent. The execute overloads differ
 * only in whether a TeamDTO or a Field is passed. The matching constructor stores that value with
 * the player and filters and sets a behavior value. execute then switches on that value, so the
 * service receives whichever target was set and not the null one. getPlayerDTO casts the delivered
 * result.
 */
package com.dortador.futbol5.background.stats;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.PerformanceByPlayerFragmentBehavior;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.services.StatsService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetPerformanceByPlayerObservable extends AbstractObservableDataTask<PlayerDTO> {

    private StatsService statsService;
    private Player player;
    private List<Category> statsFilter;
    private TeamDTO team;
    private Field field;
    /**
     * Fixed by the constructor: STATS_AWAY_TEAM_MATCHES when built with a team,
     * STATS_FIELD_MATCHES when built with a field.
     */
    private PerformanceByPlayerFragmentBehavior performanceByPlayerFragmentBehavior;

    public static void execute(CompositeDisposable compositeDisposable, int requestCode, ObservableTaskListener taskListener, List<Category> statsFilter, TeamDTO team, Player player) {
        // Player, filters and team replace the current ones only when isInvoked is true. Otherwise
        // the earlier instance is run again with its original arguments.
        if (BackgroundObservableHelper.isInvoked(getInstance())) {
            setInstance(new GetPerformanceByPlayerObservable(compositeDisposable, requestCode,
                    statsFilter, team, player));
        }

        BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
    }

    public static void execute(CompositeDisposable compositeDisposable, int requestCode, ObservableTaskListener taskListener, List<Category> statsFilter, Field field, Player player) {
        // Same reuse rule as the team overload. Here a new instance carries the field instead of a
        // team.
        if (BackgroundObservableHelper.isInvoked(getInstance())) {
            setInstance(new GetPerformanceByPlayerObservable(compositeDisposable, requestCode,
                    statsFilter, field, player));
        }

        BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
    }

    public static PlayerDTO getPlayerDTO(final Intent data) {
        return (PlayerDTO) getInstance().getData(data);
    }

    private GetPerformanceByPlayerObservable(
            final CompositeDisposable compositeDisposable,
            final int requestCode,
            final List<Category> statsFilter,
            final TeamDTO team,
            final Player player) {
        super(compositeDisposable, requestCode);
        this.statsFilter = statsFilter;
        this.team = team;
        this.performanceByPlayerFragmentBehavior = PerformanceByPlayerFragmentBehavior.STATS_AWAY_TEAM_MATCHES;
        this.player = player;
        this.statsService = new StatsService();
    }

    private GetPerformanceByPlayerObservable(
            final CompositeDisposable compositeDisposable,
            final int requestCode,
            final List<Category> statsFilter,
            final Field field,
            final Player player) {
        super(compositeDisposable, requestCode);
        this.statsFilter = statsFilter;
        this.field = field;
        this.performanceByPlayerFragmentBehavior = PerformanceByPlayerFragmentBehavior.STATS_FIELD_MATCHES;
        this.player = player;
        this.statsService = new StatsService();
    }

    @Override
    protected Observable<PlayerDTO> execute() {
        // Example: when built through the Field overload, the value is STATS_FIELD_MATCHES, so
        // getPerformanceByPlayer receives player, filters and field.
        switch (this.performanceByPlayerFragmentBehavior) {
            case STATS_AWAY_TEAM_MATCHES:
                return statsService.getPerformanceByPlayer(player, statsFilter, team);
            case STATS_FIELD_MATCHES:
                return statsService.getPerformanceByPlayer(player, statsFilter, field);
        }

        // This is only reachable for a behavior outside both cases. The switch has no default, so
        // Java requires this return.
        return statsService.getPerformanceByPlayer(player, statsFilter, team);
    }
}
