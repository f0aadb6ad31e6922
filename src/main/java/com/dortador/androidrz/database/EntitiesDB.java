/*
 * Base for one table's data access. A subclass supplies the table name and the column definition
 * text, and from these the class builds CREATE, DROP and ALTER statements and offers single-value
 * reads plus insert, update and delete wrappers. Every method takes the SQLiteDatabase as an
 * argument, so the caller owns opening, transactions and closing. When the underlying call throws,
 * read helpers return null and write helpers return false, logging the message instead of
 * propagating the exception.
 */
package com.dortador.androidrz.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dortador.androidrz.interfaces.LogInterface;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.LogUtils;
import com.dortador.androidrz.utils.StringUtils;

import java.util.List;

public abstract class EntitiesDB implements LogInterface{

    protected abstract String getStructure();
    public abstract String getTableName();

    public void onCreate(SQLiteDatabase db) {
        // getStructure supplies everything after the table name. For example, table notes with
        // "(id INTEGER PRIMARY KEY, body TEXT)" gives "CREATE TABLE notes (id INTEGER PRIMARY KEY,
        // body TEXT)".
        final String query = "CREATE TABLE " + getTableName() + " " + getStructure();
        db.execSQL(query);
        initialize(db);
        logD("onCreate",query);
    }

    /**
     * No-op by default; a subclass overrides it to migrate its table.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){}

    private void initialize(SQLiteDatabase db){}

    protected List<String> makeListOfColumns(String... params){
        return ListsUtils.newArrayList(params);
    }

    protected String getStringValue(final SQLiteDatabase db, final List<String> entries, final String where){
        return getStringValue(db,entries,0,where);
    }

    /**
     * Queries only the listed columns and reads index pos of the first matching row. pos indexes
     * the entries list, not the table: with entries [name, age] and pos 1 it returns age. The
     * result is null when no row matches, when the query throws, or when the stored value is SQL
     * NULL.
     */
    protected String getStringValue(final SQLiteDatabase db, final List<String> entries, final int pos, final String where){
        String output = null;
        logD("getStringValue - columns = ", StringUtils.concat(entries,","));
        logD("getStringValue - where = ", where);
        Cursor cursor = null;
        try {
            // where is raw SQL with no argument binding, and there is no ordering, so when several
            // rows match, the first row is whichever one SQLite returns first.
            cursor = db.query(
                    getTableName(),
                    entries.toArray(new String[entries.size()]),
                    where,
                    null,
                    null,
                    null,
                    null
            );
            if (cursor.moveToFirst()) {
                output = cursor.getString(pos);
            }
        }
        catch(Exception e){
            logE("getStringValue",e.getMessage());
        }
        finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return output;
    }

    protected Integer getIntValue(final SQLiteDatabase db, final List<String> entries, final String where){
        return getIntValue(db,entries,0,where);
    }

    /**
     * Same lookup as getStringValue but reads the column as an int. The result is null when no row
     * matches or when the query throws.
     */
    protected Integer getIntValue(final SQLiteDatabase db, final List<String> entries, final int pos, final String where){
        Integer output = null;
        Cursor cursor = null;
        try {
            cursor = db.query(
                    getTableName(),
                    entries.toArray(new String[entries.size()]),
                    where,
                    null,
                    null,
                    null,
                    null
            );
            if (cursor.moveToFirst()) {
                output = cursor.getInt(pos);
            }
        }
        catch(Exception e){
            logE("getStringValue",e.getMessage());
        }
        finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return output;
    }

    protected boolean insert(final SQLiteDatabase db,final ContentValues contentValues){
        return insert(db,null,contentValues);
    }

    /**
     * nullColumnHack names a column that is set to NULL when contentValues is empty, because
     * SQLite cannot insert a row with no columns. The returned row id, -1 on failure, is
     * discarded, so true means only that no exception was thrown.
     */
    protected boolean insert(final SQLiteDatabase db,final String nullColumnHack,final ContentValues contentValues){
        try {
            db.insert(
                    getTableName(),
                    nullColumnHack,
                    contentValues
            );
            return true;
        }
        catch(Exception e){
            logE("insert",e.getMessage());
            return false;
        }
    }

    protected boolean delete(final SQLiteDatabase db,final String where){
        return delete(db,where,null);
    }

    /**
     * whereArgs fill the ? placeholders in where in order, and a null where deletes every row. The
     * deleted-row count is discarded, so true means only that nothing was thrown.
     */
    protected boolean delete(final SQLiteDatabase db,final String where, final String[] whereArgs){
        try {
            db.delete(getTableName(),where, whereArgs);
            return true;
        }
        catch(Exception e){
            logE("delete",e.getMessage());
            return false;
        }
    }

    protected boolean update(final SQLiteDatabase db, final ContentValues contentValues, final String whereClause){
        return update(db, contentValues, whereClause, null);
    }

    /**
     * A null whereClause updates every row. The affected-row count is discarded, so true comes
     * back even when nothing matched.
     */
    protected boolean update(final SQLiteDatabase db, final ContentValues contentValues, final String whereClause, final String[] whereArgs ){
        try{
            db.update(getTableName(),contentValues, whereClause, whereArgs);
            return true;
        }
        catch(Exception e){
            logE("update",e.getMessage());
            return false;
        }
    }

    public void onDrop(SQLiteDatabase sqLiteDatabase){
        // IF EXISTS lets this run on a table that was never created.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + getTableName());
        logD("onDrop",getTableName());
    }

    protected void alterTable(SQLiteDatabase sqLiteDatabase,String alter){
        // alter is appended verbatim. For example, "ADD COLUMN age INTEGER" gives "ALTER TABLE
        // <name> ADD COLUMN age INTEGER".
        sqLiteDatabase.execSQL("ALTER TABLE " + getTableName() + " " + alter);
    }

    @Override
    public void logD(String method, String message) {
        LogUtils.log(this,method,message);
    }

    @Override
    public void logE(String method, String message) {
        LogUtils.logError(this,method,message);
    }
}
