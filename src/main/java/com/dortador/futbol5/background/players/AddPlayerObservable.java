/*
 * Adds a player by name in the background through PlayerService and gives the resulting Player
 * back to the listener. The static execute builds or reuses a task and hands it to
 * BackgroundObservableHelper, which runs the Observable from the overridden execute(). After that,
 * getPlayer reads the result back from the Intent the listener receives.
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

public class AddPlayerObservable extends AbstractObservableDataTask<Player> {

    private String playerName;
    private PlayerService playerService;

    public static void execute(CompositeDisposable compositeDisposable, int id, ObservableTaskListener observableTaskListener, String playerName) {
        // A new task replaces the stored one only when isInvoked returns true. Otherwise the
        // stored task runs again with the name it was built with, and the playerName passed here
        // is ignored.
        if (BackgroundObservableHelper.isInvoked(AddPlayerObservable.getInstance())) {
            setInstance(new AddPlayerObservable(compositeDisposable, id, playerName));
        }
        BackgroundObservableHelper.executeObservable(AddPlayerObservable.getInstance(), observableTaskListener);
    }

    public static Player getPlayer(Intent intent) {
        // The result of getData is cast to Player, which throws ClassCastException if the Intent
        // carries data of another type.
        return (Player) AddPlayerObservable.getInstance().getData(intent);
    }

    private AddPlayerObservable(CompositeDisposable compositeDisposable, int id, String playerName) {
        super(compositeDisposable, id);
        this.playerName = playerName;
        playerService = new PlayerService();
    }

    @Override
    protected Observable<Player> execute() {
        return playerService.addPlayer(playerName);
    }

}
