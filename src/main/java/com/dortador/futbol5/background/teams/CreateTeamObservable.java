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

public class CreateTeamObservable
        extends AbstractObservableDataTask<Team> {

    public static void execute(CompositeDisposable compositeDisposable,
                               int taskID, ObservableTaskListener listener, Team team){

        // A new task replaces the stored one only when isInvoked is true. Otherwise the earlier
        // instance, still holding the earlier team, is executed again.
        if(BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new CreateTeamObservable(compositeDisposable, taskID, team));

        BackgroundObservableHelper.executeObservable(getInstance(), listener);

    }

    public static Team getTeam(Intent intent){
        return (Team) CreateTeamObservable.getInstance().getData(intent);
    }

    /**
     * Builds on getTeam: the Team read from the Intent is converted to a TeamDTO by TeamsUtils.
     */
    public static TeamDTO getTeamDTO(Intent intent){
        return TeamsUtils.getTeam(getTeam(intent));
    }

    private Team team;
    private TeamService teamService;

    private CreateTeamObservable(CompositeDisposable compositeDisposable, int taskID, Team team){
        super(compositeDisposable, taskID);
        this.team = team;
        teamService = new TeamService();
    }

    @Override
    protected Observable<Team> execute(){
        return teamService.createTeam(team);
    }

}
