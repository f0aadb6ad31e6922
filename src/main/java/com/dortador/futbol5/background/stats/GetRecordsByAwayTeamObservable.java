/*
 * Fetches team-level records against one away team, filtered by categories, as a background
 * observable task returning a TeamDTO through the result Intent. The static execute creates the
 * shared instance with the filters and team, or reuses the current one. The overridden execute
 * forwards them to the service, and getTeamDTO casts the delivered result.
 */
package com.dortador.futbol5.background.stats;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.services.StatsService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetRecordsByAwayTeamObservable extends AbstractObservableDataTask<TeamDTO> {

    private StatsService statsService;
    private List<Category> statsFilter;
    private Team awayTeam;

    public static void execute(CompositeDisposable compositeDisposable, int requestCode, ObservableTaskListener taskListener, List<Category> statsFilter, Team awayTeam) {
        // The filters and away team are used only when isInvoked is true and a new instance is
        // built. Otherwise the existing instance runs again with its own.
        if (BackgroundObservableHelper.isInvoked(getInstance())) {
            setInstance(new GetRecordsByAwayTeamObservable(compositeDisposable, requestCode,
                    statsFilter, awayTeam));
        }

        BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
    }

    public static TeamDTO getTeamDTO(final Intent data) {
        return (TeamDTO) getInstance().getData(data);

    }

    private GetRecordsByAwayTeamObservable(
            final CompositeDisposable compositeDisposable,
            final int requestCode,
            final List<Category> statsFilter,
            final Team awayTeam) {
        super(compositeDisposable, requestCode);
        this.statsFilter = statsFilter;
        this.awayTeam = awayTeam;
        this.statsService = new StatsService();
    }

    @Override
    protected Observable<TeamDTO> execute() {
        // Without a player argument this reaches the team-level getRecordsByAwayTeam overload,
        // unlike GetPlayerRecordsByAwayTeamObservable.
        return statsService.getRecordsByAwayTeam(statsFilter, awayTeam);
    }
}
