/*
 * Wraps the stats service's restore of a backup in the shared observable-task machinery so its
 * TaskResult reaches the caller through a result Intent. execute starts the task or runs the
 * existing one again, and getTaskResult reads the outcome from that Intent.
 */
package com.dortador.futbol5.background.settings;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.TaskResult;
import com.dortador.futbol5.services.StatsService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class RestoreDataObservable extends AbstractObservableDataTask<TaskResult> {

    private StatsService statsService = new StatsService();

    public static void execute(CompositeDisposable compositeDisposable, int requestCode, ObservableTaskListener taskListener) {
        // The current instance is replaced by one built from these arguments only when isInvoked
        // is true for it. Otherwise the existing instance runs again.
        if (BackgroundObservableHelper.isInvoked(getInstance())) {
            setInstance(new RestoreDataObservable(compositeDisposable, requestCode));
        }

        BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
    }

    public static TaskResult getTaskResult(Intent data) {
        // Cast to TaskResult, the type that restoreBackup emits for this task.
        return (TaskResult) getInstance().getData(data);
    }

    private RestoreDataObservable(final CompositeDisposable compositeDisposable, final int requestCode) {
        super(compositeDisposable, requestCode);
    }

    @Override
    protected Observable<TaskResult> execute() {
        return statsService.restoreBackup();
    }
}
