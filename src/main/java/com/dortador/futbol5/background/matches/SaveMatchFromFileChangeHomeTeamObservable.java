/*
 * Replaces the home team of a match read from a file on a background reactive task, and lets the
 * receiver read back the changed match. The static execute stores or reuses a task instance and
 * starts it with the listener; the overridden execute then asks MatchService for the change.
 * getTeam and getEvents read the result from that stored instance through the delivered Intent.
 */
package com.dortador.futbol5.background.matches;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.dto.EventDTO;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.services.MatchService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class SaveMatchFromFileChangeHomeTeamObservable extends AbstractObservableDataTask<MatchDTO> {
    private MatchDTO matchDTO;
    private Team newTeam;
    private MatchService matchService;

    public static void execute(CompositeDisposable compositeDisposable,
                               int id,
                               ObservableTaskListener listener,
                               Team newTeam,
                               MatchDTO matchDTO) {
        // A new task holding these arguments is built only when isInvoked is true for the stored
        // one; otherwise the stored task runs again with its original team and match, and the
        // arguments passed here are ignored.
        if (BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new SaveMatchFromFileChangeHomeTeamObservable(compositeDisposable, id, newTeam, matchDTO));

        BackgroundObservableHelper.executeObservable(getInstance(), listener);
    }

    public static TeamDTO getTeam(Intent intent) {
        // The cast throws ClassCastException if the stored instance's data for this Intent is not
        // a MatchDTO.
        MatchDTO match = (MatchDTO) getInstance().getData(intent);
        return match.getHome();
    }

    public static List<EventDTO> getEvents(Intent intent) {
        MatchDTO match = (MatchDTO) getInstance().getData(intent);
        return match.getEvents();
    }

    private SaveMatchFromFileChangeHomeTeamObservable(CompositeDisposable compositeDisposable, int id, Team newTeam, MatchDTO matchDTO) {
        super(compositeDisposable, id);
        this.newTeam = newTeam;
        this.matchDTO = matchDTO;
        this.matchService = new MatchService();
    }

    @Override
    protected Observable<MatchDTO> execute() {
        return matchService.changeHomeTeamOfFileMatch(this.matchDTO, this.newTeam);
    }
}
