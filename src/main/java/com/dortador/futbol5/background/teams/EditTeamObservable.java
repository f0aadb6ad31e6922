package com.dortador.futbol5.background.teams;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.services.TeamService;
import com.dortador.futbol5.utils.TeamsUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class EditTeamObservable
        extends AbstractObservableDataTask<Team> {

    public static void execute(CompositeDisposable compositeDisposable,
                               int taskID, ObservableTaskListener listener,
                               int teamID, String newTeamName){

        // Both teamID and newTeamName are bound only when isInvoked lets a new task be created. If
        // no new task is created, the stored task reruns with its old ID and name.
        if(BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new EditTeamObservable(compositeDisposable, taskID, teamID, newTeamName));

        BackgroundObservableHelper.executeObservable(getInstance(), listener);

    }

    public static Team getTeam(Intent intent){
        return (Team) EditTeamObservable.getInstance().getData(intent);
    }

    /**
     * Depends on getTeam, so it has the same need for a stored instance.
     */
    public static TeamDTO getTeamDTO(Intent intent){
        return TeamsUtils.getTeam(getTeam(intent));
    }

    private int teamID;
    /**
     * The name to apply, passed unchanged to editTeam.
     */
    private String teamName;
    private TeamService teamService;

    private EditTeamObservable(CompositeDisposable compositeDisposable,
                               int taskID, int teamID, String teamName){
        super(compositeDisposable, taskID);
        this.teamID = teamID;
        this.teamName = teamName;
        teamService = new TeamService();
    }

    @Override
    protected Observable<Team> execute(){
        return teamService.editTeam(teamID, teamName);
    }

}
