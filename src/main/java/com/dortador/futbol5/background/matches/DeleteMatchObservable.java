/*
 * Deletes one match by its ID on a background observable task and reports both a TaskResult and
 * that ID. The static execute builds or reuses the shared instance, which captures the ID, and
 * hands it to BackgroundObservableHelper. The task's execute calls MatchService.deleteMatch.
 * getIntentOnComplete packs the data and the ID into the completion Intent, so a receiver can use
 * getResult and getMatchID to tell which match the result belongs to.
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

public class DeleteMatchObservable extends AbstractObservableDataTask<TaskResult>
{
  /**
   * Extra keys written by getIntentOnComplete; MATCH_ID is also read by getMatchID, so both sides
   * must keep the same key.
   */
  private static final String DATA = "data";
  private static final String MATCH_ID = "matchID";

  private MatchService matchService;
  private int matchID;

  public static void execute (CompositeDisposable compositeDisposable, int observableID,
                              ObservableTaskListener taskListener, int matchID)
  {
    // When the current instance is not reported as invoked, it is kept, and the matchID passed
    // here is ignored in favour of the one that instance already holds.
    if (BackgroundObservableHelper.isInvoked(getInstance()))
      setInstance(new DeleteMatchObservable(compositeDisposable, observableID, matchID));

    BackgroundObservableHelper.executeObservable(getInstance(), taskListener);
  }

  public static TaskResult getResult (Intent intent)
  {
    return (TaskResult) getInstance().getData(intent);
  }

  public static int getMatchID (@NonNull Intent intent)
  {
    // Falls back to -1 when the Intent has no matchID extra, for example an Intent not built by
    // getIntentOnComplete.
    return intent.getIntExtra(MATCH_ID, -1);
  }

  @Override
  @NonNull
  protected Intent getIntentOnComplete ()
  {
    // Builds the completion Intent from the task's data plus the ID captured at construction, so
    // the deleted match can be identified without asking the service again.
    Intent intent = new Intent();
    intent.putExtra(DATA, getData());
    intent.putExtra(MATCH_ID, matchID);

    return intent;
  }

  private DeleteMatchObservable (@NonNull CompositeDisposable compositeDisposable,
                                 int observableID, int matchID)
  {
    super(compositeDisposable, observableID);

    this.matchID = matchID;
    this.matchService = new MatchService();
  }

  @Override
  @NonNull
  protected Observable<TaskResult> execute ()
  {
    return matchService.deleteMatch(this.matchID);
  }
}
