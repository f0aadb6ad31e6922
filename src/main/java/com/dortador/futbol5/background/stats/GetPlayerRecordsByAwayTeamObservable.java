/*
 * Fetches a player's records against one away team, filtered by categories, as a background
 * observable task that returns a PlayerDTO through the result Intent. The static execute creates
 * the shared instance with the filters, team and player, or reuses the current one. The overridden
 * execute forwards all three to the service, and getPlayerDTO casts the delivered result.
 */
package com.dortador.futbol5.background.stats;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.services.StatsService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetPlayerRecordsByAwayTeamObservable extends AbstractObservableDataTask<PlayerDTO> {

    private StatsService statsService;
    private Player player;
    private List<Category> statsFilter;
    private Team awayTeam;

    public static void execute(CompositeDisposable compositeDisposable, int requestCode, ObservableTaskListener taskListener, List<Category> statsFilter, Team awayTeam, Player player) {
        // New filters, team and player are applied only if isInvoked is true for the current
        // instance. Otherwise that instance runs again unchanged.
        if (BackgroundObservableHelper.isInvoked(getInstance())) {
            setInstance(new GetPlayerRecordsByAwayTeamObservable(compositeDisposable, requestCode,
                    statsFilter, awayTeam, player));
        }

        BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
    }

    public static PlayerDTO getPlayerDTO(final Intent data) {
        return (PlayerDTO) getInstance().getData(data);
    }

    private GetPlayerRecordsByAwayTeamObservable(
            final CompositeDisposable compositeDisposable,
            final int requestCode,
            final List<Category> statsFilter,
            final Team awayTeam,
            final Player player) {
        super(compositeDisposable, requestCode);
        this.statsFilter = statsFilter;
        this.awayTeam = awayTeam;
        this.player = player;
        this.statsService = new StatsService();
    }

    @Override
    protected Observable<PlayerDTO> execute() {
        // Passing the player selects the per-player getRecordsByAwayTeam overload.
        // GetRecordsByAwayTeamObservable calls the team-level one without it.
        return statsService.getRecordsByAwayTeam(statsFilter, awayTeam, player);
    }
}
