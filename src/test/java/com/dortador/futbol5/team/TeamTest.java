/*
 * Drives TeamActivity under Robolectric with a screen 800dp high. It opens a seeded team, acts
 * through row buttons, menus and dialogs, presses back, and then reads the team from storage. A
 * saved change ends the activity with result code 1. A session in which every input was refused
 * ends with RESULT_CANCELED and leaves the stored team as it was. Each refusal is checked by
 * looking for its message text among the texts on screen.
 */
package com.dortador.futbol5.team;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dortador.androidrz.dialogs.DecisionDialog;
import com.dortador.androidrz.dialogs.TextDialog;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.team.TeamActivity;
import com.dortador.futbol5.dialogs.search.SearchPlayerDialog;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.services.TeamService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class TeamTest {

    @Test
    public void managesTheRosterAndRenamesTheTeam() throws Exception {
        Team rojos = Screens.seedTeam("Rojos", "Ana", "Beto");
        FragmentActivity teams = Screens.openTeamsTab();
        Screens.click(teams.getWindow().getDecorView(), "Rojos");
        // Clicking the team's row on the teams list starts TeamActivity, and follow returns that
        // started activity.
        TeamActivity activity = Screens.follow(teams, TeamActivity.class);

        addNewPlayer(activity, "Carla");
        // Presses the remove button in Beto's row and confirms the removal in the DecisionDialog
        // that follows.
        Screens.clickInRow(activity.getWindow().getDecorView(), "Beto", R.id.removePlayer);
        Screens.accept(Screens.dialog(activity, DecisionDialog.class));
        // Clicking Ana's row is expected to leave her not a starter, as the asserts below check.
        Screens.click(activity.getWindow().getDecorView(), "Ana");
        Screens.menu(activity, R.id.edit);
        Screens.accept(Screens.dialog(activity, TextDialog.class), "Rojos FC");
        activity.onBackPressed();
        Screens.settle();

        assertTrue(activity.isFinishing());
        // The name, the roster and the starter flags are checked in storage only after back is
        // pressed and the screen has settled.
        assertEquals(1, shadowOf(activity).getResultCode());
        Team saved = Screens.readTeam(rojos.getID());
        assertEquals("Rojos FC", saved.getName());
        assertEquals(Arrays.asList("Ana", "Carla"), Screens.names(saved));
        assertFalse(saved.getPlayers().get(0).isTitular());
        assertFalse(saved.getPlayers().get(1).isTitular());
        // Handing the result back to the teams screen makes it show the new name.
        shadowOf(teams).receiveResult(activity.getIntent(), 1, null);
        Screens.settle();
        assertTrue(Screens.texts(teams).contains("Rojos FC"));
    }

    @Test
    public void anAddedPlayerIsStillLastAfterAStarterChangeAndBack() throws Exception {
        Team rojos = Screens.seedTeam("Rojos", "Ana", "Beto", "Caro");
        TeamActivity activity = Screens.openTeam("Rojos");
        addNewPlayer(activity, "Dani");
        Screens.click(activity.getWindow().getDecorView(), "Beto");
        activity.onBackPressed();
        Screens.settle();

        // Dani, added after Beto's starter flag changed, is still stored last, after the three
        // seeded players.
        assertEquals(Arrays.asList("Ana", "Beto", "Caro", "Dani"), Screens.names(Screens.readTeam(rojos.getID())));
    }

    @Test
    public void refusesBadPlayerNamesARemovalWithMatchesAndATakenTeamName() throws Exception {
        Team rojos = Screens.seedTeam("Rojos", "Ana");
        Screens.seedMatch(rojos, Screens.seedTeam("Azules"));
        TeamActivity activity = Screens.openTeam("Rojos");
        View screen = activity.getWindow().getDecorView();

        // "ab" has two letters and fails the three-letter minimum.
        addNewPlayer(activity, "ab");
        assertTrue(Screens.texts(activity).contains(activity.getString(R.string.three_letter_at_least)));
        // Waits out the snackbar so the next check cannot pass on a message that is still showing.
        Screens.waitSnackbars();
        // " ana" has a leading space and a lowercase a, yet it is taken as Ana. The message
        // repeats the name exactly as typed.
        addNewPlayer(activity, " ana");
        assertTrue(Screens.texts(activity).contains(activity.getString(R.string.player_already_on_team, " ana")));
        Screens.waitSnackbars();
        // The seeded match makes Ana's removal fail with the has-matches message.
        Screens.clickInRow(screen, "Ana", R.id.removePlayer);
        Screens.accept(Screens.dialog(activity, DecisionDialog.class));
        assertTrue(Screens.texts(activity).contains(activity.getString(R.string.error_player_has_matches, "Ana")));
        Screens.waitSnackbars();
        Screens.menu(activity, R.id.edit);
        Screens.accept(Screens.dialog(activity, TextDialog.class), "ab");
        assertTrue(Screens.texts(activity).contains(activity.getString(R.string.three_letter_at_least)));
        Screens.waitSnackbars();
        Screens.menu(activity, R.id.edit);
        // "AZULES" is refused because the seeded "Azules" differs only in case.
        Screens.accept(Screens.dialog(activity, TextDialog.class), "AZULES");
        assertTrue(Screens.texts(activity).contains(activity.getString(R.string.error_team_already_exists)));
        activity.onBackPressed();
        Screens.settle();

        // Every change was refused, so back returns RESULT_CANCELED and Rojos keeps its name and
        // its one player.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        Team saved = Screens.readTeam(rojos.getID());
        assertEquals("Rojos", saved.getName());
        assertEquals(Arrays.asList("Ana"), Screens.names(saved));
    }

    @Test
    public void deletesTheTeamFromItsScreen() throws Exception {
        Team rojos = Screens.seedTeam("Rojos", "Ana");
        TeamActivity activity = Screens.openTeam("Rojos");
        Screens.menu(activity, R.id.delete);
        Screens.accept(Screens.dialog(activity, DecisionDialog.class));

        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        // After deletion no team is listed, and reading the deleted team's ID still yields a team,
        // one with no players.
        assertTrue(new TeamService().getTeams(false).blockingFirst().isEmpty());
        assertTrue(Screens.readTeam(rojos.getID()).getPlayers().isEmpty());
    }

    /**
     * Opens the search dialog from the add button and enters a new player name. It then confirms
     * the TextDialog that follows. settle runs first so the search dialog exists before it is
     * looked up.
     */
    private static void addNewPlayer(TeamActivity activity, String name) {
        activity.findViewById(R.id.addPlayer).performClick();
        Screens.settle();
        Screens.addNewPlayer(Screens.dialog(activity, SearchPlayerDialog.class), name);
        Screens.accept(Screens.dialog(activity, TextDialog.class));
    }
}
