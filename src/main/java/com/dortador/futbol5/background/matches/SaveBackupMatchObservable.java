/*
 * Saves a match and its chronometer Bundle as a backup through MatchService on a background
 * observable task, reporting a TaskResult. The static execute stores both values in a new or
 * reused shared instance and passes it to BackgroundObservableHelper. getResult casts the data
 * from the completion Intent to TaskResult.
 */
package com.dortador.futbol5.background.matches;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.TaskResult;
import com.dortador.futbol5.services.MatchService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class SaveBackupMatchObservable extends AbstractObservableDataTask<TaskResult>
{
  private MatchService matchService;
  private Match match;
  /**
   * Holds the Bundle passed to execute; it is saved with the match so RestoreBackupMatchObservable
   * can hand it back through getChronometerState.
   */
  private Bundle chronometerBundle;

  public static void execute (CompositeDisposable compositeDisposable, int observableID,
                              ObservableTaskListener taskListener, Match match, Bundle bundle)
  {
    // When the current instance is not reported as invoked, it is reused, and the match and bundle
    // passed in this call are not saved.
    if (BackgroundObservableHelper.isInvoked(getInstance()))
      setInstance(new SaveBackupMatchObservable(compositeDisposable, observableID, match, bundle));

    BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
  }

  public static TaskResult getResult (Intent intent)
  {
    return (TaskResult) getInstance().getData(intent);
  }

  private SaveBackupMatchObservable (@NonNull CompositeDisposable compositeDisposable,
                                     int observableID, Match match, Bundle bundle)
  {
    super(compositeDisposable, observableID);

    this.match = match;
    this.chronometerBundle = bundle;
    this.matchService = new MatchService();
  }

  @Override
  @NonNull
  protected Observable<TaskResult> execute ()
  {
    // Sends the match and its Bundle to the service together, in this order.
    return matchService.saveBackup(match, chronometerBundle);
  }
}
