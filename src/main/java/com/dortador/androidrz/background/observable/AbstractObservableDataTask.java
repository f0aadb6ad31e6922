/*
 * Specializes the observable task for one Parcelable result: on completion the result goes into a
 * new Intent under a fixed key, and getData(Intent) reads it back on the listener side. A static
 * instance slot lets callers cancel or query the current task without holding a reference. The
 * slot is one field shared by every subclass and is null until setInstance runs.
 */
package com.dortador.androidrz.background.observable;

import android.content.Intent;
import android.os.Parcelable;

import io.reactivex.disposables.CompositeDisposable;

public abstract class AbstractObservableDataTask<T extends Parcelable> extends AbstractObservableTask<T> {

    private static final String DATA_EXTRA = "data";

    private static AbstractObservableDataTask instance;

    public AbstractObservableDataTask(CompositeDisposable compositeDisposable, int requestCode) {
        super(compositeDisposable, requestCode);
    }

    public T getData(final Intent intent){
        return intent.getParcelableExtra(DATA_EXTRA);
    }

    public static AbstractObservableDataTask getInstance() {
        return instance;
    }

    public static void setInstance(AbstractObservableDataTask instance) {
        AbstractObservableDataTask.instance = instance;
    }
    public static void cancelTask(){
        // Does nothing when no instance is set or the task is not in progress, because the helper
        // checks both.
        BackgroundObservableHelper.cancelObservable(getInstance());
    }
    public static boolean isTaskInProgress(){
        return BackgroundObservableHelper.isInProgress(getInstance());
    }

    @Override
    protected Intent getIntentOnComplete(){
        final Intent intent = new Intent();
        intent.putExtra(DATA_EXTRA,getData());
        return intent;
    }
}
