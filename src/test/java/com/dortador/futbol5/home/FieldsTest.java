/*
 * Covers the fields list and the single field screen: adding fields, sorting, favourites, editing
 * phone, address and name, the three-letter and unique-name rules, and deleting. openFields and
 * openField are package-level helpers that the field comment and picture tests also use. They
 * reach the list from the more tab and then build FieldActivity from the intent the list started.
 * Asserts read storage back through FieldService with blockingFirst and compare it with the rows
 * shown. The field screen hands its outcome back as a result code and intent, which the tests pass
 * to the list's shadow before checking that the list shows the change.
 */
package com.dortador.futbol5.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dortador.androidrz.dialogs.DecisionDialog;
import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;
import com.dortador.futbol5.activities.fields.FieldActivity;
import com.dortador.futbol5.activities.fields.FieldsActivity;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.fragment.fields.FieldFragment;
import com.dortador.futbol5.services.FieldService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FieldsTest {

    /**
     * Seeds fields before a screen opens and reads back what the screens stored.
     */
    private final FieldService fields = new FieldService();

    /**
     * Returns the FieldsActivity started by the fields row of the more tab; the other field test
     * classes rely on this static, package-private helper.
     */
    static FieldsActivity openFields() throws Exception {
        Activity main = Ui.moreTab();
        Ui.tap(Ui.screen(main), main.getString(R.string.fields));
        return Ui.follow(main, FieldsActivity.class);
    }

    /** Taps the field in the list and starts the screen the list asked for. */
    static FieldActivity openField(FieldsActivity list, String name) {
        Ui.tap(Ui.screen(list), name);
        // peek leaves the intent in the shadow's queue. The edit and delete tests later take it
        // with getNextStartedActivityForResult to feed the field screen's result back to the list.
        Intent intent = shadowOf(list).peekNextStartedActivityForResult().intent;
        // The shadow only records the start, so the activity is built and set up here from the
        // recorded intent.
        FieldActivity activity = Robolectric.buildActivity(FieldActivity.class, intent).setup().get();
        Ui.settle();
        return activity;
    }

    /**
     * Names of all stored fields in the order getFields returns them, used for counts and for
     * checking that refused input changed nothing.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Field field : fields.getFields().blockingFirst()) {
            names.add(field.getName());
        }
        return names;
    }

    private Field stored(int id) {
        return fields.getField(id).blockingFirst();
    }

    /**
     * Finds a field by exact name among all stored ones and reads it again by id; an unknown name
     * fails the test with an AssertionError that names it.
     */
    private Field stored(String name) {
        for (Field field : fields.getFields().blockingFirst()) {
            if (field.getName().equals(name)) {
                return stored(field.getID());
            }
        }
        throw new AssertionError("no field " + name);
    }

    @Test
    public void addFavouriteAndSortFields() throws Exception {
        FieldsActivity activity = openFields();
        Fragment list = Ui.content(activity);
        // With no fields yet, the fragment shows the empty-list message.
        assertTrue(Start.texts(list.getView()).contains(activity.getString(R.string.no_records_by_field)));

        Ui.tap(activity.findViewById(R.id.addField));
        Ui.type(list, "Cancha Norte");
        Ui.tap(activity.findViewById(R.id.addField));
        Ui.type(list, "Anfield");
        // Cancha Norte is added before Anfield, yet the list shows Anfield first, so rows are
        // ordered by name, not by creation.
        assertEquals(Arrays.asList("Anfield", "Cancha Norte"), Ui.list(list.getView()));
        assertEquals(2, names().size());

        Ui.menu(activity, R.id.sortZA);
        assertEquals(Arrays.asList("Cancha Norte", "Anfield"), Ui.list(list.getView()));

        // After sortZA, row 0 is Cancha Norte, so its favourite star must mark that field and
        // leave Anfield unmarked.
        Ui.tap(Ui.row(list.getView(), 0).findViewById(R.id.fav));
        assertTrue(stored("Cancha Norte").isFavorite());
        assertFalse(stored("Anfield").isFavorite());
    }

    @Test
    public void aNewFieldNeedsThreeLettersAndANameNotTakenInAnyCase() throws Exception {
        fields.createField("Cancha Norte").blockingFirst();
        FieldsActivity activity = openFields();
        Fragment list = Ui.content(activity);

        Ui.tap(activity.findViewById(R.id.addField));
        // An empty name and a two-letter name are both refused; the three-letter snackbar is
        // checked once, after the second.
        Ui.type(list, "");
        Ui.tap(activity.findViewById(R.id.addField));
        Ui.type(list, "Ab");
        assertEquals(Arrays.asList("Cancha Norte"), names());
        assertTrue(Ui.snackbars(activity).contains(activity.getString(R.string.three_letter_at_least)));
        Ui.tap(activity.findViewById(R.id.addField));
        // Differs from the stored name only in case, yet is still refused as already existing.
        Ui.type(list, "CANCHA norte");
        assertTrue(Ui.snackbars(activity).contains(activity.getString(R.string.error_field_already_exists)));

        assertEquals(Arrays.asList("Cancha Norte"), names());
        assertEquals(Arrays.asList("Cancha Norte"), Ui.list(list.getView()));
    }

    @Test
    public void editAFieldsPhoneAddressNameAndFavourite() throws Exception {
        int id = fields.createField("Cancha Norte").blockingFirst().getID();
        FieldsActivity list = openFields();
        FieldActivity activity = openField(list, "Cancha Norte");
        FieldFragment fragment = Ui.content(activity);

        // Phone, address, name and favourite are read from storage with no separate save step, so
        // each must be stored as soon as it is entered.
        Ui.tap(activity.findViewById(R.id.phoneContainer));
        Ui.type(fragment, "555 1234");
        Ui.tap(activity.findViewById(R.id.addressContainer));
        Ui.type(fragment, "Calle Falsa 123");
        Ui.menu(activity, R.id.edit);
        Ui.type(fragment, "Cancha Sur");
        Ui.tap(activity.findViewById(R.id.fav));

        Field field = stored(id);
        assertEquals("Cancha Sur", field.getName());
        assertEquals("555 1234", field.getPhone());
        assertEquals("Calle Falsa 123", field.getAddress());
        assertTrue(field.isFavorite());
        assertTrue(Start.texts(fragment.getView()).containsAll(Arrays.asList("555 1234", "Calle Falsa 123")));

        ShadowActivity result = shadowOf(activity);
        // The field screen sets result code 2 with an intent from which FieldActivity.getField
        // rebuilds a Field holding the new values.
        assertEquals(2, result.getResultCode());
        Field back = FieldActivity.getField(result.getResultIntent());
        assertEquals("Cancha Sur", back.getName());
        assertEquals("555 1234", back.getPhone());
        assertTrue(back.isFavorite());

        // The list receives the screen's result together with the intent it started, and must then
        // show the new name.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 2, result.getResultIntent());
        Ui.settle();
        assertTrue(Start.texts(Ui.screen(list)).contains("Cancha Sur"));
    }

    @Test
    public void fieldDetailsNeedThreeLettersAndARenameMustNotTakeAnotherName() throws Exception {
        int id = fields.createField("Cancha Norte").blockingFirst().getID();
        fields.createField("Anfield").blockingFirst();
        FieldActivity activity = openField(openFields(), "Cancha Norte");
        FieldFragment fragment = Ui.content(activity);

        String tooShort = activity.getString(R.string.three_letter_at_least);
        Ui.tap(activity.findViewById(R.id.phoneContainer));
        // The phone, address, comment and rename inputs each show the three-letter snackbar for a
        // two-letter entry.
        Ui.type(fragment, "12");
        assertTrue(Ui.snackbars(activity).contains(tooShort));
        Ui.tap(activity.findViewById(R.id.addressContainer));
        Ui.type(fragment, "Av");
        assertTrue(Ui.snackbars(activity).contains(tooShort));
        Ui.tap(activity.findViewById(R.id.add));
        Ui.type(fragment, "ok");
        assertTrue(Ui.snackbars(activity).contains(tooShort));
        Ui.menu(activity, R.id.edit);
        Ui.type(fragment, "ANFIELD");
        assertTrue(Ui.snackbars(activity).contains(activity.getString(R.string.error_field_already_exists)));

        // After the refused rename to another field's name in other case, storage still holds the
        // original name, an empty phone and address and no comments, and the screen stays open.
        Field field = stored(id);
        assertEquals("Cancha Norte", field.getName());
        assertEquals("", field.getPhone());
        assertEquals("", field.getAddress());
        assertTrue(field.getComments().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deletingAFieldAsksFirstThenClosesAndTheListReloads() throws Exception {
        fields.createField("Cancha Norte").blockingFirst();
        FieldsActivity list = openFields();
        FieldActivity activity = openField(list, "Cancha Norte");
        FieldFragment fragment = Ui.content(activity);

        Ui.menu(activity, R.id.delete);
        // The negative DecisionDialog button leaves the field stored; only the positive one
        // deletes it.
        Ui.press(Ui.dialog(fragment, DecisionDialog.class), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, names().size());

        Ui.menu(activity, R.id.delete);
        Ui.press(Ui.dialog(fragment, DecisionDialog.class), AlertDialog.BUTTON_POSITIVE);
        assertTrue(names().isEmpty());
        assertTrue(activity.isFinishing());
        // A delete finishes the screen with result code 1, unlike the 2 set by edits. Feeding that
        // code back makes the list show the empty message again.
        assertEquals(1, shadowOf(activity).getResultCode());

        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 1, shadowOf(activity).getResultIntent());
        Ui.settle();
        View screen = Ui.screen(list);
        assertTrue(Start.texts(screen).contains(list.getString(R.string.no_records_by_field)));
    }
}
