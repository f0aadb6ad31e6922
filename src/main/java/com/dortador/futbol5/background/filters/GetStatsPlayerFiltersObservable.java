/*
 * Fetches stats filter categories for one player from FilterService as a background observable
 * list task. The static execute builds a new task with the given player only when
 * BackgroundObservableHelper.isInvoked reports the held task as invoked, then runs the held task
 * through executeObservable. The protected execute passes the stored player to the service, and
 * getStatsPlayerFilters reads the list back from the Intent.
 */
package com.dortador.futbol5.background.filters;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableListTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.services.FilterService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetStatsPlayerFiltersObservable extends AbstractObservableListTask<List<Category>, Category> {
    private FilterService filterService;
    /**
     * Set only in the constructor, so a held task that runs again because isInvoked was false
     * keeps this player, not the one passed to the later execute call.
     */
    private Player player;

    public static void execute(CompositeDisposable disposable, int requestCode, ObservableTaskListener observableTaskListener, Player player){
        if(BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new GetStatsPlayerFiltersObservable(disposable, requestCode, player));

        BackgroundObservableHelper.executeObservable(getInstance(), observableTaskListener);
    }

    public static List<Category> getStatsPlayerFilters(Intent intent){
        return getInstance().getData(intent);
    }

    @Override
    protected Observable<List<Category>> execute() {
        return filterService.getStatsFilters(player);
    }

    private GetStatsPlayerFiltersObservable(CompositeDisposable disposable, int requestCode, Player player){
        super(disposable, requestCode);
        this.player = player;
        filterService = new FilterService();
    }
}
