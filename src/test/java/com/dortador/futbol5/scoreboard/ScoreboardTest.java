/*
 * Exercises the live scoreboard: choosing teams and line-ups, counting events during play, line-up
 * changes and resets, dialog state across recreation, and the backup written on pause. Tests seed
 * teams through Steps, launch the app, and reach a running match either through the select-teams
 * dialog or directly with startMatch. Screens the scoreboard opens for a result are built by hand
 * from the captured intent, and their result is handed back to the launching activity. pickTeam,
 * lineUp and done split this into three steps so a test can act on the line-up screen in between.
 * Saved state is checked through the Match parcelable in the save intent or the stored backup.
 */
package com.dortador.futbol5.scoreboard;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.dortador.androidrz.dialogs.BaseSearchDialog;
import com.dortador.androidrz.dialogs.DecisionDialog;
import com.dortador.androidrz.dialogs.TextDialog;
import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;
import com.dortador.futbol5.activities.scoreboard.SelectPlayersForMatchActivity;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.dialogs.scoreboard.EventsScoreboardDialog;
import com.dortador.futbol5.dialogs.scoreboard.PlayerScoreboardDialog;
import com.dortador.futbol5.dialogs.scoreboard.SelectTeamsDialog;
import com.dortador.futbol5.dialogs.scoreboard.SubstitutionScoreboardDialog;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.Time;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.fragment.scoreboard.ScoreboardFragment;
import com.dortador.futbol5.fragment.scoreboard.ScoreboardTeamFragment;
import com.dortador.futbol5.services.MatchService;
import com.dortador.futbol5.services.PreferenceService;
import com.dortador.futbol5.services.TeamService;
import com.dortador.futbol5.ui.chronometer.ChronometerEnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static com.dortador.futbol5.scoreboard.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScoreboardTest {

    /** Picks a team in the select-teams dialog, which opens the line-up screen for it. */
    private static ShadowActivity.IntentForResult pickTeam(FragmentActivity activity, SelectTeamsDialog dialog, int button, String team) {
        // The team button opens a search dialog inside the select-teams dialog's child fragment
        // manager, not the activity's, so it is looked up there.
        window(dialog).findViewById(button).performClick();
        Start.settle();
        tapText(window(find(dialog.getChildFragmentManager(), BaseSearchDialog.class)), team);
        // Picking a team starts the line-up screen for a result; its request is returned so the
        // screen can be built from it.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static FragmentActivity lineUp(ShadowActivity.IntentForResult started) {
        // setup runs the line-up screen to its resumed state with the team in its intent, and
        // settle lets its players load.
        FragmentActivity players = Robolectric.buildActivity(SelectPlayersForMatchActivity.class, started.intent).setup().get();
        Start.settle();
        return players;
    }

    /** Taps done on the line-up screen and hands its result back to the app. */
    private static void done(FragmentActivity activity, ShadowActivity.IntentForResult started, FragmentActivity players) {
        // Whatever result code the line-up screen ends with, even when done was refused, is
        // forwarded as is.
        players.findViewById(R.id.done).performClick();
        Start.settle();
        shadowOf(activity).receiveResult(started.intent, shadowOf(players).getResultCode(), shadowOf(players).getResultIntent());
        Start.settle();
    }

    private static void chooseTeam(FragmentActivity activity, SelectTeamsDialog dialog, int button, String team) {
        ShadowActivity.IntentForResult started = pickTeam(activity, dialog, button, team);
        // Takes the line-up exactly as seeded, all players titular.
        done(activity, started, lineUp(started));
    }

    private static SelectTeamsDialog openSelectTeams(FragmentActivity activity, ScoreboardFragment scoreboard) {
        // The select-teams text is only shown while the scoreboard has no match; its dialog lives
        // in the scoreboard's child fragment manager.
        tapText(scoreboard.getView(), activity.getString(R.string.select_teams));
        return find(scoreboard.getChildFragmentManager(), SelectTeamsDialog.class);
    }

    @Test
    public void choosingTeamsAndLineUpsStartsTheMatch() throws Exception {
        seedTeam("Leones", "Ana", "Bea");
        seedTeam("Tigres", "Carla");
        FragmentActivity activity = (FragmentActivity) Start.launch();
        ScoreboardFragment scoreboard = openScoreboard(activity);
        SelectTeamsDialog dialog = openSelectTeams(activity, scoreboard);

        chooseTeam(activity, dialog, R.id.chooseHomeTeam, "Leones");
        // The away label is tapped before the away choose button is used.
        window(dialog).findViewById(R.id.awayTeamText).performClick();
        Start.settle();
        chooseTeam(activity, dialog, R.id.chooseAwayTeam, "Tigres");
        assertTrue(Start.texts(window(dialog)).containsAll(Arrays.asList("Leones", "Tigres")));
        accept(dialog);

        // All five names are on screen, the select-teams text is gone and the footer with the
        // match controls is shown.
        assertTrue(screen(activity).containsAll(Arrays.asList("Leones", "Tigres", "Ana", "Bea", "Carla")));
        assertNull(findText(scoreboard.getView(), activity.getString(R.string.select_teams)));
        assertTrue(scoreboard.getView().findViewById(R.id.scoreboardFooter).isShown());
    }

    @Test
    public void teamsAndLineUpsAreRefusedWithoutPlayersOrTeams() throws Exception {
        // Only Leones exists, so no away team can ever be chosen in this test.
        Team home = seedTeam("Leones", "Ana", "Bea");
        FragmentActivity activity = (FragmentActivity) Start.launch();
        ScoreboardFragment scoreboard = openScoreboard(activity);

        // Accepting the dialog before any team is chosen shows the missing home team message.
        accept(openSelectTeams(activity, scoreboard));
        assertTrue(screen(activity).contains(activity.getString(R.string.no_local_team_message)));

        SelectTeamsDialog dialog = openSelectTeams(activity, scoreboard);
        ShadowActivity.IntentForResult started = pickTeam(activity, dialog, R.id.chooseHomeTeam, "Leones");
        FragmentActivity players = lineUp(started);
        // Both seeded players start titular, so these two taps leave none selected, and done is
        // refused with the minimum-players message while the screen stays open.
        tapText(players.getWindow().getDecorView(), "Ana");
        tapText(players.getWindow().getDecorView(), "Bea");
        players.findViewById(R.id.done).performClick();
        Start.settle();
        assertFalse(players.isFinishing());
        assertTrue(screen(players).contains(activity.getString(R.string.minimum_players)));

        // Each pair is a name to add and the error it must show: "Al" is under three letters, and
        // "ana" clashes with Ana despite the different case.
        String[][] refused = {{"Al", activity.getString(R.string.three_letter_at_least)},
                {"ana", activity.getString(R.string.error_team_already_has_player, "ana")}};
        for (String[] name : refused) {
            shadowOf(players).clickMenuItem(R.id.addPlayer);
            Start.settle();
            // A new player is added through the search dialog's add entry, which opens a text
            // dialog for the name.
            tapText(window(find(dialogs(players), BaseSearchDialog.class)), activity.getString(R.string.add_player));
            type(find(dialogs(players), TextDialog.class), name[0]);
            assertTrue(screen(players).contains(name[1]));
        }
        // Selecting Ana again is enough for done to pass and hand the line-up back.
        tapText(players.getWindow().getDecorView(), "Ana");
        done(activity, started, players);

        window(dialog).findViewById(R.id.awayTeamText).performClick();
        Start.settle();
        accept(dialog);
        // Accepting with a home team but no away team shows the missing away team message, and the
        // scoreboard stays in its select-teams state.
        assertTrue(screen(activity).contains(activity.getString(R.string.no_away_team_message)));
        assertNotNull(findText(scoreboard.getView(), activity.getString(R.string.select_teams)));
        // Neither refused name reached the database: the team still has its two seeded players.
        assertEquals(2, new TeamService().getTeam(home.getID()).blockingFirst().getPlayers().size());
    }

    @Test
    public void recordingTheMatchLive() throws Exception {
        // Only a home team is set, so rival events are recorded without rival players.
        Team home = seedTeam("Leones", "Ana", "Bea");
        FragmentActivity activity = (FragmentActivity) Start.launch();
        ScoreboardFragment scoreboard = startMatch(activity, home, null);
        View view = scoreboard.getView();

        view.findViewById(R.id.pausePlay).performClick();
        // Ana's first button and Bea's second button are each tapped once; Ana's count then reads
        // 1.
        row(view, "Ana").findViewById(R.id.firstEvent).performClick();
        row(view, "Bea").findViewById(R.id.secondEvent).performClick();
        Start.settle();
        assertEquals("1", count(view, "Ana", R.id.firstEvent));
        // A long press takes Bea's count back to 0, and the saved match later has no ASSIST event.
        row(view, "Bea").findViewById(R.id.secondEvent).performLongClick();
        Start.settle();
        assertEquals("0", count(view, "Bea", R.id.secondEvent));

        view.findViewById(R.id.events).performClick();
        Start.settle();
        // A rival goal is recorded from the events dialog and undone at once, so the saved match
        // has no GOAL_AWAY event.
        tapText(window(find(scoreboard.getChildFragmentManager(), EventsScoreboardDialog.class)), activity.getString(R.string.event_rival_goal));
        tapText(view, activity.getString(R.string.undo));
        view.findViewById(R.id.events).performClick();
        Start.settle();
        EventsScoreboardDialog events = find(scoreboard.getChildFragmentManager(), EventsScoreboardDialog.class);
        // An event that needs a player takes two taps: the event, then the player.
        tapText(window(events), activity.getString(R.string.event_free_kick));
        tapText(window(events), "Ana");
        view.findViewById(R.id.substitution).performClick();
        Start.settle();
        // With every player titular there is no one on the bench, and the substitution button only
        // shows a message.
        assertTrue(screen(activity).contains(activity.getString(R.string.no_substitutions)));
        tapText(view, "Bea");
        // Tapping Bea opens her player dialog inside the team fragment's child manager; the red
        // card entry is labelled with her current count, ": 0".
        tapText(window(find(find(scoreboard.getChildFragmentManager(), ScoreboardTeamFragment.class).getChildFragmentManager(), PlayerScoreboardDialog.class)), activity.getString(R.string.event_red_card) + ": 0");
        assertEquals(ContextCompat.getColor(activity, R.color.redCard), ((ColorDrawable) row(view, "Bea").getBackground()).getColor());

        shadowOf(activity).clickMenuItem(R.id.save);
        Start.settle();
        // The save menu does not store anything here; the Match parcelable in the started intent
        // is read to check every recorded event.
        Match match = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra("match");
        assertEquals(1, match.countEvents(EventType.MATCH_BEGIN));
        assertEquals(1, match.countEventsForPlayer(EventType.GOAL, match.getHome().getPlayer(home.getPlayers().get(0).getID())));
        assertEquals(0, match.countEvents(EventType.ASSIST));
        assertEquals(0, match.countEvents(EventType.GOAL_AWAY));
        assertEquals(1, match.countEventsForPlayer(EventType.RED, match.getHome().getPlayer(home.getPlayers().get(1).getID())));
        assertEquals(1, match.countEventsForPlayer(EventType.FREE_KICK, match.getHome().getPlayer(home.getPlayers().get(0).getID())));
        // The match carries a duration once play was started.
        assertNotNull(match.getDuration());
    }

    @Test
    public void changingTheLineUpMidMatchAndResetting() throws Exception {
        // Three players, all titular, so Cris can be moved to the bench mid-match.
        Team home = seedTeam("Leones", "Ana", "Bea", "Cris");
        ActivityController<? extends Activity> app = launch();
        FragmentActivity activity = (FragmentActivity) app.get();
        ScoreboardFragment scoreboard = startMatch(activity, home, null);
        View view = scoreboard.getView();
        view.findViewById(R.id.pausePlay).performClick();

        shadowOf(activity).clickMenuItem(R.id.players);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Pause stands in for the scoreboard being covered by the line-up screen, and resume
        // brings it back once the result is handed over.
        app.pause();
        FragmentActivity players = lineUp(started);
        ((View) findText(players.getWindow().getDecorView(), "Cris").getParent()).findViewById(R.id.bench).performClick();
        done(activity, started, players);
        app.resume();
        Start.settle();
        int bench = ContextCompat.getColor(activity, R.color.bench);
        assertEquals(bench, ((ColorDrawable) row(view, "Cris").getBackground()).getColor());

        // The substitution dialog takes the outgoing player, then the incoming one: Ana goes to
        // the bench and Cris comes on.
        view.findViewById(R.id.substitution).performClick();
        Start.settle();
        SubstitutionScoreboardDialog substitution = find(scoreboard.getChildFragmentManager(), SubstitutionScoreboardDialog.class);
        tapText(window(substitution), "Ana");
        tapText(window(substitution), "Cris");
        assertEquals(bench, ((ColorDrawable) row(view, "Ana").getBackground()).getColor());
        // Cris can score once he is on the pitch, and his count reads 1.
        row(view, "Cris").findViewById(R.id.firstEvent).performClick();
        Start.settle();
        assertEquals("1", count(view, "Cris", R.id.firstEvent));

        // Accepting the reset keeps the teams but clears counts to 0 and hides the stop control.
        shadowOf(activity).clickMenuItem(R.id.reset);
        Start.settle();
        accept(find(scoreboard.getChildFragmentManager(), DecisionDialog.class));
        assertEquals("0", count(view, "Cris", R.id.firstEvent));
        assertFalse(view.findViewById(R.id.stop).isShown());

        shadowOf(activity).clickMenuItem(R.id.reset);
        Start.settle();
        // The negative button of a second reset drops the teams too, so the select-teams text
        // returns and the footer hides.
        button(find(scoreboard.getChildFragmentManager(), DecisionDialog.class), DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(findText(view, activity.getString(R.string.select_teams)));
        assertFalse(view.findViewById(R.id.scoreboardFooter).isShown());
    }

    @Test
    public void theEventsDialogClearsARecycledChoiceAndKeepsItsPagesApartWhenRecreated() throws Exception {
        // Each team has one player, so both the home and rival pages of the events dialog have a
        // single player to pick.
        Team home = seedTeam("Leones", "Ana");
        Team away = seedTeam("Tigres", "Carla");
        ActivityController<? extends Activity> app = launch();
        FragmentActivity activity = (FragmentActivity) app.get();
        ScoreboardFragment scoreboard = startMatch(activity, home, away);
        scoreboard.getView().findViewById(R.id.pausePlay).performClick();
        scoreboard.getView().findViewById(R.id.events).performClick();
        Start.settle();
        EventsScoreboardDialog events = find(scoreboard.getChildFragmentManager(), EventsScoreboardDialog.class);
        View freeKick = (View) findText(window(events), activity.getString(R.string.event_free_kick)).getParent();
        // Checking the free kick choice before its row is rebound is what the next assertion
        // depends on.
        freeKick.findViewById(R.id.radioButton).performClick();
        Start.settle();
        // The row's holder is reused for the next choice, as scrolling does.
        RecyclerView list = (RecyclerView) freeKick.getParent();
        // Rebinding the checked row's holder to another position must not carry the check over.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(freeKick), 1);
        assertFalse(((CompoundButton) freeKick.findViewById(R.id.radioButton)).isChecked());

        // Recreation destroys the activity; the events dialog must be restored by the fragment
        // manager.
        app.recreate();
        Start.settle();
        // The old fragment belonged to the destroyed activity, so the scoreboard and its dialog
        // are fetched again from the new one.
        scoreboard = (ScoreboardFragment) ((FragmentActivity) app.get()).getSupportFragmentManager().findFragmentById(R.id.container);
        events = find(scoreboard.getChildFragmentManager(), EventsScoreboardDialog.class);
        // A rival free kick for Carla after recreation must be stored as FREE_KICK_AWAY, so the
        // restored dialog still tells the pages apart.
        tapText(window(events), activity.getString(R.string.event_rival_free_kick));
        tapText(window(events), "Carla");
        shadowOf(app.get()).clickMenuItem(R.id.save);
        Start.settle();
        Match match = shadowOf(app.get()).getNextStartedActivityForResult().intent.getParcelableExtra("match");
        assertEquals(1, match.countEvents(EventType.FREE_KICK_AWAY));
    }

    @Test
    public void anUnfinishedMatchIsBackedUpOnPauseAndRestored() throws Exception {
        Team home = seedTeam("Leones", "Ana", "Bea");
        Team away = seedTeam("Tigres", "Carla");
        ActivityController<? extends Activity> app = launch();
        ScoreboardFragment scoreboard = startMatch((FragmentActivity) app.get(), home, away);
        scoreboard.getView().findViewById(R.id.pausePlay).performClick();
        row(scoreboard.getView(), "Ana").findViewById(R.id.firstEvent).performClick();
        // Pausing, stopping and destroying with a match in play writes the backup, which is stored
        // as match 0.
        app.pause().stop().destroy();
        Start.settle();
        assertTrue(PreferenceService.getPreferenceServices(app.get()).hasBackup());
        MatchDTO backup = new MatchService().getMatch(0).blockingFirst();
        assertEquals("Leones", backup.getHome().getName());
        assertEquals("Tigres", backup.getAway().getName());
        assertTrue(types(backup).contains(EventType.GOAL));

        FragmentActivity activity = (FragmentActivity) launch().get();
        scoreboard = openScoreboard(activity);
        // On the next launch the scoreboard offers the backup in a bottom choice dialog before
        // anything else.
        BottomChoiceDialog restore = find(scoreboard.getChildFragmentManager(), BottomChoiceDialog.class);
        tapText(window(restore), activity.getString(R.string.restore_backup));

        View view = scoreboard.getView();
        assertTrue(screen(activity).containsAll(Arrays.asList("Leones", "Tigres", "Ana", "Bea", "Carla")));
        assertEquals("1", count(view, "Ana", R.id.firstEvent));
        // Restoring brings back both teams, Ana's goal count and the stop control.
        assertTrue(view.findViewById(R.id.stop).isShown());
    }

    @Test
    public void aBackupThatCannotBeRestoredIsDeleted() throws Exception {
        // The backup holds only chronometer state with no match in it, so restoring it cannot
        // succeed.
        Bundle chronometer = new Bundle();
        chronometer.putString("Tag", ChronometerEnd.TAG_KEY);
        chronometer.putParcelable("time", new Time(40, 0));
        PreferenceService.getPreferenceServices(RuntimeEnvironment.getApplication()).saveBackup(chronometer);

        FragmentActivity activity = (FragmentActivity) Start.launch();
        ScoreboardFragment scoreboard = openScoreboard(activity);
        tapText(window(find(scoreboard.getChildFragmentManager(), BottomChoiceDialog.class)), activity.getString(R.string.restore_backup));

        // A failed restore shows an error, deletes the backup and leaves the scoreboard empty.
        assertTrue(screen(activity).contains(activity.getString(R.string.error_restore_backup)));
        assertFalse(PreferenceService.getPreferenceServices(activity).hasBackup());
        assertNotNull(findText(scoreboard.getView(), activity.getString(R.string.select_teams)));
    }
}
