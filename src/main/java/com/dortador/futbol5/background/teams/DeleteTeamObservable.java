package com.dortador.futbol5.background.teams;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.adapters.data.holders.DeleteTeamDataHolder;
import com.dortador.futbol5.services.TeamService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class DeleteTeamObservable
        extends AbstractObservableDataTask<DeleteTeamDataHolder>{

    public static void execute(CompositeDisposable compositeDisposable,
                               int taskID, ObservableTaskListener listener, int teamID){

        // The teamID is captured only when a new task is built, which happens only while isInvoked
        // is true. A reused instance deletes the ID it was created with.
        if(BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new DeleteTeamObservable(compositeDisposable, taskID, teamID));

        BackgroundObservableHelper.executeObservable(getInstance(), listener);

    }

    /**
     * The cast matches the DeleteTeamDataHolder type that TeamService.deleteTeam emits.
     */
    public static DeleteTeamDataHolder getResult(Intent intent){
        return (DeleteTeamDataHolder) DeleteTeamObservable.getInstance().getData(intent);
    }

    private int teamID;
    private TeamService teamService;

    private DeleteTeamObservable(CompositeDisposable compositeDisposable, int taskID, int teamID){
        super(compositeDisposable, taskID);
        this.teamID = teamID;
        teamService = new TeamService();
    }

    @Override
    protected Observable<DeleteTeamDataHolder> execute(){
        return teamService.deleteTeam(teamID);
    }

}
