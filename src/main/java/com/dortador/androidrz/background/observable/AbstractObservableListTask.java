/*
 * Specializes the observable task for a List of Parcelables: on completion the list is put into a
 * new Intent under a fixed key, and getData(Intent) reads it back as a parcelable array list. A
 * static instance slot, shared by every subclass and null until setInstance runs, lets callers
 * cancel the current task without holding a reference.
 */
package com.dortador.androidrz.background.observable;

import android.content.Intent;
import android.os.Parcelable;

import com.dortador.androidrz.utils.ListsUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public abstract class AbstractObservableListTask<L extends List<T>, T extends Parcelable> extends AbstractObservableTask<L> {

    private static final String DATA_EXTRA = "data";

    private static AbstractObservableListTask instance;

    public AbstractObservableListTask(CompositeDisposable compositeDisposable, int requestCode) {
        super(compositeDisposable, requestCode);
    }

    public List<T> getData(final Intent intent){
        return intent.getParcelableArrayListExtra(DATA_EXTRA);
    }

    public static AbstractObservableListTask getInstance() {
        return instance;
    }

    public static void setInstance(AbstractObservableListTask instance) {
        AbstractObservableListTask.instance = instance;
    }
    public static void cancelTask(){
        BackgroundObservableHelper.cancelObservable(getInstance());
    }

    @Override
    protected Intent getIntentOnComplete(){
        final Intent intent = new Intent();
        // The result goes through ListsUtils.newArrayList because putParcelableArrayListExtra
        // takes an ArrayList, not any List.
        intent.putParcelableArrayListExtra(DATA_EXTRA, ListsUtils.newArrayList(getData()));
        return intent;
    }

}
