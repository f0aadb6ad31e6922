/*
 * Creates, looks up, lists, searches, renames and deletes labels through LabelDB. All list reads
 * go through makeLabels, which builds Label objects and closes both the cursor and the connection.
 * createLabel throws LABEL_ALREADY_EXISTS for a name that canAddLabel rejects, and deleteLabel
 * also passes the label's ID to MatchDatabaseService.
 */
package com.dortador.futbol5.services.database;

import android.database.Cursor;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.database.LabelDB;
import com.dortador.futbol5.domain.Label;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.errors.LabelErrors;

import java.util.List;

public class LabelDatabaseService extends BaseDatabaseService {

    /**
     * The new ID is read after the insert and before closeConnection. The returned Label pairs
     * that ID with the given name.
     */
    public Label createLabel(String name) {
        if (LabelDB.getLabelDB().canAddLabel(getConnection(), name)) {
            LabelDB.getLabelDB().createLabel(getConnection(), name);

            getAnalyticsService().createLabel(name);

            int lastID = getLastID();
            closeConnection();
            return new Label(lastID, name);
        } else {
            throw getErrorCodeException(LabelErrors.LABEL_ALREADY_EXISTS);
        }
    }

    public int getLabelID(String name) {
        int id = LabelDB.getLabelDB().getLabelID(getConnection(), name);
        closeConnection();
        return id;
    }

    private int getLastID() {
        return LabelDB.getLabelDB().getLastID(getConnection());
    }

    public List<Label> getLabels() {
        return makeLabels(LabelDB.getLabelDB().getAllLabels(getConnection()));
    }

    public List<Label> getLabels(Team team) {
        return makeLabels(LabelDB.getLabelDB().getLabelsOf(getConnection(), team));
    }

    public List<Label> getLabels(Player player) {
        return makeLabels(LabelDB.getLabelDB().getLabelsOf(getConnection(), player));
    }

    public List<Label> getLabels(Team team, Player player) {
        return makeLabels(LabelDB.getLabelDB().getLabelsOf(getConnection(), team, player));
    }

    public List<Label> searchLabel(String text) {
        return makeLabels(LabelDB.getLabelDB().searchLabel(getConnection(), text));
    }

    /**
     * An empty cursor gives an empty list, and in either case the cursor and the connection are
     * closed before returning. Column indices are looked up again for every row.
     */
    private List<Label> makeLabels(Cursor cursor) {
        List<Label> labels = ListsUtils.newArrayList();
        if (cursor.moveToFirst()) {
            do {
                int idColumn = cursor.getColumnIndex("labelID");
                String labelName = cursor.getString(cursor.getColumnIndex("labelName"));

                int labelID = cursor.getInt(idColumn);
                labels.add(new Label(labelID, labelName));
                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }

        cursor.close();
        closeConnection();
        return labels;
    }

    /**
     * Deletes the label row, then calls MatchDatabaseService.deleteLabel with the same ID, and
     * closes the connection after both. The passed Label is returned unchanged.
     */
    public Label deleteLabel(Label label) {
        MatchDatabaseService matchService = new MatchDatabaseService();

        LabelDB.getLabelDB().deleteLabel(getConnection(), label.getID());
        matchService.deleteLabel(label.getID());
        closeConnection();

        return label;
    }

    /**
     * Updates the stored name, then renames the passed Label in place and returns that same
     * instance.
     */
    public Label editLabel(Label label, String name) {
        LabelDB.getLabelDB().updateLabelName(getConnection(), label.getID(), name);
        closeConnection();

        label.setName(name);
        return label;
    }
}
