/*
 * Drives the save flow under Robolectric from a played match to what ends up in the database. Each
 * test seeds teams, plays a short match on the scoreboard with saveScreen, and builds the save
 * activity from the intent the scoreboard started. It then reads back the stored match with
 * saveAndRead. saveScreen fills the three fields, so it must run before anything that uses them.
 * Child screens for penalties and comments are built by hand from their captured intents, and
 * their result intents are handed back with receiveResult. A Start.settle call follows each step
 * so background work finishes before the screen is read.
 */
package com.dortador.futbol5.scoreboard;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.TextView;

import com.dortador.androidrz.dialogs.BaseSearchDialog;
import com.dortador.androidrz.dialogs.TextDialog;
import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;
import com.dortador.futbol5.activities.comments.AddCommentsActivity;
import com.dortador.futbol5.activities.save.MatchPenaltiesActivity;
import com.dortador.futbol5.activities.save.SaveMatchActivity;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.dialogs.save.MatchResultDialog;
import com.dortador.futbol5.dialogs.scoreboard.EventsScoreboardDialog;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.fragment.scoreboard.ScoreboardFragment;
import com.dortador.futbol5.services.MatchService;
import com.dortador.futbol5.services.PreferenceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static com.dortador.futbol5.scoreboard.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveMatchTest {

    /**
     * Controller of the scoreboard activity, kept so a test can pause it while the save screen is
     * up and resume it once the result is handed back.
     */
    private ActivityController<? extends Activity> app;
    /**
     * The scoreboard activity; the first test reads its backup flag, screen and options menu after
     * the save result returns.
     */
    private FragmentActivity activity;
    /**
     * The request the scoreboard started for the save screen; its intent is both the save
     * activity's input and the key used when the result is handed back to the scoreboard.
     */
    private ShadowActivity.IntentForResult toSave;

    /** Plays a match on the scoreboard (Ana scores when asked) and opens its save screen through the menu. */
    private FragmentActivity saveScreen(Team home, Team away, boolean anaScores) throws Exception {
        app = launch();
        activity = (FragmentActivity) app.get();
        // startMatch puts the teams on the scoreboard without the select-teams dialog; a null away
        // team leaves the save screen without a rival.
        ScoreboardFragment scoreboard = startMatch(activity, home, away);
        // Play is pressed before any tap, and the saved match is later expected to hold a
        // MATCH_BEGIN event.
        scoreboard.getView().findViewById(R.id.pausePlay).performClick();
        if (anaScores) {
            // The first quick-count button on Ana's row records her goal; the first test expects a
            // 1-0 result and one goal for her.
            row(scoreboard.getView(), "Ana").findViewById(R.id.firstEvent).performClick();
        }
        // The menu's save only records the started intent, so it is captured here and the save
        // activity is built from it.
        shadowOf(activity).clickMenuItem(R.id.save);
        toSave = shadowOf(activity).getNextStartedActivityForResult();
        // The scoreboard is paused as it would be when covered by the save screen; the first test
        // later checks that no backup remains after saving.
        app.pause();
        Start.settle();
        // Built with the scoreboard's own intent, so the save screen works on the match that was
        // just played.
        FragmentActivity save = Robolectric.buildActivity(SaveMatchActivity.class, toSave.intent).setup().get();
        Start.settle();
        return save;
    }

    /**
     * Opens the rival picker, types the first three letters of the name as a filter and taps the
     * row showing the full name; a name shorter than three letters makes substring throw.
     */
    private static void chooseRival(FragmentActivity save, String team) {
        save.findViewById(R.id.awayTeam).performClick();
        Start.settle();
        // find returns null when no search dialog is shown, and window then fails with a
        // NullPointerException.
        BaseSearchDialog search = find(dialogs(save), BaseSearchDialog.class);
        ((EditText) window(search).findViewById(R.id.searchToolbar)).setText(team.substring(0, 3));
        Start.settle();
        tapText(window(search), team);
    }

    /**
     * Taps done, requires result code 1 and loads the stored match by the "matchID" extra of the
     * result intent; a missing extra reads as 0.
     */
    private static MatchDTO saveAndRead(FragmentActivity save) {
        shadowOf(save).clickMenuItem(R.id.done);
        Start.settle();
        assertEquals(1, shadowOf(save).getResultCode());
        // blockingFirst waits for the service, so the assertions see the stored match.
        return new MatchService().getMatch(shadowOf(save).getResultIntent().getIntExtra("matchID", 0)).blockingFirst();
    }

    @Test
    public void savingTheMatchStoresItAndClearsTheScoreboard() throws Exception {
        // Leones has Ana then Bea, so home.getPlayers().get(0) is Ana; Tigres exists only to be
        // chosen as rival.
        Team home = seedTeam("Leones", "Ana", "Bea");
        seedTeam("Tigres", "Carla");
        FragmentActivity save = saveScreen(home, null, true);
        chooseRival(save, "Tigres");

        MatchDTO match = saveAndRead(save);
        assertEquals("Leones", match.getHome().getName());
        assertEquals("Tigres", match.getAway().getName());
        assertEquals(1, match.getResult().getHomeScore());
        assertEquals(0, match.getResult().getAwayScore());
        // Both home players are stored with the match, including Bea, who never scored.
        assertEquals(2, match.getHome().getPlayerDTOs().size());
        assertEquals(1, match.getHome().getPlayer(home.getPlayers().get(0).getID()).getGoals());
        assertTrue(types(match).containsAll(Arrays.asList(EventType.MATCH_BEGIN, EventType.GOAL)));
        assertFalse(PreferenceService.getPreferenceServices(activity).hasBackup());

        // The save result is handed to the scoreboard as the system would, and the scoreboard is
        // resumed so it handles it.
        shadowOf(activity).receiveResult(toSave.intent, 1, shadowOf(save).getResultIntent());
        app.resume();
        Start.settle();
        // After a save the scoreboard shows the saved message and the send option, goes back to
        // its select-teams state and hides the players menu item.
        assertTrue(screen(activity).containsAll(Arrays.asList(activity.getString(R.string.match_saved), activity.getString(R.string.send_match))));
        assertNotNull(findText(activity.getWindow().getDecorView(), activity.getString(R.string.select_teams)));
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.players).isVisible());
    }

    @Test
    public void saveIsRefusedWithoutRivalOrWithATiedShootOut() throws Exception {
        // Two refusals in a row: done with no rival, then done with a result whose shoot-out gives
        // no winner.
        Team home = seedTeam("Leones", "Ana", "Bea");
        seedTeam("Tigres", "Carla");
        FragmentActivity save = saveScreen(home, null, true);

        // Done without a rival keeps the screen open, shows the rival-empty message and turns the
        // away-team text red.
        shadowOf(save).clickMenuItem(R.id.done);
        Start.settle();
        int red = ContextCompat.getColor(save, R.color.red);
        assertTrue(screen(save).contains(save.getString(R.string.rival_team_empty)));
        assertEquals(red, ((TextView) save.findViewById(R.id.awayTeam)).getCurrentTextColor());
        assertFalse(save.isFinishing());

        chooseRival(save, "Tigres");
        // In the result dialog the away score's plus is pressed once and penalties are switched on
        // with no shots entered.
        save.findViewById(R.id.resultContainer).performClick();
        Start.settle();
        MatchResultDialog result = find(dialogs(save), MatchResultDialog.class);
        window(result).findViewById(R.id.awayResult).findViewById(R.id.plusContainer).performClick();
        Start.settle();
        window(result).findViewById(R.id.hasPenaltiesContainer).performClick();
        Start.settle();
        accept(result);
        shadowOf(save).clickMenuItem(R.id.done);
        Start.settle();
        assertFalse(save.isFinishing());
        TextView shown = save.findViewById(R.id.resultTitle);
        // The title is the penalties-format string filled with these values, shown in red because
        // done was refused.
        assertEquals(save.getString(R.string.match_result_penalties, 1, 0, 0, 1), shown.getText().toString());
        assertEquals(red, shown.getCurrentTextColor());
    }

    @Test
    public void aPenaltyShootOutIsSavedAsEvents() throws Exception {
        Team home = seedTeam("Leones", "Ana", "Bea");
        Team away = seedTeam("Tigres", "Carla");
        // No one scores here, and both teams are set, so the save screen has a rival from the
        // start.
        FragmentActivity save = saveScreen(home, away, false);
        save.findViewById(R.id.resultContainer).performClick();
        Start.settle();
        MatchResultDialog result = find(dialogs(save), MatchResultDialog.class);
        window(result).findViewById(R.id.hasPenaltiesContainer).performClick();
        Start.settle();
        // Adding penalties starts MatchPenaltiesActivity for a result, captured just below.
        window(result).findViewById(R.id.addPenalties).performClick();
        Start.settle();

        ShadowActivity.IntentForResult started = shadowOf(save).getNextStartedActivityForResult();
        FragmentActivity penalties = Robolectric.buildActivity(MatchPenaltiesActivity.class, started.intent).setup().get();
        Start.settle();
        // Each shot is three taps in the events dialog: the kind of shot, the shooter, then the
        // outcome; Ana scores and Carla's is saved, which is a 1-0 shoot-out for the home side.
        String[][] shots = {{"Penalty", "Ana", "Penalty scored"}, {"Rival penalty", "Carla", "Penalty saved"}};
        for (String[] shot : shots) {
            // A new events dialog is opened for every shot.
            penalties.findViewById(R.id.addPenalty).performClick();
            Start.settle();
            EventsScoreboardDialog events = find(dialogs(penalties), EventsScoreboardDialog.class);
            for (String choice : shot) {
                tapText(window(events), choice);
            }
        }
        shadowOf(penalties).clickMenuItem(R.id.done);
        assertEquals(1, shadowOf(penalties).getResultCode());
        // The penalties come back into the still-open result dialog, which is accepted only
        // afterwards so they enter the result.
        shadowOf(save).receiveResult(started.intent, 1, shadowOf(penalties).getResultIntent());
        Start.settle();
        accept(result);

        MatchDTO match = saveAndRead(save);
        assertTrue(match.getResult().hasPenalties());
        assertEquals(1, match.getResult().getHomePenalties());
        assertEquals(0, match.getResult().getAwayPenalties());
        assertTrue(types(match).containsAll(Arrays.asList(EventType.PENALTY_SCORED, EventType.PENALTY_SAVED_AWAY)));
        // Ana's scored penalty is also counted on her player entry, not only as an event.
        assertEquals(1, match.getHome().getPlayer(home.getPlayers().get(0).getID()).getPenaltyScored());
    }

    @Test
    public void commentsWrittenBeforeSavingAreStoredWithTheMatch() throws Exception {
        Team home = seedTeam("Leones", "Ana", "Bea");
        Team away = seedTeam("Tigres", "Carla");
        FragmentActivity save = saveScreen(home, away, true);
        // The comments screen is opened from the menu and built from its captured intent like the
        // other child screens.
        shadowOf(save).clickMenuItem(R.id.comments);
        ShadowActivity.IntentForResult started = shadowOf(save).getNextStartedActivityForResult();
        FragmentActivity comments = Robolectric.buildActivity(AddCommentsActivity.class, started.intent).setup().get();
        Start.settle();

        // A real comment and an empty one are typed in turn; the empty text leaves the
        // R.string.empty text on screen, and only one comment reaches the stored match.
        for (String text : new String[]{"Great second half", ""}) {
            comments.findViewById(R.id.addComment).performClick();
            Start.settle();
            type(find(dialogs(comments), TextDialog.class), text);
        }
        assertTrue(screen(comments).contains(comments.getString(R.string.empty)));
        tapText(comments.getWindow().getDecorView(), "Great second half");
        // Tapping a comment opens a bottom choice dialog whose edit entry reopens the text dialog
        // with the new wording.
        tapText(window(find(dialogs(comments), BottomChoiceDialog.class)), comments.getString(R.string.edit));
        type(find(dialogs(comments), TextDialog.class), "Great match");
        // Back press is what finishes the comments screen, and it must end with result code 1 for
        // the comments to be handed back.
        comments.onBackPressed();
        assertEquals(1, shadowOf(comments).getResultCode());
        shadowOf(save).receiveResult(started.intent, 1, shadowOf(comments).getResultIntent());
        Start.settle();

        MatchDTO match = saveAndRead(save);
        assertEquals(1, match.getComments().size());
        assertEquals("Great match", match.getComments().get(0).getComment());
    }
}
