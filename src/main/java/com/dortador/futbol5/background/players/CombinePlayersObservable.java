/*
 * Combines one player, given by ID, with another given by name in the background through
 * PlayerService.combinePlayers. The task yields a CombinePlayersDataHolder rather than a bare
 * Player, and getPlayer unwraps it. execute builds a new task or reruns the stored one, then
 * BackgroundObservableHelper drives it.
 */
package com.dortador.futbol5.background.players;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.adapters.data.holders.CombinePlayersDataHolder;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.services.PlayerService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class CombinePlayersObservable extends AbstractObservableDataTask<CombinePlayersDataHolder> {

    private int fromPlayerID;
    private String toPlayerName;

    private PlayerService playerService;

    public static void execute(CompositeDisposable compositeDisposable, int id, ObservableTaskListener observableTaskListener, int fromPlayerID, String toPlayerName) {
        // Only when isInvoked is true is a task with these IDs built; otherwise the previous task
        // and its arguments are rerun.
        if (BackgroundObservableHelper.isInvoked(CombinePlayersObservable.getInstance())) {
            setInstance(new CombinePlayersObservable(compositeDisposable, id, fromPlayerID, toPlayerName));
        }
        BackgroundObservableHelper.executeObservable(CombinePlayersObservable.getInstance(), observableTaskListener);
    }

    public static Player getPlayer(Intent intent) {
        // If getData returns null, the cast succeeds but the next line throws
        // NullPointerException.
        CombinePlayersDataHolder dataHolder = (CombinePlayersDataHolder) CombinePlayersObservable.getInstance().getData(intent);
        // Only the from-player reaches callers; anything else in the holder is dropped here.
        return dataHolder.getFromPlayer();
    }

    private CombinePlayersObservable(CompositeDisposable compositeDisposable, int id, int fromPlayerID, String toPlayerName) {
        super(compositeDisposable, id);
        this.fromPlayerID = fromPlayerID;
        this.toPlayerName = toPlayerName;
        playerService = new PlayerService();
    }

    @Override
    protected Observable<CombinePlayersDataHolder> execute() {
        // The ID of the player being combined goes first and the target name second.
        return playerService.combinePlayers(fromPlayerID, toPlayerName);
    }

}
