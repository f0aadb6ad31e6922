/*
 * Drives the launched main screen through its bottom navigation. Each tab must put its own
 * fragment in the container and show it. Back from another tab returns to the scoreboard tab, and
 * a second back finishes the activity.
 */
package com.dortador.futbol5.activities;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;
import com.dortador.futbol5.fragment.home.MoreFragment;
import com.dortador.futbol5.fragment.matches.MatchesFragment;
import com.dortador.futbol5.fragment.scoreboard.ScoreboardFragment;
import com.dortador.futbol5.fragment.stats.StatsFragment;
import com.dortador.futbol5.fragment.team.TeamsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachTabOpensItsScreenAndBackFromTheDefaultTabLeaves() throws Exception {
        MainActivity activity = (MainActivity) Start.launch();
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigationView);
        // Parallel arrays: the tab at index i must show the class at index i, e.g. index 4,
        // scoreboard, expects ScoreboardFragment.
        int[] tabs = {R.id.matches, R.id.teams, R.id.stats, R.id.more, R.id.scoreboard};
        Class<?>[] screens = {MatchesFragment.class, TeamsFragment.class, StatsFragment.class, MoreFragment.class, ScoreboardFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            // Runs the fragment transaction and any posted work before the container is read.
            Start.settle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals(screens[i], shown.getClass());
            assertTrue(shown.getView().isShown());
        }
        // Leaves scoreboard, the last tab the loop selected, so the first back has a tab to return
        // from.
        navigation.setSelectedItemId(R.id.teams);
        Start.settle();
        activity.onBackPressed();
        Start.settle();
        assertFalse(activity.isFinishing());
        assertEquals(ScoreboardFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        // Checked without settling, so the finish must happen inside onBackPressed itself.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
