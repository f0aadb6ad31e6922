/*
 * Deletes a player by ID in the background through PlayerService and gives back a Player as the
 * result. If deletion fails, getIntentOnError returns an Intent carrying the player's name, which
 * getPlayerName extracts. getPlayer returns the data on success. The static execute either builds
 * a new task or reruns the stored one.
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

public class DeletePlayerObservable extends AbstractObservableDataTask<Player> {

    private static final String PLAYER_NAME = "playerName";

    private Player player;

    private PlayerService playerService;

    public static void execute(CompositeDisposable compositeDisposable, int id, ObservableTaskListener observableTaskListener, Player player) {
        // The stored task, with its earlier player, is reused unless isInvoked returns true.
        if (BackgroundObservableHelper.isInvoked(DeletePlayerObservable.getInstance())) {
            setInstance(new DeletePlayerObservable(compositeDisposable, id, player));
        }
        BackgroundObservableHelper.executeObservable(DeletePlayerObservable.getInstance(), observableTaskListener);
    }

    public static Player getPlayer(Intent intent) {
        return (Player) DeletePlayerObservable.getInstance().getData(intent);
    }

    public static String getPlayerName(Intent intent) {
        return intent.getStringExtra(PLAYER_NAME);
    }

    private DeletePlayerObservable(CompositeDisposable compositeDisposable, int id, Player player) {
        super(compositeDisposable, id);
        this.player = player;
        playerService = new PlayerService();
    }

    @Override
    protected Intent getIntentOnError() {
        Intent intent = new Intent();
        // player.getName() runs only when the error Intent is built; a null player throws here
        // instead of producing the Intent.
        intent.putExtra(PLAYER_NAME, player.getName());
        return intent;
    }

    @Override
    protected Observable<Player> execute() {
        // Unlike the team variant, no team ID is passed, so the player is not removed from a
        // single team but deleted through PlayerService.
        return playerService.deletePlayer(player.getID());
    }

}
