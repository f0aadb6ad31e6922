/*
 * Renames a field in the background by passing an ID and a new name to FieldService.editFieldName.
 * execute builds or keeps the stored task and runs it through BackgroundObservableHelper with the
 * listener. getName then reads the resulting Field from an Intent and exposes only its name.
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

public class EditFieldNameObservable extends AbstractObservableDataTask<Field> {

    private int fieldID;
    private String fieldName;
    private FieldService fieldService;

    public static void execute(CompositeDisposable disposable, int taskID, ObservableTaskListener taskListener, int fieldID, String fieldName){
        // A fresh task holding this fieldID and fieldName is made only when isInvoked reports the
        // stored one; otherwise the earlier ID and name are used again.
        if(BackgroundObservableHelper.isInvoked(getInstance())){
            setInstance(new EditFieldNameObservable(disposable,taskID,fieldID,fieldName));
        }
        BackgroundObservableHelper.executeObservable(getInstance(),taskListener);
    }

    public static String getName(Intent intent){
        // The Field emitted by the service is cast and reduced to its name, so callers never see
        // the rest of the Field.
        return ((Field) getInstance().getData(intent)).getName();
    }

    private EditFieldNameObservable(CompositeDisposable disposable, int taskID, int fieldID, String fieldName) {
        super(disposable,taskID);
        this.fieldID = fieldID;
        this.fieldName = fieldName;
        this.fieldService = new FieldService();
    }

    @Override
    protected Observable<Field> execute() {
        return fieldService.editFieldName(fieldID,fieldName);
    }
}
