/*
 * Fetches a player's records on one field, filtered by categories, as a background observable task
 * returning a PlayerDTO through the result Intent. The static execute creates the shared instance
 * with the filters, field and player, or reuses the current one. The overridden execute forwards
 * them to the service, and getPlayerDTO casts the delivered result.
 */
package com.dortador.futbol5.background.stats;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.services.StatsService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetPlayerRecordsByFieldObservable extends AbstractObservableDataTask<PlayerDTO> {

    private StatsService statsService;
    private Player player;
    private List<Category> statsFilter;
    private Field field;

    public static void execute(CompositeDisposable compositeDisposable, int requestCode, ObservableTaskListener taskListener, List<Category> statsFilter, Field field, Player player) {
        // Filters, field and player are taken from this call only when isInvoked is true for the
        // current instance. Otherwise the existing instance runs again as built.
        if (BackgroundObservableHelper.isInvoked(getInstance())) {
            setInstance(new GetPlayerRecordsByFieldObservable(compositeDisposable, requestCode,
                    statsFilter, field, player));
        }

        BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
    }

    public static PlayerDTO getPlayerDTO(final Intent data) {
        return (PlayerDTO) getInstance().getData(data);
    }

    private GetPlayerRecordsByFieldObservable(
            final CompositeDisposable compositeDisposable,
            final int requestCode,
            final List<Category> statsFilter,
            final Field field,
            final Player player) {
        super(compositeDisposable, requestCode);
        this.statsFilter = statsFilter;
        this.field = field;
        this.player = player;
        this.statsService = new StatsService();
    }

    @Override
    protected Observable<PlayerDTO> execute() {
        // Passing the player selects the per-player getRecordsByField overload.
        // GetRecordsByFieldObservable calls the variant without one.
        return statsService.getRecordsByField(statsFilter, field, player);
    }
}
