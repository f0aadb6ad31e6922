/*
 * Checks under Robolectric that a match file exported by the app opens in the import screen, and
 * that the match is saved only once its teams are matched to local teams. The test runs under the
 * FreshApp rule. Its setup mounts external storage and grants read permission so the file can be
 * opened. The test seeds a match, exports it through MatchService and renames both teams so the
 * names in the file no longer match. It then walks the import screen through the unmapped-team
 * dialog and two team searches before checking the stored copy field by field.
 */
package com.dortador.futbol5.matches;

import com.dortador.futbol5.FreshApp;
import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.dortador.androidrz.dialogs.DecisionDialog;
import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;
import com.dortador.futbol5.activities.save.SaveMatchFromFileActivity;
import com.dortador.futbol5.dialogs.search.SearchTeamDialog;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.MatchShareType;
import com.dortador.futbol5.domain.SortMatch;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.services.MatchService;
import com.dortador.futbol5.services.database.FilterDatabaseService;
import com.dortador.futbol5.services.database.TeamDatabaseService;
import com.dortador.futbol5.utils.StatsFilesUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qualifiers give every test in the class a 411dp by 891dp screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ImportMatchTest {

    @Rule
    public final FreshApp freshApp = new FreshApp();

    /**
     * The Robolectric application, used here for its package manager and for the permission grant.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceWithStorage() {
        // Reading the shared file needs mounted external storage and a granted read permission.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void aSharedNrzFileIsSavedAfterMappingItsTeams() throws Exception {
        Team hawks = MatchSeed.team("Halcones", "Ana", "Beto");
        Team bulls = MatchSeed.team("Toros");
        // Saves a match with a score of 2 to 1, the label Copa, the field Norte and the comment
        // Sent, which are the values the imported copy must carry.
        MatchSeed.save(MatchSeed.match(hawks, bulls, MatchSeed.date(2023, 5, 1), 2, 1, MatchSeed.label("Copa"), MatchSeed.field("Norte"), "Sent"));
        // Exports the match with ID 1, the first one saved in this test, as XML and turns the
        // resulting file name into a file.
        File file = StatsFilesUtils.getFileOfMatch(new MatchService().shareMatch(1, MatchShareType.XML).blockingFirst().getFileName());
        // On this phone the same teams go by other names, so the file's team names are unknown here.
        new TeamDatabaseService().editTeam(hawks.getID(), "Los Halcones");
        new TeamDatabaseService().editTeam(bulls.getID(), "Los Toros");

        // A view intent on the file must reach the import activity both with and without a MIME
        // type, so either way of opening the file lands there.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/xml");
        ResolveInfo handler = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(SaveMatchFromFileActivity.class.getName(), handler.activityInfo.name);
        ResolveInfo untyped = app.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)), 0);
        assertEquals(SaveMatchFromFileActivity.class.getName(), untyped.activityInfo.name);
        // Points the intent at the resolved activity and starts that activity with the file uri as
        // its data.
        view.setClassName(app, handler.activityInfo.name);
        FragmentActivity activity = Robolectric.buildActivity(SaveMatchFromFileActivity.class, view).setup().get();
        Ui.settle();
        FragmentManager screen = Ui.shown(activity).getChildFragmentManager();
        List<String> texts = Start.texts(activity.findViewById(R.id.bottomItems));
        // Before any mapping, the screen shows the names stored in the file, not the renamed local
        // teams.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Halcones", "Toros", "Copa", "Norte")));

        shadowOf(activity).clickMenuItem(R.id.done);
        Ui.settle();
        // Saving while teams are unmapped first shows a confirmation. Accepting it keeps the match
        // count at one and the screen open, so nothing has been imported yet.
        DecisionDialog unmapped = Ui.dialog(screen, DecisionDialog.class);
        ((android.support.v7.app.AlertDialog) unmapped.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.settle();
        assertEquals(1, allMatches().size());
        assertFalse(activity.isFinishing());

        // Maps each side by searching for the local name and tapping the result. With both sides
        // mapped, done saves the match and finishes the screen.
        activity.findViewById(R.id.homeContainer).performClick();
        Ui.search(Ui.dialog(screen, SearchTeamDialog.class), "Los H", "Los Halcones");
        activity.findViewById(R.id.awayContainer).performClick();
        Ui.search(Ui.dialog(screen, SearchTeamDialog.class), "Los T", "Los Toros");
        shadowOf(activity).clickMenuItem(R.id.done);
        Ui.settle();

        assertTrue(activity.isFinishing());
        List<Match> matches = allMatches();
        assertEquals(2, matches.size());
        // The test takes index 1 of the sorted list as the imported match, and ID 1 as the
        // original.
        MatchDTO imported = new MatchService().getMatch(matches.get(1).getID()).blockingFirst();
        MatchDTO original = new MatchService().getMatch(1).blockingFirst();
        // The imported match must point to the existing teams by ID and keep the file's scores,
        // label, field, event count, the first home player's goals and the comment.
        assertEquals(hawks.getID(), imported.getHome().getID());
        assertEquals(bulls.getID(), imported.getAway().getID());
        assertEquals(2, imported.getResult().getHomeScore());
        assertEquals(1, imported.getResult().getAwayScore());
        assertEquals("Copa", imported.getLabel().getName());
        assertEquals("Norte", imported.getField().getName());
        assertEquals(original.getEvents().size(), imported.getEvents().size());
        assertEquals(original.getHome().getPlayerDTOs().get(0).getGoals(), imported.getHome().getPlayerDTOs().get(0).getGoals());
        assertEquals("Sent", imported.getComments().get(0).getComment());
    }

    /**
     * Returns every stored match under the saved match filters, sorted by SortMatch.DATE_FIRST.
     */
    private static List<Match> allMatches() {
        return new MatchService().getMatches(new FilterDatabaseService().getMatchFilters(), SortMatch.DATE_FIRST).blockingFirst();
    }
}
