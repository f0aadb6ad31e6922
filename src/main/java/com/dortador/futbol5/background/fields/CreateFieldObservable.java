/*
 * Creates a field with a given name as a background observable task. execute either builds a new
 * task holding the name or keeps the stored one, then hands it with the listener to
 * BackgroundObservableHelper. getField later reads the created Field back from a result Intent
 * through that same stored task.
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

public class CreateFieldObservable extends AbstractObservableDataTask<Field> {

    private String fieldName;
    private FieldService fieldService;

    public static void execute(CompositeDisposable disposable, int taskID, ObservableTaskListener taskListener, String fieldName){
        // A new task replaces the stored one only when isInvoked reports it. Otherwise the stored
        // task runs again with its earlier disposable, taskID and name, and the arguments passed
        // here are dropped.
        if(BackgroundObservableHelper.isInvoked(getInstance())){
            setInstance(new CreateFieldObservable(disposable,taskID,fieldName));
        }
        BackgroundObservableHelper.executeObservable(getInstance(),taskListener);
    }

    public static Field getField(Intent intent){
        return (Field) getInstance().getData(intent);
    }

    private CreateFieldObservable(CompositeDisposable disposable, int taskID, String fieldName) {
        super(disposable,taskID);
        this.fieldName = fieldName;
        this.fieldService = new FieldService();
    }

    @Override
    protected Observable<Field> execute() {
        return fieldService.createField(fieldName);
    }
}
