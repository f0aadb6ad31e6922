/*
 * Restores the saved match backup through MatchService on a background observable task and returns
 * a holder with the match and a Bundle. The static execute builds or reuses the shared instance
 * and hands it to BackgroundObservableHelper. getMatch and getChronometerState both go through
 * getHolder, which casts the data read from the completion Intent, and then each returns one part
 * of the holder.
 */
package com.dortador.futbol5.background.matches;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.adapters.data.holders.RestoreBackupDataHolder;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.services.MatchService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class RestoreBackupMatchObservable extends AbstractObservableDataTask<RestoreBackupDataHolder>
{
  private MatchService matchService = new MatchService();

  public static void execute (CompositeDisposable compositeDisposable, int observableID,
                              ObservableTaskListener taskListener)
  {
    // A new instance is built only when the helper reports the current one as invoked; this task
    // takes no arguments, so reuse changes nothing it reads.
    if (BackgroundObservableHelper.isInvoked(getInstance()))
      setInstance(new RestoreBackupMatchObservable(compositeDisposable, observableID));

    BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
  }

  public static Match getMatch (Intent intent)
  {
    // Each accessor reads and casts the holder again through getHolder, so calling both reads the
    // Intent twice.
    return getHolder(intent).getMatch();
  }

  public static Bundle getChronometerState (Intent intent)
  {
    // Returns the Bundle stored in the holder, exposed under the name chronometer state.
    return getHolder(intent).getBundle();
  }

  private static RestoreBackupDataHolder getHolder (Intent intent)
  {
    return (RestoreBackupDataHolder) getInstance().getData(intent);
  }

  private RestoreBackupMatchObservable (@NonNull CompositeDisposable compositeDisposable,
                                        int observableID)
  {
    super(compositeDisposable, observableID);
  }

  @Override
  @NonNull
  protected Observable<RestoreBackupDataHolder> execute ()
  {
    // Emits the holder that getMatch and getChronometerState unpack.
    return matchService.restoreBackup();
  }

}
