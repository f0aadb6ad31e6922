/*
 * Adds a player, given by name, to a team in the background through TeamPlayerService. On failure
 * it returns the name it tried so the caller can report it. The static execute builds or reuses
 * the task and passes it to BackgroundObservableHelper, which runs execute() and, on error, uses
 * the Intent from getIntentOnError. Callers read the result with getPlayer and the failed name
 * with getPlayerName.
 */
package com.dortador.futbol5.background.players;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.services.TeamPlayerService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class AddPlayerToTeamObservable extends AbstractObservableDataTask<Player> {

    /**
     * getIntentOnError writes the name under this key and getPlayerName reads it, so both must use
     * the same string.
     */
    private static final String PLAYER_NAME = "player";

    private String playerName;
    private Team team;
    private TeamPlayerService teamPlayerService;

    public static void execute(CompositeDisposable compositeDisposable, int id, ObservableTaskListener observableTaskListener, String playerName, Team team) {
        // A new task is built only when isInvoked is true; otherwise the earlier task runs again
        // with its own name and team.
        if (BackgroundObservableHelper.isInvoked(AddPlayerToTeamObservable.getInstance())) {
            setInstance(new AddPlayerToTeamObservable(compositeDisposable, id, playerName, team));
        }
        BackgroundObservableHelper.executeObservable(AddPlayerToTeamObservable.getInstance(), observableTaskListener);
    }

    public static Player getPlayer(Intent intent) {
        return (Player) AddPlayerToTeamObservable.getInstance().getData(intent);
    }

    public static String getPlayerName(Intent intent) {
        // Returns null when the Intent has no extra under this key.
        return intent.getStringExtra(PLAYER_NAME);
    }

    private AddPlayerToTeamObservable(CompositeDisposable compositeDisposable, int id, String playerName, Team team) {
        super(compositeDisposable, id);
        this.playerName = playerName;
        this.team = team;
        teamPlayerService = new TeamPlayerService();
    }

    @Override
    protected Intent getIntentOnError() {
        Intent intent = new Intent();
        intent.putExtra(PLAYER_NAME, playerName);
        return intent;
    }

    @Override
    protected Observable<Player> execute() {
        // The team's players count is read when execute() runs, not when the task is built. The
        // false flag goes to the service unchanged.
        return teamPlayerService.addPlayerToTeam(playerName, team.getID(), false, team.getPlayersCount());
    }

}
