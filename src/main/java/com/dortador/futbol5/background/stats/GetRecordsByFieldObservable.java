/*
 * Fetches team-level records on one field, filtered by categories, as a background observable task
 * returning a TeamDTO through the result Intent. The static execute creates the shared instance
 * with the filters and field, or reuses the current one. The overridden execute forwards them to
 * the service, and getTeamDTO casts the delivered result.
 */
package com.dortador.futbol5.background.stats;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.services.StatsService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetRecordsByFieldObservable extends AbstractObservableDataTask<TeamDTO> {

    private StatsService statsService;
    private List<Category> statsFilter;
    private Field field;

    public static void execute(CompositeDisposable compositeDisposable, int requestCode, ObservableTaskListener taskListener, List<Category> statsFilter, Field field) {
        // A new instance built from these filters and this field replaces the current one only
        // when isInvoked is true. Otherwise the current one runs again.
        if (BackgroundObservableHelper.isInvoked(getInstance())) {
            setInstance(new GetRecordsByFieldObservable(compositeDisposable, requestCode,
                    statsFilter, field));
        }

        BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
    }

    public static TeamDTO getTeamDTO(final Intent data) {
        return (TeamDTO) getInstance().getData(data);
    }

    private GetRecordsByFieldObservable(
            final CompositeDisposable compositeDisposable,
            final int requestCode,
            final List<Category> statsFilter,
            final Field field) {
        super(compositeDisposable, requestCode);
        this.statsFilter = statsFilter;
        this.field = field;
        this.statsService = new StatsService();
    }

    @Override
    protected Observable<TeamDTO> execute() {
        // Without a player this calls the team-level getRecordsByField, unlike
        // GetPlayerRecordsByFieldObservable.
        return statsService.getRecordsByField(statsFilter, field);
    }
}
