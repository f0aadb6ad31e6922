/*
 * Keeps players in the Jugadores table as id/name pairs and offers lookup, a duplicate-name check,
 * create, rename, delete and name search, each built as an SQL string and run through the
 * inherited EntitiesStatsDB helpers. Names match case-insensitively through lower(nombre). New ids
 * are the current maximum plus one. createPlayer itself does no duplicate check; canAddPlayer
 * supplies it, and the membership side of a player lives in TeamPlayerDB.
 */
package com.dortador.futbol5.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.crashlytics.android.Crashlytics;
import com.dortador.androidrz.utils.ListsUtils;

public class PlayerDB extends EntitiesStatsDB {
   private static final String STRUCTURE =
           "(idJugador INTEGER primary key, nombre TEXT  not null)";
   private static final String TABLE_NAME = "Jugadores";
   static final String PLAYER_ID_KEY = "idJugador";
   static final String PLAYER_NAME_KEY = "nombre";
   private static PlayerDB instance;

   private PlayerDB() {
   }

   public static PlayerDB getPlayerDB() {
      if (instance == null) {
         instance = new PlayerDB();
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

   public int getID(SQLiteDatabase db, String name) {
      // Single quotes are doubled so the name stays inside the SQL literal
      String where = " lower(nombre) = '" + name.toLowerCase().replace("'", "''") + "'";
      // A name stored as 'Abc' is found by 'aBC'; a null result becomes -1.
      Integer id = getIntValue(db, ListsUtils.newArrayList(new String[]{PLAYER_ID_KEY, PLAYER_NAME_KEY}), where);
      return id != null ? id : -1;
   }

   public String getPlayerName(SQLiteDatabase db, int playerID) {
      String where = PLAYER_ID_KEY + " = " + playerID;
      // Index 1 picks the name out of the two-column list, the id being at index 0.
      return getStringValue(db, ListsUtils.newArrayList(new String[]{PLAYER_ID_KEY, PLAYER_NAME_KEY}), 1, where);
   }

   public boolean createPlayer(SQLiteDatabase db, String name) {
      // The id is max plus one computed here: a maximum of 7 gives the new player id 8.
      int maxID = getMaxID(db, PLAYER_ID_KEY);
      ContentValues values = new ContentValues();
      maxID += 1;
      values.put(PLAYER_ID_KEY, maxID);
      values.put(PLAYER_NAME_KEY, name);
      return makeInsert(db, values);
   }

   public boolean canAddPlayer(SQLiteDatabase db, String name) {
      logD("canAddPlayer", name);
      try {
         // An exception is logged to Crashlytics and treated as cannot add.
         String where = " lower(nombre) = '" + name.toLowerCase().replace("'", "''") + "'";
         int quantity = getQuantity(db, where);
         return quantity == 0;
      } catch (Exception e) {
         Crashlytics.logException(e);
         logE("canAddPlayer", e.toString());
         return false;
      }

   }

   public boolean editPlayer(SQLiteDatabase db, int playerID, String name) {
      ContentValues values = new ContentValues();
      String where = PLAYER_ID_KEY + "=" + playerID;
      values.put(PLAYER_NAME_KEY, name);
      return makeUpdate(db, values, where);
   }

   public Cursor searchPlayer(SQLiteDatabase db, String name) {
      String query = "select ";
      query = query + "j." + PLAYER_ID_KEY + " as " + "playerID";
      query = query + ",j." + PLAYER_NAME_KEY + " as " + "playerName";
      query = query + " from " + getTableName() + " j ";
      // Substring match: 'bc' finds 'Abcd'; quotes in the name are doubled so the literal stays
      // closed.
      query = query + " where " + "playerName" + " LIKE '%" + String.valueOf(name).replace("'", "''") + "%' ";
      query = query + " order by " + "playerName";
      return makeRawQuery("searchPlayer", db, query);
   }


   public boolean deletePlayer(SQLiteDatabase db, int playerID) {
      // Removes only the Jugadores row; whether the player still sits in a team is answered by
      // TeamPlayerDB.canDeletePlayer.
      return makeDelete(db, PLAYER_ID_KEY + " =" + playerID);
   }


   public Cursor getAllPlayers(SQLiteDatabase db) {
      String query = "select ";
      query = query + " j." + PLAYER_ID_KEY + " as " + "playerID";
      query = query + " , j." + PLAYER_NAME_KEY + " as " + "playerName";
      query = query + " from " + getTableName() + " as j ";
      query = query + " order by " + "playerName";
      return makeRawQuery("getAllPlayers", db, query);
   }


}
