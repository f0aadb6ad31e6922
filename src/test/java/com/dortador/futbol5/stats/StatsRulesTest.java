/*
 * Robolectric tests that call the stats services directly, without views, on the matches
 * SavedMatches seeds. FilterService supplies the filter categories, tick changes them as the
 * filter dialog would, and StatsService turns them into a TeamDTO whose totals and players the
 * helpers read. The same filter list drives the CSV export and the EMPTY_STATS error, and
 * AchievementsService is checked against the computed player numbers.
 */
package com.dortador.futbol5.stats;

import android.os.Environment;

import com.dortador.androidrz.exceptions.ErrorCodeException;
import com.dortador.futbol5.domain.Achievement;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Filter;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.errors.StatsErrors;
import com.dortador.futbol5.services.AchievementsService;
import com.dortador.futbol5.services.FilterService;
import com.dortador.futbol5.services.StatsService;
import com.dortador.futbol5.utils.StatsFilesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class StatsRulesTest {

    @Test
    public void savedMatchesGiveTeamAndPlayerTotals() {
        SavedMatches saved = SavedMatches.save();
        TeamDTO team = teamStats(new FilterService().getStatsFilters().blockingFirst());

        assertEquals("Leones", team.getName());
        // In totals order: 3 played, 1 won, 1 tied, 1 lost, 4 scored, 4 received.
        assertEquals(Arrays.asList(3, 1, 1, 1, 4, 4), totals(team));
        assertEquals(4, player(team, "Ana").getGoals());
        assertEquals(2, player(team, "Beto").getAssists());
        assertEquals(2, player(team, "Caro").getAssists());
        // The first match is the only one with the top 3 goals, so the match list holds just its
        // ID.
        assertEquals(3, team.getMaxScoredGoals());
        assertEquals(Arrays.asList(saved.firstMatchID), team.getMaxScoredGoalsMatchIDs());
        // Every best streak is one match except two without winning; the current streaks, not lost
        // 1 and not winning 2, mean the last match was a tie and the one before it a loss.
        assertEquals(Arrays.asList(1, 1, 1, 2), Arrays.asList(team.getMaxWinningStreak(), team.getMaxLostStreak(),
                team.getMaxNotLostStreak(), team.getMaxNotWinningStreak()));
        assertEquals(Arrays.asList(0, 0, 1, 2), Arrays.asList(team.getActualWinningStreak(), team.getActualLostStreak(),
                team.getActualNotLostStreak(), team.getActualNotWinningStreak()));
    }

    @Test
    public void filtersByTeamLabelAndSeasonChangeTheStats() {
        SavedMatches.save();
        List<Category> filters = new FilterService().getStatsFilters().blockingFirst();

        // Category 1 holds the labels, 2 the seasons and 0 the teams; under Liga one match
        // remains, a 3-1 win.
        tick(filters.get(1), "Liga");
        assertEquals(Arrays.asList(1, 1, 0, 0, 3, 1), totals(teamStats(filters)));

        // Resetting to All before the next tick keeps each check to a single filter instead of
        // their combination.
        tick(filters.get(1), null);
        tick(filters.get(2), "2025");
        TeamDTO in2025 = teamStats(filters);
        // 2025 holds two matches, a tie and a loss, with 1 scored and 3 received.
        assertEquals(Arrays.asList(2, 0, 1, 1, 1, 3), totals(in2025));
        assertEquals(1, player(in2025, "Ana").getGoals());

        tick(filters.get(2), null);
        // Ticking another team changes the team studied: Zorros has one 2-0 win, both goals Eva's.
        tick(filters.get(0), "Zorros");
        TeamDTO zorros = teamStats(filters);
        assertEquals("Zorros", zorros.getName());
        assertEquals(Arrays.asList(1, 1, 0, 0, 2, 0), totals(zorros));
        assertEquals(2, player(zorros, "Eva").getGoals());
    }

    @Test
    public void averagesEndingInFiveKeepTheirFive() throws Exception {
        // The export writes to external storage, so it is mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SavedMatches.save();
        List<Category> filters = new FilterService().getStatsFilters().blockingFirst();
        tick(filters.get(2), "2025");

        File csv = StatsFilesUtils.getFileOfStats(new StatsService().exportStats(filters).blockingFirst().getFileName());
        String content = new String(Files.readAllBytes(csv.toPath()), "ISO-8859-1");
        // For 2025 the 1 scored over 2 matches gives 0.5 and the 3 received give 1.5, which must
        // print as 1.5; the message argument shows the whole file on failure.
        assertTrue(content, content.contains("\n1;0.5;3;1.5;2;0;1;1\n"));
    }

    @Test
    public void noTeamTickedGivesEmptyStats() {
        // With nothing seeded no team is ticked, so getTeamStats fails with EMPTY_STATS rather
        // than returning zeros.
        assertEmptyStats(new FilterService().getStatsFilters().blockingFirst());

        SavedMatches saved = SavedMatches.save();
        // Filters built for one player also tick no team, so both stats and export fail with the
        // same code.
        List<Category> playerFilters = new FilterService().getStatsFilters(saved.leonesPlayer("Ana")).blockingFirst();
        assertEmptyStats(playerFilters);
        try {
            new StatsService().exportStats(playerFilters).blockingFirst();
            fail("exported without a team");
        } catch (ErrorCodeException e) {
            assertEquals(StatsErrors.EMPTY_STATS, e.getErrorCode());
        }
    }

    @Test
    public void achievementsFollowThePlayersNumbers() {
        SavedMatches.save();
        TeamDTO team = teamStats(new FilterService().getStatsFilters().blockingFirst());
        AchievementsService achievements = new AchievementsService();
        PlayerDTO ana = player(team, "Ana");
        PlayerDTO beto = player(team, "Beto");

        // Ana's goals and a won match earn first goal, hat trick and first win but not five goals
        // in one match; Beto has assists and no goal.
        assertTrue(achievements.hasAchievement(Achievement.FIRST_GOAL, ana));
        assertTrue(achievements.hasAchievement(Achievement.HAT_TRICK, ana));
        assertTrue(achievements.hasAchievement(Achievement.FIRST_WIN, ana));
        assertFalse(achievements.hasAchievement(Achievement.FIVE_GOALS_ONE_MATCH, ana));
        assertFalse(achievements.hasAchievement(Achievement.FIRST_ASSIST, ana));

        assertFalse(achievements.hasAchievement(Achievement.FIRST_GOAL, beto));
        assertTrue(achievements.hasAchievement(Achievement.FIRST_ASSIST, beto));
        assertFalse(achievements.hasAchievement(Achievement.THREE_ASSISTS_IN_ONE_MATCH, beto));
        // Setting Beto's best assists in a match to 3 turns THREE_ASSISTS_IN_ONE_MATCH on, so the
        // check reads that DTO field.
        beto.setMaxAssistsMade(3);
        assertTrue(achievements.hasAchievement(Achievement.THREE_ASSISTS_IN_ONE_MATCH, beto));
    }

    /**
     * Takes the first emission of getTeamStats and unwraps its data holder down to the TeamDTO.
     */
    private static TeamDTO teamStats(List<Category> filters) {
        return new StatsService().getTeamStats(filters).blockingFirst().getStatsTeamDataHolder().getTeamDTO();
    }

    /** Played, won, tied, lost, scored, received. */
    private static List<Integer> totals(TeamDTO team) {
        return Arrays.asList(team.getMatchesPlayed(), team.getWinMatches(), team.getTiedMatches(), team.getLostMatches(),
                team.getScoredGoals(), team.getReceivedGoals());
    }

    /**
     * Exact name match in the team's players; a missing name fails the test with the team's name
     * in the message.
     */
    private static PlayerDTO player(TeamDTO team, String name) {
        for (PlayerDTO player : team.getPlayerDTOs()) {
            if (player.getName().equals(name)) {
                return player;
            }
        }
        throw new AssertionError(name + " not in " + team.getName());
    }

    /** Ticks one filter of the category as the filter dialog does; null ticks "All" again. */
    private static void tick(Category category, String name) {
        // Leaves exactly the named filter checked, or only the All filter when name is null; a
        // name absent from the category leaves none checked.
        for (Filter filter : category.getChildList()) {
            filter.setChecked(name == null ? filter.isAll() : name.equals(filter.getName()));
        }
    }

    /**
     * Passes only if blockingFirst throws ErrorCodeException with EMPTY_STATS; any returned value
     * fails the test.
     */
    private static void assertEmptyStats(List<Category> filters) {
        try {
            new StatsService().getTeamStats(filters).blockingFirst();
            fail("stats without a team");
        } catch (ErrorCodeException e) {
            assertEquals(StatsErrors.EMPTY_STATS, e.getErrorCode());
        }
    }
}
