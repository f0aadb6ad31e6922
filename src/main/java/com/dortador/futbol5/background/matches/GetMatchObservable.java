/*
 * Fetches one match by ID through MatchService on a background observable task, returning a
 * MatchDTO. The static execute stores the ID in a new or reused shared instance and gives it to
 * BackgroundObservableHelper with the listener. getMatch casts the data from the completion Intent
 * to MatchDTO.
 */
package com.dortador.futbol5.background.matches;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.services.MatchService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class GetMatchObservable extends AbstractObservableDataTask<MatchDTO>
{
  private MatchService matchService;
  private int matchID;

  public static void execute (CompositeDisposable compositeDisposable, int observableID,
                              ObservableTaskListener taskListener, int matchID)
  {
    // The ID given here takes effect only when the helper reports the current instance as invoked
    // and a new one is built; otherwise the old ID stays.
    if (BackgroundObservableHelper.isInvoked(getInstance()))
      setInstance(new GetMatchObservable(compositeDisposable, observableID, matchID));

    BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
  }

  public static MatchDTO getMatch (Intent intent)
  {
    return (MatchDTO) getInstance().getData(intent);
  }

  private GetMatchObservable (@NonNull CompositeDisposable compositeDisposable,
                              int observableID, int matchID)
  {
    super(compositeDisposable, observableID);

    this.matchID = matchID;
    this.matchService = new MatchService();
  }

  @Override
  @NonNull
  protected Observable<MatchDTO> execute ()
  {
    // Uses the int overload of getMatch, distinct from the file-path overload in
    // GetMatchFromFileObservable.
    return matchService.getMatch(matchID);
  }
}
