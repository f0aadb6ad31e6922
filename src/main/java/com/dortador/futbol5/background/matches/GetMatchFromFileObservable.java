/*
 * Reads a match from a file path through MatchService on a background observable task and returns
 * it as a MatchDTO. The static execute stores the path in a new or reused shared instance and
 * passes that instance to BackgroundObservableHelper. getMatch casts the data from the completion
 * Intent back to MatchDTO.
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

public class GetMatchFromFileObservable extends AbstractObservableDataTask<MatchDTO>
{
  private MatchService matchService;
  private String filePath;

  public static void execute (CompositeDisposable compositeDisposable, int observableID,
                              ObservableTaskListener taskListener, String filePath)
  {
    // A new instance holding this path is created only when the helper reports the current one as
    // invoked; otherwise the path already held is used.
    if (BackgroundObservableHelper.isInvoked(getInstance()))
      setInstance(new GetMatchFromFileObservable(compositeDisposable, observableID, filePath));

    BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
  }

  public static MatchDTO getMatch (Intent intent)
  {
    return (MatchDTO) getInstance().getData(intent);
  }

  private GetMatchFromFileObservable (@NonNull CompositeDisposable compositeDisposable,
                                      int observableID, String filePath)
  {
    super(compositeDisposable, observableID);

    this.filePath = filePath;
    this.matchService = new MatchService();
  }

  @Override
  @NonNull
  protected Observable<MatchDTO> execute ()
  {
    // Selects the service's getMatch overload that takes a String path, as opposed to the int ID
    // one used by GetMatchObservable.
    return matchService.getMatch(filePath);
  }
}
