/*
 * Fetches stats filter categories for one team from FilterService as a background observable list
 * task. The static execute builds a new task with the given team only when
 * BackgroundObservableHelper.isInvoked reports the held task as invoked, then runs the held task
 * through executeObservable. The protected execute passes the stored team to the service, and
 * getStatsFilters reads the list back from the completion Intent.
 */
package com.dortador.futbol5.background.filters;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableListTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.services.FilterService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetTeamStatsFiltersObservable extends AbstractObservableListTask<List<Category>, Category> {
    private FilterService filterService;
    /**
     * Set only in the constructor, so a held task that runs again keeps its original team.
     */
    private Team team;

    public static void execute(CompositeDisposable disposable, int requestCode, ObservableTaskListener observableTaskListener, Team team){
        if(BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new GetTeamStatsFiltersObservable(disposable, requestCode, team));

        BackgroundObservableHelper.executeObservable(getInstance(), observableTaskListener);
    }

    public static List<Category> getStatsFilters(Intent intent){
        return getInstance().getData(intent);
    }

    @Override
    protected Observable<List<Category>> execute() {
        return filterService.getStatsFilters(team);
    }

    private GetTeamStatsFiltersObservable(CompositeDisposable disposable, int requestCode, Team team){
        super(disposable, requestCode);
        this.team = team;
        filterService = new FilterService();
    }
}
