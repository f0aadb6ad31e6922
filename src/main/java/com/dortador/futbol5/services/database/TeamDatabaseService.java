/*
 * Loads, creates, renames and deletes teams, and turns query cursors into Team objects. Each
 * public method takes the shared connection from getConnection() and closes it with
 * closeConnection() before it returns or throws. Read methods pass their Cursor to makeTeams,
 * which builds the list and closes both the cursor and the connection. Create and rename first
 * check through canAddTeam that the name is free and throw TEAM_ALREADY_EXISTS if it is not. Team
 * creation and deletion also call separate team-player, match and match-player service instances
 * for the linked rows.
 */
package com.dortador.futbol5.services.database;

import android.database.Cursor;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.adapters.data.holders.DeleteTeamDataHolder;
import com.dortador.futbol5.adapters.data.holders.GetTeamsDataHolder;
import com.dortador.futbol5.database.MatchDB;
import com.dortador.futbol5.database.TeamDB;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.ImageType;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.TaskResult;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.errors.TeamErrors;
import com.dortador.futbol5.utils.StatsAppUtils;
import com.dortador.futbol5.utils.StatsImageUtils;
import com.dortador.futbol5.utils.TeamsUtils;

import java.util.List;

public class TeamDatabaseService extends BaseDatabaseService {

    /**
     * The connection is closed before the ID is returned, so the caller needs no cleanup. What
     * comes back for an unknown name is decided by TeamDB.
     */
    public int getTeamID(String teamName) {
        int teamID = TeamDB.getTeamDB().getTeamID(getConnection(), teamName);
        closeConnection();
        return teamID;
    }

    public List<Team> getTeamsWithPlayers() {
        Cursor cursor = TeamDB.getTeamDB().getTeamsWithPlayers(getConnection());
        return makeTeams(cursor);
    }

    public List<Team> getAllTeams() {
        Cursor cursor = TeamDB.getTeamDB().getAllTeams(getConnection());
        return makeTeams(cursor);
    }

    public List<TeamDTO> getAllTeamsDTO() {
        return TeamsUtils.getTeams(getAllTeams());
    }

    public List<Team> searchTeams(String teamName) {
        Cursor cursor = TeamDB.getTeamDB().searchTeam(getConnection(), teamName);
        return makeTeams(cursor);
    }

    public List<Team> getPlayedAwayTeams(List<Category> categories) {
        Cursor cursor = MatchDB.getMatchDB().getPlayedAwayTeams(getConnection(), categories);
        return makeTeams(cursor);
    }

    public List<Team> getPlayedAwayTeams(List<Category> categories, Player selectedPlayer) {
        Cursor cursor = MatchDB.getMatchDB().getPlayedAwayTeams(getConnection(), categories, selectedPlayer);
        return makeTeams(cursor);
    }

    /**
     * Turns each cursor row into a Team, looking up the column indexes once before the loop. An
     * empty cursor fails moveToFirst and yields an empty list. The cursor and the connection are
     * closed in both cases, so every caller's query must be the last use of its connection.
     */
    private List<Team> makeTeams(Cursor cursor) {
        List<Team> teams = ListsUtils.newArrayList();
        if (cursor.moveToFirst()) {
            int columnName = cursor.getColumnIndex("teamName");
            int columnID = cursor.getColumnIndex("teamID");
            int columnFav = cursor.getColumnIndex("teamFav");
            do {
                Team team = new Team(cursor.getInt(columnID), cursor.getString(columnName));
                // Not every query selects teamFav; getColumnIndex returns -1 when the column is
                // absent, and then the favourite flag is left unset.
                if (columnFav != -1) team.setFav(StatsAppUtils.isFavorite(cursor.getInt(columnFav)));
                teams.add(team);
                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }
        cursor.close();
        closeConnection();
        return teams;
    }

    /**
     * The name comes from TeamDB and the roster from a separate TeamPlayerDatabaseService. The
     * roster includes both titular and non-titular players; getTeamWithTitularPlayers differs only
     * in loading titular players alone.
     */
    public Team getTeam(int teamID) {
        TeamPlayerDatabaseService teamPlayerDatabaseService = new TeamPlayerDatabaseService();
        String teamName = TeamDB.getTeamDB().getTeamName(getConnection(), teamID);
        Team team = new Team(teamID, teamName);
        team.setPlayers(teamPlayerDatabaseService.getPlayersOfTeam(teamID));
        closeConnection();
        return team;
    }

    public Team getTeamWithTitularPlayers(int teamID) {
        TeamPlayerDatabaseService teamPlayerDatabaseService = new TeamPlayerDatabaseService();
        String teamName = TeamDB.getTeamDB().getTeamName(getConnection(), teamID);
        Team team = new Team(teamID, teamName);
        team.setPlayers(teamPlayerDatabaseService.getTitularPlayersOfTeam(teamID));
        closeConnection();
        return team;
    }

    /**
     * A duplicate name closes the connection and throws before anything is inserted. Otherwise the
     * team row is inserted and its new ID is stored back on the passed Team, which is returned.
     * Each listed player is linked as titular with an order equal to its list position, so three
     * players get orders 0, 1 and 2. Analytics is notified last.
     */
    public Team createTeam(Team team) {
        TeamPlayerDatabaseService teamPlayerDatabaseService = new TeamPlayerDatabaseService();
        if (!TeamDB.getTeamDB().canAddTeam(getConnection(), team.getName())) {
            closeConnection();
            throw getErrorCodeException(TeamErrors.TEAM_ALREADY_EXISTS);
        }
        TeamDB.getTeamDB().createTeam(getConnection(), team);
        // The last inserted ID is read immediately after the insert so it refers to this team's
        // row.
        int teamID = TeamDB.getTeamDB().getLastID(getConnection());
        team.setID(teamID);
        int it = 0;
        for (Player player : team.getPlayers()) {
            teamPlayerDatabaseService.addPlayerToTeam(teamID, player.getID(), true, it++);
        }
        getAnalyticsService().createTeam(team);
        closeConnection();
        return team;
    }

    /**
     * Applies the same name check as creation. The returned Team carries only the ID and new name,
     * with no players or favourite flag.
     */
    public Team editTeam(int teamID, String teamName) {
        if (!TeamDB.getTeamDB().canAddTeam(getConnection(), teamName)) {
            closeConnection();
            throw getErrorCodeException(TeamErrors.TEAM_ALREADY_EXISTS);
        }
        TeamDB.getTeamDB().editTeam(getConnection(), teamID, teamName);
        closeConnection();
        return new Team(teamID, teamName);
    }

    /**
     * Runs two queries and subtracts one result from the other. removeAll matches entries with
     * Team.equals. For example, if all teams are {A, B, C} and the teams with players are {A}, the
     * teams without players are {B, C}.
     */
    public GetTeamsDataHolder getTeamsData() {
        GetTeamsDataHolder data = new GetTeamsDataHolder();
        List<Team> withoutPlayers = getAllTeams();
        List<Team> withPlayers = getTeamsWithPlayers();
        withoutPlayers.removeAll(withPlayers);
        data.setTeamsWithPlayers(withPlayers);
        data.setTeamsWithoutPlayers(withoutPlayers);
        return data;
    }

    /**
     * Deletes match-player rows, then match rows, then team-player links, and only then the team
     * row, so rows that refer to the team go first. The team's stored image is deleted after the
     * connection is closed. The holder carries the deleted ID and a new TaskResult.
     */
    public DeleteTeamDataHolder deleteTeam(int teamID) {
        MatchDatabaseService matchDatabaseService = new MatchDatabaseService();
        MatchPlayerDatabaseService matchPlayerDatabaseService = new MatchPlayerDatabaseService();
        TeamPlayerDatabaseService teamPlayerDatabaseService = new TeamPlayerDatabaseService();
        matchPlayerDatabaseService.deleteMatchesOfTeam(teamID);
        matchDatabaseService.deleteMatchesOfTeam(teamID);
        teamPlayerDatabaseService.deleteTeam(teamID);
        TeamDB.getTeamDB().deleteTeam(getConnection(), teamID);
        closeConnection();
        DeleteTeamDataHolder data = new DeleteTeamDataHolder(new TaskResult());
        data.setTeamID(teamID);
        StatsImageUtils.deleteImage(ImageType.TEAM, teamID);
        return data;
    }

}
