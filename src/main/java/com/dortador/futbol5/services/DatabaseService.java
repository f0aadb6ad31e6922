/*
 * Lazily opens one SQLite connection from StatsDataBase, using the application's base context, and
 * caches it. It reopens the connection whenever the cached one is null or closed, and routes logs
 * through LogUtils with itself as the source.
 */
package com.dortador.futbol5.services;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dortador.androidrz.interfaces.LogInterface;
import com.dortador.androidrz.utils.LogUtils;
import com.dortador.futbol5.activities.StatsApplication;
import com.dortador.futbol5.database.StatsDataBase;

public class DatabaseService implements LogInterface {

    private SQLiteDatabase connection;

    private Context getContext() {
        return StatsApplication.get().getBaseContext();
    }

    /**
     * A new StatsDataBase is built only when the cached connection is null or closed, so repeated
     * calls reuse one connection.
     */
    public SQLiteDatabase getConnection() {
        if(isConnectionOpen()) return connection;

        connection = new StatsDataBase(getContext()).getConnection();
        return connection;
    }

    /**
     * Does nothing when no connection is open. The field keeps the closed object, so the next
     * getConnection opens a fresh one.
     */
    public void closeConnection(){
        if(isConnectionOpen()) connection.close();
    }

    private boolean isConnectionOpen(){
        return connection!=null && connection.isOpen();
    }

    ////// LOGS //////

    @Override
    public void logD(String tag, String text){
        LogUtils.log(this, tag, text);
    }
    @Override
    public void logE(String tag, String text) {
        LogUtils.logError(this, tag, text);
    }
}
