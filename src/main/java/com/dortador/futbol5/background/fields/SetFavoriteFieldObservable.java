/*
 * Marks a field as favourite or not in the background. Unlike the ID-based tasks, this one holds
 * the whole Field object together with the flag and passes both to FieldService.setFavoriteField.
 * execute builds or keeps the stored task, and getField casts the Field read back from an Intent
 * by that task.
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

public class SetFavoriteFieldObservable extends AbstractObservableDataTask<Field> {

    /**
     * This is the caller's Field reference, kept as given rather than copied.
     */
    private Field field;
    private boolean favorite;
    private FieldService fieldService;

    public static void execute(CompositeDisposable disposable, int taskID, ObservableTaskListener taskListener, Field field, boolean favorite){
        // A new task with this field and flag is made only when isInvoked reports the stored one;
        // otherwise the earlier field and flag are sent again.
        if(BackgroundObservableHelper.isInvoked(getInstance())){
            setInstance(new SetFavoriteFieldObservable(disposable,taskID,field,favorite));
        }
        BackgroundObservableHelper.executeObservable(getInstance(),taskListener);
    }

    public static Field getField(Intent intent){
        return (Field) getInstance().getData(intent);
    }

    private SetFavoriteFieldObservable(CompositeDisposable disposable, int taskID, Field field, boolean favorite) {
        super(disposable,taskID);
        this.field = field;
        this.favorite = favorite;
        this.fieldService = new FieldService();
    }

    @Override
    protected Observable<Field> execute() {
        return fieldService.setFavoriteField(field,favorite);
    }
}
