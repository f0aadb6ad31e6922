/*
 * Loads all labels from LabelService as a background observable list task. The static execute
 * builds a new task only when BackgroundObservableHelper.isInvoked reports the held task as
 * invoked, then runs the held task through executeObservable. The two static readers both read the
 * same delivered list from the Intent, one typed as Label and one typed as SearchItem, so callers
 * can choose the view they need.
 */
package com.dortador.futbol5.background.labels;

import android.content.Intent;

import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.background.observable.AbstractObservableListTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Label;
import com.dortador.futbol5.services.LabelService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetLabelsObservable extends AbstractObservableListTask<List<Label>, Label> {
    private LabelService labelService;

    public static void execute(CompositeDisposable disposable, int requestCode, ObservableTaskListener observableTaskListener){
        if (BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new GetLabelsObservable(disposable, requestCode));

        BackgroundObservableHelper.executeObservable(getInstance(), observableTaskListener);
    }

    public static List<Label> getLabels(Intent intent){
        return getInstance().getData(intent);
    }

    /**
     * Calls the same getData as getLabels on the held instance and returns the result typed as a
     * list of SearchItem instead of Label.
     */
    public static List<SearchItem> getLabelSearchItems(Intent intent){
        return getInstance().getData(intent);
    }

    @Override
    protected Observable<List<Label>> execute() {
        return labelService.getLabels();
    }

    private GetLabelsObservable(CompositeDisposable disposable, int requestCode){
        super(disposable, requestCode);
        labelService = new LabelService();
    }
}
