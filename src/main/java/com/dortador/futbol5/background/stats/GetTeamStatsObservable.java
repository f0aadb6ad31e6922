/*
 * Fetches team statistics in the background for a list of categories and hands the result back
 * through an Intent. The static execute method decides whether to build a new task, then passes
 * the stored instance and the listener to BackgroundObservableHelper, which runs the Observable
 * that execute() gets from StatsService. Callers read the result afterwards with getStats. That
 * read goes through the same stored instance, so it belongs after execute has set one.
 */
package com.dortador.futbol5.background.stats;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.adapters.data.holders.stats.StatsContainerDataHolder;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.services.StatsService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetTeamStatsObservable
        extends AbstractObservableDataTask<StatsContainerDataHolder>{

    /**
     * Categories that StatsService.getTeamStats uses to choose which statistics to return. They
     * are fixed when the task is built.
     */
    private List<Category> statsFilter;
    private StatsService statsService;

    public static void execute(CompositeDisposable compositeDisposable,
                               int taskID,
                               ObservableTaskListener listener,
                               List<Category> statsFilter){

        // A new task, carrying the new filter, replaces the stored one only when isInvoked returns
        // true. Otherwise the stored instance runs again with the filter it was built with.
        if(BackgroundObservableHelper.isInvoked(GetTeamStatsObservable.getInstance()))
            GetTeamStatsObservable.setInstance(
                    new GetTeamStatsObservable(compositeDisposable, taskID, statsFilter)
            );

        BackgroundObservableHelper.executeObservable(GetTeamStatsObservable.getInstance(), listener);

    }

    /**
     * The Intent's data is cast to StatsContainerDataHolder, which matches the type that execute()
     * emits.
     */
    public static StatsContainerDataHolder getStats(Intent intent){
        return (StatsContainerDataHolder) GetTeamStatsObservable.getInstance().getData(intent);
    }

    private GetTeamStatsObservable(CompositeDisposable compositeDisposable, int taskID, List<Category> statsFilter){
        super(compositeDisposable, taskID);
        this.statsFilter = statsFilter;
        statsService = new StatsService();
    }

    @Override
    protected Observable<StatsContainerDataHolder> execute(){
        return statsService.getTeamStats(statsFilter);
    }

}
