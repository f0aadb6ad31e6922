/*
 * Searches fields by text in the background. The text goes to FieldService.searchField inside
 * execute, and the task runs through BackgroundObservableHelper. getFields reads the matching list
 * from an Intent through the stored task, so the search has to have been started by execute first.
 */
package com.dortador.futbol5.background.fields;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableListTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.services.FieldService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class SearchFieldObservable extends AbstractObservableListTask<List<Field>,Field> {

    private String text;
    private FieldService fieldService;

    public static void execute(CompositeDisposable disposable, int taskID, ObservableTaskListener taskListener, String text){
        // Only when isInvoked reports the stored task is a new one made with this text; otherwise
        // the previous search text runs again.
        if(BackgroundObservableHelper.isInvoked(getInstance())){
            setInstance(new SearchFieldObservable(disposable,taskID,text));
        }
        BackgroundObservableHelper.executeObservable(getInstance(),taskListener);
    }

    public static List<Field> getFields(Intent intent){
        return getInstance().getData(intent);
    }

    private SearchFieldObservable(CompositeDisposable disposable, int taskID, String text) {
        super(disposable,taskID);
        this.text = text;
        this.fieldService = new FieldService();
    }

    @Override
    protected Observable<List<Field>> execute() {
        return fieldService.searchField(text);
    }

}
