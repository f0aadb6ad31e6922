/*
 * Adds to EntitiesDB the helpers that the table classes here call: finding the next id from a
 * column maximum, counting rows that meet a condition, and logging each raw query, insert, delete
 * and update before passing it to the inherited method.
 */
package com.dortador.futbol5.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dortador.androidrz.database.EntitiesDB;

/**
 * A class representing an Entity (a table) of the database. This class contains methods commons
 * to all entities.
 */
public abstract class EntitiesStatsDB extends EntitiesDB {

     /**
      * Returns 0 both when the table is empty (max() gives NULL, which getInt reads as 0) and when
      * the query throws, so callers that add 1 start at id 1 either way.
      */
     protected int getMaxID(SQLiteDatabase db, String idKey){
        int id = 0;
        try {
            Cursor cursor = db.rawQuery("SELECT max(" + idKey + ") as n_max FROM " + getTableName(), null);
            if (cursor.moveToFirst()) {
                id = cursor.getInt(0);
            }
            cursor.close();
        } catch (Exception e){
            logE("getMaxID", e.toString());
        }
        return id;
    }

    protected int getQuantity(SQLiteDatabase db, String where){
        int id = 0;
        // The single column passed to query is the expression count(*), so the cursor holds one
        // row whose first value is the count.
        String[] selectionArgs = new String[]{"count(*)"};
        try {
            Cursor cursor = db.query(getTableName(), selectionArgs, where, null, null, null, null);
            if (cursor.moveToFirst()) {
                id = cursor.getInt(0);
            }
            cursor.close();
        } catch (Exception e) {
            // Callers that test for a count of 0 read this failure value as a nonzero count.
            id = -1;
            logE("getQuantity", e.toString());
        }
        return id;
    }

    protected Cursor makeRawQuery(String action, SQLiteDatabase db, String query) {
        logD(action, query);
        // The query goes out with no bind arguments, so every value must already be written into
        // the string.
        return db.rawQuery(query, null);
    }

    protected boolean makeInsert(SQLiteDatabase db, ContentValues values) {
        logD("insert", values.toString());
        return insert(db, values);
    }

    protected boolean makeDelete(SQLiteDatabase db, String where) {
        logD("delete", where);
        return delete(db, where);
    }

    protected boolean makeUpdate(SQLiteDatabase db, ContentValues values, String where) {
        logD("update", "values="+values.toString()+" | where "+where);
        return update(db, values, where);
    }
}
