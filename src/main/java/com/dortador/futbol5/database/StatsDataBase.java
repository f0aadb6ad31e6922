/*
 * Defines the app's SQLite database, named DBFutbol5 at schema version 10, and fans creation and
 * upgrade out to the per-table singletons in a fixed order. Each table helper decides from
 * oldVersion which of its own changes apply. Going from 9 to 10, for example, among TeamDB,
 * LabelDB and TeamPlayerDB only TeamDB acts, adding the fav column, since LabelDB checks for 5 or
 * below and TeamPlayerDB for 3 or below.
 */
package com.dortador.futbol5.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dortador.androidrz.database.DataBase;

public class StatsDataBase extends DataBase {

   public static final String DATABASE_NAME = "DBFutbol5";
   /**
    * Raising this value makes onUpgrade run with the old number, so a new schema change needs both
    * a higher value here and a matching oldVersion check in its table helper.
    */
   private static final int DATABASE_VERSION = 10;

   public StatsDataBase(Context context) {
      super(context, DATABASE_NAME, DATABASE_VERSION);
   }

   @Override
   protected void createTables(SQLiteDatabase db) {
      TeamDB.getTeamDB().onCreate(db);
      PlayerDB.getPlayerDB().onCreate(db);
      CommentFieldDB.getCommentFieldDB().onCreate(db);
      CommentMatchDB.getCommentMatchDB().onCreate(db);
      EventsDB.getEventsDB().onCreate(db);
      FieldDB.getFieldDB().onCreate(db);
      LabelDB.getLabelDB().onCreate(db);
      MatchDB.getMatchDB().onCreate(db);
      MatchPlayerDB.getMatchPlayerDB().onCreate(db);
      TeamPlayerDB.getTeamPlayerDB().onCreate(db);
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      TeamDB.getTeamDB().onUpgrade(db, oldVersion, newVersion);
      PlayerDB.getPlayerDB().onUpgrade(db, oldVersion, newVersion);
      CommentFieldDB.getCommentFieldDB().onUpgrade(db, oldVersion, newVersion);
      CommentMatchDB.getCommentMatchDB().onUpgrade(db, oldVersion, newVersion);
      EventsDB.getEventsDB().onUpgrade(db, oldVersion, newVersion);
      FieldDB.getFieldDB().onUpgrade(db, oldVersion, newVersion);
      LabelDB.getLabelDB().onUpgrade(db, oldVersion, newVersion);
      MatchDB.getMatchDB().onUpgrade(db, oldVersion, newVersion);
      MatchPlayerDB.getMatchPlayerDB().onUpgrade(db, oldVersion, newVersion);
      TeamPlayerDB.getTeamPlayerDB().onUpgrade(db, oldVersion, newVersion);
   }

   @Override
   protected String getDataBaseName() {
      return DATABASE_NAME;
   }

   @Override
   protected int getDataBaseVersion() {
      return DATABASE_VERSION;
   }

}
