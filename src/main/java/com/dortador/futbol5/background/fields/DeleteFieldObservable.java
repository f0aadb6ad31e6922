/*
 * Deletes a field by ID in the background. execute stores a task for the ID unless the stored one
 * is kept, then runs it through BackgroundObservableHelper. getResult casts the TaskResult that
 * the same stored task reads from an Intent.
 */
package com.dortador.futbol5.background.fields;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.TaskResult;
import com.dortador.futbol5.services.FieldService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class DeleteFieldObservable extends AbstractObservableDataTask<TaskResult> {

    private int fieldID;
    private FieldService fieldService;

    public static void execute(CompositeDisposable disposable, int taskID, ObservableTaskListener taskListener, int fieldID){
        // If isInvoked does not report the stored task, that task is kept with its earlier fieldID
        // rather than the one passed here.
        if(BackgroundObservableHelper.isInvoked(getInstance())){
            setInstance(new DeleteFieldObservable(disposable,taskID,fieldID));
        }
        BackgroundObservableHelper.executeObservable(getInstance(),taskListener);
    }

    /**
     * This relies on execute having stored a task, and the cast assumes getData yields a
     * TaskResult.
     */
    public static TaskResult getResult(Intent intent){
        return (TaskResult) getInstance().getData(intent);
    }

    private DeleteFieldObservable(CompositeDisposable disposable, int taskID, int fieldID) {
        super(disposable,taskID);
        this.fieldID = fieldID;
        this.fieldService = new FieldService();
    }

    @Override
    protected Observable<TaskResult> execute() {
        return fieldService.deleteField(fieldID);
    }
}
