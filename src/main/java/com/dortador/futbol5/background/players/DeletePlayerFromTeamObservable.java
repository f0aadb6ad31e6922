/*
 * Removes a player from a team in the background through TeamPlayerService, using the player's ID
 * and the team ID. On error it returns the player's name in an Intent so the caller can name the
 * player that failed. On success, getPlayer reads the Player result. execute builds or reuses the
 * task before BackgroundObservableHelper runs it.
 */
package com.dortador.futbol5.background.players;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.services.TeamPlayerService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class DeletePlayerFromTeamObservable extends AbstractObservableDataTask<Player> {

    /**
     * This key is "playerName", while AddPlayerToTeamObservable uses "player". Each getPlayerName
     * must therefore read an Intent built by its own task.
     */
    private static final String PLAYER_NAME = "playerName";

    private Player player;
    private int teamID;

    private TeamPlayerService teamPlayerService;

    public static void execute(CompositeDisposable compositeDisposable, int id, ObservableTaskListener observableTaskListener, Player player, int teamID) {
        // A fresh task is built only if isInvoked is true; otherwise the stored task runs again
        // with its old player and team.
        if (BackgroundObservableHelper.isInvoked(DeletePlayerFromTeamObservable.getInstance())) {
            setInstance(new DeletePlayerFromTeamObservable(compositeDisposable, id, player, teamID));
        }
        BackgroundObservableHelper.executeObservable(DeletePlayerFromTeamObservable.getInstance(), observableTaskListener);
    }

    public static Player getPlayer(Intent intent) {
        return (Player) DeletePlayerFromTeamObservable.getInstance().getData(intent);
    }

    public static String getPlayerName(Intent intent) {
        return intent.getStringExtra(PLAYER_NAME);
    }

    private DeletePlayerFromTeamObservable(CompositeDisposable compositeDisposable, int id, Player player, int teamID) {
        super(compositeDisposable, id);
        this.player = player;
        this.teamID = teamID;
        teamPlayerService = new TeamPlayerService();
    }

    @Override
    protected Intent getIntentOnError() {
        Intent intent = new Intent();
        // The name is read from the stored Player when the error Intent is built, so player must
        // be non-null at that point.
        intent.putExtra(PLAYER_NAME, player.getName());
        return intent;
    }

    @Override
    protected Observable<Player> execute() {
        // Only the player's ID goes to the service; the whole Player is kept so its name is
        // available for the error Intent.
        return teamPlayerService.deletePlayer(player.getID(), teamID);
    }

}
