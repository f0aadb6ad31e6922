/*
 * Sorts a list of matches by a SortMatch criterion on a background reactive task built on the
 * list-task base class, and lets the receiver read the sorted list back from the delivered Intent.
 * The static execute stores or reuses the task and runs it with the listener; the overridden
 * execute hands the list and criterion to MatchService.
 */
package com.dortador.futbol5.background.matches;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableListTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.SortMatch;
import com.dortador.futbol5.services.MatchService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class SortMatchesObservable extends AbstractObservableListTask<List<Match>, Match> {
    private List<Match> matches;
    private SortMatch sortMatch;
    private MatchService matchService;

    public static void execute(CompositeDisposable compositeDisposable,
                               int id,
                               ObservableTaskListener listener,
                               List<Match> matches,
                               SortMatch sortMatch) {
        // Only when isInvoked is true for the stored task is a new one built with this list and
        // criterion; otherwise the stored task runs again on the list it was given earlier.
        if (BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new SortMatchesObservable(compositeDisposable, id, matches, sortMatch));

        BackgroundObservableHelper.executeObservable(getInstance(), listener);
    }

    public static List<Match> getMatches(Intent intent) {
        // Returns the sorted list carried for this Intent, read through the stored task.
        return getInstance().getData(intent);
    }

    private SortMatchesObservable(CompositeDisposable compositeDisposable, int id, List<Match> matches, SortMatch sortMatch) {
        super(compositeDisposable, id);
        this.matches = matches;
        this.sortMatch = sortMatch;
        this.matchService = new MatchService();
    }

    @Override
    protected Observable<List<Match>> execute() {
        return matchService.sortMatches(this.matches, this.sortMatch);
    }
}
