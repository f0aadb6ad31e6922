/*
 * Manages the links between teams and players: adding, listing, updating, removing and replacing
 * them. Each link stores a titular flag and an order number. Query methods pass their Cursor to
 * makePlayers or makeTeams, which close the cursor and the connection. Write methods close the
 * connection after their single call. PlayerDatabaseService supplies player names and IDs and
 * deletes player rows, and MatchPlayerDatabaseService is asked about match history before a link
 * is removed.
 */
package com.dortador.futbol5.services.database;

import android.database.Cursor;

import com.dortador.androidrz.exceptions.ErrorCodeException;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.database.TeamPlayerDB;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.TaskResult;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.errors.PlayerErrors;
import com.dortador.futbol5.errors.TeamErrors;
import com.dortador.futbol5.utils.ErrorCodeUtils;
import com.dortador.futbol5.utils.PlayerUtils;

import java.util.List;

public class TeamPlayerDatabaseService extends BaseDatabaseService {

    /**
     * The player row is added by name first, and its ID is then looked up by that name for the ID
     * overload. So if the team already has this player, the exception comes after the player row
     * has been written.
     */
    public Player addPlayerToTeam(int teamID, String playerName, boolean titular, int order) {
        PlayerDatabaseService playerDatabaseService = new PlayerDatabaseService();
        playerDatabaseService.addPlayer(playerName);
        return addPlayerToTeam(teamID, playerDatabaseService.getPlayerID(playerName), titular, order);
    }

    /**
     * The name is read before the duplicate check so it can go into the returned Player. An
     * existing link closes the connection and throws TEAM_ALREADY_HAS_PLAYER. Otherwise the
     * titular flag is converted for storage by PlayerUtils.getTitular. The returned Player is
     * built from the arguments, not read back from the database.
     */
    public Player addPlayerToTeam(int teamID, int playerID, boolean titular, int order) {
        PlayerDatabaseService playerDatabaseService = new PlayerDatabaseService();
        String playerName = playerDatabaseService.getPlayerName(playerID);
        if (!TeamPlayerDB.getTeamPlayerDB().canAddPlayer(getConnection(), teamID, playerID)) {
            closeConnection();
            throw new ErrorCodeException(TeamErrors.TEAM_ALREADY_HAS_PLAYER);
        } else {
            TeamPlayerDB.getTeamPlayerDB().addPlayer(getConnection(), teamID, playerID, PlayerUtils.getTitular(titular), order);
            closeConnection();
            Player player = new Player(playerID, playerName);
            player.setTitular(titular);
            player.setOrderNumber(order);
            return player;
        }
    }


    public List<Player> getPlayersOfTeam(int teamID) {
        return makePlayers(TeamPlayerDB.getTeamPlayerDB().getPlayersOfTeam(getConnection(), teamID));
    }

    public List<Player> getTitularPlayersOfTeam(int teamID) {
        return makePlayers(TeamPlayerDB.getTeamPlayerDB().getTitularPlayersOfTeam(getConnection(), teamID));
    }

    public List<Player> getNoTitularPlayersOfTeam(int teamID) {
        return makePlayers(TeamPlayerDB.getTeamPlayerDB().getNoTitularPlayersOfTeam(getConnection(), teamID));
    }

    /**
     * Maps each row to a Player. The stored type is converted back to the titular flag with
     * PlayerUtils.getTitular, and the position becomes the order number. An empty cursor gives an
     * empty list, and the cursor and connection are closed either way.
     */
    private List<Player> makePlayers(Cursor cursor) {
        List<Player> players = ListsUtils.newArrayList();
        if (cursor.moveToFirst()) {
            int columnName = cursor.getColumnIndex("playerName");
            int columnID = cursor.getColumnIndex("playerID");
            int columnType = cursor.getColumnIndex("playerType");
            int columnPosition = cursor.getColumnIndex("playerPosition");
            do {
                Player player = new Player(cursor.getInt(columnID), cursor.getString(columnName));
                player.setTitular(PlayerUtils.getTitular(cursor.getInt(columnType)));
                player.setOrderNumber(cursor.getInt(columnPosition));
                players.add(player);
                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }
        cursor.close();
        closeConnection();
        return players;
    }


    public void deleteTeam(int teamID) {
        TeamPlayerDB.getTeamPlayerDB().deleteTeam(getConnection(), teamID);
        closeConnection();
    }

    /**
     * Runs one updatePlayer per player, so each update takes and closes the connection in turn. A
     * fresh TaskResult is returned whatever the updates did.
     */
    public TaskResult updateTeam(Team team) {
        for (Player player : team.getPlayers()) {
            updatePlayer(team.getID(), player);
        }
        return new TaskResult();
    }

    public Player updatePlayer(int teamID, Player player) {
        TeamPlayerDB.getTeamPlayerDB().updatePlayer(getConnection(), teamID, player);
        closeConnection();
        return player;
    }

    public List<Team> getTeamsOfPlayer(int playerID) {
        return makeTeams(TeamPlayerDB.getTeamPlayerDB().getTeamsOfPlayers(getConnection(), playerID));
    }

    /**
     * Unlike TeamDatabaseService.makeTeams, this reads only the team ID and name and never sets
     * the favourite flag.
     */
    private List<Team> makeTeams(Cursor cursor) {
        List<Team> teams = ListsUtils.newArrayList();
        if (cursor.moveToFirst()) {
            int columnName = cursor.getColumnIndex("teamName");
            int columnID = cursor.getColumnIndex("teamID");
            do {
                teams.add(new Team(cursor.getInt(columnID), cursor.getString(columnName)));
                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }
        cursor.close();
        closeConnection();
        return teams;
    }

    /**
     * The link is removed only when the player has no matches played for this team; otherwise
     * PLAYER_HAS_MATCHES is thrown and nothing is changed. After the link is removed, the player
     * record itself is also deleted if canDeletePlayer allows it. The returned Player carries only
     * the ID.
     */
    public Player deletePlayerFromTeam(int playerID, int teamID) {
        MatchPlayerDatabaseService matchPlayerDatabaseService = new MatchPlayerDatabaseService();
        PlayerDatabaseService playerDatabaseService = new PlayerDatabaseService();
        if (!matchPlayerDatabaseService.playerHasMatchesPlayed(playerID, teamID)) {
            TeamPlayerDB.getTeamPlayerDB().deletePlayerFromTeam(getConnection(), playerID, teamID);
            if (TeamPlayerDB.getTeamPlayerDB().canDeletePlayer(getConnection(), playerID)) {
                playerDatabaseService.deletePlayer(playerID);
            }
            closeConnection();
            getAnalyticsService().deletePlayer();
            return new Player(playerID, "");
        }
        throw ErrorCodeUtils.getErrorCodeException(PlayerErrors.PLAYER_HAS_MATCHES);
    }

    /**
     * The old ID comes first and the new ID second.
     */
    public void replacePlayer(int oldPlayerID, int newPlayerID) {
        // A single update call; the connection is closed right after it.
        TeamPlayerDB.getTeamPlayerDB().replacePlayer(getConnection(), oldPlayerID, newPlayerID);
        closeConnection();
    }
}
