/*
 * Sends a player ID and a name to PlayerService.editPlayer in the background. The task keeps both
 * values so that on error getIntentOnError can return them. Callers recover them with getPlayerID
 * and getPlayerName, and on success getPlayer returns the Player result. execute builds a new task
 * or reruns the stored one before BackgroundObservableHelper drives it.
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

public class EditPlayerObservable extends AbstractObservableDataTask<Player> {

    /**
     * getIntentOnError writes both keys together, and the two static getters read them back.
     */
    private static final String PLAYER_NAME_KEY = "playerName";
    private static final String PLAYER_ID_KEY = "playerID";

    private String playerName;
    private int playerID;

    private PlayerService playerService;

    public static void execute(CompositeDisposable compositeDisposable, int id, ObservableTaskListener observableTaskListener, int playerID, String playerName) {
        // If isInvoked is false the stored task runs again, and the ID and name given here are
        // ignored.
        if (BackgroundObservableHelper.isInvoked(EditPlayerObservable.getInstance())) {
            setInstance(new EditPlayerObservable(compositeDisposable, id, playerID, playerName));
        }
        BackgroundObservableHelper.executeObservable(EditPlayerObservable.getInstance(), observableTaskListener);
    }

    public static String getPlayerName(Intent intent) {
        return intent.getStringExtra(PLAYER_NAME_KEY);
    }

    public static int getPlayerID(Intent intent) {
        // Yields -1 when the Intent lacks the ID extra.
        return intent.getIntExtra(PLAYER_ID_KEY, -1);
    }

    @Override
    protected Intent getIntentOnError() {
        Intent intent = new Intent();
        intent.putExtra(PLAYER_NAME_KEY, playerName);
        intent.putExtra(PLAYER_ID_KEY, playerID);
        return intent;
    }

    public static Player getPlayer(Intent intent) {
        // The getData result is cast to Player and throws ClassCastException if it holds another
        // type.
        return (Player) EditPlayerObservable.getInstance().getData(intent);
    }

    private EditPlayerObservable(CompositeDisposable compositeDisposable, int id, int playerID, String playerName) {
        super(compositeDisposable, id);
        this.playerName = playerName;
        this.playerID = playerID;
        playerService = new PlayerService();
    }

    @Override
    protected Observable<Player> execute() {
        return playerService.editPlayer(playerID, playerName);
    }

}
