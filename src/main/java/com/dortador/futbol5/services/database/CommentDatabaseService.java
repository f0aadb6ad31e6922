/*
 * Reads and writes comments for matches and fields, turning cursor rows into Comment objects.
 * Match comments go through CommentMatchDB and field comments through CommentFieldDB. Every public
 * method closes the connection before returning, and reads pass through makeComments, which closes
 * both the cursor and the connection. The no-argument getComments reads field comments, while the
 * overload taking categories reads from CommentMatchDB.
 */
package com.dortador.futbol5.services.database;

import android.database.Cursor;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.database.CommentFieldDB;
import com.dortador.futbol5.database.CommentMatchDB;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Comment;

import java.util.List;

public class CommentDatabaseService extends BaseDatabaseService {


    public void saveCommentsForMatch(List<Comment> comments, int matchID){
        // getConnection is called for each insert and the connection is closed once after the
        // loop. With an empty list no insert runs, but closeConnection is still called.
        for(Comment t : comments){
            CommentMatchDB.getCommentMatchDB().insert(getConnection(), t.getComment(), matchID);
        }
        closeConnection();
    }

    public void deleteCommentsOfMatch(int matchID){
        CommentMatchDB.getCommentMatchDB().deleteCommentsOfMatch(getConnection(), matchID);
        closeConnection();
    }

    public List<Comment> getCommentsOfMatch(int matchID){
        return makeComments(CommentMatchDB.getCommentMatchDB().getComments(getConnection(), matchID));
    }

    public List<Comment> getComments(List<Category> categories){
        return makeComments(CommentMatchDB.getCommentMatchDB().getComments(getConnection(), categories));
    }

    public List<Comment> getComments(){
        return makeComments(CommentFieldDB.getCommentFieldDB().getComments(getConnection()));
    }

    public List<Comment> getCommentsOfField(int fieldID){
        return makeComments(CommentFieldDB.getCommentFieldDB().getComments(getConnection(), fieldID));
    }

    /**
     * Looks up the column indexes once and builds one Comment per row from its ID, text and parent
     * ID. A cursor with no rows gives an empty list.
     */
    private List<Comment> makeComments(Cursor cursor){
        List<Comment> t = ListsUtils.newArrayList();
        if(cursor.moveToFirst()){
            int commentIDColumn = cursor.getColumnIndex(DatabaseConstants.COMMENT_ID);
            int commentColumn = cursor.getColumnIndex(DatabaseConstants.COMMENT);
            int parentIDColumn = cursor.getColumnIndex(DatabaseConstants.PARENT_ID);
            // The do-while is entered only after moveToFirst succeeded, so there is at least one
            // row. The loop ends once moveToNext moves past the last row.
            do{
                Comment c = new Comment(cursor.getInt(commentIDColumn), cursor.getString(commentColumn));
                c.setParentID(cursor.getInt(parentIDColumn));
                t.add(c);
                cursor.moveToNext();
            }while(!cursor.isAfterLast());
        }
        // The cursor is closed before the connection it reads from.
        cursor.close();
        closeConnection();
        return t;
    }

    public Comment addCommentToField(String comment, int fieldID){
        CommentFieldDB.getCommentFieldDB().insert(getConnection(), comment, fieldID);
        // The new comment's ID comes from getLastID, which is read right after the insert and
        // before the connection is closed.
        Comment c = new Comment(getLastID(), comment);
        c.setParentID(fieldID);
        closeConnection();
        return c;
    }

    /**
     * The returned Comment is built from the arguments, not read back from the database.
     */
    public Comment editCommentOfField(int commentID, String comment, int fieldID){
        CommentFieldDB.getCommentFieldDB().updateComment(getConnection(), commentID, fieldID, comment);
        closeConnection();
        Comment c = new Comment(commentID, comment);
        c.setParentID(fieldID);
        return c;
    }

    /**
     * Returns the same Comment object it was given, after the delete.
     */
    public Comment removeCommentOfField(Comment comment){
        CommentFieldDB.getCommentFieldDB().deleteComment(getConnection(), comment);
        closeConnection();
        return comment;
    }

    private int getLastID(){
        return CommentFieldDB.getCommentFieldDB().getLastID(getConnection());
    }
}
