package com.dortador.futbol5.background.teams;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.TaskResult;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.services.TeamPlayerService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class UpdateTeamObservable
        extends AbstractObservableDataTask<TaskResult> {

    public static void execute(CompositeDisposable compositeDisposable,
                               int taskID, ObservableTaskListener listener, Team team){

        // A new task holding this team is created only while isInvoked returns true. Otherwise the
        // stored task is run again with its earlier team.
        if(BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new UpdateTeamObservable(compositeDisposable, taskID, team));

        BackgroundObservableHelper.executeObservable(getInstance(), listener);

    }

    /**
     * The team passed as a whole to TeamPlayerService.updateTeam.
     */
    private Team team;
    private TeamPlayerService teamPlayerService;

    private UpdateTeamObservable(CompositeDisposable compositeDisposable, int taskID, Team team){
        super(compositeDisposable, taskID);
        this.team = team;
        teamPlayerService = new TeamPlayerService();
    }

    @Override
    protected Observable<TaskResult> execute(){
        return teamPlayerService.updateTeam(team);
    }

}
