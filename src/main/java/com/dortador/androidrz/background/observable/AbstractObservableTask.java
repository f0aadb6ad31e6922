/*
 * Runs an RxJava Observable as a tracked background job. addTask subscribes this observer to
 * execute() on the io scheduler, delivers results on the Android main thread, and registers the
 * subscription in the shared CompositeDisposable so it can be removed later. The callbacks move a
 * status field from NOT_INVOKED through IN_PROGRESS to a finished state and keep the last emitted
 * value. Each callback notifies every registered listener with the request code and an Intent
 * built by an overridable hook. onStart runs while addTask subscribes, so a listener added after
 * addTask misses the start notification.
 */
package com.dortador.androidrz.background.observable;

import android.content.Intent;

import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.exceptions.BasicErrorCode;
import com.dortador.androidrz.exceptions.UnexpectedException;
import com.dortador.androidrz.interfaces.LogInterface;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class AbstractObservableTask<T> extends DisposableObserver<T> implements LogInterface{

    private CompositeDisposable compositeDisposable;
    private int requestCode;
    /**
     * Set only in onError, and it always ends up as an AbstractException.
     */
    private AbstractException abstractException;
    private List<ObservableTaskListener> observableTaskListeners;

    /**
     * Holds the latest value passed to onNext; it stays null until then, and a later emission
     * replaces an earlier one.
     */
    private T data;

    private AbstractObservableTaskStatus status;

    public AbstractObservableTask(final CompositeDisposable compositeDisposable,final int requestCode){
        observableTaskListeners = ListsUtils.newArrayList();
        status = AbstractObservableTaskStatus.NOT_INVOKED;
        this.compositeDisposable = compositeDisposable;
        this.requestCode = requestCode;
    }

    protected abstract Observable<T> execute();

    protected void addTask(){
        compositeDisposable.add(execute()
                .subscribeOn(getSubscribeOn())
                .observeOn(getObserveOn())
                .subscribeWith(this));
    }

    /**
     * Removing the observer from a CompositeDisposable also disposes it, so no later callback
     * reaches the listeners. The status field is not changed here.
     */
    protected void cancel(){
        compositeDisposable.remove(this);
    }

    public T getData() {
        return data;
    }


    @Override
    protected void onStart() {
        logD("onStart","");
        status = AbstractObservableTaskStatus.IN_PROGRESS;
        for(final ObservableTaskListener listener:observableTaskListeners){
            listener.onStartTask(requestCode, getIntentOnStart());
        }
    }

    protected Intent getIntentOnStart() {
        return new Intent();
    }

    @Override
    public void onNext(T data) {
        logD("onNext","");
        status = AbstractObservableTaskStatus.FINISHED_SUCCESSFUL;
        this.data = data;
    }

    @Override
    public void onError(Throwable e) {
        logD("onError",e.getMessage());
        status = AbstractObservableTaskStatus.FINISHED_FAILED;
        wrapException(e);
        for(final ObservableTaskListener listener:observableTaskListeners){
            listener.onFinishFailedTask(requestCode,abstractException, getIntentOnError());
        }
    }

    protected Intent getIntentOnError() {
        return new Intent();
    }

    @Override
    public void onComplete() {
        logD("onComplete","");
        status = AbstractObservableTaskStatus.FINISHED_SUCCESSFUL;
        for(final ObservableTaskListener listener:observableTaskListeners){
            listener.onFinishTask(requestCode, getIntentOnComplete());
        }
    }


    /**
     * By default listeners get a null Intent on completion; subclasses override this to carry the
     * result.
     */
    protected Intent getIntentOnComplete(){
        return null;
    }

    private void wrapException(final Throwable e) {
        // An AbstractException is kept as it is. Any other Throwable, such as an IOException, is
        // wrapped in an UnexpectedException tagged UNKNOWN_ERROR.
        if(e instanceof  AbstractException) {
            this.abstractException = (AbstractException)e;
        }
        else{
            final UnexpectedException unexpectedException = new UnexpectedException(e);
            unexpectedException.setErrorCode(BasicErrorCode.UNKNOWN_ERROR);
            this.abstractException = unexpectedException;
        }
    }

    public void addListener(final ObservableTaskListener observableTaskListener){
        observableTaskListeners.add(observableTaskListener);
    }

    public void removeListener(final ObservableTaskListener observableTaskListener){
        observableTaskListeners.remove(observableTaskListener);
    }

    public boolean isFinishedSuccessful(){
        return AbstractObservableTaskStatus.FINISHED_SUCCESSFUL.equals(status);
    }

    public boolean isFinishedFailed(){
        return AbstractObservableTaskStatus.FINISHED_FAILED.equals(status);
    }

    public boolean isInProgress(){
        return AbstractObservableTaskStatus.IN_PROGRESS.equals(status);
    }

    public boolean isNotInvoked(){
        return AbstractObservableTaskStatus.NOT_INVOKED.equals(status);
    }

    /**
     * True in either terminal state, whether success or failure.
     */
    public boolean isFinished(){
        return isFinishedFailed() || isFinishedSuccessful();
    }

    /**
     * Overridable scheduler hooks. By default work runs on the io pool and callbacks run on the
     * main thread, so listeners can touch views.
     */
    protected Scheduler getSubscribeOn(){
        return Schedulers.io();
    }

    protected Scheduler getObserveOn(){
        return AndroidSchedulers.mainThread();
    }

    @Override
    public void logD(String method, String message) {
        LogUtils.log(this,method,message);
    }

    @Override
    public void logE(String method, String message) {
        LogUtils.logError(this,method,message);
    }

    public enum AbstractObservableTaskStatus{
        NOT_INVOKED,
        IN_PROGRESS,
        FINISHED_SUCCESSFUL,
        FINISHED_FAILED
    }
}
