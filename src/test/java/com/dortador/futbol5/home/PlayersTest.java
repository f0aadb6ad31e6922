/*
 * Tests the players screen reached from the more tab: sorting, renaming, opening a player's stats,
 * combining two players whose names collide, and deleting. playMatch stores a match in which a
 * player took part. That match makes the app refuse to delete the player, and lets the combine
 * test show that matches move to the kept player. Checks read the stored names back through
 * PlayerService and compare them with the rows and snackbars shown.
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
import com.dortador.futbol5.activities.players.PlayersActivity;
import com.dortador.futbol5.activities.stats.PlayerStatsActivity;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Result;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.services.MatchService;
import com.dortador.futbol5.services.PlayerService;
import com.dortador.futbol5.services.TeamService;
import com.dortador.futbol5.services.database.MatchPlayerDatabaseService;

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
public class PlayersTest {

    /**
     * Seeds players and reads the stored names; its getAllPlayers order is what the name lists
     * below compare against.
     */
    private final PlayerService players = new PlayerService();

    private PlayersActivity open() throws Exception {
        Activity main = Ui.moreTab();
        Ui.tap(Ui.screen(main), main.getString(R.string.players));
        return Ui.follow(main, PlayersActivity.class);
    }

    /**
     * Stored player names in the order getAllPlayers returns them.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Player player : players.getAllPlayers().blockingFirst()) {
            names.add(player.getName());
        }
        return names;
    }

    /** A saved match where the player played for a team of their own. */
    private void playMatch(Player player) {
        // Both teams are created through TeamService before the match: the home team holds only
        // this player and the rival none. The returned teams, not the ones built here, are set on
        // the match.
        Team home = new TeamService().createTeam(new Team(0, "Los de " + player.getName(), new ArrayList<>(Arrays.asList(player)))).blockingFirst();
        Team rival = new TeamService().createTeam(new Team(0, "Rival de " + player.getName())).blockingFirst();
        // Set after the home team was created. The saved match is then expected to count this
        // player as having played, which the combine and delete tests rely on.
        player.setTitular(true);
        Match match = new Match(0);
        match.setHome(home);
        match.setAway(rival);
        match.setResult(new Result(2, 1));
        new MatchService().saveMatch(match).blockingFirst();
    }

    @Test
    public void listSortRenameAndOpenAPlayer() throws Exception {
        players.addPlayer("Ana").blockingFirst();
        players.addPlayer("Beto").blockingFirst();
        PlayersActivity activity = open();
        View list = Ui.content(activity).getView();
        assertEquals(Arrays.asList("Ana", "Beto"), Ui.list(list));
        // While players exist, the first options menu item is visible.
        assertTrue(shadowOf(activity).getOptionsMenu().getItem(0).isVisible());

        Ui.menu(activity, R.id.sortZA);
        assertEquals(Arrays.asList("Beto", "Ana"), Ui.list(list));

        // After sortZA, row 1 is Ana, so this renames Ana to Anabel and the list keeps Z to A
        // order with the new name.
        Ui.tap(Ui.row(list, 1).findViewById(R.id.editPlayer));
        Ui.type(Ui.content(activity), "Anabel");
        assertEquals(Arrays.asList("Beto", "Anabel"), Ui.list(list));
        assertTrue(names().contains("Anabel"));

        Ui.tap(list, "Beto");
        Intent stats = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerStatsActivity.class.getName(), stats.getComponent().getClassName());
        assertEquals("Beto", ((Player) stats.getParcelableExtra("player")).getName());
    }

    @Test
    public void anEmptyRenameIsIgnoredAndAShortOneIsKept() throws Exception {
        players.addPlayer("Ana").blockingFirst();
        PlayersActivity activity = open();
        View list = Ui.content(activity).getView();

        Ui.tap(Ui.row(list, 0).findViewById(R.id.editPlayer));
        // An empty name leaves Ana stored, while a two-letter name is accepted for players, unlike
        // fields and labels.
        Ui.type(Ui.content(activity), "");
        assertEquals(Arrays.asList("Ana"), names());

        Ui.tap(Ui.row(list, 0).findViewById(R.id.editPlayer));
        Ui.type(Ui.content(activity), "Al");
        assertEquals(Arrays.asList("Al"), names());
    }

    @Test
    public void renamingToAnExistingNameInAnyCaseOffersToCombineThePlayers() throws Exception {
        Player ana = players.addPlayer("Ana").blockingFirst();
        Player anita = players.addPlayer("Anita").blockingFirst();
        playMatch(anita);
        PlayersActivity activity = open();
        Fragment fragment = Ui.content(activity);

        // In the default A to Z order, row 1 is Anita, and ANA matches Ana only in other case.
        Ui.tap(Ui.row(fragment.getView(), 1).findViewById(R.id.editPlayer));
        Ui.type(fragment, "ANA");
        // The clash stores nothing at first: both players remain and the snackbar names the
        // conflict.
        assertEquals(Arrays.asList("Ana", "Anita"), names());
        assertTrue(Ui.snackbars(activity).contains(activity.getString(R.string.error_player_already_exists)));

        // The combine action is looked up under the window's decor view rather than the fragment
        // view.
        Ui.tap(activity.getWindow().getDecorView(), activity.getString(R.string.combine_players));
        // Combining keeps Ana and removes Anita, and Anita's match then counts for Ana alone.
        assertEquals(Arrays.asList("Ana"), names());
        assertEquals(Arrays.asList("Ana"), Ui.list(fragment.getView()));
        assertTrue(new MatchPlayerDatabaseService().playerHasMatchesPlayed(ana.getID()));
        assertFalse(new MatchPlayerDatabaseService().playerHasMatchesPlayed(anita.getID()));
    }

    @Test
    public void deletingAPlayerAsksFirstAndIsRefusedWhenTheyHaveMatches() throws Exception {
        players.addPlayer("Ana").blockingFirst();
        playMatch(players.addPlayer("Beto").blockingFirst());
        PlayersActivity activity = open();
        Fragment fragment = Ui.content(activity);

        // Row 1 is Beto, who has a match, so even a confirmed delete is refused with a snackbar
        // naming him.
        Ui.tap(Ui.row(fragment.getView(), 1).findViewById(R.id.deletePlayer));
        Ui.press(Ui.dialog(fragment, DecisionDialog.class), AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Ana", "Beto"), names());
        assertTrue(Ui.snackbars(activity).contains(activity.getString(R.string.error_player_has_matches, "Beto")));

        Ui.tap(Ui.row(fragment.getView(), 0).findViewById(R.id.deletePlayer));
        // Ana has no matches, yet the negative answer keeps her; only the positive answer removes
        // her.
        Ui.press(Ui.dialog(fragment, DecisionDialog.class), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("Ana", "Beto"), names());

        Ui.tap(Ui.row(fragment.getView(), 0).findViewById(R.id.deletePlayer));
        Ui.press(Ui.dialog(fragment, DecisionDialog.class), AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Beto"), names());
        assertEquals(Arrays.asList("Beto"), Ui.list(fragment.getView()));
    }

    @Test
    public void withNoPlayersTheListSaysSo() throws Exception {
        PlayersActivity activity = open();
        // With no player stored, the list fragment shows the no-players message.
        assertTrue(Start.texts(Ui.content(activity).getView()).contains(activity.getString(R.string.no_players)));
    }
}
