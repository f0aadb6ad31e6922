/*
 * Sets a field's address in the background by passing an ID and address to
 * FieldService.setAddressField. execute builds or keeps the stored task and runs it with the
 * listener through BackgroundObservableHelper. getAddress then reads the updated Field from an
 * Intent and returns only its address.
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

public class SetAddressFieldObservable extends AbstractObservableDataTask<Field> {

    private int fieldID;
    private String address;
    private FieldService fieldService;

    public static void execute(CompositeDisposable disposable, int taskID, ObservableTaskListener taskListener, int fieldID, String address){
        // If isInvoked does not report the stored task, that task is kept with its earlier fieldID
        // and address, and the values given here are not applied.
        if(BackgroundObservableHelper.isInvoked(getInstance())){
            setInstance(new SetAddressFieldObservable(disposable,taskID,fieldID,address));
        }
        BackgroundObservableHelper.executeObservable(getInstance(),taskListener);
    }

    public static String getAddress(Intent intent){
        // The cast assumes getData yields the Field emitted by setAddressField.
        return ((Field) getInstance().getData(intent)).getAddress();
    }

    private SetAddressFieldObservable(CompositeDisposable disposable, int taskID, int fieldID, String address) {
        super(disposable,taskID);
        this.fieldID = fieldID;
        this.address = address;
        this.fieldService = new FieldService();
    }

    @Override
    protected Observable<Field> execute() {
        return fieldService.setAddressField(fieldID,address);
    }
}
