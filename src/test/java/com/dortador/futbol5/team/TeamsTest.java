/*
 * Tests the teams tab of the main screen under Robolectric. It covers the empty prompt, the
 * sections "With players" and "Without players", A-Z and Z-A sorting, and deletion from a
 * long-press menu. It also checks that a database set back to version 9 is upgraded and still
 * listed. The list is read through teams(), which keeps only the screen texts between the first
 * section header and the scoreboard label.
 */
package com.dortador.futbol5.team;

import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentActivity;

import com.dortador.androidrz.dialogs.DecisionDialog;
import com.dortador.futbol5.R;
import com.dortador.futbol5.database.StatsDataBase;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.services.TeamService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class TeamsTest {

    @Test
    public void listsTeamsBySectionAndSortsThem() throws Exception {
        FragmentActivity activity = Screens.openTeamsTab();
        assertTrue(Screens.texts(activity).contains(activity.getString(R.string.create_team)));
        // With no teams, the screen shows the create prompt and the first options-menu item is
        // hidden.
        assertFalse(shadowOf(activity).getOptionsMenu().getItem(0).isVisible());

        Screens.seedTeam("Rojos", "Ana");
        Screens.seedTeam("Azules", "Beto");
        Screens.seedTeam("Verdes");
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigationView);
        // Teams seeded after the tab opened only appear once the user leaves the tab and returns.
        navigation.setSelectedItemId(R.id.matches);
        Screens.settle();
        navigation.setSelectedItemId(R.id.teams);
        Screens.settle();
        assertTrue(shadowOf(activity).getOptionsMenu().getItem(0).isVisible());
        // By default each section is sorted A-Z. Verdes has no players, so it sits alone under
        // "Without players".
        assertEquals(Arrays.asList("With players", "Azules", "Rojos", "Without players", "Verdes"), teams(activity));

        Screens.menu(activity, R.id.sortZA);
        // Sorting reorders teams within the "With players" section. The headers and the "Without
        // players" section keep their place.
        assertEquals(Arrays.asList("With players", "Rojos", "Azules", "Without players", "Verdes"), teams(activity));
        Screens.menu(activity, R.id.sortAZ);
        assertEquals(Arrays.asList("With players", "Azules", "Rojos", "Without players", "Verdes"), teams(activity));
    }

    @Test
    public void deletingATeamFromTheListRemovesItAndItsMatches() throws Exception {
        Team rojos = Screens.seedTeam("Rojos", "Ana");
        Team azules = Screens.seedTeam("Azules", "Beto");
        Screens.seedMatch(rojos, azules);
        // One match is seeded in each direction, so deleting Azules must remove both matches,
        // whichever side Azules played.
        Screens.seedMatch(azules, rojos);
        FragmentActivity activity = Screens.openTeamsTab();

        Screens.longClick(activity.getWindow().getDecorView(), "Azules");
        Screens.click(Screens.window(Screens.dialog(activity, BottomChoiceDialog.class)), activity.getString(R.string.delete));
        Screens.accept(Screens.dialog(activity, DecisionDialog.class));

        assertTrue(Screens.texts(activity).contains("Rojos"));
        assertFalse(Screens.texts(activity).contains("Azules"));
        assertEquals(Arrays.asList(rojos), new TeamService().getTeams(false).blockingFirst());
        assertTrue(Screens.matches().isEmpty());
        // The deleted team can still be read by ID, but it has no players.
        assertTrue(new TeamService().getTeam(azules.getID()).blockingFirst().getPlayers().isEmpty());

        Screens.longClick(activity.getWindow().getDecorView(), "Rojos");
        Screens.click(Screens.window(Screens.dialog(activity, BottomChoiceDialog.class)), activity.getString(R.string.delete));
        Screens.accept(Screens.dialog(activity, DecisionDialog.class));
        // Deleting the last team brings back the create prompt and hides the menu item again.
        assertTrue(Screens.texts(activity).contains(activity.getString(R.string.create_team)));
        assertFalse(shadowOf(activity).getOptionsMenu().getItem(0).isVisible());
    }

    @Test
    public void aVersionNineDatabaseIsUpgradedAndItsTeamsListed() throws Exception {
        Team rojos = Screens.seedTeam("Rojos", "Ana");
        Screens.seedMatch(rojos, Screens.seedTeam("Azules"));
        SQLiteDatabase old = new StatsDataBase(RuntimeEnvironment.getApplication()).getConnection();
        // Drops three columns and sets the schema version to 9. Opening the tab afterwards then
        // runs the upgrade from version 9.
        old.execSQL("ALTER TABLE Equipos DROP COLUMN fav");
        old.execSQL("ALTER TABLE Canchas DROP COLUMN fav");
        old.execSQL("ALTER TABLE Eventos DROP COLUMN teamID");
        old.setVersion(9);
        old.close();

        FragmentActivity activity = Screens.openTeamsTab();
        // After the upgrade Azules has no players, so it sits under "Without players", and the
        // seeded match is kept.
        assertEquals(Arrays.asList("With players", "Rojos", "Without players", "Azules"), teams(activity));
        assertEquals(1, Screens.matches().size());
    }

    private static List<String> teams(FragmentActivity activity) {
        List<String> texts = Screens.texts(activity);
        // The end index excludes the scoreboard label. indexOf returns -1 when a label is missing,
        // and subList then throws.
        return texts.subList(texts.indexOf(activity.getString(R.string.with_players)), texts.indexOf(activity.getString(R.string.scoreboard)));
    }
}
