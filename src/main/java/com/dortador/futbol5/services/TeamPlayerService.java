/*
 * Wraps the team-player database calls in RxJava observables, so adding, updating and deleting
 * players and updating a team run only when something subscribes. Each public method defers a
 * private helper, and that helper passes its arguments to the single TeamPlayerDatabaseService
 * held in a field. The database result becomes the one item emitted, and the work runs on whatever
 * scheduler the subscription uses.
 */
package com.dortador.futbol5.services;

import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.TaskResult;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.services.database.TeamPlayerDatabaseService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.Callable;

public class TeamPlayerService {

    private TeamPlayerDatabaseService teamPlayerDatabaseService = new TeamPlayerDatabaseService();

    public Observable<Player> addPlayerToTeam(final String playerName, final int teamID, final boolean titular, final int position){
        // defer puts off the insert until subscribe time, and each subscription repeats it, so
        // subscribing twice adds the player twice.
        return Observable.defer(new Callable<ObservableSource<? extends Player>>() {
            @Override
            public ObservableSource<? extends Player> call(){
               // Observable.just rejects null, so a null result from the database service reaches
               // the subscriber as an onError with NullPointerException instead of an item.
               return Observable.just(addPlayerToTeamOnDB(playerName, teamID, titular, position));
            }
        });
    }
    /**
     * The database service takes teamID before playerName, the reverse of the public method's
     * order, so keep the swap when changing signatures.
     */
    private Player addPlayerToTeamOnDB(String playerName, final int teamID, final boolean titular, final int position){
        return teamPlayerDatabaseService.addPlayerToTeam(teamID, playerName, titular, position);
    }

    public Observable<TaskResult> updateTeam(final Team team){
        return Observable.defer(new Callable<ObservableSource<? extends TaskResult>>() {
            @Override
            public ObservableSource<? extends TaskResult> call(){
                return Observable.just(updateTeamOnDB(team));
            }
        });
    }
    private TaskResult updateTeamOnDB(final Team team){
        return teamPlayerDatabaseService.updateTeam(team);
    }

    /**
     * The teamID is passed along with the player, so the update is scoped to that team.
     */
    public Observable<Player> updatePlayer(final int teamID, final Player player){
        return Observable.defer(new Callable<ObservableSource<? extends Player>>() {
            @Override
            public ObservableSource<? extends Player> call(){
                return Observable.just(updatePlayerOnDB(teamID, player));
            }
        });
    }
    private Player updatePlayerOnDB(final int teamID, final Player player){
        return teamPlayerDatabaseService.updatePlayer(teamID, player);
    }

    /**
     * Emits the Player object returned by the database service for the removed entry.
     */
    public Observable<Player> deletePlayer(final int playerID, final int teamID){
        return Observable.defer(new Callable<ObservableSource<? extends Player>>() {
            @Override
            public ObservableSource<? extends Player> call(){
                return Observable.just(deletePlayerFromDB(playerID, teamID));
            }
        });
    }
    private Player deletePlayerFromDB(final int playerID, final int teamID){
        return teamPlayerDatabaseService.deletePlayerFromTeam(playerID, teamID);
    }
}
