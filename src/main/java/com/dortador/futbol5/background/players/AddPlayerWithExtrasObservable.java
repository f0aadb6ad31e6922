/*
 * Adds a player by name in the background through PlayerService. On completion it packs the new
 * Player, a team ID and an old player ID into one Intent. The two IDs are never used by the
 * service call; they pass through unchanged so the receiver gets them back with the result.
 * execute builds or reuses the task, and getPlayer, getTeamID and getOldPlayerID decode the Intent
 * that getIntentOnComplete builds.
 */
package com.dortador.futbol5.background.players;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.services.PlayerService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class AddPlayerWithExtrasObservable extends AbstractObservableDataTask<Player> {

    /**
     * getIntentOnComplete writes these keys and the three static getters read them, so both sides
     * must keep the same strings.
     */
    private static final String DATA_KEY = "data";
    private static final String TEAM_ID_KEY = "teamID";
    private static final String OLD_PLAYER_ID_KEY = "oldPlayerID";

    private String playerName;
    private int teamID;
    private int oldPlayerID;

    private PlayerService playerService;

    public static void execute(CompositeDisposable compositeDisposable, int id, ObservableTaskListener observableTaskListener,
                               String playerName, int teamID, int oldPlayerID) {
        // When isInvoked is false the stored task runs again, and the name and both IDs given here
        // are dropped.
        if (BackgroundObservableHelper.isInvoked(AddPlayerWithExtrasObservable.getInstance())) {
            setInstance(new AddPlayerWithExtrasObservable(compositeDisposable, id, playerName, teamID, oldPlayerID));
        }
        BackgroundObservableHelper.executeObservable(AddPlayerWithExtrasObservable.getInstance(), observableTaskListener);
    }

    @Override
    protected Intent getIntentOnComplete() {
        Intent intent = new Intent();
        // The value from getData() goes under DATA_KEY. getPlayer reads it back with
        // getParcelableExtra rather than through getData(intent).
        intent.putExtra(DATA_KEY, getData());
        intent.putExtra(TEAM_ID_KEY, teamID);
        intent.putExtra(OLD_PLAYER_ID_KEY, oldPlayerID);
        return intent;
    }

    public static Player getPlayer(Intent intent) {
        return intent.getParcelableExtra(DATA_KEY);
    }

    public static int getTeamID(Intent intent) {
        // Returns -1 when the extra is missing, for example in an Intent that getIntentOnComplete
        // did not build. getOldPlayerID below behaves the same way.
        return intent.getIntExtra(TEAM_ID_KEY, -1);
    }

    public static int getOldPlayerID(Intent intent) {
        return intent.getIntExtra(OLD_PLAYER_ID_KEY, -1);
    }

    private AddPlayerWithExtrasObservable(CompositeDisposable compositeDisposable, int id, String playerName, int teamID, int oldPlayerID) {
        super(compositeDisposable, id);
        this.teamID = teamID;
        this.oldPlayerID = oldPlayerID;
        this.playerName = playerName;
        playerService = new PlayerService();
    }

    @Override
    protected Observable<Player> execute() {
        return playerService.addPlayer(playerName);
    }

}
