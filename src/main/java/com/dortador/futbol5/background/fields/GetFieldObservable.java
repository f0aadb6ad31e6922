/*
 * Loads a single field by ID in the background. execute builds or keeps the stored task and runs
 * it through BackgroundObservableHelper. getField then casts the Field that this same task reads
 * from a result Intent.
 */
package com.dortador.futbol5.background.fields;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.services.FieldService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class GetFieldObservable extends AbstractObservableDataTask<Field> {

    private int fieldID;
    private FieldService fieldService;

    public static void execute(CompositeDisposable disposable, int taskID, ObservableTaskListener taskListener, int fieldID){
        // When isInvoked does not report the stored task, that task is kept and this call's
        // fieldID, taskID and disposable are ignored.
        if(BackgroundObservableHelper.isInvoked(getInstance())){
            setInstance(new GetFieldObservable(disposable,taskID,fieldID));
        }
        BackgroundObservableHelper.executeObservable(getInstance(),taskListener);
    }

    public static Field getField(Intent intent){
        // This reads from whatever task execute last stored, so it belongs after a run of execute.
        return (Field) getInstance().getData(intent);
    }

    private GetFieldObservable(CompositeDisposable disposable, int taskID, int fieldID) {
        super(disposable,taskID);
        this.fieldID = fieldID;
        this.fieldService = new FieldService();
    }

    @Override
    protected Observable<Field> execute() {
        return fieldService.getField(fieldID);
    }
}
