/*
 * Searches labels that match some text through LabelService as a background observable list task.
 * The static execute builds a new task with the search text only when
 * BackgroundObservableHelper.isInvoked reports the held task as invoked, then runs the held task
 * through executeObservable. The results are read back from the completion Intent either as Labels
 * or as SearchItems.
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

public class SearchLabelObservable extends AbstractObservableListTask<List<Label>, Label> {
    private LabelService labelService;
    /**
     * Set only in the constructor, so a held task that runs again searches with its original text
     * and not the text passed later.
     */
    private String text;

    public static void execute(CompositeDisposable disposable, int requestCode, ObservableTaskListener observableTaskListener, String text){
        if (BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new SearchLabelObservable(disposable, requestCode, text));

        BackgroundObservableHelper.executeObservable(getInstance(), observableTaskListener);
    }

    public static List<Label> getLabels(Intent intent){
        return getInstance().getData(intent);
    }

    /**
     * Calls the same getData as getLabels and returns that result typed as a list of SearchItem.
     */
    public static List<SearchItem> getLabelSearchItems(Intent intent){
        return getInstance().getData(intent);
    }

    @Override
    protected Observable<List<Label>> execute() {
        return labelService.searchLabel(text);
    }

    private SearchLabelObservable(CompositeDisposable disposable, int requestCode, String text){
        super(disposable, requestCode);
        this.text = text;
        labelService = new LabelService();
    }
}
