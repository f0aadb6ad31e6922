package com.dortador.futbol5.background.teams;

import android.content.Intent;

import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.background.observable.AbstractObservableListTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.services.TeamService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class GetTeamsDtoObservable
        extends AbstractObservableListTask<List<TeamDTO>, TeamDTO> {

    public static void execute(CompositeDisposable compositeDisposable,
                               int taskID, ObservableTaskListener listener){

        // A new task replaces the stored one only when isInvoked returns true. Otherwise the
        // stored task is run again.
        if(BackgroundObservableHelper.isInvoked(GetTeamsDtoObservable.getInstance()))
            GetTeamsDtoObservable.setInstance(
                    new GetTeamsDtoObservable(compositeDisposable, taskID)
            );

        BackgroundObservableHelper.executeObservable(GetTeamsDtoObservable.getInstance(), listener);

    }

    public static List<TeamDTO> getTeams(Intent intent){
        return GetTeamsDtoObservable.getInstance().getData(intent);
    }

    /**
     * getData is called without a cast here and in getTeams, so the one stored result is handed
     * out as a List<SearchItem> for search views and as a List<TeamDTO> elsewhere.
     */
    public static List<SearchItem> getTeamsSearchItems(Intent intent){
        return GetTeamsDtoObservable.getInstance().getData(intent);
    }

    private TeamService teamService;

    private GetTeamsDtoObservable(CompositeDisposable compositeDisposable, int taskID){
        super(compositeDisposable, taskID);
        teamService = new TeamService();
    }

    @Override
    protected Observable<List<TeamDTO>> execute(){
        return teamService.getTeams();
    }

}
