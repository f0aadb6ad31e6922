/*
 * Saves changes to a match through MatchService.editMatch on a background observable task and
 * returns the resulting MatchDTO. The static execute builds or reuses the shared instance holding
 * the match to edit and passes it to BackgroundObservableHelper. getMatch then casts the data read
 * from the completion Intent back to MatchDTO.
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

public class EditMatchObservable extends AbstractObservableDataTask<MatchDTO>
{
  private MatchService matchService;
  private MatchDTO match;

  public static void execute (CompositeDisposable compositeDisposable, int observableID,
                              ObservableTaskListener taskListener, MatchDTO match)
  {
    // A fresh instance holding this match is made only when the helper reports the current one as
    // invoked; otherwise the earlier instance and the MatchDTO it holds are used.
    if (BackgroundObservableHelper.isInvoked(getInstance()))
      setInstance(new EditMatchObservable(compositeDisposable, observableID, match));

    BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
  }

  public static MatchDTO getMatch (Intent intent)
  {
    return (MatchDTO) getInstance().getData(intent);
  }

  private EditMatchObservable (@NonNull CompositeDisposable compositeDisposable,
                               int observableID, MatchDTO match)
  {
    super(compositeDisposable, observableID);

    this.match = match;
    this.matchService = new MatchService();
  }

  @Override
  @NonNull
  protected Observable<MatchDTO> execute ()
  {
    // Emits whatever MatchDTO the service produces for the edited match, which getMatch later
    // returns.
    return matchService.editMatch(match);
  }
}
