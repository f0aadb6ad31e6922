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

public class SearchTeamObservable
        extends AbstractObservableListTask<List<Team>, Team> {

    public static void execute(CompositeDisposable compositeDisposable,
                               int taskID, ObservableTaskListener listener, String queryText){

        // The query is bound only when a new task is built. If isInvoked returns false, the
        // previous query is searched again and queryText is not used.
        if(BackgroundObservableHelper.isInvoked(SearchTeamObservable.getInstance()))
            SearchTeamObservable.setInstance(
                    new SearchTeamObservable(compositeDisposable, taskID, queryText)
            );

        BackgroundObservableHelper.executeObservable(SearchTeamObservable.getInstance(), listener);

    }

    public static List<Team> getTeams(Intent intent){
        return SearchTeamObservable.getInstance().getData(intent);
    }

    /**
     * Returns the same data as getTeams, seen as SearchItem entries.
     */
    public static List<SearchItem> getTeamSearchItems(Intent intent){
        return SearchTeamObservable.getInstance().getData(intent);
    }

    /**
     * Query text passed unchanged to TeamService.searchTeam.
     */
    private String text;
    private TeamService teamService;

    private SearchTeamObservable(CompositeDisposable compositeDisposable, int taskID, String text){
        super(compositeDisposable, taskID);
        this.text = text;
        teamService = new TeamService();
    }

    @Override
    protected Observable<List<Team>> execute(){
        return teamService.searchTeam(text);
    }

}
