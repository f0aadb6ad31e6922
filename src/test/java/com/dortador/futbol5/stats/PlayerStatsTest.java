/*
 * Checks PlayerStatsActivity against the matches that SavedMatches stores. The checks cover the
 * totals, the best section linking to a match, a per-team section picked from a bottom sheet, the
 * match lists it opens, the empty state and the achievements grid. playerStats launches
 * MainActivity, hides ads, starts the stats screen for the given player and builds it through
 * Screens.open. Sections of the stats list are reached by fixed adapter positions, and Screens
 * helpers read their texts joined as "|a|b|".
 */
package com.dortador.futbol5.stats;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;
import com.dortador.futbol5.activities.matches.MatchActivity;
import com.dortador.futbol5.activities.matches.MatchesActivity;
import com.dortador.futbol5.activities.stats.AchievementsActivity;
import com.dortador.futbol5.activities.stats.PlayerStatsActivity;
import com.dortador.futbol5.dialogs.stats.AchievementDialog;
import com.dortador.futbol5.domain.Achievement;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.fragment.stats.AchievementsFragment;
import com.dortador.futbol5.services.PreferenceService;
import com.dortador.futbol5.services.TeamService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.dortador.futbol5.stats.Screens.click;
import static com.dortador.futbol5.stats.Screens.content;
import static com.dortador.futbol5.stats.Screens.dialog;
import static com.dortador.futbol5.stats.Screens.open;
import static com.dortador.futbol5.stats.Screens.screenFragment;
import static com.dortador.futbol5.stats.Screens.section;
import static com.dortador.futbol5.stats.Screens.text;
import static com.dortador.futbol5.stats.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerStatsTest {

    /**
     * Adapter positions of the sections in the player stats list; section() scrolls to each one
     * before reading it.
     */
    private static final int HEADER = 0, TOTALS = 1, BEST = 2, BY_TEAM = 3;

    @Test
    public void playerStatsShowTotalsBestAndRecordsWithTheirMatches() throws Exception {
        SavedMatches saved = SavedMatches.save();
        FragmentActivity stats = playerStats(saved.leonesPlayer("Ana"));
        RecyclerView list = stats.findViewById(R.id.recyclerView);

        // Ana's three Leones matches are a 3-1 win, a 0-2 loss and a 1-1 draw: 3 played, 1 won, 1
        // tied, 1 lost, 3+1 = 4 goals and 0 assists, with minutes shown as 0 min.
        assertEquals("|3|1|1|1|0 min|4|0|", texts(section(list, TOTALS), R.id.playedGames, R.id.wonMatches, R.id.tiedMatches, R.id.lostMatches, R.id.minutesPlayed, R.id.goals, R.id.assists));

        section(list, BEST).findViewById(R.id.goals).performClick();
        Intent best = shadowOf(stats).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), best.getComponent().getClassName());
        // The best-goals entry must open the first match, the one where Ana scored 3.
        assertEquals(saved.firstMatchID, best.getIntExtra("matchID", 0));

        section(list, BY_TEAM).findViewById(R.id.selection).performClick();
        Start.settle();
        // Choosing Tigres limits the section to the 3-1 and 1-1 matches: 2 played, 1 won, 1 tied,
        // 0 lost, 3+1 = 4 goals.
        click(dialog(screenFragment(stats), ChoiceBottomSheetDialog.class).getView(), "Tigres");
        View byTeam = section(list, BY_TEAM);
        assertEquals("Tigres", text(byTeam, R.id.selection));
        assertEquals("|2|1|1|0|0 min|4|", texts(byTeam, R.id.playedGames, R.id.wonMatches, R.id.tiedMatches, R.id.lostMatches, R.id.minutesPlayed, R.id.goals));
        byTeam.findViewById(R.id.seeMatches).performClick();
        // The per-team match list must show Tigres and no Pumas match, while the header's list
        // below shows both.
        List<String> againstTigres = Start.texts(content(open(stats, MatchesActivity.class)));
        assertTrue(againstTigres.contains("Tigres"));
        assertFalse(againstTigres.contains("Pumas"));

        section(list, HEADER).findViewById(R.id.seeMatches).performClick();
        List<String> all = Start.texts(content(open(stats, MatchesActivity.class)));
        assertTrue(all.contains("Tigres"));
        assertTrue(all.contains("Pumas"));
    }

    @Test
    public void playerWithoutMatchesShowsNoStats() throws Exception {
        // Halcones gets one player but no saved match, so the stats screen must show the no_stats
        // text.
        int halcones = SavedMatches.team("Halcones", "Gus").getID();
        FragmentActivity stats = playerStats(new TeamService().getTeam(halcones).blockingFirst().getPlayers().get(0));
        assertTrue(Start.texts(content(stats)).contains(stats.getString(R.string.no_stats)));
    }

    @Test
    public void achievementsShowWhatThePlayerUnlocked() throws Exception {
        SavedMatches saved = SavedMatches.save();
        FragmentActivity stats = playerStats(saved.leonesPlayer("Ana"));
        section((RecyclerView) stats.findViewById(R.id.recyclerView), HEADER).findViewById(R.id.achievements).performClick();

        FragmentActivity achievements = open(stats, AchievementsActivity.class);
        AchievementsFragment grid = (AchievementsFragment) screenFragment(achievements);
        RecyclerView cells = achievements.findViewById(R.id.recyclerView);
        // The grid has one cell per Achievement value, and cells are reached by the enum's
        // ordinal.
        assertEquals(Achievement.values().length, cells.getAdapter().getItemCount());
        // Three goals in one match unlock HAT_TRICK but not FIVE_GOALS_ONE_MATCH.
        assertTrue(grid.isAchievementUnlocked(Achievement.HAT_TRICK));
        assertFalse(grid.isAchievementUnlocked(Achievement.FIVE_GOALS_ONE_MATCH));

        section(cells, Achievement.HAT_TRICK.ordinal()).findViewById(R.id.container).performClick();
        Start.settle();
        AchievementDialog shown = dialog(grid, AchievementDialog.class);
        assertEquals(stats.getString(R.string.achievement_hat_trick), text(shown.getView(), R.id.achievementText));
    }

    private static FragmentActivity playerStats(Player player) throws Exception {
        Activity main = Start.launch();
        PreferenceService.getPreferenceServices(main).hideAds();
        // The stats screen is started from main, and open then builds it from the intent that was
        // recorded.
        PlayerStatsActivity.start(main, player);
        return open(main, PlayerStatsActivity.class);
    }
}
