/*
 * Stores comments attached to matches in one SQLite table keyed by idPartido, through a lazily
 * created singleton built on the EntitiesStatsDB helpers. Both reads inner-join the match table
 * from MatchDB on idPartido, so a comment whose match row is gone is left out of every result.
 * Both reads return the commentID, comment and parentID aliases, sorted alphabetically by comment
 * text. deleteCommentsOfMatch removes all comments of one match at once.
 */
package com.dortador.futbol5.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.utils.FilterUtils;

import java.util.List;

public class CommentMatchDB extends EntitiesStatsDB {

    private static final String TABLE_NAME = "ComentariosPartido";
    private static final String COMMENT_ID_KEY = "idComentario";
    private static final String COMMENT_KEY = "comentario";
    private static final String MATCH_ID_KEY = "idPartido";
    private static final String STRUCTURE = "(" + COMMENT_ID_KEY + " INTEGER primary key, " +
            COMMENT_KEY + " TEXT  not null, " +
            MATCH_ID_KEY + " INTEGER not null)";

    private static CommentMatchDB instance;

    private CommentMatchDB(){
        super();
    }

    public static CommentMatchDB getCommentMatchDB(){
        if (instance == null) {
            instance = new CommentMatchDB();
        }
        return instance;
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // Databases at version 8 or older run the inherited onCreate after the inherited upgrade
        // step.
        if (oldVersion <= 8) {
            onCreate(db);
        }
    }

    public boolean insert(SQLiteDatabase db, String comment, int matchID){
        // The next id is the table maximum plus one, so the first comment gets 1 and ids 1 to 4
        // lead to 5.
        int id = getMaxID(db, COMMENT_ID_KEY) + 1;
        ContentValues values = new ContentValues();
        values.put(COMMENT_ID_KEY, id);
        values.put(COMMENT_KEY, comment);
        values.put(MATCH_ID_KEY, matchID);
        return makeInsert(db, values);
    }

    public Cursor getComments(SQLiteDatabase db, List<Category> categories){
        String query = "select " + "c." + COMMENT_ID_KEY + " as " + "commentID";
        query += ",c."+COMMENT_KEY+ " as " + "comment";
        query += ",c."+MATCH_ID_KEY+ " as " + "parentID";
        query += " from " + getTableName() + " c ";
        // The join requires the MatchDB table to have an idPartido column, the same name this
        // table uses.
        query += " inner join " + MatchDB.getMatchDB().getTableName() + " p ";
        query += " on c."+MATCH_ID_KEY+" = p."+MATCH_ID_KEY;
        // FilterUtils output is appended right after '> 0' with no separator, so it must be empty
        // or begin with its own space and connector; matches with id 0 or less are always
        // excluded.
        String where = " p." +MATCH_ID_KEY +" > 0" + FilterUtils.getWhereSQL(categories);
        query += " where "+where;
        query += " order by " + "comment";
        return makeRawQuery("getCommentsOfMatch", db, query);
    }

    public Cursor getComments(SQLiteDatabase db, int idMatch){
        String query = "select " + "c." + COMMENT_ID_KEY + " as " + "commentID";
        query += ",c."+COMMENT_KEY+ " as " + "comment";
        query += ",c."+MATCH_ID_KEY+ " as " + "parentID";
        query += " from " + getTableName() + " c ";
        query += " inner join " + MatchDB.getMatchDB().getTableName() + " p ";
        query += " on c."+MATCH_ID_KEY+" = p."+MATCH_ID_KEY;
        // Filters on the comment's own match id, but the inner join still drops every row when
        // that match is missing from the match table.
        String where = "c." +MATCH_ID_KEY+" = " + idMatch;
        query += " where "+where;
        query += " order by " + "comment";
        return makeRawQuery("getCommentsOfMatch", db, query);
    }

    public boolean deleteCommentsOfMatch(SQLiteDatabase db, int matchID){
        // Matches on the match id alone, so every comment of that match is removed, whatever its
        // comment id.
        String where = MATCH_ID_KEY + "=" + matchID;
        return makeDelete(db, where);
    }

    protected String getStructure() {
        return STRUCTURE;
    }

    public String getTableName() {
        return TABLE_NAME;
    }
}
