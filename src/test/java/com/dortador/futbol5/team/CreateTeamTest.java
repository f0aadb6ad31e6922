/*
 * Robolectric tests of creating a team with CreateTeamActivity, driven by this package's Screens
 * helpers under an h800dp screen qualifier. One test checks that bad names show a message while
 * nothing is saved and the activity stays open. The other builds a team from an existing and a new
 * player, checks the stored team and hands the result back to the teams tab.
 */
package com.dortador.futbol5.team;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.dortador.androidrz.dialogs.TextDialog;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.team.CreateTeamActivity;
import com.dortador.futbol5.dialogs.search.SearchPlayerDialog;
import com.dortador.futbol5.domain.Player;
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
public class CreateTeamTest {

    @Test
    public void refusesAShortOrTakenName() throws Exception {
        Screens.seedTeam("Rojos", "Ana");
        CreateTeamActivity activity = Screens.openCreateTeam();
        EditText name = Screens.first(activity.getWindow().getDecorView(), EditText.class);

        // Both the empty and the two-letter name show the three-letter message; waitSnackbars
        // clears it so the next round cannot pass on the earlier snackbar.
        for (String refused : new String[]{"", "ab"}) {
            name.setText(refused);
            Screens.menu(activity, R.id.done);
            assertTrue(Screens.texts(activity).contains(activity.getString(R.string.three_letter_at_least)));
            Screens.waitSnackbars();
        }
        // The name check ignores case: rOJOS clashes with the seeded Rojos, so the activity stays
        // open and only one team exists.
        name.setText("rOJOS");
        Screens.menu(activity, R.id.done);
        assertTrue(Screens.texts(activity).contains(activity.getString(R.string.error_team_already_exists)));
        assertFalse(activity.isFinishing());
        assertEquals(1, new TeamService().getTeams(false).blockingFirst().size());
    }

    @Test
    public void createsATeamWithAnExistingAndANewPlayer() throws Exception {
        Screens.seedTeam("Rojos", "Ana");
        FragmentActivity teams = Screens.openTeamsTab();
        teams.findViewById(R.id.addTeam).performClick();
        // Started from the teams tab so that the tab can later receive the activity's result.
        CreateTeamActivity activity = Screens.follow(teams, CreateTeamActivity.class);

        Screens.first(activity.getWindow().getDecorView(), EditText.class).setText("Los Pibes");
        Screens.menu(activity, R.id.addPlayer);
        SearchPlayerDialog search = Screens.dialog(activity, SearchPlayerDialog.class);
        Screens.first(Screens.window(search), EditText.class).setText("Ana");
        Screens.settle();
        // Ana is picked among existing players through the search field; Bruno is added as a new
        // name, and the TextDialog that follows is accepted as it is.
        Screens.click(Screens.window(search), "Ana");
        Screens.menu(activity, R.id.addPlayer);
        Screens.addNewPlayer(Screens.dialog(activity, SearchPlayerDialog.class), "Bruno");
        Screens.accept(Screens.dialog(activity, TextDialog.class));
        Screens.menu(activity, R.id.done);

        // The activity returns TEAM_CREATED with the team in its result intent; read back from
        // storage, the team holds Ana then Bruno, each titular.
        assertEquals(CreateTeamActivity.TEAM_CREATED, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        Team created = Screens.readTeam(CreateTeamActivity.getTeam(result).getID());
        assertEquals("Los Pibes", created.getName());
        assertEquals(Arrays.asList("Ana", "Bruno"), Screens.names(created));
        for (Player player : created.getPlayers()) {
            assertTrue(player.isTitular());
        }
        // Delivering the result to the teams tab makes its list show the new team.
        shadowOf(teams).receiveResult(activity.getIntent(), CreateTeamActivity.TEAM_CREATED, result);
        Screens.settle();
        assertTrue(Screens.texts(teams).contains("Los Pibes"));
    }
}
