/*
 * Records which players belong to which team in EquipoJugador, one row per membership holding a
 * type code from PlayerUtils and a position. The table has no primary key, so canAddPlayer is the
 * check against adding the same player to a team twice, and canDeletePlayer reports whether a
 * player still belongs to any team. Player lists join to the Jugadores table of PlayerDB for names
 * and team lists to the Equipos table of TeamDB. updatePlayer, deletePlayerFromTeam and
 * replacePlayer address rows by team and player id.
 */
package com.dortador.futbol5.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.crashlytics.android.Crashlytics;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.utils.PlayerUtils;

public class TeamPlayerDB extends EntitiesStatsDB {
   private static final String STRUCTURE =
           "(idEquipo INTEGER not null " +
                   ",idJugador INTEGER not null" +
                   ",tipo INTEGER not null" +
                   ",posicion INTEGER NOT NULL DEFAULT (0))";
   private static final String
           TABLE_NAME = "EquipoJugador";
   static final String TEAM_ID_KEY = "idEquipo";
   static final String PLAYER_ID_KEY = "idJugador";
   private static final String PLAYER_TYPE_KEY = "tipo";
   private static final String PLAYER_POSITION_KEY = "posicion";
   private static TeamPlayerDB instance;

   private TeamPlayerDB() {
   }

   public static TeamPlayerDB getTeamPlayerDB() {
      if (instance == null) {
         instance = new TeamPlayerDB();
      }
      return instance;
   }

   @Override
   public String getTableName() {
      return TABLE_NAME;
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      super.onUpgrade(db, oldVersion, newVersion);
      // Upgrades from version 3 or earlier add posicion with default 0, so existing memberships
      // all start at position 0.
      if (oldVersion <= 3) {
         String alter = "ADD " + PLAYER_POSITION_KEY + " INTEGER NOT NULL DEFAULT (0)";
         alterTable(db, alter);
      }
   }

   @Override
   protected String getStructure() {
      return STRUCTURE;
   }

   public boolean addPlayer(SQLiteDatabase db, int teamID, int playerID, int type, int position) {
      ContentValues values = new ContentValues();
      values.put(TEAM_ID_KEY, teamID);
      values.put(PLAYER_ID_KEY, playerID);
      values.put(PLAYER_TYPE_KEY, type);
      values.put(PLAYER_POSITION_KEY, position);
      logD("addPlayer", "teamID=" + teamID + "-playerID:" + playerID);
      // Inserts through insert with the table name rather than makeInsert; no duplicate check
      // happens here.
      return insert(db, getTableName(), values);
   }

   public boolean canAddPlayer(SQLiteDatabase db, int teamID, int playerID) {
      logD("canAddPlayer", "teamID=" + teamID + "-playerID:" + playerID);
      // An id of 0 on either side is rejected before any query runs.
      if (teamID == 0 || playerID == 0) {
         return false;
      }
      try {
         String where = TEAM_ID_KEY + "=" + teamID;
         where += " and " + PLAYER_ID_KEY + "= " + playerID;
         int quantity = getQuantity(db, where);
         return quantity == 0;
      } catch (Exception e) {
         Crashlytics.logException(e);
         logE("canAddPlayer", e.toString());
         return false;
      }
   }


   public Cursor getPlayersOfTeam(SQLiteDatabase db, int teamId) {
      // Type 0 disables the type filter in the private overload, so every member is returned,
      // ordered by position.
      return getPlayersOfTeam(db, teamId, 0, " order by ej." + PLAYER_POSITION_KEY);
   }

   public Cursor getTitularPlayersOfTeam(SQLiteDatabase db, int teamId) {
      return getPlayersOfTeam(db, teamId, PlayerUtils.getTitularType(),
              " order by ej." + PLAYER_POSITION_KEY);
   }

   public Cursor getNoTitularPlayersOfTeam(SQLiteDatabase db, int teamId) {
      // Non-titular players are sorted by name rather than by position.
      return getPlayersOfTeam(db, teamId, PlayerUtils.getNoTitularType(),
              " order by j." + PlayerDB.PLAYER_NAME_KEY);
   }

   private Cursor getPlayersOfTeam(SQLiteDatabase db, int teamId, int type, String orderBy) {
      String query = "select ";
      query = query + "ej." + TEAM_ID_KEY + " as " + "teamID";
      query = query + ",ej." + PLAYER_ID_KEY + " as " + "playerID";
      query = query + ",ej." + PLAYER_TYPE_KEY + " as " + "playerType";
      query = query + ",ej." + PLAYER_POSITION_KEY + " as " + "playerPosition";
      query = query + ",j." + PlayerDB.PLAYER_NAME_KEY + " as " + "playerName";
      query = query + " from " + getTableName() + " ej ";
      query = query + " inner join " + PlayerDB.getPlayerDB().getTableName() + " j ";
      query = query + " on ej." + PLAYER_ID_KEY + " = j." + PlayerDB.PLAYER_ID_KEY;
      String where = " ej." + TEAM_ID_KEY + " = " + teamId;
      // Only a positive type filters; 0 or a negative value lists all members of the team.
      if (type > 0) {
         where += " and ej." + PLAYER_TYPE_KEY + " = " + type;
      }
      query += " where " + where;
      // orderBy is appended as given, so it must start with its own space and order by clause.
      query += orderBy;
      logD("getPlayersOfTeam", query);
      return makeRawQuery("getPlayersOfTeam", db, query);
   }

   public boolean deleteTeam(SQLiteDatabase db, int teamOrPlayerId) {
      // Removes every membership row of the team, whatever the player.
      return makeDelete(db, TEAM_ID_KEY + " =" + teamOrPlayerId);
   }

   public boolean updatePlayer(SQLiteDatabase db, int teamId, Player updatedPlayer) {
      ContentValues values = new ContentValues();
      String where = TEAM_ID_KEY + "=" + teamId;
      where += " and " + PLAYER_ID_KEY + "=" + updatedPlayer.getID();
      values.put(PLAYER_POSITION_KEY, updatedPlayer.getOrderNumber());
      // Both position and type are overwritten from the Player object; PlayerUtils turns the
      // boolean isTitular into the stored type code.
      values.put(PLAYER_TYPE_KEY, PlayerUtils.getTitular(updatedPlayer.isTitular()));
      return makeUpdate(db, values, where);
   }

   public boolean deletePlayerFromTeam(SQLiteDatabase db, int playerId, int teamID) {
      String where = TEAM_ID_KEY + "=" + teamID;
      where += " and " + PLAYER_ID_KEY + "=" + playerId;
      return makeDelete(db, where);
   }

   public boolean canDeletePlayer(SQLiteDatabase db, int playerID) {
      logD("canDeletePlayer", "-playerID:" + playerID);
      // Returns true only when the player has no membership row in any team; id 0 returns false
      // without a query.
      if ( playerID == 0) {
         return false;
      }
      try {
         String where = PLAYER_ID_KEY + "=" + playerID;
         int quantity = getQuantity(db, where);
         return quantity == 0;
      } catch (Exception e) {
         Crashlytics.logException(e);
         logE("canAddPlayer", e.toString());
         return false;
      }
   }

   public Cursor getTeamsOfPlayers(SQLiteDatabase db, int playerID) {
      String query = "select ";
      query = query + "ej." + PLAYER_ID_KEY + " as " + "playerID";
      query = query + ",ej." + TEAM_ID_KEY + " as " + "teamID";
      query = query + ",e." + TeamDB.TEAM_NAME_KEY + " as " + "teamName";
      query = query + " from " + getTableName() + " ej ";
      query = query + " inner join " + TeamDB.getTeamDB().getTableName() + " e ";
      query = query + " on ej." + TEAM_ID_KEY + " = e." + TeamDB.TEAM_ID_KEY;
      String where = " ej." + PLAYER_ID_KEY + "= " + playerID;
      query += " where " + where;
      // There is no order by clause, so rows come back in whatever order SQLite yields.
      return makeRawQuery("getTeamsOfPlayers", db, query);
   }

   /**
    * Moves every membership of oldPlayerId, in all teams, over to newPlayerId.
    */
   public boolean replacePlayer(SQLiteDatabase db, int oldPlayerId, int newPlayerId) {
      ContentValues values = new ContentValues();
      // Matches on the old player id only, across every team.
      String where = PLAYER_ID_KEY + "=" + oldPlayerId;
      values.put(PLAYER_ID_KEY, newPlayerId);
      return makeUpdate(db, values, where);
   }
}
