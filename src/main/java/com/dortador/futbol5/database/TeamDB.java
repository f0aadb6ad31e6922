/*
 * Stores teams in the Equipos table with a name, a type and a favourite flag, and builds the SQL
 * that EntitiesStatsDB helpers run for listing, searching, lookup, create, rename and delete.
 * Names match case-insensitively for getTeamID and canAddTeam. New ids are the current maximum
 * plus one from getLastID. getTeamsWithPlayers joins to the table of TeamPlayerDB, and the fav
 * column reaches older databases through onUpgrade.
 */
package com.dortador.futbol5.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.crashlytics.android.Crashlytics;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.domain.Team;

public class TeamDB extends EntitiesStatsDB {
   private static final String STRUCTURE =
           "(idEquipo INTEGER primary key, nombre TEXT not null" +
                   ",tipo INTEGER not null"
                   + ",fav INTEGER not null)";
   private static final String TABLE_NAME = "Equipos";
   static final String TEAM_ID_KEY = "idEquipo";
   static final String TEAM_NAME_KEY = "nombre";
   private static final String TEAM_TYPE_KEY = "tipo";
   /**
    * Stored as 1 for a favourite team and 0 otherwise; see createTeam.
    */
   private static final String TEAM_FAVORITE_KEY = "fav";
   private static TeamDB instance;

   private TeamDB() {
   }

   public static TeamDB getTeamDB() {
      if (instance == null) {
         instance = new TeamDB();
      }
      return instance;
   }

   @Override
   public String getTableName() {
      return TABLE_NAME;
   }

   @Override
   protected String getStructure() {
      return STRUCTURE;
   }


   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      super.onUpgrade(db, oldVersion, newVersion);
      // Upgrading from version 9 or earlier adds fav with DEFAULT (0); SQLite needs a non-null
      // default to add a NOT NULL column, and every existing team starts as not favourite.
      if (oldVersion <= 9) {
         String alter = "ADD " + TEAM_FAVORITE_KEY + " INTEGER NOT NULL DEFAULT (0)";
         alterTable(db, alter);
      }
   }

   public Cursor getTeamsWithPlayers(SQLiteDatabase db) {
      String query = "select ";
      query = query + "e." + TEAM_ID_KEY + " as " + "teamID";
      query = query + ",e." + TEAM_NAME_KEY + " as " + "teamName";
      query = query + ",e." + TEAM_TYPE_KEY + " as " + "teamType";
      query = query + ",e." + TEAM_FAVORITE_KEY + " as " + "teamFav";
      query = query + " from " + getTableName() + " e ";
      // The inner join drops teams with no EquipoJugador rows, and group by teamID turns a team
      // with five members into one row.
      query = query + " inner join " + TeamPlayerDB.getTeamPlayerDB().getTableName() + " ej ";
      query = query + " on e." + TEAM_ID_KEY + " = ej." + TeamPlayerDB.TEAM_ID_KEY;
      query = query + " group by " + "teamID";
      query = query + " order by " + "teamName";
      return makeRawQuery("getTeamsWithPlayers", db, query);
   }


   public Cursor getAllTeams(SQLiteDatabase db) {
      String query = "select ";
      query = query + "e." + TEAM_ID_KEY + " as " + "teamID";
      query = query + ",e." + TEAM_NAME_KEY + " as " + "teamName";
      query = query + ",e." + TEAM_TYPE_KEY + " as " + "teamType";
      query = query + ",e." + TEAM_FAVORITE_KEY + " as " + "teamFav";
      query = query + " from " + getTableName() + " e ";
      query = query + " order by " + "teamName";
      return makeRawQuery("getAllTeams", db, query);
   }

   public String getTeamName(SQLiteDatabase db, int teamID) {
      String where = TEAM_ID_KEY + " = " + teamID;
      return getStringValue(db, ListsUtils.newArrayList(new String[]{TEAM_ID_KEY, TEAM_NAME_KEY}), 1, where);
   }


   public int getTeamID(SQLiteDatabase db, String name) {
      // Single quotes are doubled so the name stays inside the SQL literal
      String where = " lower(nombre) = '" + name.toLowerCase().replace("'", "''") + "'";
      Integer id = getIntValue(db, ListsUtils.newArrayList(new String[]{TEAM_ID_KEY, TEAM_NAME_KEY}), where);
      return id != null ? id : -1;

   }

   public Cursor searchTeam(SQLiteDatabase db, String name) {
      String query = "select ";
      query = query + "e." + TEAM_ID_KEY + " as " + "teamID";
      query = query + ",e." + TEAM_NAME_KEY + " as " + "teamName";
      // Unlike getAllTeams this selects no teamType column, so readers of this cursor cannot ask
      // for it.
      query = query + ",e." + TEAM_FAVORITE_KEY + " as " + "teamFav";
      query = query + " from " + getTableName() + " e ";
      query = query + " where " + "teamName" + " LIKE '%" + String.valueOf(name).replace("'", "''") + "%' ";
      query = query + " order by " + "teamName";
      return makeRawQuery("searchTeam", db, query);
   }

   public boolean createTeam(SQLiteDatabase db, Team team) {
      // The id is the last id plus one, e.g. 12 gives 13; the type is always written as 0 and the
      // boolean favourite flag as 1 or 0.
      int maxID = getLastID(db);
      ContentValues values = new ContentValues();
      maxID += 1;
      values.put(TEAM_ID_KEY, maxID);
      values.put(TEAM_NAME_KEY, team.getName());
      values.put(TEAM_TYPE_KEY, 0);
      int fav = team.isFav() ? 1 : 0;
      values.put(TEAM_FAVORITE_KEY, fav);
      return makeInsert(db, values);
   }


   public boolean editTeam(SQLiteDatabase db, int teamID, String name) {
      String where = TEAM_ID_KEY + "=" + teamID;
      ContentValues values = new ContentValues();
      values.put(TEAM_NAME_KEY, name);
      return makeUpdate(db, values, where);
   }

   public int getLastID(SQLiteDatabase db) {
      return getMaxID(db, TEAM_ID_KEY);
   }

   public boolean canAddTeam(SQLiteDatabase db, String name) {
      logD("canAddTeam", name);
      try {
         // An exception is logged and reported as false, so a failed query also blocks the add.
         String where = " lower(nombre) = '" + name.toLowerCase().replace("'", "''") + "'";
         int quantity = getQuantity(db, where);
         return quantity == 0;
      } catch (Exception e) {
         Crashlytics.logException(e);
         logE("canAddTeam", e.toString());
         return false;
      }
   }

   public boolean deleteTeam(SQLiteDatabase db, int teamOrPlayerId) {
      // Deletes only the Equipos row; TeamPlayerDB.deleteTeam removes the membership rows for the
      // same id.
      return makeDelete(db, TEAM_ID_KEY + " =" + teamOrPlayerId);
   }


}
