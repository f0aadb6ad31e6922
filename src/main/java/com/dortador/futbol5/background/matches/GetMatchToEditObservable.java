/*
 * Fetches a match by ID in the form MatchService.getMatchToEdit produces, on a background
 * observable task, and returns it as a MatchDTO. The static execute stores the ID in a new or
 * reused shared instance and passes it to BackgroundObservableHelper. getMatch casts the data from
 * the completion Intent to MatchDTO.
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

public class GetMatchToEditObservable extends AbstractObservableDataTask<MatchDTO>
{
  private MatchService matchService;
  private int matchID;

  public static void execute (CompositeDisposable compositeDisposable, int observableID,
                              ObservableTaskListener taskListener, int matchID)
  {
    // Only when the helper reports the current instance as invoked is a new one built with this
    // ID; otherwise the earlier instance and its ID are run.
    if (BackgroundObservableHelper.isInvoked(getInstance()))
      setInstance(new GetMatchToEditObservable(compositeDisposable, observableID, matchID));

    BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
  }

  public static MatchDTO getMatch (Intent intent)
  {
    return (MatchDTO) getInstance().getData(intent);
  }

  private GetMatchToEditObservable (@NonNull CompositeDisposable compositeDisposable,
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
    // Calls getMatchToEdit rather than getMatch, so the DTO returned here can differ from
    // GetMatchObservable's for the same ID.
    return matchService.getMatchToEdit(matchID);
  }
}
