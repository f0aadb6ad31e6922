package com.dortador.futbol5.background.teams;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.services.TeamService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class GetTeamObservable
        extends AbstractObservableDataTask<Team> {


    public static void execute(CompositeDisposable compositeDisposable,
                               int taskID, ObservableTaskListener listener, int teamID){

        // With isInvoked false, no new task is built, so the teamID passed here is ignored and the
        // stored instance's ID is fetched.
        if(BackgroundObservableHelper.isInvoked(GetTeamObservable.getInstance()))
            GetTeamObservable.setInstance(
                    new GetTeamObservable(compositeDisposable, taskID, teamID)
            );

        BackgroundObservableHelper.executeObservable(GetTeamObservable.getInstance(), listener);

    }

    /**
     * Casts the Intent's data to Team, the type that TeamService.getTeam emits.
     */
    public static Team getTeam(Intent intent){
        return (Team) GetTeamObservable.getInstance().getData(intent);
    }

    private int teamID;
    private TeamService teamService;

    private GetTeamObservable(CompositeDisposable compositeDisposable, int taskID, int teamID){
        super(compositeDisposable, taskID);
        this.teamID = teamID;
        teamService = new TeamService();
    }

    @Override
    protected Observable<Team> execute(){
        return teamService.getTeam(teamID);
    }

}
