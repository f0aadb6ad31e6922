/*
 * Stores match labels in the Etiquetas table as id/name pairs and builds SQL strings that the
 * inherited EntitiesStatsDB helpers run. Names are compared case-insensitively through
 * lower(nombre), both to look up an id and to refuse a duplicate in canAddLabel; createLabel does
 * no such check itself. Label ids are assigned in Java as the current maximum plus one rather than
 * by SQLite. The getLabelsOf overloads join labels to matches through p.idEtiqueta and then to
 * match-player rows, returning one row per label with labelID and labelName columns.
 */
package com.dortador.futbol5.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.crashlytics.android.Crashlytics;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;

public class LabelDB extends EntitiesStatsDB {
   private static final String STRUCTURE =
           "(idEtiqueta INTEGER primary key, nombre TEXT  not null)";
   private static final String TABLE_NAME = "Etiquetas";
   static final String LABEL_ID_KEY = "idEtiqueta";
   static final String LABEL_NAME_KEY = "nombre";
   /**
    * Created on the first call to getLabelDB and reused by every later call.
    */
   private static LabelDB instance;

   private LabelDB() {
   }


   public static LabelDB getLabelDB() {
      if (instance == null) {
         instance = new LabelDB();
      }
      return instance;
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      super.onUpgrade(db, oldVersion, newVersion);
      // Upgrades from version 5 or below run onCreate here, so those databases get the label table
      // built; upgrades from 6 or later skip this step.
      if (oldVersion <= 5) {
         onCreate(db);
      }
   }

   @Override
   public String getTableName() {
      return TABLE_NAME;
   }

   @Override
   protected String getStructure() {
      return STRUCTURE;
   }

   public int getLastID(SQLiteDatabase db) {
      return getMaxID(db, LABEL_ID_KEY);
   }

   public int getLabelID(SQLiteDatabase db, String name) {
      // Single quotes are doubled so the name stays inside the SQL literal
      String where = " lower(nombre) = '" + name.toLowerCase().replace("'", "''") + "'";
      // Both columns are passed but only an int comes back; a null result is turned into -1, so
      // callers test for -1 rather than null.
      Integer id = getIntValue(db, ListsUtils.newArrayList(new String[]{LABEL_ID_KEY, LABEL_NAME_KEY}), where);
      return id != null ? id : -1;
   }

   public boolean createLabel(SQLiteDatabase db, String name) {
      // The new id is computed here: with a current maximum of 4 the label is inserted with id 5.
      int maxID = getMaxID(db, LABEL_ID_KEY);
      ContentValues values = new ContentValues();
      maxID += 1;
      values.put(LABEL_ID_KEY, maxID);
      values.put(LABEL_NAME_KEY, name);
      return makeInsert(db, values);
   }

   public boolean updateLabelName(SQLiteDatabase db, int id, String name) {
      ContentValues values = new ContentValues();
      String where = LABEL_ID_KEY + "=" + id;
      values.put(LABEL_NAME_KEY, name);
      return makeUpdate(db, values, where);
   }

   public boolean deleteLabel(SQLiteDatabase db, int id) {
      return makeDelete(db, LABEL_ID_KEY + "=" + id);
   }

   public boolean canAddLabel(SQLiteDatabase db, String name) {
      logD("canAddLabel", name);
      try {
         // Uses the same case-insensitive match as getLabelID, so 'Final' is refused when 'FINAL'
         // exists. An exception is logged and reported as false, which also blocks the add.
         String where = " lower(nombre) = '" + name.toLowerCase().replace("'", "''") + "'";
         int quantity = getQuantity(db, where);
         return quantity == 0;
      } catch (Exception e) {
         Crashlytics.logException(e);
         logE("canAddLabel", e.toString());
         return false;
      }
   }

   public Cursor getAllLabels(SQLiteDatabase db) {
      String query = "select ";
      query = query + "e." + LABEL_ID_KEY + " as " + "labelID";
      query = query + ",e." + LABEL_NAME_KEY + " as " + "labelName";
      query = query + " from " + getTableName() + " e ";
      query = query + " order by " + "labelName";
      return makeRawQuery("getAllLabels", db, query);
   }

   public Cursor searchLabel(SQLiteDatabase db, String name) {
      String query = "select ";
      query = query + "e." + LABEL_ID_KEY + " as " + "labelID";
      query = query + ",e." + LABEL_NAME_KEY + " as " + "labelName";
      query = query + " from " + getTableName() + " e ";
      // The name is wrapped in % on both sides, so 'cup' matches 'World Cup'; String.valueOf turns
      // a null name into the text null.
      query = query + " where " + "labelName" + " LIKE '%" + String.valueOf(name).replace("'", "''") + "%' ";
      query = query + " order by " + "labelName";
      return makeRawQuery("searchTeam", db, query);
   }


   public Cursor getLabelsOf(SQLiteDatabase db, Player player) {
      String where = " pj.idJugador = " + player.getID();
      // A label is returned when any match tagged with it has a match-player row for this player.
      String subTable = " inner join " + MatchPlayerDB.getMatchPlayerDB().getTableName() + " pj ";
      String subWhere = " on pj.idPartido = p.idPartido";
      return getLabelsOf(db, subTable + subWhere, where);
   }


   public Cursor getLabelsOf(SQLiteDatabase db, Team team) {
      // The team is matched on the idEquipo of the match-player rows, not on the match's own team
      // columns.
      String where = " pj.idEquipo = " + team.getID();
      String subTable = " inner join " + MatchPlayerDB.getMatchPlayerDB().getTableName() + " pj ";
      String subWhere = " on pj.idPartido = p.idPartido";
      return getLabelsOf(db, subTable + subWhere, where);
   }

   public Cursor getLabelsOf(SQLiteDatabase db, Team team, Player player) {
      // The player must take part in the match, and the team may be on either side of it, as
      // p.idEquipo or p.idEquipoContrario.
      String where = "pj.idJugador = " + player.getID();
      where += " and ( p.idEquipo = " + team.getID();
      where += " or p.idEquipoContrario = " + team.getID() + " ) ";
      String subTable = " inner join " + MatchPlayerDB.getMatchPlayerDB().getTableName() + " pj ";
      String subWhere = " on pj.idPartido = p.idPartido";
      return getLabelsOf(db, subTable + subWhere, where);
   }


   /**
    * subTable is appended after the match join and where after that, so callers write both against
    * the aliases e, p and pj. group by labelID folds the many matches carrying one label into a
    * single row, ordered by name.
    */
   private Cursor getLabelsOf(SQLiteDatabase db, String subTable, String where) {
      String query = "select ";
      query = query + "e." + LABEL_ID_KEY + " as " + "labelID";
      query = query + ",e." + LABEL_NAME_KEY + " as " + "labelName";
      query = query + " from " + getTableName() + " e ";
      query = query + " inner join " + MatchDB.getMatchDB().getTableName() + " p ";
      query = query + " on p.idEtiqueta = e." + LABEL_ID_KEY + " ";
      query = query + subTable;
      query = query + " where " + where;
      query = query + " group by " + "labelID";
      query = query + " order by " + "labelName";
      return makeRawQuery("getLabelsOf", db, query);
   }

}
