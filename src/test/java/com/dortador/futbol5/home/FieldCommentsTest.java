/*
 * Exercises comments on fields through the field screen and through the screen that lists the
 * comments of all fields. The first test adds, edits and removes one comment, checking after each
 * step both the comments stored by FieldService and the texts on screen. It also checks that a
 * two-letter edit is refused with the three-letter snackbar while the stored text stays. The
 * second test stores comments for two fields through CommentsService, opens the comments screen
 * from the fields menu and checks that a comment row starts FieldActivity with its own field's id.
 * Each check reads storage again with blockingFirst, so it waits for the service's result.
 */
package com.dortador.futbol5.home;

import android.content.Intent;

import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;
import com.dortador.futbol5.activities.comments.CommentsOfFieldsActivity;
import com.dortador.futbol5.activities.fields.FieldActivity;
import com.dortador.futbol5.activities.fields.FieldsActivity;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.domain.Comment;
import com.dortador.futbol5.fragment.fields.FieldFragment;
import com.dortador.futbol5.services.CommentsService;
import com.dortador.futbol5.services.FieldService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FieldCommentsTest {

    private final FieldService fields = new FieldService();

    /**
     * Reads the field again from storage and returns its comment texts in the order getComments
     * gives, so the asserts compare what was saved, not what the screen shows.
     */
    private List<String> comments(int fieldID) {
        List<String> texts = new ArrayList<>();
        for (Comment comment : fields.getField(fieldID).blockingFirst().getComments()) {
            texts.add(comment.getComment());
        }
        return texts;
    }

    /**
     * Opening a comment's BottomChoiceDialog and choosing an option in it form one step, shared by
     * edit and remove.
     */
    private void chooseForComment(FieldFragment fragment, String comment, String option) {
        Ui.tap(fragment.getView(), comment);
        Ui.tap(Ui.dialogView(Ui.dialog(fragment, BottomChoiceDialog.class)), option);
    }

    @Test
    public void addEditAndRemoveACommentOnAField() throws Exception {
        int id = fields.createField("Cancha Norte").blockingFirst().getID();
        FieldActivity activity = FieldsTest.openField(FieldsTest.openFields(), "Cancha Norte");
        FieldFragment fragment = Ui.content(activity);

        Ui.tap(activity.findViewById(R.id.add));
        Ui.type(fragment, "Good grass");
        assertEquals(Arrays.asList("Good grass"), comments(id));
        assertTrue(Start.texts(fragment.getView()).containsAll(Arrays.asList(activity.getString(R.string.comments), "Good grass")));

        chooseForComment(fragment, "Good grass", activity.getString(R.string.edit));
        // Two letters are below the three-letter minimum, so the stored comment must still read
        // Good grass and the refusal shows as a snackbar.
        Ui.type(fragment, "No");
        assertEquals(Arrays.asList("Good grass"), comments(id));
        assertTrue(Ui.snackbars(activity).contains(activity.getString(R.string.three_letter_at_least)));

        chooseForComment(fragment, "Good grass", activity.getString(R.string.edit));
        Ui.type(fragment, "Great grass");
        assertEquals(Arrays.asList("Great grass"), comments(id));
        assertTrue(Start.texts(fragment.getView()).contains("Great grass"));

        chooseForComment(fragment, "Great grass", activity.getString(R.string.remove));
        assertTrue(comments(id).isEmpty());
        assertFalse(Start.texts(fragment.getView()).contains("Great grass"));
        // With the only comment removed, the comments heading is expected to disappear as well,
        // not just the row.
        assertFalse(Start.texts(fragment.getView()).contains(activity.getString(R.string.comments)));
    }

    @Test
    public void theFieldsMenuListsEveryFieldCommentAndEachOpensItsField() throws Exception {
        int norte = fields.createField("Cancha Norte").blockingFirst().getID();
        int anfield = fields.createField("Anfield").blockingFirst().getID();
        new CommentsService().addCommentToField("Good grass", norte).blockingFirst();
        new CommentsService().addCommentToField("Too windy", anfield).blockingFirst();
        FieldsActivity list = FieldsTest.openFields();

        Ui.menu(list, R.id.comments);
        CommentsOfFieldsActivity all = Ui.follow(list, CommentsOfFieldsActivity.class);
        assertTrue(Start.texts(Ui.screen(all)).containsAll(Arrays.asList("Good grass", "Too windy")));

        Ui.tap(Ui.screen(all), "Too windy");
        Intent field = shadowOf(all).getNextStartedActivity();
        assertEquals(FieldActivity.class.getName(), field.getComponent().getClassName());
        // The id travels in the intent extra fieldID, and 0 comes back only if the extra is
        // absent. Matching anfield shows that the tapped row carried its own field's id and not
        // the id of norte.
        assertEquals(anfield, field.getIntExtra("fieldID", 0));
    }
}
