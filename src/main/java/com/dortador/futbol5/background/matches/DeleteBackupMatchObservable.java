/*
 * Removes the match backup through MatchService on a background observable task and hands the
 * resulting TaskResult back to callers. The static execute creates or reuses the instance held by
 * the base class and passes it with the listener to BackgroundObservableHelper. getResult later
 * reads the result from the completion Intent through that same shared instance.
 */
package com.dortador.futbol5.background.matches;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.TaskResult;
import com.dortador.futbol5.services.MatchService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class DeleteBackupMatchObservable extends AbstractObservableDataTask<TaskResult>
{
  private MatchService matchService = new MatchService();

  public static void execute (CompositeDisposable compositeDisposable, int observableID,
                              ObservableTaskListener taskListener)
  {
    // A new task replaces the shared one only when the helper reports the current one as invoked;
    // otherwise the existing instance is passed to executeObservable unchanged.
    if (BackgroundObservableHelper.isInvoked(getInstance()))
      setInstance(new DeleteBackupMatchObservable(compositeDisposable, observableID));

    BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
  }

  public static TaskResult getResult (Intent intent)
  {
    // Casts whatever the shared instance reads from the Intent to TaskResult.
    return (TaskResult) getInstance().getData(intent);
  }

  private DeleteBackupMatchObservable (@NonNull CompositeDisposable compositeDisposable,
                                       int observableID)
  {
    super(compositeDisposable, observableID);
  }

  @Override
  @NonNull
  protected Observable<TaskResult> execute ()
  {
    return matchService.removeBackup();
  }

}
