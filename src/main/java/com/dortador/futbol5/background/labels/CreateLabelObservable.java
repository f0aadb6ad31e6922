/*
 * Creates a label from a piece of text through LabelService as a background observable task. The
 * static execute builds a new task with the text only when BackgroundObservableHelper.isInvoked
 * reports the held task as invoked, then runs the held task through executeObservable. The
 * protected execute calls createLabel, and getLabel casts the delivered result in the Intent to a
 * Label.
 */
package com.dortador.futbol5.background.labels;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Label;
import com.dortador.futbol5.services.LabelService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class CreateLabelObservable extends AbstractObservableDataTask<Label> {
    /**
     * Holds the raw text that was given to execute rather than a Label object. It is set only in
     * the constructor and is what createLabel receives.
     */
    private String label;
    private LabelService labelService;

    public static void execute(CompositeDisposable disposable, int requestCode, ObservableTaskListener observableTaskListener, String labelText){
        if (BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new CreateLabelObservable(disposable, requestCode, labelText));

        BackgroundObservableHelper.executeObservable(getInstance(), observableTaskListener);
    }

    public static Label getLabel(Intent intent){
        return (Label) getInstance().getData(intent);
    }

    @Override
    protected Observable<Label> execute() {
        return labelService.createLabel(label);
    }

    private CreateLabelObservable(CompositeDisposable disposable, int requestCode, String label){
        super(disposable, requestCode);
        this.label = label;
        labelService = new LabelService();
    }
}
