/*
 * Stores and reads football fields (name, address, phone and favorite flag) through FieldDB and
 * MatchDB, and turns their cursors into Field objects. Every list read goes through makeFields,
 * which closes both the cursor and the connection, so a read leaves no cleanup to the caller.
 * Update methods run one statement, close the connection and return a Field built from their
 * arguments; they do not read it back from the database. Creating or renaming a field is refused
 * with FIELD_ALREADY_EXISTS when canAddField rejects the name.
 */
package com.dortador.futbol5.services.database;

import android.database.Cursor;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.database.FieldDB;
import com.dortador.futbol5.database.MatchDB;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.TaskResult;
import com.dortador.futbol5.errors.FieldErrors;
import com.dortador.futbol5.utils.FieldUtils;

import java.util.List;

public class FieldDatabaseService extends BaseDatabaseService {

    /**
     * Inserts only when canAddField accepts the name. The last ID is read after the insert and
     * before closeConnection. The returned Field pairs that ID with the name and has no address,
     * phone or favorite set.
     */
    public Field createField(String name) {
        if (FieldDB.getFieldDB().canAddField(getConnection(), name)) {
            FieldDB.getFieldDB().createField(getConnection(), name);
            getAnalyticsService().createField(name);
            int lastID = getLastID();
            closeConnection();
            return new Field(lastID, name);
        } else {
            throw getErrorCodeException(FieldErrors.FIELD_ALREADY_EXISTS);
        }
    }

    private int getLastID() {
        return FieldDB.getFieldDB().getLastID(getConnection());
    }

    public List<Field> getFields() {
        return makeFields(FieldDB.getFieldDB().getAllFields(getConnection()));
    }

    public List<Field> searchField(String text) {
        return makeFields(FieldDB.getFieldDB().searchField(getConnection(), text));
    }

    /**
     * Reads fields from MatchDB's played-fields query for the given filter categories. The
     * overload below also passes one player to that query.
     */
    public List<Field> getPlayedFields(List<Category> filters) {
        return makeFields(MatchDB.getMatchDB().getPlayedFields(getConnection(), filters));
    }

    public List<Field> getPlayedFields(List<Category> filters, Player player) {
        return makeFields(MatchDB.getMatchDB().getPlayedFields(getConnection(), filters, player));
    }

    /**
     * Converts each row into a Field and closes the cursor and the connection on every path. An
     * empty cursor skips the loop and returns an empty list. Column indices are looked up once,
     * before the loop.
     */
    private List<Field> makeFields(Cursor cursor) {
        List<Field> fields = ListsUtils.newArrayList();

        if (cursor.moveToFirst()) {

            int idIndex = cursor.getColumnIndex("fieldID");
            int nameIndex = cursor.getColumnIndex("fieldName");

            int addressIndex = cursor.getColumnIndex("fieldAddress");
            int phoneIndex = cursor.getColumnIndex("fieldPhone");
            int favIndex = cursor.getColumnIndex("fieldFav");

            do {
                int id = cursor.getInt(idIndex);
                String name = cursor.getString(nameIndex);

                Field field = new Field(id, name);

                // getColumnIndex returns -1 for a column the query did not select. Address, phone
                // and favorite are filled in only when all three columns are present; otherwise
                // the Field keeps just its ID and name.
                if (addressIndex != -1 && phoneIndex != -1 && favIndex != -1) {
                    String address = cursor.getString(addressIndex);
                    field.setAddress(address);

                    String phone = cursor.getString(phoneIndex);
                    field.setPhone(phone);

                    int isFav = cursor.getInt(favIndex);
                    boolean favorite = FieldUtils.getFavorite(isFav);
                    field.setFavorite(favorite);
                }

                fields.add(field);

                // The loop moves to the next row before checking isAfterLast, so a one-row cursor
                // yields exactly one Field.
                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }

        cursor.close();
        closeConnection();
        return fields;
    }

    /**
     * Writes the flag, then sets it on the passed Field and returns that same instance.
     */
    public Field setFavoriteField(Field field, boolean favorite) {
        FieldDB.getFieldDB().updateFav(getConnection(), field.getID(), favorite);
        closeConnection();
        field.setFavorite(favorite);
        return field;
    }

    /**
     * The returned Field has an empty name and only its ID and address set. It does not reflect
     * the stored name.
     */
    public Field setAddressField(int fieldID, String address) {
        FieldDB.getFieldDB().updateAddress(getConnection(), fieldID, address);
        closeConnection();
        Field field = new Field(fieldID, "");
        field.setAddress(address);
        return field;
    }

    /**
     * Like the address update, the returned Field holds only the ID and the phone, with an empty
     * name.
     */
    public Field setPhoneField(int fieldID, String phone) {
        FieldDB.getFieldDB().updatePhone(getConnection(), fieldID, phone);
        closeConnection();
        Field field = new Field(fieldID, "");
        field.setPhone(phone);
        return field;
    }

    /**
     * makeFields has already closed the connection by this point. get(0) throws
     * IndexOutOfBoundsException when no row has this ID. Comments are then loaded through a
     * separate CommentDatabaseService and attached to the field.
     */
    public Field getField(int fieldID) {
        CommentDatabaseService commentService = new CommentDatabaseService();
        Field field = makeFields(FieldDB.getFieldDB().getField(getConnection(), fieldID)).get(0);
        field.setComments(commentService.getCommentsOfField(fieldID));
        return field;
    }

    public int getFieldID(String name) {
        int fieldID = FieldDB.getFieldDB().getFieldID(getConnection(), name);
        closeConnection();
        return fieldID;
    }

    /**
     * Uses the same duplicate-name guard as createField. On success only the name is updated, and
     * the returned Field carries just the ID and the new name.
     */
    public Field editFieldName(int fieldID, String name) {
        if (FieldDB.getFieldDB().canAddField(getConnection(), name)) {
            FieldDB.getFieldDB().updateName(getConnection(), fieldID, name);
            closeConnection();
            return new Field(fieldID, name);
        } else {
            throw getErrorCodeException(FieldErrors.FIELD_ALREADY_EXISTS);
        }
    }

    /**
     * Deletes the field row first, then calls MatchDatabaseService.deleteField with the same ID.
     * The connection is closed only after both steps, and the returned TaskResult is empty.
     */
    public TaskResult deleteField(int fieldID) {
        MatchDatabaseService matchService = new MatchDatabaseService();

        FieldDB.getFieldDB().deleteField(getConnection(), fieldID);
        matchService.deleteField(fieldID);

        closeConnection();
        return new TaskResult();
    }
}
