/*
 * Gets substitute statistics for one player under category filters as a background observable task
 * returning a PlayerDTO through the result Intent. The static execute creates the shared instance
 * with the filters and player, or reuses the current one. The overridden execute forwards both to
 * the service, and getPlayerDTO casts the delivered result.
 */
package com.dortador.futbol5.background.stats;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.services.StatsService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetSubstitutesStatsObservable extends AbstractObservableDataTask<PlayerDTO> {

    private StatsService statsService;
    private Player player;
    private List<Category> statsFilter;

    public static void execute(CompositeDisposable compositeDisposable, int requestCode, ObservableTaskListener taskListener, List<Category> statsFilter, Player player) {
        // Filters and player are taken from this call only when isInvoked is true and a new
        // instance is built. Otherwise the existing instance runs again unchanged.
        if (BackgroundObservableHelper.isInvoked(getInstance())) {
            setInstance(new GetSubstitutesStatsObservable(compositeDisposable, requestCode,
                    statsFilter, player));
        }

        BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
    }

    public static PlayerDTO getPlayerDTO(final Intent data) {
        return (PlayerDTO) getInstance().getData(data);
    }

    private GetSubstitutesStatsObservable(
            final CompositeDisposable compositeDisposable,
            final int requestCode,
            final List<Category> statsFilter,
            final Player player) {
        super(compositeDisposable, requestCode);
        this.statsFilter = statsFilter;
        this.player = player;
        this.statsService = new StatsService();
    }

    @Override
    protected Observable<PlayerDTO> execute() {
        // The service call receives the filters first and the player second, the reverse of the
        // order the constructor stores them in.
        return statsService.getSubstituteStats(statsFilter, player);
    }
}
