/*
 * Saves a match read from a file through MatchService on a background reactive task, and exposes
 * the saved MatchDTO to the receiver. The static execute stores or reuses the task and runs it
 * with the listener; getMatch reads the result back from the delivered Intent through that stored
 * task.
 */
package com.dortador.futbol5.background.matches;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.services.MatchService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class SaveMatchFromFileObservable extends AbstractObservableDataTask<MatchDTO> {
    private MatchDTO match;
    private MatchService matchService;

    public static void execute(CompositeDisposable compositeDisposable,
                               int id,
                               ObservableTaskListener listener,
                               MatchDTO match) {
        // A new task is built only when isInvoked is true for the stored one; otherwise the stored
        // task runs with the match it already holds.
        if (BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new SaveMatchFromFileObservable(compositeDisposable, id, match));

        BackgroundObservableHelper.executeObservable(getInstance(), listener);
    }

    public static MatchDTO getMatch(Intent intent) {
        return (MatchDTO) getInstance().getData(intent);
    }

    private SaveMatchFromFileObservable(CompositeDisposable compositeDisposable, int id, MatchDTO match) {
        super(compositeDisposable, id);
        this.match = match;
        this.matchService = new MatchService();
    }

    @Override
    protected Observable<MatchDTO> execute() {
        return matchService.saveMatchFromFile(this.match);
    }
}
