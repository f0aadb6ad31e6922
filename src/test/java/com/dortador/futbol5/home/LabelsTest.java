/*
 * Tests the labels screen reached from the more tab: adding, renaming and removing labels, and the
 * three-letter and unique-name rules. Each check compares the names stored by LabelService, read
 * with blockingFirst, with the rows the fragment shows. Renaming and removing go through a
 * BottomChoiceDialog opened on the label's row.
 */
package com.dortador.futbol5.home;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;
import com.dortador.futbol5.activities.labels.LabelsActivity;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.domain.Label;
import com.dortador.futbol5.services.LabelService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LabelsTest {

    private final LabelService labels = new LabelService();

    /**
     * Returns the LabelsActivity started by the labels row of the more tab.
     */
    private LabelsActivity open() throws Exception {
        Activity main = Ui.moreTab();
        Ui.tap(Ui.screen(main), main.getString(R.string.labels));
        return Ui.follow(main, LabelsActivity.class);
    }

    /**
     * Stored label names in the order getLabels returns them.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Label label : labels.getLabels().blockingFirst()) {
            names.add(label.getName());
        }
        return names;
    }

    /**
     * Opens the BottomChoiceDialog of the row showing label and selects option in it; the same
     * pair of steps serves edit and remove.
     */
    private void choose(Fragment fragment, String label, String option) {
        Ui.tap(fragment.getView(), label);
        Ui.tap(Ui.dialogView(Ui.dialog(fragment, BottomChoiceDialog.class)), option);
    }

    @Test
    public void addRenameAndRemoveLabels() throws Exception {
        LabelsActivity activity = open();
        Fragment fragment = Ui.content(activity);

        Ui.tap(activity.findViewById(R.id.addLabel));
        Ui.type(fragment, "Torneo");
        Ui.tap(activity.findViewById(R.id.addLabel));
        Ui.type(fragment, "Amistoso");
        // Labels keep the order they were added, Torneo before Amistoso, rather than alphabetical
        // order.
        assertEquals(Arrays.asList("Torneo", "Amistoso"), Ui.list(fragment.getView()));
        assertEquals(2, names().size());

        choose(fragment, "Torneo", activity.getString(R.string.edit));
        Ui.type(fragment, "Liga");
        assertTrue(names().containsAll(Arrays.asList("Liga", "Amistoso")));
        // The rename keeps the label's place: Liga shows where Torneo was.
        assertEquals(Arrays.asList("Liga", "Amistoso"), Ui.list(fragment.getView()));

        choose(fragment, "Liga", activity.getString(R.string.remove));
        choose(fragment, "Amistoso", activity.getString(R.string.remove));
        assertTrue(names().isEmpty());
        // With both labels removed, nothing is stored and the labels title text is still on
        // screen.
        assertTrue(Start.texts(fragment.getView()).contains(activity.getString(R.string.labels)));
    }

    @Test
    public void aLabelNeedsThreeLettersAndANewOneANameNotTakenInAnyCase() throws Exception {
        labels.createLabel("Torneo").blockingFirst();
        LabelsActivity activity = open();
        Fragment fragment = Ui.content(activity);

        Ui.tap(activity.findViewById(R.id.addLabel));
        Ui.type(fragment, "Tv");
        assertTrue(Ui.snackbars(activity).contains(activity.getString(R.string.three_letter_at_least)));
        Ui.tap(activity.findViewById(R.id.addLabel));
        // A new label differing from a stored one only in case is refused with the label-exists
        // snackbar.
        Ui.type(fragment, "TORNEO");
        assertTrue(Ui.snackbars(activity).contains(activity.getString(R.string.error_label_already_exists)));
        choose(fragment, "Torneo", activity.getString(R.string.edit));
        // A rename is held to the same three-letter minimum. None of the three refused inputs
        // changes the stored or shown labels.
        Ui.type(fragment, "Li");
        assertTrue(Ui.snackbars(activity).contains(activity.getString(R.string.three_letter_at_least)));

        assertEquals(Arrays.asList("Torneo"), names());
        assertEquals(Arrays.asList("Torneo"), Ui.list(fragment.getView()));
    }
}
