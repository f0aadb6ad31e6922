/*
 * Gives every database service one shared base: its own DatabaseService for opening and closing
 * the SQLite connection, the AnalyticsService instance, the application context and error-code
 * exception building. The subclasses here call getConnection for each query and closeConnection
 * once they finish. Both LogInterface methods send their output through the same LogUtils.log
 * call.
 */
package com.dortador.futbol5.services.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.androidrz.exceptions.ErrorCodeException;
import com.dortador.androidrz.interfaces.LogInterface;
import com.dortador.androidrz.utils.LogUtils;
import com.dortador.futbol5.activities.StatsApplication;
import com.dortador.futbol5.services.AnalyticsService;
import com.dortador.futbol5.services.DatabaseService;
import com.dortador.futbol5.utils.ErrorCodeUtils;

public abstract class BaseDatabaseService implements LogInterface{

    /**
     * A new DatabaseService is created for each subclass instance when it is constructed.
     */
    private DatabaseService databaseService = new DatabaseService();
    /**
     * Fetched once at construction and returned by getAnalyticsService afterwards.
     */
    private AnalyticsService analyticsService = AnalyticsService.getAnalyticsService();

    protected DatabaseService getDatabaseService(){
        return databaseService;
    }
    protected SQLiteDatabase getConnection(){
        return databaseService.getConnection();
    }
    protected void closeConnection(){
        databaseService.closeConnection();
    }
    protected AnalyticsService getAnalyticsService(){
        return analyticsService;
    }

    /**
     * Reads the context from the StatsApplication singleton each time, so it needs the application
     * to be running.
     */
    protected Context getContext(){
        return StatsApplication.get().getApplicationContext();
    }

    protected ErrorCodeException getErrorCodeException(ErrorCode errorCode){
        return ErrorCodeUtils.getErrorCodeException(errorCode);
    }

    @Override
    public void logD(String className, String json){
        LogUtils.log(this, className, json);
    }

    /**
     * Error logging uses the same LogUtils.log call as debug logging, so this class gives the two
     * levels the same treatment.
     */
    @Override
    public void logE(String className, String json){
        LogUtils.log(this, className, json);
    }
}
