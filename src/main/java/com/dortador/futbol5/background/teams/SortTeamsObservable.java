package com.dortador.futbol5.background.teams;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.adapters.data.holders.GetTeamsDataHolder;
import com.dortador.futbol5.domain.SortTeam;
import com.dortador.futbol5.services.TeamService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class SortTeamsObservable
        extends AbstractObservableDataTask<GetTeamsDataHolder> {

    public static void execute(CompositeDisposable compositeDisposable,
                               int taskID, ObservableTaskListener listener,
                               GetTeamsDataHolder getTeamsDataHolder, SortTeam sortTeam){

        // A new holder and sort option take effect only when a new task is built. Otherwise the
        // stored task sorts the holder it was given earlier.
        if(BackgroundObservableHelper.isInvoked(SortTeamsObservable.getInstance()))
            setInstance(
                    new SortTeamsObservable(compositeDisposable, taskID, getTeamsDataHolder, sortTeam)
            );

        BackgroundObservableHelper.executeObservable(SortTeamsObservable.getInstance(), listener);

    }

    /**
     * Casts the Intent's data to GetTeamsDataHolder, the type that TeamService.sortTeams emits.
     */
    public static GetTeamsDataHolder getTeamsData(Intent intent){
        return (GetTeamsDataHolder) SortTeamsObservable.getInstance().getData(intent);
    }

    /**
     * The holder given to execute, passed as input to sortTeams.
     */
    private GetTeamsDataHolder getTeamsDataHolder;
    /**
     * The ordering requested, passed to sortTeams alongside the holder.
     */
    private SortTeam sortTeam;
    private TeamService teamService;

    private SortTeamsObservable(CompositeDisposable compositeDisposable,
                                int taskID, GetTeamsDataHolder getTeamsDataHolder, SortTeam sortTeam){
        super(compositeDisposable, taskID);
        this.getTeamsDataHolder = getTeamsDataHolder;
        this.sortTeam = sortTeam;
        teamService = new TeamService();
    }

    @Override
    protected Observable<GetTeamsDataHolder> execute(){
        return teamService.sortTeams(getTeamsDataHolder, sortTeam);
    }

}
