/*
 * Swaps one player of a team in a match read from a file on a background reactive task, then lets
 * the receiver read back that team and the match events. The static execute stores or reuses a
 * task holding the match, the team id, the id of the player being replaced and the new player, and
 * starts it with the listener; the overridden execute passes all four to MatchService.
 */
package com.dortador.futbol5.background.matches;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.dto.EventDTO;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.services.MatchService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class SaveMatchFromFileChangePlayerObservable extends AbstractObservableDataTask<MatchDTO> {
    private MatchDTO matchDTO;
    private int teamID, oldPlayerID;
    private Player player;
    private MatchService matchService;

    public static void execute(CompositeDisposable compositeDisposable,
                               int id,
                               ObservableTaskListener listener,
                               MatchDTO matchDTO,
                               int teamID,
                               int oldPlayerID,
                               Player player) {
        // Only when isInvoked is true for the stored task is a new one built; otherwise the
        // earlier task runs again with its own ids and player, and these arguments are ignored.
        if (BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new SaveMatchFromFileChangePlayerObservable(compositeDisposable, id, matchDTO, teamID, oldPlayerID, player));

        BackgroundObservableHelper.executeObservable(getInstance(), listener);
    }

    public static TeamDTO getTeam(Intent intent) {
        MatchDTO match = (MatchDTO) getInstance().getData(intent);
        // The team id comes from the stored task rather than from the Intent, so it is the id that
        // task was built with; the cast to this class throws ClassCastException if a task of
        // another type is stored.
        return match.getTeam(((SaveMatchFromFileChangePlayerObservable) getInstance()).teamID);
    }

    public static List<EventDTO> getEvents(Intent intent) {
        MatchDTO match = (MatchDTO) getInstance().getData(intent);
        return match.getEvents();
    }

    private SaveMatchFromFileChangePlayerObservable(CompositeDisposable compositeDisposable, int id, MatchDTO matchDTO, int teamID, int oldPlayerID, Player player) {
        super(compositeDisposable, id);
        this.teamID = teamID;
        this.oldPlayerID = oldPlayerID;
        this.player = player;
        this.matchDTO = matchDTO;
        this.matchService = new MatchService();
    }

    @Override
    protected Observable<MatchDTO> execute() {
        return matchService.changePlayerOfFileMatch(this.matchDTO, this.teamID, this.oldPlayerID, this.player);
    }
}
