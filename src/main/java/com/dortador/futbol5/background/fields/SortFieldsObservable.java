/*
 * Orders a list of fields by a SortField in the background through FieldService.sortFields.
 * execute builds or keeps the stored task and runs it through BackgroundObservableHelper with the
 * listener. getFields then reads the ordered list back from an Intent through the same task.
 */
package com.dortador.futbol5.background.fields;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableListTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.SortField;
import com.dortador.futbol5.services.FieldService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class SortFieldsObservable extends AbstractObservableListTask<List<Field>,Field> {

    /**
     * The caller's list reference is kept, not copied, so changes the caller makes to that list
     * before the task runs are seen by it.
     */
    private List<Field> fields;
    private SortField sortField;
    private FieldService fieldService;


    public static void execute(CompositeDisposable disposable, int taskID, ObservableTaskListener taskListener, List<Field> fields, SortField sortField){
        // If isInvoked does not report the stored task, that task is kept and sorts its earlier
        // list with its earlier SortField, ignoring the ones passed here.
        if(BackgroundObservableHelper.isInvoked(getInstance())){
            setInstance(new SortFieldsObservable(disposable,taskID,fields,sortField));
        }
        BackgroundObservableHelper.executeObservable(getInstance(),taskListener);
    }

    public static List<Field> getFields(Intent intent){
        return getInstance().getData(intent);
    }

    private SortFieldsObservable(CompositeDisposable disposable, int taskID, List<Field> fields, SortField sortField) {
        super(disposable,taskID);
        this.fields = fields;
        this.sortField = sortField;
        this.fieldService = new FieldService();
    }

    @Override
    protected Observable<List<Field>> execute() {
        return fieldService.sortFields(fields,sortField);
    }
}
