/*
 * Loads all players in the background through PlayerService.getAllPlayers and hands the list to
 * the listener. It extends the list-task base typed with List<Player>, so getPlayers returns
 * getData(intent) without a cast. execute builds a new task only when the stored one reports
 * isInvoked, and then runs it.
 */
package com.dortador.futbol5.background.players;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableListTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.services.PlayerService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetAllPlayersObservable extends AbstractObservableListTask<List<Player>, Player> {

    private PlayerService playerService;

    public static void execute(CompositeDisposable compositeDisposable, int id, ObservableTaskListener observableTaskListener) {
        // getInstance is called unqualified here, which resolves to the inherited static method
        // the other tasks call through their class name.
        if (BackgroundObservableHelper.isInvoked(getInstance())) {
            setInstance(new GetAllPlayersObservable(compositeDisposable, id));
        }
        BackgroundObservableHelper.executeObservable(getInstance(), observableTaskListener);
    }

    public static List<Player> getPlayers(Intent intent) {
        return getInstance().getData(intent);
    }

    private GetAllPlayersObservable(CompositeDisposable compositeDisposable, int id) {
        super(compositeDisposable, id);
        playerService = new PlayerService();
    }

    @Override
    protected Observable<List<Player>> execute() {
        return playerService.getAllPlayers();
    }

}
