/*
 * Stores free-text comments attached to fields (the idCancha column) in one SQLite table, through
 * a lazily created singleton that inherits the insert, update, delete and raw query helpers of
 * EntitiesStatsDB. Each new id is the current maximum id plus one, so every insert reads the table
 * before writing. Updates and deletes must match both the field id and the comment id. Both read
 * queries alias the columns to commentID, comment and parentID, the same names CommentMatchDB
 * returns.
 */
package com.dortador.futbol5.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dortador.futbol5.domain.Comment;

public class CommentFieldDB extends EntitiesStatsDB {

    private static final String TABLE_NAME = "ComentariosCancha";
    private static final String COMMENT_ID_KEY = "idComentario";
    private static final String COMMENT_KEY = "comentario";
    private static final String FIELD_ID_KEY = "idCancha";
    private static final String STRUCTURE = "(" + COMMENT_ID_KEY + " INTEGER primary key, " +
            COMMENT_KEY + " TEXT  not null, " +
            FIELD_ID_KEY + " INTEGER not null)";

    /**
     * Shared instance, created on the first call to getCommentFieldDB and reused by every later
     * call.
     */
    private static CommentFieldDB instance;

    private CommentFieldDB(){
        super();
    }

    public static CommentFieldDB getCommentFieldDB(){
        if (instance == null) {
            instance = new CommentFieldDB();
        }
        return instance;
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // Databases at version 8 or older run the inherited onCreate after the inherited upgrade
        // step; newer versions get only the inherited step.
        if (oldVersion <= 8) {
            onCreate(db);
        }
    }

    public boolean insert(SQLiteDatabase db, String comment, int fieldID){
        // getMaxID yields 0 on an empty table, so the first comment gets id 1; with ids 1 to 7
        // present, the next comment gets 8.
        int id = getMaxID(db, COMMENT_ID_KEY) + 1;
        ContentValues values = new ContentValues();
        values.put(COMMENT_ID_KEY, id);
        values.put(COMMENT_KEY, comment);
        values.put(FIELD_ID_KEY, fieldID);
        return makeInsert(db, values);
    }

    public boolean updateComment(SQLiteDatabase db, int commentID, int parentID, String commentText){
        ContentValues values = new ContentValues();
        // Both ids must match, so a comment id paired with the wrong field id updates nothing and
        // leaves the text unchanged.
        String where = FIELD_ID_KEY + "=" + parentID + " and " + COMMENT_ID_KEY + "=" + commentID;
        values.put(COMMENT_KEY, commentText);
        return makeUpdate(db, values, where);
    }

    public boolean deleteComment(SQLiteDatabase db, Comment comment){
        // The field id and the comment id both come from the Comment object, so its parent id must
        // be the field it was stored under.
        String where = FIELD_ID_KEY + "=" + comment.getParentID() + " and " + COMMENT_ID_KEY + "=" + comment.getID();
        return makeDelete(db, where);
    }

    public int getLastID(SQLiteDatabase db){
        return getMaxID(db, COMMENT_ID_KEY);
    }

    /**
     * Returns only the comments of one field, in ascending id order.
     */
    public Cursor getComments(SQLiteDatabase db, int fieldID){
        String query = "select " + COMMENT_ID_KEY + " as " + "commentID";
        query += ","+COMMENT_KEY+ " as " + "comment";
        query += "," +FIELD_ID_KEY+ " as " + "parentID";
        query += " from " + getTableName() + " c ";
        String where = FIELD_ID_KEY+" = " + fieldID;
        query += " where "+where;
        query += " order by " + "commentID";
        return makeRawQuery("getCommentsOfMatch", db, query);
    }

    /**
     * Returns every comment of every field, sorted by field id; the order of comments within one
     * field is left to SQLite.
     */
    public Cursor getComments(SQLiteDatabase db){
        String query = "select " + COMMENT_ID_KEY + " as " + "commentID";
        query += ","+COMMENT_KEY+ " as " + "comment";
        query += "," +FIELD_ID_KEY+ " as " + "parentID";
        query += " from " + getTableName() + " c ";
        query += " order by " + "parentID";
        return makeRawQuery("getCommentsOfMatch", db, query);
    }

    protected String getStructure() {
        return STRUCTURE;
    }

    public String getTableName() {
        return TABLE_NAME;
    }
}
