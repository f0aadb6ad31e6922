/*
 * SQLiteOpenHelper base that hands first-time schema creation to createTables and exposes manual
 * transaction control on the writable database. beginTransaction must come before commit or
 * rollBack. rollBack ends the transaction without marking it successful, so its changes are
 * discarded.
 */
package com.dortador.androidrz.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DataBase extends SQLiteOpenHelper {

    protected abstract void createTables(SQLiteDatabase db);
    protected abstract String getDataBaseName();
    protected abstract int getDataBaseVersion();

    public DataBase(Context context, String name, int version) {
        super(context, name, null, version);
    }
    public DataBase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Marks the transaction successful before ending it, so the changes persist. Each step calls
     * getWritableDatabase, which returns the same cached database once it is open. The result is
     * always true.
     */
    public boolean commit(){
        getWritableDatabase().setTransactionSuccessful();
        getWritableDatabase().endTransaction();
        return true;
    }

    public boolean rollBack(){
        getWritableDatabase().endTransaction();
        return true;
    }

    public boolean beginTransaction(){
        getWritableDatabase().beginTransaction();
        return true;
    }

    /**
     * Opens the database on first use, which may trigger onCreate.
     */
    public SQLiteDatabase getConnection(){
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createTables(sqLiteDatabase);
    }

}
