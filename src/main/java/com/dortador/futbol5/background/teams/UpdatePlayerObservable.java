package com.dortador.futbol5.background.teams;

import com.dortador.androidrz.background.observable.AbstractObservableDataTask;
import com.dortador.androidrz.background.observable.BackgroundObservableHelper;
import com.dortador.androidrz.background.observable.ObservableTaskListener;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.services.TeamPlayerService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class UpdatePlayerObservable
        extends AbstractObservableDataTask<Player> {

    public static void execute(CompositeDisposable compositeDisposable,
                               int taskID, ObservableTaskListener listener,
                               int teamID, Player player){

        // Only a newly built task picks up this teamID and player. A reused one updates the player
        // it was created with.
        if(BackgroundObservableHelper.isInvoked(getInstance()))
            setInstance(new UpdatePlayerObservable(compositeDisposable, taskID, teamID, player));

        BackgroundObservableHelper.executeObservable(getInstance(), listener);

    }

    /**
     * The team the player belongs to, sent with the player to updatePlayer.
     */
    private int teamID;
    private Player player;
    private TeamPlayerService teamPlayerService;

    private UpdatePlayerObservable(CompositeDisposable compositeDisposable,
                                   int taskID, int teamID, Player player){
        super(compositeDisposable, taskID);
        this.teamID = teamID;
        this.player = player;
        teamPlayerService = new TeamPlayerService();
    }

    @Override
    protected Observable<Player> execute(){
        return teamPlayerService.updatePlayer(teamID, player);
    }

}
