/*
 * Saves a domain Match through MatchService on a background reactive task, which emits a
 * SaveMatchDataHolder from which getMatchID later reads the id of the saved match. The static
 * execute stores or reuses the task before handing it to the helper with the listener, so the
 * stored instance is also the one getMatchID reads from.
 */
package com.dortador.futbol5.background.matches;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.adapters.data.holders.SaveMatchDataHolder;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.services.MatchService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class SaveMatchObservable extends AbstractObservableDataTask<SaveMatchDataHolder> {
    private Match match;
    private MatchService matchService;

    public static void execute(CompositeDisposable compositeDisposable,
                               int id,
                               ObservableTaskListener listener,
                               Match match) {
        // When isInvoked is false for the stored task, that task is rerun unchanged and the match
        // passed here is not used.
        if (BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new SaveMatchObservable(compositeDisposable, id, match));

        BackgroundObservableHelper.executeObservable(getInstance(), listener);
    }

    public static int getMatchID(Intent intent) {
        // Throws ClassCastException if the data carried for this Intent is not a
        // SaveMatchDataHolder.
        SaveMatchDataHolder saveMatchDataHolder = (SaveMatchDataHolder) getInstance().getData(intent);
        return saveMatchDataHolder.getMatchID();
    }

    private SaveMatchObservable(CompositeDisposable compositeDisposable, int id, Match match) {
        super(compositeDisposable, id);
        this.match = match;
        this.matchService = new MatchService();
    }

    @Override
    protected Observable<SaveMatchDataHolder> execute() {
        return matchService.saveMatch(this.match);
    }
}
