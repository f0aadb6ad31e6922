package com.dortador.futbol5.background.teams;

import android.content.Intent;

import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.background.observable.AbstractObservableListTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.services.TeamService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetTeamsObservable
        extends AbstractObservableListTask<List<Team>, Team> {

    public static void execute(CompositeDisposable compositeDisposable,
                               int taskID, ObservableTaskListener listener){
        // Calling without the flag passes false, so teams are requested without players.
        execute(compositeDisposable, taskID, listener, false);
    }

    public static void execute(CompositeDisposable compositeDisposable,
                               int taskID, ObservableTaskListener listener, boolean getWithPlayers){

        // The players flag is fixed when the task is built. A reused instance keeps the flag it
        // was created with, even if this call passes a different one.
        if(BackgroundObservableHelper.isInvoked(GetTeamsObservable.getInstance()))
            GetTeamsObservable.setInstance(
                    new GetTeamsObservable(compositeDisposable, taskID, getWithPlayers)
            );

        BackgroundObservableHelper.executeObservable(GetTeamsObservable.getInstance(), listener);

    }

    public static List<Team> getTeams(Intent intent){
        return GetTeamsObservable.getInstance().getData(intent);
    }

    /**
     * Same getData call as getTeams, typed as List<SearchItem> for search-style lists.
     */
    public static List<SearchItem> getTeamsSearchItems(Intent intent){
        return GetTeamsObservable.getInstance().getData(intent);
    }

    /**
     * Forwarded to getTeams to choose whether players are loaded along with the teams.
     */
    private boolean withPlayers;
    private TeamService teamService;

    private GetTeamsObservable(CompositeDisposable compositeDisposable, int taskID, boolean withPlayers){
        super(compositeDisposable, taskID);
        this.withPlayers = withPlayers;
        teamService = new TeamService();
    }

    @Override
    protected Observable<List<Team>> execute(){
        return teamService.getTeams(withPlayers);
    }

}
