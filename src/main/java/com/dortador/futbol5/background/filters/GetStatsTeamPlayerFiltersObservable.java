/*
 * Fetches stats filter categories for a team and player pair as a background list task, then
 * returns both the categories and the player in the completion Intent. The static execute keeps or
 * replaces the held task according to BackgroundObservableHelper.isInvoked before running it.
 * Because this class builds its own result Intent, the static readers take values straight from
 * the Intent's extras instead of going through the held instance.
 */
package com.dortador.futbol5.background.filters;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableListTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.services.FilterService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetStatsTeamPlayerFiltersObservable extends AbstractObservableListTask<List<Category>, Category> {
    /**
     * getIntentOnComplete writes these extra keys and the two static readers read them, so the
     * names must stay the same on both sides.
     */
    private static final String PLAYER_KEY = "player";
    private static final String FILTERS_KEY = "filters";

    private FilterService filterService;
    private Player player;
    private Team team;

    public static void execute(CompositeDisposable disposable, int requestCode, ObservableTaskListener observableTaskListener, Team team, Player player){
        if(BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new GetStatsTeamPlayerFiltersObservable(disposable, requestCode, team, player));

        BackgroundObservableHelper.executeObservable(getInstance(), observableTaskListener);
    }

    @Override
    protected Intent getIntentOnComplete() {
        Intent i = new Intent();
        // The result list is copied into an ArrayList because putParcelableArrayListExtra takes
        // one. The player is added so that getPlayer can read it back.
        i.putParcelableArrayListExtra(FILTERS_KEY, ListsUtils.newArrayList(getData()));
        i.putExtra(PLAYER_KEY, player);
        return i;
    }

    public static List<Category> getStatsPlayerFilters(Intent intent){
        return intent.getParcelableArrayListExtra(FILTERS_KEY);
    }

    public static Player getPlayer(Intent intent){
        return intent.getParcelableExtra(PLAYER_KEY);
    }

    @Override
    protected Observable<List<Category>> execute() {
        return filterService.getStatsFilters(team, player);
    }

    private GetStatsTeamPlayerFiltersObservable(CompositeDisposable disposable, int requestCode, Team team, Player player){
        super(disposable, requestCode);
        this.player = player;
        this.team = team;
        filterService = new FilterService();
    }
}
