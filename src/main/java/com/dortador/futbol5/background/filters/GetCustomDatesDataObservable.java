/*
 * Loads custom-date filter data from FilterService as a background observable task and returns it
 * to a listener through an Intent. The static execute builds a new task only when
 * BackgroundObservableHelper.isInvoked reports the held instance as invoked, then gives the held
 * instance and listener to executeObservable. The protected execute returns the service's
 * observable, and getCustomDates later unpacks the delivered holder from the result Intent.
 */
package com.dortador.futbol5.background.filters;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.adapters.data.holders.CustomDatesDataHolder;
import com.dortador.futbol5.services.FilterService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class GetCustomDatesDataObservable extends AbstractObservableDataTask<CustomDatesDataHolder> {
    private FilterService filterService;

    public static void execute(CompositeDisposable disposable, int requestCode, ObservableTaskListener observableTaskListener){
        // If isInvoked is false, the held task is run again with the disposable and request code
        // it was first built with.
        if(BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new GetCustomDatesDataObservable(disposable, requestCode));

        BackgroundObservableHelper.executeObservable(getInstance(), observableTaskListener);
    }

    public static CustomDatesDataHolder getCustomDates(Intent intent) {
        return (CustomDatesDataHolder) getInstance().getData(intent);
    }

    private GetCustomDatesDataObservable(CompositeDisposable disposable, int requestCode){
        super(disposable, requestCode);
        filterService = new FilterService();
    }

    @Override
    protected Observable<CustomDatesDataHolder> execute() {
        return filterService.getCustomDateData();
    }
}
