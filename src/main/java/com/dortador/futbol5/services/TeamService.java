/*
 * Exposes team queries, creation, editing, deletion and in-memory sorting as deferred RxJava
 * observables, each emitting one result. Most public methods wrap a private helper that forwards
 * to the single TeamDatabaseService field. sortTeams only reorders the lists already held by a
 * GetTeamsDataHolder and never touches the database. deleteTeam also reports to AnalyticsService
 * after the database call returns. Nothing runs until subscription, and every subscription repeats
 * the work.
 */
package com.dortador.futbol5.services;

import com.dortador.futbol5.adapters.data.holders.DeleteTeamDataHolder;
import com.dortador.futbol5.adapters.data.holders.GetTeamsDataHolder;
import com.dortador.futbol5.domain.SortTeam;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.services.database.TeamDatabaseService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

public class TeamService {

    private TeamDatabaseService teamDatabaseService = new TeamDatabaseService();

    /**
     * The flag is read at subscription time: true uses getTeamsWithPlayers, false uses
     * getAllTeams. A null result from either makes just fail and reach the subscriber as an error.
     */
    public Observable<List<Team>> getTeams(final boolean withPlayers){
        return Observable.defer(new Callable<ObservableSource<List<Team>>>() {
            @Override
            public ObservableSource<List<Team>> call() throws Exception{
                if(withPlayers){
                    return Observable.just(getTeamsWithPlayers());
                } else {
                    return Observable.just(getAllTeams());
                }
            }
        });
    }

    private List<Team> getTeamsWithPlayers(){
        return teamDatabaseService.getTeamsWithPlayers();
    }
    private List<Team> getAllTeams(){
        return teamDatabaseService.getAllTeams();
    }

    /**
     * The search text is passed unchanged to searchTeams, and any matching happens in the database
     * service.
     */
    public Observable<List<Team>> searchTeam(final String text){
        return Observable.defer(new Callable<ObservableSource<List<Team>>>() {
            @Override
            public ObservableSource<List<Team>> call(){
                return Observable.just(searchTeamOnDB(text));
            }
        });
    }
    private List<Team> searchTeamOnDB(String text){
        return teamDatabaseService.searchTeams(text);
    }

    /**
     * This overload has no flag and emits TeamDTO rows instead of Team objects, so callers pick
     * the overload by the type they need.
     */
    public Observable<List<TeamDTO>> getTeams(){
        return Observable.defer(new Callable<ObservableSource<List<TeamDTO>>>() {
            @Override
            public ObservableSource<List<TeamDTO>> call() {
                return Observable.just(getAllTeamsFromDB());
            }
        });
    }

    private List<TeamDTO> getAllTeamsFromDB(){
        return teamDatabaseService.getAllTeamsDTO();
    }

    public Observable<Team> createTeam(final Team team){
        return Observable.defer(new Callable<ObservableSource<? extends Team>>() {
            @Override
            public ObservableSource<? extends Team> call() throws Exception {
                return Observable.just(createTeamOnDB(team));
            }
        });
    }
    private Team createTeamOnDB(final Team team){
        return teamDatabaseService.createTeam(team);
    }

    public Observable<Team> getTeam(final int teamID){
        return Observable.defer(new Callable<ObservableSource<? extends Team>>() {
            @Override
            public ObservableSource<? extends Team> call() throws Exception {
                return Observable.just(getTeamFromDB(teamID));
            }
        });
    }
    private Team getTeamFromDB(final int teamID){
        return teamDatabaseService.getTeam(teamID);
    }
    
    /**
     * Emits the holder built by the database service. Its two lists, teams with players and teams
     * without, are what sortTeams reorders later.
     */
    public Observable<GetTeamsDataHolder> getTeamsData(){
        return Observable.defer(new Callable<ObservableSource<? extends GetTeamsDataHolder>>() {
            @Override
            public ObservableSource<? extends GetTeamsDataHolder> call() throws Exception {
                return Observable.just(getTeamsDataFromDB());
            }
        });
    }

    private GetTeamsDataHolder getTeamsDataFromDB(){
        return teamDatabaseService.getTeamsData();
    }

    /**
     * Sorts the holder it is given and emits that same instance. Any other reference to the holder
     * sees the new order once the subscription has run.
     */
    public Observable<GetTeamsDataHolder> sortTeams(final GetTeamsDataHolder sort, final SortTeam sortTeam){
        return Observable.defer(new Callable<ObservableSource<? extends GetTeamsDataHolder>>() {
            @Override
            public ObservableSource<? extends GetTeamsDataHolder> call() throws Exception {
                return Observable.just(sortTeamsTask(sort, sortTeam));
            }
        });
    }

    /**
     * Both lists are sorted with the same SortTeam. The holder is changed and returned, not
     * copied.
     */
    private GetTeamsDataHolder sortTeamsTask(final GetTeamsDataHolder sortTeamDataHolder, final SortTeam sort){
        sortTeamDataHolder.setTeamsWithPlayers(sortTeamsTask(sortTeamDataHolder.getTeamsWithPlayers(), sort));
        sortTeamDataHolder.setTeamsWithoutPlayers(sortTeamsTask(sortTeamDataHolder.getTeamsWithoutPlayers(), sort));
        return sortTeamDataHolder;
    }

    /**
     * Collections.sort reorders the given list in place, so the list must be modifiable. The sort
     * is stable, so teams that compare equal keep their relative order.
     */
    private List<Team> sortTeamsTask(final List<Team> listToSort, final SortTeam sort){
        Collections.sort(listToSort, new Comparator<Team>() {
            @Override
            public int compare(Team team1, Team team2) {
                // Any SortTeam constant other than the two handled cases leaves r at 0. Every pair
                // then compares equal, and the stable sort leaves the list as it was. A null team
                // name makes compareTo throw NullPointerException.
                int r = 0;
                switch (sort) {
                    case SORT_ALPHABETICALLY:
                        // String.compareTo is case-sensitive and compares character codes, so
                        // "Boca" sorts before "river" and "Zeta" sorts before "alpha".
                        r = team1.getName().compareTo(team2.getName());
                        break;
                    case SORT_ALPHABETICALLY_DESC:
                        // Swapping the operands gives the descending order, so "river" comes
                        // before "Boca".
                        r = team2.getName().compareTo(team1.getName());
                        break;
                }
                return r;
            }
        });
        return listToSort;
    }

    public Observable<DeleteTeamDataHolder> deleteTeam(final int teamID){
        return Observable.defer(new Callable<ObservableSource<? extends DeleteTeamDataHolder>>() {
            @Override
            public ObservableSource<? extends DeleteTeamDataHolder> call() {
                return Observable.just(deleteTeamFromDB(teamID));
            }
        });
    }
    private DeleteTeamDataHolder deleteTeamFromDB(final int teamID){
        // The analytics event is recorded only after the database delete returns. If deleteTeam
        // throws, no event is sent and the error goes to the subscriber.
        DeleteTeamDataHolder dth = teamDatabaseService.deleteTeam(teamID);
        AnalyticsService.getAnalyticsService().deleteTeam();
        return dth;
    }

    public Observable<Team> editTeam(final int teamID, final String teamName){
        return Observable.defer(new Callable<ObservableSource<? extends Team>>() {
            @Override
            public ObservableSource<? extends Team> call() {
                return Observable.just(editTeamOnDB(teamID, teamName));
            }
        });
    }
    /**
     * Only the ID and the new name reach the database service. The emitted Team is whatever that
     * service returns.
     */
    private Team editTeamOnDB(final int teamID, final String teamName){
        return teamDatabaseService.editTeam(teamID, teamName);
    }
}
