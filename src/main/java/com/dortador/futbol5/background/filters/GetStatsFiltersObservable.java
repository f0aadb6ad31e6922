/*
 * Fetches the general stats filter categories from FilterService as a background observable list
 * task, with no team or player argument. The static execute builds a new task only when
 * BackgroundObservableHelper.isInvoked reports the held one as invoked, then runs the held task
 * through executeObservable. getStatsFilters reads the resulting list back from the completion
 * Intent.
 */
package com.dortador.futbol5.background.filters;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableListTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.services.FilterService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetStatsFiltersObservable extends AbstractObservableListTask<List<Category>, Category> {
    private FilterService filterService;

    public static void execute(CompositeDisposable disposable, int requestCode, ObservableTaskListener observableTaskListener){
        if(BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new GetStatsFiltersObservable(disposable, requestCode));

        BackgroundObservableHelper.executeObservable(getInstance(), observableTaskListener);
    }

    /**
     * Reads through whichever instance getInstance holds at call time, passing the Intent to its
     * getData.
     */
    public static List<Category> getStatsFilters(Intent intent){
        return getInstance().getData(intent);
    }

    @Override
    protected Observable<List<Category>> execute() {
        return filterService.getStatsFilters();
    }

    private GetStatsFiltersObservable(CompositeDisposable disposable, int requestCode){
        super(disposable, requestCode);
        filterService = new FilterService();
    }
}
