/*
 * Renames an existing label to new text through LabelService as a background observable task. The
 * static execute builds a new task from the label and text only when
 * BackgroundObservableHelper.isInvoked reports the held task as invoked, then runs the held task
 * through executeObservable. The protected execute calls editLabel, and getLabel casts the result
 * from the completion Intent to a Label.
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

public class EditLabelObservable extends AbstractObservableDataTask<Label> {
    private String text;
    private Label label;
    private LabelService labelService;

    public static void execute(CompositeDisposable disposable, int requestCode, ObservableTaskListener observableTaskListener, Label label, String text){
        if (BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new EditLabelObservable(disposable, requestCode, label, text));

        BackgroundObservableHelper.executeObservable(getInstance(), observableTaskListener);
    }

    public static Label getLabel(Intent intent){
        return (Label) getInstance().getData(intent);
    }

    @Override
    protected Observable<Label> execute() {
        // Sends the existing label and the new text together. Both are fixed when the task is
        // built, so a held task that runs again repeats the same edit.
        return labelService.editLabel(label, text);
    }

    private EditLabelObservable(CompositeDisposable disposable, int requestCode, Label label, String text){
        super(disposable, requestCode);
        this.label = label;
        this.text = text;
        labelService = new LabelService();
    }
}
