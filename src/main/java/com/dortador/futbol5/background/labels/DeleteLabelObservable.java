/*
 * Deletes a label through LabelService as a background observable task. The static execute builds
 * a new task for the given label only when BackgroundObservableHelper.isInvoked reports the held
 * task as invoked, then runs the held task through executeObservable. The protected execute calls
 * deleteLabel, and getLabel casts the Label that the service emitted, as delivered in the
 * completion Intent.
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

public class DeleteLabelObservable extends AbstractObservableDataTask<Label> {
    /**
     * Set only in the constructor, so a held task that runs again deletes this label and not a
     * newly passed one.
     */
    private Label label;
    private LabelService labelService;

    public static void execute(CompositeDisposable disposable, int requestCode, ObservableTaskListener observableTaskListener, Label label){
        if (BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new DeleteLabelObservable(disposable, requestCode, label));

        BackgroundObservableHelper.executeObservable(getInstance(), observableTaskListener);
    }

    public static Label getLabel(Intent intent){
        return (Label) getInstance().getData(intent);
    }

    @Override
    protected Observable<Label> execute() {
        return labelService.deleteLabel(label);
    }

    private DeleteLabelObservable(CompositeDisposable disposable, int requestCode, Label label){
        super(disposable, requestCode);
        this.label = label;
        labelService = new LabelService();
    }
}
