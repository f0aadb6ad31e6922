/*
 * Exports statistics matching a list of category filters as a background observable task and
 * returns the resulting file name through the result Intent. execute creates the task with the
 * filters or reuses the current one. The service builds an ExportStatsDataHolder, and getFileName
 * extracts only its file name from the delivered Intent.
 */
package com.dortador.futbol5.background.stats;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.adapters.data.holders.ExportStatsDataHolder;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.services.StatsService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class ExportStatsObservable extends AbstractObservableDataTask<ExportStatsDataHolder> {
    private StatsService statsService;
    private List<Category> statsFilters;

    public static void execute(CompositeDisposable compositeDisposable, int requestCode, ObservableTaskListener taskListener, List<Category> statsFilters) {
        // The filters take effect only when a new instance is created here. If isInvoked is false,
        // the previous instance keeps the filters it was built with.
        if (BackgroundObservableHelper.isInvoked(getInstance())) {
            setInstance(new ExportStatsObservable(compositeDisposable, requestCode, statsFilters));
        }

        BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
    }

    public static String getFileName(final Intent data) {
        // The holder is whatever getData returns for this Intent. If that is null, the next line
        // throws NullPointerException.
        ExportStatsDataHolder exportStatsDataHolder = (ExportStatsDataHolder) getInstance().getData(data);
        return exportStatsDataHolder.getFileName();
    }

    private ExportStatsObservable(final CompositeDisposable compositeDisposable, final int requestCode, List<Category> statsFilters) {
        super(compositeDisposable, requestCode);
        this.statsFilters = statsFilters;
        // A service is built per instance, so each new task gets its own StatsService.
        this.statsService = new StatsService();
    }

    @Override
    protected Observable<ExportStatsDataHolder> execute() {
        return statsService.exportStats(statsFilters);
    }
}
