package com.dortador.futbol5.background.teams;

import android.content.Intent;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.adapters.data.holders.GetTeamsDataHolder;
import com.dortador.futbol5.services.TeamService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class GetAllTeamsObservable
        extends AbstractObservableDataTask<GetTeamsDataHolder> {

    public static void execute(CompositeDisposable compositeDisposable,
                               int taskID, ObservableTaskListener listener){

        // Only the disposable container and task ID differ between runs, and they are replaced
        // only when isInvoked returns true.
        if(BackgroundObservableHelper.isInvoked(GetAllTeamsObservable.getInstance()))
            GetAllTeamsObservable.setInstance(
                    new GetAllTeamsObservable(compositeDisposable, taskID)
            );

        BackgroundObservableHelper.executeObservable(GetAllTeamsObservable.getInstance(), listener);

    }

    /**
     * The cast assumes the Intent's data came from this task's GetTeamsDataHolder result. Call it
     * after execute.
     */
    public static GetTeamsDataHolder getTeamsData(Intent intent){
        return (GetTeamsDataHolder) GetAllTeamsObservable.getInstance().getData(intent);
    }

    private TeamService teamService;

    private GetAllTeamsObservable(CompositeDisposable compositeDisposable, int taskID){
        super(compositeDisposable, taskID);
        teamService = new TeamService();
    }

    @Override
    protected Observable<GetTeamsDataHolder> execute(){
        return teamService.getTeamsData();
    }

}
