/*
 * Searches players by a text in the background through PlayerService.searchPlayer and returns a
 * list of players. The one result can be read two ways: getPlayers gives List<Player> and
 * getPlayerSearchItems gives List<SearchItem>, both from the same getData call. execute builds or
 * reuses the task, and BackgroundObservableHelper runs it.
 */
package com.dortador.futbol5.background.players;

import android.content.Intent;

import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.background.observable.AbstractObservableListTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.services.PlayerService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class SearchPlayerObservable extends AbstractObservableListTask<List<Player>, Player> {

    private String text;

    private PlayerService playerService;

    public static void execute(CompositeDisposable compositeDisposable, int id, ObservableTaskListener observableTaskListener, String text) {
        if (BackgroundObservableHelper.isInvoked(SearchPlayerObservable.getInstance())) {
            // When isInvoked is false the stored task reruns with its old search text, not the
            // text passed here.
            setInstance(new SearchPlayerObservable(compositeDisposable, id, text));
        }
        BackgroundObservableHelper.executeObservable(SearchPlayerObservable.getInstance(), observableTaskListener);
    }

    public static List<Player> getPlayers(Intent intent) {
        return SearchPlayerObservable.getInstance().getData(intent);
    }

    public static List<SearchItem> getPlayerSearchItems(Intent intent) {
        // Returns the same getData result as getPlayers, but typed as a list of SearchItem.
        return SearchPlayerObservable.getInstance().getData(intent);
    }

    private SearchPlayerObservable(CompositeDisposable compositeDisposable, int id, String text) {
        super(compositeDisposable, id);
        this.text = text;
        playerService = new PlayerService();
    }

    @Override
    protected Observable<List<Player>> execute() {
        return playerService.searchPlayer(text);
    }

}
