/*
 * Loads all fields in the background as a list task typed by List<Field> and by the element type
 * Field. execute builds or keeps the stored task and runs it through BackgroundObservableHelper
 * with the listener. The two getters read the loaded list from an Intent through the same stored
 * task.
 */
package com.dortador.futbol5.background.fields;

import android.content.Intent;

import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.background.observable.AbstractObservableListTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.services.FieldService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetFieldsObservable extends AbstractObservableListTask<List<Field>,Field> {

    private FieldService fieldService;

    public static void execute(CompositeDisposable disposable, int taskID, ObservableTaskListener taskListener){
        // With no query arguments, a kept task differs from a new one only in holding its earlier
        // disposable and taskID.
        if(BackgroundObservableHelper.isInvoked(getInstance())){
            setInstance(new GetFieldsObservable(disposable,taskID));
        }
        BackgroundObservableHelper.executeObservable(getInstance(),taskListener);
    }

    public static List<Field> getFields(Intent intent){
        return getInstance().getData(intent);
    }

    public static List<SearchItem> getFieldsSearchItems(Intent intent){
        // This returns the same getData result as getFields, only typed as a list of SearchItem.
        return getInstance().getData(intent);
    }

    private GetFieldsObservable(CompositeDisposable disposable, int taskID) {
        super(disposable,taskID);
        this.fieldService = new FieldService();
    }

    @Override
    protected Observable<List<Field>> execute() {
        return fieldService.getFields();
    }

}
