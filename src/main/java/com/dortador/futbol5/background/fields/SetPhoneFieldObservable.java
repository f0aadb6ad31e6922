/*
 * Sets a field's phone number in the background by passing an ID and phone to
 * FieldService.setPhoneField. execute builds or keeps the stored task and runs it through
 * BackgroundObservableHelper with the listener. getPhone reads the resulting Field from an Intent
 * and returns only its phone value.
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

public class SetPhoneFieldObservable extends AbstractObservableDataTask<Field> {

    private int fieldID;
    private String phone;
    private FieldService fieldService;

    public static void execute(CompositeDisposable disposable, int taskID, ObservableTaskListener taskListener, int fieldID, String phone){
        // When isInvoked does not report the stored task, that task is kept and keeps its earlier
        // fieldID and phone.
        if(BackgroundObservableHelper.isInvoked(getInstance())){
            setInstance(new SetPhoneFieldObservable(disposable,taskID,fieldID,phone));
        }
        BackgroundObservableHelper.executeObservable(getInstance(),taskListener);
    }

    public static String getPhone(Intent intent){
        // The cast assumes getData yields the Field emitted by setPhoneField.
        return ((Field) getInstance().getData(intent)).getPhone();
    }

    private SetPhoneFieldObservable(CompositeDisposable disposable, int taskID, int fieldID, String phone) {
        super(disposable,taskID);
        this.fieldID = fieldID;
        this.phone = phone;
        this.fieldService = new FieldService();
    }

    @Override
    protected Observable<Field> execute() {
        return fieldService.setPhoneField(fieldID,phone);
    }
}
