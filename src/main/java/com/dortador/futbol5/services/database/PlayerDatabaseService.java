/*
 * Manages player records on top of the PlayerDB singleton: create, look up, search, rename, delete
 * and merge players, returning Player domain objects. Most public methods take a connection from
 * the base service, call one PlayerDB method and then call closeConnection, either directly or
 * through getPlayerID or makePlayers. combinePlayers coordinates the match-player, team-player and
 * event services, so that every reference is moved to the surviving player before the old row is
 * deleted.
 */
package com.dortador.futbol5.services.database;

import android.database.Cursor;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.adapters.data.holders.CombinePlayersDataHolder;
import com.dortador.futbol5.database.PlayerDB;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.errors.PlayerErrors;
import com.dortador.futbol5.utils.ErrorCodeUtils;

import java.util.List;

public class PlayerDatabaseService extends BaseDatabaseService {

    /**
     * Adding a name that canAddPlayer rejects is not an error: the insert and analytics call are
     * skipped, and the ID is still looked up by name, so the returned Player carries the stored
     * row's ID.
     */
    public Player addPlayer(String playerName) {
        if (PlayerDB.getPlayerDB().canAddPlayer(getConnection(), playerName)) {
            PlayerDB.getPlayerDB().createPlayer(getConnection(), playerName);
            getAnalyticsService().createPlayer(playerName);
        }
        return new Player(getPlayerID(playerName), playerName);
    }

    /**
     * Package-private so combinePlayers can resolve a name to an ID. It also serves as the
     * connection-closing step for addPlayer.
     */
    int getPlayerID(String playerName) {
        int playerID = PlayerDB.getPlayerDB().getID(getConnection(), playerName);
        closeConnection();
        return playerID;
    }

    public String getPlayerName(int playerID) {
        String playerName = PlayerDB.getPlayerDB().getPlayerName(getConnection(), playerID);
        closeConnection();
        return playerName;
    }

    public List<Player> searchPlayer(String playerName) {
        return makePlayers(PlayerDB.getPlayerDB().searchPlayer(getConnection(), playerName));
    }

    public List<Player> getAllPlayers() {
        return makePlayers(PlayerDB.getPlayerDB().getAllPlayers(getConnection()));
    }

    /**
     * Reads the "playerID" and "playerName" columns from each row. An empty cursor fails
     * moveToFirst and yields an empty list. The cursor is closed before the connection in either
     * case.
     */
    private List<Player> makePlayers(Cursor cursor) {
        List<Player> Players = ListsUtils.newArrayList();
        if (cursor.moveToFirst()) {
            do {
                int columnIndex = cursor.getColumnIndex("playerID");
                String playerName = cursor.getString(cursor.getColumnIndex("playerName"));
                int playerID = cursor.getInt(columnIndex);
                Players.add(new Player(playerID, playerName));

                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }

        cursor.close();
        closeConnection();
        return Players;
    }

    /**
     * Refuses to delete a player who still has matches, throwing PLAYER_HAS_MATCHES. The returned
     * Player has an empty name, so only its ID is meaningful to callers.
     */
    public Player deletePlayer(int playerID) {
        if (new MatchPlayerDatabaseService().playerHasMatchesPlayed(playerID)) {
            throw ErrorCodeUtils.getErrorCodeException(PlayerErrors.PLAYER_HAS_MATCHES);
        }
        PlayerDB.getPlayerDB().deletePlayer(getConnection(), playerID);
        closeConnection();
        return new Player(playerID, "");
    }

    public Player editPlayer(int playerID, String newName) {
        // canAddPlayer doubles as the uniqueness check, so renaming to a name it rejects throws
        // PLAYER_ALREADY_EXISTS instead of editing.
        if (!PlayerDB.getPlayerDB().canAddPlayer(getConnection(), newName)) {
            throw ErrorCodeUtils.getErrorCodeException(PlayerErrors.PLAYER_ALREADY_EXISTS);
        }
        PlayerDB.getPlayerDB().editPlayer(getConnection(), playerID, newName);
        closeConnection();
        return new Player(playerID, newName);
    }

    public CombinePlayersDataHolder combinePlayers(int oldPlayerID, String newPlayerName) {
        MatchPlayerDatabaseService mpService = new MatchPlayerDatabaseService();
        TeamPlayerDatabaseService tpService = new TeamPlayerDatabaseService();
        EventDatabaseService eService = new EventDatabaseService();
        int newPlayerID = getPlayerID(newPlayerName);
        mpService.replacePlayer(oldPlayerID, newPlayerID);
        tpService.replacePlayer(oldPlayerID, newPlayerID);
        eService.replacePlayer(oldPlayerID, newPlayerID);
        // Must come after the three replacePlayer calls. deletePlayer throws PLAYER_HAS_MATCHES
        // while the old ID still has matches, so the merge would abort if the rows had not been
        // moved first.
        deletePlayer(oldPlayerID);
        // Both players are returned with empty names; the holder carries only the source and
        // target IDs.
        CombinePlayersDataHolder combinePlayersDataHolder = new CombinePlayersDataHolder();
        combinePlayersDataHolder.setFromPlayer(new Player(oldPlayerID, ""));
        combinePlayersDataHolder.setToPlayer(new Player(newPlayerID, ""));
        return combinePlayersDataHolder;
    }

}
