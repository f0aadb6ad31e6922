/*
 * Sorts a given list of players in the background through PlayerService.sortPlayers, using a
 * SortPlayers setting, and returns the resulting list. The list is held by reference from
 * construction until execute() runs, so changes made to it in between reach the service. Callers
 * read the result with getPlayers, and execute builds a fresh task or reruns the stored one.
 */
package com.dortador.futbol5.background.players;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableListTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.SortPlayers;
import com.dortador.futbol5.services.PlayerService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class SortPlayersObservable extends AbstractObservableListTask<List<Player>, Player> {

    private List<Player> players;
    private SortPlayers sortPlayers;

    private PlayerService playerService;

    public static void execute(CompositeDisposable compositeDisposable, int id, ObservableTaskListener observableTaskListener, List<Player> players, SortPlayers sortPlayers) {
        if (BackgroundObservableHelper.isInvoked(SortPlayersObservable.getInstance())) {
            // A task with this list and setting is built only when isInvoked is true; otherwise
            // the earlier list and setting are used again.
            setInstance(new SortPlayersObservable(compositeDisposable, id, players, sortPlayers));
        }
        BackgroundObservableHelper.executeObservable(SortPlayersObservable.getInstance(), observableTaskListener);
    }

    public static List<Player> getPlayers(Intent intent) {
        return SortPlayersObservable.getInstance().getData(intent);
    }

    private SortPlayersObservable(CompositeDisposable compositeDisposable, int id, List<Player> players, SortPlayers sortPlayers) {
        super(compositeDisposable, id);
        // The list is stored by reference, not copied.
        this.players = players;
        this.sortPlayers = sortPlayers;
        playerService = new PlayerService();
    }

    @Override
    protected Observable<List<Player>> execute() {
        return playerService.sortPlayers(players, sortPlayers);
    }

}
