/*
 * Robolectric tests of what a user can do to stored matches from the matches tab: edit a match's
 * field, delete matches, browse the comments of all matches and add an event to a match. Each test
 * seeds teams and matches through MatchSeed and opens the tab with Ui.openMatchesTab. It then acts
 * through long-press options and dialogs, and checks both the shown rows and what the services and
 * database services return. Activities started for a result are built by hand from the captured
 * intent. Where the list has to react to a result, that result is fed back with receiveResult.
 */
package com.dortador.futbol5.matches;

import com.dortador.futbol5.FreshApp;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.dortador.androidrz.dialogs.DecisionDialog;
import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;
import com.dortador.futbol5.activities.comments.CommentsOfMatchesActivity;
import com.dortador.futbol5.activities.matches.EditMatchActivity;
import com.dortador.futbol5.activities.matches.EditMatchEventsActivity;
import com.dortador.futbol5.activities.matches.MatchActivity;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.dialogs.edit.EventsEditMatchDialog;
import com.dortador.futbol5.dialogs.search.SearchFieldDialog;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.dto.EventDTO;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.services.MatchService;
import com.dortador.futbol5.services.database.CommentDatabaseService;
import com.dortador.futbol5.services.database.EventDatabaseService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MatchActionsTest {

    @Rule
    public final FreshApp freshApp = new FreshApp();

    /**
     * Seeded before every test: Halcones has the players Ana and Beto, and Toros has none.
     */
    private Team hawks;
    private Team bulls;

    @Before
    public void seedTeams() {
        hawks = MatchSeed.team("Halcones", "Ana", "Beto");
        bulls = MatchSeed.team("Toros");
    }

    /**
     * Long-presses the card of the match whose row shows the rival's name. It then taps the option
     * with that string in the bottom choice dialog under the shown fragment.
     */
    private static void longPressOption(FragmentActivity activity, String rival, int option) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Ui.row(list, rival).findViewById(R.id.container).performLongClick();
        BottomChoiceDialog options = Ui.dialog(Ui.shown(activity).getChildFragmentManager(), BottomChoiceDialog.class);
        Ui.row(options.getRecyclerView(), activity.getString(option)).performClick();
        Ui.settle();
    }

    /** Taps the option with that text on whichever page of a paged choice dialog lists it. */
    private static void pick(DialogFragment dialog, String option) {
        // Each page of the dialog is a child fragment with its own list. The first page whose list
        // shows the text gets the tap, and the search ends there.
        for (Fragment page : dialog.getChildFragmentManager().getFragments()) {
            RecyclerView options = page.getView().findViewById(R.id.recyclerView);
            if (Start.texts(options).contains(option)) {
                Ui.row(options, option).findViewById(R.id.container).performClick();
                Ui.settle();
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    @Test
    public void editingTheFieldSavesItAndUpdatesTheCard() throws Exception {
        // Creates a second field so that the edit screen's field search can switch the match from
        // Norte to Sur.
        MatchSeed.field("Sur");
        int matchID = MatchSeed.save(MatchSeed.match(hawks, bulls, MatchSeed.date(2023, 5, 1), 2, 1, null, MatchSeed.field("Norte"), "Barro"));
        MatchDTO before = new MatchService().getMatch(matchID).blockingFirst();
        FragmentActivity list = Ui.openMatchesTab();
        longPressOption(list, "Toros", R.string.edit);

        // The edit screen is started for a result, and its intent carries the match ID under
        // matchID; -1 is what comes back if the extra is missing.
        Intent editIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(matchID, editIntent.getIntExtra("matchID", -1));
        FragmentActivity edit = Robolectric.buildActivity(EditMatchActivity.class, editIntent).setup().get();
        Ui.settle();
        edit.findViewById(R.id.fieldContainer).performClick();
        Ui.search(Ui.dialog(Ui.shown(edit).getChildFragmentManager(), SearchFieldDialog.class), "Sur", "Sur");
        shadowOf(edit).clickMenuItem(R.id.done);
        Ui.settle();

        assertTrue(edit.isFinishing());
        // The edit screen must finish with the MATCH_EDITED result code, which is later handed
        // back to the list.
        assertEquals(EditMatchActivity.MATCH_EDITED, shadowOf(edit).getResultCode());
        // Changing the field must leave the match's events, the first home player's goals and its
        // comment unchanged.
        MatchDTO after = new MatchService().getMatch(matchID).blockingFirst();
        assertEquals("Sur", after.getField().getName());
        assertEquals(before.getEvents().size(), after.getEvents().size());
        assertEquals(before.getHome().getPlayerDTOs().get(0).getGoals(), after.getHome().getPlayerDTOs().get(0).getGoals());
        assertEquals("Barro", after.getComments().get(0).getComment());

        // Hands the edit screen's result back to the list as Android would on return, so the card
        // can then be checked for the new field.
        shadowOf(list).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Ui.settle();
        // The only card now shows the teams, the 2 to 1 score and the field Sur, followed by the
        // match's date.
        assertEquals(Collections.singletonList("Halcones 2 1 Toros Sur 05/01/2023"), Ui.rows(list));
    }

    @Test
    public void deletingAMatchRemovesItsRowsEventsAndComments() throws Exception {
        // Two matches against different rivals, each with one comment, so deleting one can be
        // checked not to affect the other.
        int first = MatchSeed.save(MatchSeed.match(hawks, bulls, MatchSeed.date(2023, 5, 1), 2, 1, null, null, "Uno"));
        int second = MatchSeed.save(MatchSeed.match(hawks, MatchSeed.team("Lobos"), MatchSeed.date(2024, 3, 9), 0, 3, null, null, "Dos"));
        FragmentActivity list = Ui.openMatchesTab();
        FragmentManager screen = Ui.shown(list).getChildFragmentManager();

        // Delete first asks for confirmation in a DecisionDialog, and the positive button confirms
        // it.
        longPressOption(list, "Toros", R.string.delete);
        DecisionDialog confirm = Ui.dialog(screen, DecisionDialog.class);
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.settle();

        assertEquals(Collections.singletonList("Halcones 0 3 Lobos 03/09/2024"), Ui.rows(list));
        // Deleting must remove the match's events and comments as well as its card, while the
        // other match keeps its three events and its comment.
        assertTrue(new EventDatabaseService().getEvents(first).isEmpty());
        assertTrue(new CommentDatabaseService().getCommentsOfMatch(first).isEmpty());
        assertEquals(3, new EventDatabaseService().getEvents(second).size());
        assertEquals("Dos", new CommentDatabaseService().getCommentsOfMatch(second).get(0).getComment());

        // Deleting the last match leaves the list empty, and the window then shows the
        // empty_matches text.
        longPressOption(list, "Lobos", R.string.delete);
        ((AlertDialog) Ui.dialog(screen, DecisionDialog.class).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.settle();
        assertTrue(Start.texts(list.getWindow().getDecorView()).contains(list.getString(R.string.empty_matches)));
    }

    @Test
    public void commentsOfAllMatchesOpenTheirMatch() throws Exception {
        MatchSeed.save(MatchSeed.match(hawks, bulls, MatchSeed.date(2023, 5, 1), 2, 1, null, null, "Mucho viento"));
        int second = MatchSeed.save(MatchSeed.match(hawks, MatchSeed.team("Lobos"), MatchSeed.date(2024, 3, 9), 0, 3, null, null, "Cancha mojada"));
        // A third match with no comment, which must not add a row to the comments screen.
        MatchSeed.save(MatchSeed.match(hawks, bulls, MatchSeed.date(2024, 4, 2), 1, 0));
        FragmentActivity list = Ui.openMatchesTab();
        // The comments menu item starts CommentsOfMatchesActivity, which the test builds from the
        // captured intent.
        shadowOf(list).clickMenuItem(R.id.comments);

        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(CommentsOfMatchesActivity.class.getName(), intent.getComponent().getClassName());
        Activity comments = Robolectric.buildActivity(CommentsOfMatchesActivity.class, intent).setup().get();
        Ui.settle();
        RecyclerView rows = comments.findViewById(R.id.recyclerView);
        // The comments are expected with the later match's comment listed first.
        assertEquals(Arrays.asList("Cancha mojada", "Mucho viento"), Ui.rows(rows));

        // Tapping a comment opens MatchActivity for the match it belongs to, with that match's ID
        // passed as matchID.
        Ui.row(rows, "Cancha mojada").findViewById(R.id.container).performClick();
        Intent match = shadowOf(comments).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), match.getComponent().getClassName());
        assertEquals(second, match.getIntExtra("matchID", -1));
    }

    @Test
    public void withoutCommentsTheCommentsScreenSaysSo() throws Exception {
        MatchSeed.save(MatchSeed.match(hawks, bulls, MatchSeed.date(2023, 5, 1), 2, 1));
        FragmentActivity list = Ui.openMatchesTab();
        shadowOf(list).clickMenuItem(R.id.comments);
        Activity comments = Robolectric.buildActivity(CommentsOfMatchesActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Ui.settle();
        // With a stored match but no comments, the screen shows the no_comments text.
        assertTrue(Start.texts(comments.getWindow().getDecorView()).contains(comments.getString(R.string.no_comments)));
    }

    @Test
    public void addingTheFirstEventToAMatchWithoutEventsShowsItAndReturnsIt() throws Exception {
        MatchSeed.save(MatchSeed.match(hawks, bulls, MatchSeed.date(2023, 5, 1), 0, 0));
        FragmentActivity list = Ui.openMatchesTab();
        longPressOption(list, "Toros", R.string.edit);
        FragmentActivity edit = Robolectric.buildActivity(EditMatchActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        Ui.settle();
        // The events button starts the events editor for a result.
        edit.findViewById(R.id.events).performClick();
        Intent eventsIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(EditMatchEventsActivity.class.getName(), eventsIntent.getComponent().getClassName());
        FragmentActivity events = Robolectric.buildActivity(EditMatchEventsActivity.class, eventsIntent).setup().get();
        Ui.settle();
        // While the match has no events, the events screen shows the no_comments string.
        String empty = events.getString(R.string.no_comments);
        assertTrue(Start.texts(events.getWindow().getDecorView()).contains(empty));

        // Adding an event goes through a paged dialog: the event type is picked on one page and
        // the player on another.
        events.findViewById(R.id.addEvent).performClick();
        EventsEditMatchDialog dialog = Ui.dialog(Ui.shown(events).getChildFragmentManager(), EventsEditMatchDialog.class);
        pick(dialog, events.getString(R.string.event_goal));
        pick(dialog, "Ana");

        assertEquals(1, Ui.rows(events).size());
        assertTrue(Ui.rows(events).get(0).contains("Ana"));
        assertFalse(Start.texts(events.getWindow().getDecorView()).contains(empty));
        // Going back returns EVENTS_EDITED along with the edited list, and getEvents reads that
        // list back from the result intent.
        events.onBackPressed();
        assertEquals(EditMatchEventsActivity.EVENTS_EDITED, shadowOf(events).getResultCode());
        List<EventDTO> result = EditMatchEventsActivity.getEvents(shadowOf(events).getResultIntent());
        // The only returned event must be a GOAL whose first player is Ana.
        assertEquals(1, result.size());
        assertEquals(EventType.GOAL, result.get(0).getEventType());
        assertEquals("Ana", result.get(0).getPlayer1());
    }
}
