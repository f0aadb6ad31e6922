/*
 * Keeps the list of playing fields (name, address, phone and a favorite flag) in one SQLite table,
 * through a lazily created singleton built on the EntitiesStatsDB helpers. Names are compared
 * case-insensitively: canAddField counts rows whose lowered name equals the lowered input, and
 * getFieldID finds a field the same way, but createField inserts without any check of its own.
 * Each update method changes one column of the row with the given id. The three readers return the
 * same fieldID, fieldName, fieldAddress, fieldPhone and fieldFav aliases, with different filters
 * and sort orders.
 */
package com.dortador.futbol5.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.crashlytics.android.Crashlytics;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.utils.FieldUtils;

public class FieldDB extends EntitiesStatsDB {

    private static final String TABLE_NAME = "Canchas";
    /**
     * Package-visible, like the name column, so other classes in the package can name these
     * columns in their own queries.
     */
    static final String FIELD_ID_KEY = "idCancha";
    private static final String FIELD_ADDRESS_KEY = "direccion";
    private static final String FIELD_PHONE_KEY = "telefono";
    private static final String FIELD_FAVORITE_KEY = "fav"; // si una cancha es favorita o no
    static final String FIELD_NAME_KEY = "nombre";
    private static final String STRUCTURE = "(" + FIELD_ID_KEY + " INTEGER primary key, " +
            FIELD_NAME_KEY + " TEXT  not null, " +
            FIELD_ADDRESS_KEY + " TEXT not null, " +
            FIELD_PHONE_KEY + " TEXT not null, " +
            FIELD_FAVORITE_KEY + " INTEGER not null)";

    private static FieldDB instance;

    private FieldDB(){
        super();
    }

    public static FieldDB getFieldDB(){
        if (instance == null) {
            instance = new FieldDB();
        }
        return instance;
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // Versions 5 or older run the inherited onCreate; versions 6 to 9 only gain the fav
        // column, so their existing fields start with fav 0.
        if (oldVersion <= 5) {
            onCreate(db);
        } else if (oldVersion <= 9) {
            alterTable(db, "ADD " + FIELD_FAVORITE_KEY + " INTEGER NOT NULL DEFAULT (0)");
        }
    }

    public int getLastID(SQLiteDatabase db){
        return getMaxID(db,FIELD_ID_KEY);
    }

    public int getFieldID(SQLiteDatabase db, String fieldName){
        // sqlEscapeString wraps the lowered name in single quotes and doubles any quote inside it,
        // so a name containing an apostrophe still forms valid SQL.
        String where = " lower("+FIELD_NAME_KEY+") = " + DatabaseUtils.sqlEscapeString(fieldName.toLowerCase());
        Integer id = getIntValue(db, ListsUtils.newArrayList(new String[]{FIELD_ID_KEY, FIELD_NAME_KEY}), where);
        // A null result from getIntValue becomes -1.
        return id != null ? id : -1;
    }

    public boolean createField(SQLiteDatabase db, String name){
        // Address and phone are set to empty strings because those columns are not null; the new
        // field gets fav 0 and the next id.
        int id = getMaxID(db,FIELD_ID_KEY) + 1;
        ContentValues values = new ContentValues();
        values.put(FIELD_ID_KEY, id);
        values.put(FIELD_NAME_KEY, name);
        values.put(FIELD_ADDRESS_KEY, "");
        values.put(FIELD_PHONE_KEY, "");
        values.put(FIELD_FAVORITE_KEY, 0);
        return makeInsert(db,values);
    }

    public boolean canAddField(SQLiteDatabase db, String name){
        logD("canAddField", name);
        int count;
        // Starts false, so an exception (for example from a null name) refuses the field; a -1
        // from getQuantity also fails the count == 0 test.
        boolean ok = false;
        try {
            String where = " lower("+FIELD_NAME_KEY+") = " + DatabaseUtils.sqlEscapeString(name.toLowerCase());
            count = getQuantity(db, where);
            ok = count == 0;
        } catch (Exception e) {
            Crashlytics.logException(e);
            logE("canAddField", e.toString());
        }
        return ok;
    }

    public boolean deleteField(SQLiteDatabase db, int fieldID){
        String where = FIELD_ID_KEY + "=" + fieldID;
        return makeDelete(db, where);
    }

    public Cursor getAllFields(SQLiteDatabase db){
        String query = "select " + FIELD_ID_KEY + " as " + "fieldID";
        query += ","+ FIELD_NAME_KEY + " as " + "fieldName";
        query += ","+ FIELD_ADDRESS_KEY + " as " + "fieldAddress";
        query += ","+ FIELD_PHONE_KEY + " as " + "fieldPhone";
        query += ","+ FIELD_FAVORITE_KEY + " as " + "fieldFav";
        query += " from " + getTableName() + " c ";
        // Rows with a higher fav value come first, then names ascending within each group.
        query += " order by " + "fieldFav" + " desc, " + "fieldName" + " asc ";
        return makeRawQuery("getAllFields", db, query);
    }

    public Cursor searchField(SQLiteDatabase db, String search){
        String query = "select " + "c." + FIELD_ID_KEY + " as " + "fieldID";
        query += ",c." + FIELD_NAME_KEY + " as " + "fieldName";
        query += ",c." + FIELD_ADDRESS_KEY + " as " + "fieldAddress";
        query += ",c." + FIELD_PHONE_KEY + " as " + "fieldPhone";
        query += ",c." + FIELD_FAVORITE_KEY + " as " + "fieldFav";
        query += " from " + getTableName() + " c ";
        // The term is wrapped in % on both sides before escaping, so it matches anywhere in the
        // name; any % or _ in the term still works as a LIKE wildcard.
        query += " where "+"fieldName"+" LIKE " + DatabaseUtils.sqlEscapeString("%" + search + "%") + " ";
        query += " order by " + "fieldName";
        return makeRawQuery("searchField", db, query);
    }

    public boolean updateFav(SQLiteDatabase db, int idField, boolean favorite){
        ContentValues values = new ContentValues();
        String where = FIELD_ID_KEY + "=" + idField;
        // The stored number comes from FieldUtils.getFavorite, and getAllFields sorts on it in
        // descending order.
        values.put(FIELD_FAVORITE_KEY, FieldUtils.getFavorite(favorite));
        return makeUpdate(db,values, where);
    }

    public boolean updateAddress(SQLiteDatabase db, int idField, String address){
        ContentValues values = new ContentValues();
        String where = FIELD_ID_KEY + "=" + idField;
        values.put(FIELD_ADDRESS_KEY, address);
        return makeUpdate(db,values, where);
    }

    public boolean updatePhone(SQLiteDatabase db, int idField, String phone){
        ContentValues values = new ContentValues();
        String where = FIELD_ID_KEY + "=" + idField;
        values.put(FIELD_PHONE_KEY, phone);
        return makeUpdate(db,values, where);
    }

    public boolean updateName(SQLiteDatabase db, int idField, String name){
        ContentValues values = new ContentValues();
        String where = FIELD_ID_KEY + "=" + idField;
        values.put(FIELD_NAME_KEY, name);
        return makeUpdate(db,values, where);
    }

    public Cursor getField(SQLiteDatabase db, int fieldID){
        String query = "select " + FIELD_ID_KEY + " as " + "fieldID";
        query += ","+ FIELD_NAME_KEY + " as " + "fieldName";
        query += ","+ FIELD_ADDRESS_KEY + " as " + "fieldAddress";
        query += ","+ FIELD_PHONE_KEY + " as " + "fieldPhone";
        query += ","+ FIELD_FAVORITE_KEY + " as " + "fieldFav";
        query += " from " + getTableName() + " c ";
        // An id of 0 or less drops the filter and returns every field, sorted by name and then by
        // fav.
        if (fieldID > 0) {
            String where = FIELD_ID_KEY +" = "+ fieldID;
            query += " where "+where;
        }
        query += " order by " + "fieldName" + ", " + "fieldFav";
        return makeRawQuery("getFields", db, query);
    }

    @Override
    protected String getStructure() {
        return STRUCTURE;
    }

    public String getTableName() {
        return TABLE_NAME;
    }
}
