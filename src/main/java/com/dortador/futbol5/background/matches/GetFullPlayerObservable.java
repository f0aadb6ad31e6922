/*
 * Loads one player's full details for a given match and side on a background observable task,
 * returning a PlayerDTO. The static execute captures the match ID, player ID and home-team flag in
 * a new or reused shared instance and hands it to BackgroundObservableHelper. The task's execute
 * forwards these to MatchService.getFullPlayerMatch, and getPlayer casts the data from the
 * completion Intent to PlayerDTO.
 */
package com.dortador.futbol5.background.matches;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.services.MatchService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class GetFullPlayerObservable extends AbstractObservableDataTask<PlayerDTO>
{
  private MatchService matchService;
  private int matchID;
  private int playerID;
  /**
   * Picks the team side of the player; it is passed straight to the service with the two IDs.
   */
  private boolean isHomeTeam;

  public static void execute (CompositeDisposable compositeDisposable, int observableID,
                              ObservableTaskListener taskListener, int matchID,
                              int playerID, boolean isHomeTeam)
  {
    // If the current instance is not reported as invoked, it is reused, and the IDs and flag
    // passed in this call are not applied.
    if (BackgroundObservableHelper.isInvoked(getInstance()))
      setInstance(new GetFullPlayerObservable(compositeDisposable, observableID, matchID, playerID, isHomeTeam));

    BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
  }

  public static PlayerDTO getPlayer (Intent intent)
  {
    return (PlayerDTO) getInstance().getData(intent);
  }

  private GetFullPlayerObservable (@NonNull CompositeDisposable compositeDisposable,
                                   int observableID, int matchID, int playerID,
                                   boolean isHomeTeam)
  {
    super(compositeDisposable, observableID);

    this.isHomeTeam = isHomeTeam;
    this.playerID = playerID;
    this.matchID = matchID;
    this.matchService = new MatchService();
  }

  @Override
  @NonNull
  protected Observable<PlayerDTO> execute ()
  {
    // The service takes the player ID first and the match ID second, the reverse of the order in
    // execute and the constructor, so the arguments must not be swapped when editing either side.
    return matchService.getFullPlayerMatch(playerID, matchID, isHomeTeam);
  }
}
