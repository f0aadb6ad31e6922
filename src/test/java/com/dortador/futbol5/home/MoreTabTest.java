/*
 * Tests the more tab of the main screen: where each row leads, the profile row that first picks
 * and then opens the user's own player, and the debug settings row. The chosen player is kept by
 * PreferenceService, so it is removed before each test. One test sets the debuggable flag on the
 * application info, and it is cleared after every test so later tests see a release build. The
 * debug test drops and recreates the tables through the debug settings screen, then checks
 * PlayerService against the result.
 */
package com.dortador.futbol5.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;

import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;
import com.dortador.futbol5.activities.fields.FieldsActivity;
import com.dortador.futbol5.activities.home.DebugSettingsActivity;
import com.dortador.futbol5.activities.home.DonationActivity;
import com.dortador.futbol5.activities.home.SettingsActivity;
import com.dortador.futbol5.activities.labels.LabelsActivity;
import com.dortador.futbol5.activities.players.PlayersActivity;
import com.dortador.futbol5.activities.stats.PlayerStatsActivity;
import com.dortador.futbol5.dialogs.search.SearchPlayerDialog;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.fragment.home.MoreFragment;
import com.dortador.futbol5.services.PlayerService;
import com.dortador.futbol5.services.PreferenceService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

    @Before
    public void noPlayerChosen() {
        PreferenceService.getPreferenceServices(RuntimeEnvironment.getApplication()).removeMyPlayer();
    }

    @After
    public void releaseBuild() {
        // Clears FLAG_DEBUGGABLE with a mask; if it stayed set, the debug row would appear in the
        // first test, whose last check expects it absent.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
    }

    @Test
    public void eachItemOpensItsScreen() throws Exception {
        Activity main = Ui.moreTab();
        String[] items = {main.getString(R.string.players), main.getString(R.string.fields), main.getString(R.string.labels),
                main.getString(R.string.donation), main.getString(R.string.settings)};
        Class<?>[] screens = {PlayersActivity.class, FieldsActivity.class, LabelsActivity.class, DonationActivity.class, SettingsActivity.class};
        // List position of each checked row, scrolled to before that row is used; position 5 is
        // not among the rows checked.
        int[] positions = {1, 2, 3, 4, 6};
        for (int i = 0; i < items.length; i++) {
            Ui.scrollTo(Ui.screen(main), positions[i]);
            Ui.tap(Ui.screen(main), items[i]);
            // getNextStartedActivity takes each intent off the shadow's queue, so each pass checks
            // only the screen its own row started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The last row is reached first, so the check that the debug row is absent covers the
        // whole list.
        Ui.scrollTo(Ui.screen(main), Ui.rows(Ui.screen(main)) - 1);
        assertFalse(Start.texts(Ui.screen(main)).contains("Debug settings"));
    }

    @Test
    public void theProfileRowPicksMyPlayerOnceAndThenOpensTheirStats() throws Exception {
        new PlayerService().addPlayer("Ana").blockingFirst();
        new PlayerService().addPlayer("Beto").blockingFirst();
        Activity main = Ui.moreTab();
        MoreFragment more = Ui.content((FragmentActivity) main);

        Ui.tap(more.getView(), main.getString(R.string.select_player));
        View search = Ui.search(Ui.dialog(more, SearchPlayerDialog.class), "bet");
        // Searching bet finds Beto, and the add-player text formatted with an empty name is not
        // shown.
        assertNull(Ui.withText(search, main.getString(R.string.add_player_name, "")));
        Ui.tap(search, "Beto");

        Player mine = PreferenceService.getPreferenceServices(main).getMyPlayer();
        assertEquals("Beto", mine.getName());
        assertTrue(Start.texts(more.getView()).contains("Beto"));
        // Choosing the player only stores it and shows its name in the row; no screen is started
        // until the row is used again.
        assertNull(shadowOf(main).getNextStartedActivity());

        Ui.tap(more.getView(), "Beto");
        Intent stats = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerStatsActivity.class.getName(), stats.getComponent().getClassName());
        // The stats screen receives the chosen player as the parcelable extra player, matched here
        // by id.
        assertEquals(mine.getID(), ((Player) stats.getParcelableExtra("player")).getID());
    }

    @Test
    public void debugBuildsOfferDebugSettingsThatDropAndCreateTheTables() throws Exception {
        // Set before the more tab is built, so the debug settings row is listed.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        PlayerService players = new PlayerService();
        players.addPlayer("Ana").blockingFirst();
        Activity main = Ui.moreTab();
        Ui.scrollTo(Ui.screen(main), Ui.rows(Ui.screen(main)) - 1);
        Ui.tap(Ui.screen(main), "Debug settings");
        DebugSettingsActivity debug = Ui.follow(main, DebugSettingsActivity.class);
        PreferenceFragmentCompat settings = Ui.content(debug);

        // After the drop, reading players must throw a RuntimeException out of blockingFirst;
        // reaching fail means the table was still readable.
        settings.findPreference("drop_tables").performClick();
        try {
            players.getAllPlayers().blockingFirst();
            fail("the players table is still there");
        } catch (RuntimeException expected) {
        }

        // Recreating the tables gives an empty players table that accepts new players; Ana, added
        // before the drop, is gone.
        settings.findPreference("create_tables").performClick();
        assertTrue(players.getAllPlayers().blockingFirst().isEmpty());
        players.addPlayer("Beto").blockingFirst();
        assertEquals(Arrays.asList("Beto"), Arrays.asList(players.getAllPlayers().blockingFirst().get(0).getName()));
    }
}
