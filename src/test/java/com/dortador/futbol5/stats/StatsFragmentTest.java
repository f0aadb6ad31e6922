/*
 * Robolectric tests that drive the stats tab of MainActivity through its views and check what it
 * shows and which screens it starts. Each test optionally seeds data with SavedMatches, then calls
 * openStatsTab, which launches the activity, selects the stats item of the bottom navigation and
 * keeps the shown StatsFragment. A card of the stats list is then reached through section with one
 * of the position constants. Clicks go through the static helpers of this package's Screens class
 * and Start.settle, and follow-up screens are checked through the intents that shadowOf(activity)
 * recorded. Because activity and stats are only set by openStatsTab, section and every view lookup
 * must come after it.
 */
package com.dortador.futbol5.stats;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;
import com.dortador.futbol5.activities.MainActivity;
import com.dortador.futbol5.activities.matches.MatchActivity;
import com.dortador.futbol5.activities.matches.MatchesActivity;
import com.dortador.futbol5.activities.matches.MultipleMatchesActivity;
import com.dortador.futbol5.activities.stats.PerformanceByPlayerActivity;
import com.dortador.futbol5.activities.stats.PlayerStatsActivity;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.dialogs.filters.FiltersDialog;
import com.dortador.futbol5.dialogs.stats.PlayersTopDialog;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.fragment.stats.StatsFragment;
import com.dortador.futbol5.services.PreferenceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static com.dortador.futbol5.stats.Screens.cell;
import static com.dortador.futbol5.stats.Screens.click;
import static com.dortador.futbol5.stats.Screens.content;
import static com.dortador.futbol5.stats.Screens.dialog;
import static com.dortador.futbol5.stats.Screens.open;
import static com.dortador.futbol5.stats.Screens.screenFragment;
import static com.dortador.futbol5.stats.Screens.text;
import static com.dortador.futbol5.stats.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatsFragmentTest {

    /**
     * Adapter positions of the cards in the stats RecyclerView, passed to section; they must match
     * the order in which the fragment lays out its cards, or each test reads a different card than
     * it names.
     */
    private static final int TOTALS = 0, TEAM = 2, BEST_PLAYER = 3, AWAY_TEAM = 17, FIELD = 18, SUBSTITUTES = 19;

    /**
     * Replaced on every openStatsTab call, so a test that calls it twice reads the second launch
     * only.
     */
    private MainActivity activity;
    private StatsFragment stats;

    @Test
    public void statsTabShowsTheTeamDashboardAndKeepsACollapsedSection() throws Exception {
        SavedMatches.save();
        openStatsTab();

        // The totals row joins each name with three counts; the first two match the goals and
        // assists StatsRulesTest finds for the same data, Ana with 4 goals, Beto and Caro with 2
        // assists each.
        assertTrue(texts(section(TOTALS)).contains("|Ana|4|0|0|Beto|0|2|0|Caro|0|2|0|"));
        // Joins the texts of the listed views: one won, one tied and one lost match, and the
        // graphics view sums them to 3 matches.
        assertEquals("|1|1|1|3 matches|", texts(section(TEAM), R.id.wonMatches, R.id.tiedMatches, R.id.lostMatches, R.id.graphics));

        // Clicking the card title toggles the preference stored for card 0 and the items view with
        // it: the first click gives false and GONE, the second gives true and VISIBLE again.
        click(section(TOTALS), "Totals by player");
        assertFalse(PreferenceService.getPreferenceServices(activity).showStats(0));
        assertEquals(View.GONE, section(TOTALS).findViewById(R.id.items).getVisibility());
        click(section(TOTALS), "Totals by player");
        assertTrue(PreferenceService.getPreferenceServices(activity).showStats(0));
        assertEquals(View.VISIBLE, section(TOTALS).findViewById(R.id.items).getVisibility());
    }

    @Test
    public void filterBarReloadsTheStatsForTheTickedLabel() throws Exception {
        SavedMatches.save();
        openStatsTab();

        // The filter bar shows the current team, Leones; clicking it opens FiltersDialog, where
        // the labels category is expanded, Liga ticked and the positive button applies the choice.
        click(stats.getView().findViewById(R.id.filter), "Leones");
        AlertDialog filters = (AlertDialog) dialog(stats, FiltersDialog.class).getDialog();
        click(filters.getWindow().getDecorView(), activity.getString(R.string.labels));
        click(filters.getWindow().getDecorView(), "Liga");
        filters.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the pending reload so the new numbers are on the views before they are read.
        Start.settle();

        assertTrue(Start.texts(stats.getView().findViewById(R.id.filter)).contains("Liga"));
        // With only Liga ticked a single won match remains, the same 1 played and 1 won
        // StatsRulesTest gets for this label.
        assertEquals("|1|0|0|1 matches|", texts(section(TEAM), R.id.wonMatches, R.id.tiedMatches, R.id.lostMatches, R.id.graphics));
        // Ana's 3 goals here are all the goals scored in that one match, matching the 3 scored
        // StatsRulesTest expects under Liga.
        assertTrue(texts(section(TOTALS)).contains("|Ana|3|0|0|Beto|0|2|0|Caro|0|1|0|"));
    }

    @Test
    public void noPlayedMatchesShowsNoStats() throws Exception {
        // With nothing seeded the fragment shows the no-stats text.
        openStatsTab();
        assertTrue(Start.texts(stats.getView()).contains(activity.getString(R.string.no_stats)));

        // A team with a player but no played match still shows its name, yet no stats; a second
        // openStatsTab launches again so the new team is read.
        SavedMatches.team("Halcones", "Gus");
        openStatsTab();
        List<String> shown = Start.texts(stats.getView());
        assertTrue(shown.contains("Halcones"));
        assertTrue(shown.contains(activity.getString(R.string.no_stats)));
    }

    @Test
    public void topScorersListThePlayersAndOpenTheirStats() throws Exception {
        SavedMatches.save();
        openStatsTab();

        // The top scorers entry of the totals card opens PlayersTopDialog, which lists Ana with
        // her 4 goals.
        click(section(TOTALS), activity.getString(R.string.top_scorers));
        PlayersTopDialog top = dialog(stats, PlayersTopDialog.class);
        assertTrue(texts(top.getView()).contains("|Ana|4|"));

        // Picking a player starts PlayerStatsActivity with that Player as the "player" extra; only
        // the recorded intent is checked, the activity is not built.
        click(top.getView(), "Ana");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerStatsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Ana", started.<Player>getParcelableExtra("player").getName());
    }

    @Test
    public void bestInAMatchOpensThatMatchOrTheMatchesSharingIt() throws Exception {
        SavedMatches saved = SavedMatches.save();
        openStatsTab();

        // Each row of the best-player card has cells first and second: Ana's first cell opens
        // MatchActivity with the first match's ID, Caro's second cell opens
        // MultipleMatchesActivity with two IDs, and Ana's second cell starts nothing, so the next
        // started intent is null.
        cell(section(BEST_PLAYER), "Ana", R.id.first).performClick();
        Intent single = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), single.getComponent().getClassName());
        assertEquals(saved.firstMatchID, single.getIntExtra("matchID", 0));

        cell(section(BEST_PLAYER), "Caro", R.id.second).performClick();
        Intent several = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultipleMatchesActivity.class.getName(), several.getComponent().getClassName());
        assertEquals(2, several.getIntegerArrayListExtra("matchIDs").size());

        cell(section(BEST_PLAYER), "Ana", R.id.second).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void recordsAgainstARivalTeamAndItsDrillDowns() throws Exception {
        SavedMatches.save();
        openStatsTab();

        // Clicking the selection view of the rival card opens a ChoiceBottomSheetDialog;
        // Start.settle lets it show before its Tigres row is clicked.
        section(AWAY_TEAM).findViewById(R.id.selection).performClick();
        Start.settle();
        click(dialog(stats, ChoiceBottomSheetDialog.class).getView(), "Tigres");
        // Against Tigres the team played 2, won 1 and tied 1.
        View records = section(AWAY_TEAM);
        assertEquals("Tigres", text(records, R.id.selection));
        assertEquals("2", text(records, R.id.playedGames));
        assertEquals("1", text(records, R.id.wonMatches));
        assertEquals("1", text(records, R.id.tiedMatches));

        // Performance by player opens PerformanceByPlayerActivity on Ana; choosing Beto in its own
        // sheet shows 2 played, 1 won, 1 tied, 0 lost and 2 assists against Tigres.
        records.findViewById(R.id.performanceByPlayer).performClick();
        FragmentActivity performance = open(activity, PerformanceByPlayerActivity.class);
        assertEquals("Ana", text(content(performance), R.id.selection));
        performance.findViewById(R.id.selection).performClick();
        Start.settle();
        click(dialog(screenFragment(performance), ChoiceBottomSheetDialog.class).getView(), "Beto");
        assertEquals("|Beto|2|1|1|0|2|", texts(content(performance), R.id.selection, R.id.playedGames, R.id.wonMatches, R.id.tiedMatches, R.id.lostMatches, R.id.assists));

        // See matches lists only the matches against the chosen rival, so the Tigres match shows
        // and the Pumas one does not.
        records.findViewById(R.id.seeMatches).performClick();
        List<String> matches = Start.texts(content(open(activity, MatchesActivity.class)));
        assertTrue(matches.contains("Tigres"));
        assertFalse(matches.contains("Pumas"));
    }

    @Test
    public void recordsAtAFieldAndItsDrillDowns() throws Exception {
        SavedMatches.save();
        openStatsTab();

        // Same flow for the field card: at Sur the team played once and lost, and Ana's row shows
        // that one loss.
        section(FIELD).findViewById(R.id.selection).performClick();
        Start.settle();
        click(dialog(stats, ChoiceBottomSheetDialog.class).getView(), "Sur");
        View records = section(FIELD);
        assertEquals("Sur", text(records, R.id.selection));
        assertEquals("1", text(records, R.id.playedGames));
        assertEquals("1", text(records, R.id.lostMatches));

        records.findViewById(R.id.performanceByPlayer).performClick();
        assertEquals("|Ana|1|0|0|1|", texts(content(open(activity, PerformanceByPlayerActivity.class)), R.id.selection, R.id.playedGames, R.id.wonMatches, R.id.tiedMatches, R.id.lostMatches));

        // The matches at Sur hold the Pumas match, not the Tigres one.
        records.findViewById(R.id.seeMatches).performClick();
        List<String> matches = Start.texts(content(open(activity, MatchesActivity.class)));
        assertTrue(matches.contains("Pumas"));
        assertFalse(matches.contains("Tigres"));
    }

    @Test
    public void substitutesSectionShowsTheSubstituteAndHisMatches() throws Exception {
        SavedMatches.save();
        openStatsTab();

        // The substitutes card shows Dani without any pick, and his matches list holds the Tigres
        // match only.
        View substitutes = section(SUBSTITUTES);
        assertEquals("Dani", text(substitutes, R.id.selection));
        substitutes.findViewById(R.id.seeMatches).performClick();
        List<String> matches = Start.texts(content(open(activity, MatchesActivity.class)));
        assertTrue(matches.contains("Tigres"));
        assertFalse(matches.contains("Pumas"));
    }

    @Test
    public void shareExportsTheStatsToACsvFile() throws Exception {
        SavedMatches.save();
        // The CSV is written under external storage, so its state is set to mounted before the tab
        // opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        openStatsTab();
        // Registers an activity that accepts ACTION_SEND of text/xml in the default category, so
        // the share intent has an activity to resolve to.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Send");
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND, "text/xml");
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, sends);

        // The share menu item opens a BottomChoiceDialog; its CSV choice writes the file and
        // starts ACTION_SEND with the file as EXTRA_STREAM.
        shadowOf(activity).clickMenuItem(R.id.share);
        Start.settle();
        click(dialog(stats, BottomChoiceDialog.class).getView(), activity.getString(R.string.send_match_csv));

        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));
        // The file name joins Statistics, the team and two All parts from the default filters, and
        // it is read as ISO-8859-1.
        File csv = new File(Environment.getExternalStorageDirectory(), "futbol/Statistics-Leones-All-All.csv");
        String content = new String(Files.readAllBytes(csv.toPath()), "ISO-8859-1");
        // Team line: 4 scored over 3 matches gives 1.33, 4 received gives 1.33 as well, then 3
        // played and 1 won, 1 tied and 1 lost.
        assertTrue(content.contains("\n4;1.33;4;1.33;3;1;1;1\n"));
        // Ana's line starts with the 4/0/0 counts of the totals card, and Dani's with zeros.
        assertTrue(content.contains("\nAna;4;0;0;3;"));
        assertTrue(content.contains("\nDani;0;0;0;1;"));
    }

    /**
     * Launches MainActivity, hides ads through the preferences, selects the stats tab and settles
     * before taking the shown fragment as a StatsFragment.
     */
    private void openStatsTab() throws Exception {
        activity = (MainActivity) Start.launch();
        PreferenceService.getPreferenceServices(activity).hideAds();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.stats);
        Start.settle();
        stats = (StatsFragment) screenFragment(activity);
    }

    /**
     * Returns the card at that adapter position of the fragment's RecyclerView, found by the
     * package's Screens.section.
     */
    private View section(int position) {
        return Screens.section((RecyclerView) stats.getView().findViewById(R.id.recyclerView), position);
    }
}
