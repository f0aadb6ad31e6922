/*
 * Drives the app under Robolectric from the Matches list into the match screen and checks what
 * that screen shows. Each test seeds a saved match with MatchSeed, taps its row by rival name, and
 * builds MatchActivity from the intent that the tap started, because Robolectric only records
 * started intents. Tab titles are read in order through the tabs helper. Texts gathered with
 * Start.texts check team names, date, field, label, event minutes and comments.
 */
package com.dortador.futbol5.matches;

import com.dortador.futbol5.FreshApp;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;
import com.dortador.futbol5.activities.matches.MatchActivity;
import com.dortador.futbol5.domain.Team;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MatchDetailsTest {

    @Rule
    public final FreshApp freshApp = new FreshApp();

    @Test
    public void tappingAMatchOpensItsDataTeamEventsAndCommentsTabs() throws Exception {
        // Home goals go to the home players in turn, so with 2 goals Ana scores at 10' and Beto at
        // 11'. Toros has no players, so its single goal at 30' carries scorer ID 0.
        Team hawks = MatchSeed.team("Halcones", "Ana", "Beto");
        int matchID = MatchSeed.save(MatchSeed.match(hawks, MatchSeed.team("Toros"), MatchSeed.date(2023, 5, 1), 2, 1,
                MatchSeed.label("Copa"), MatchSeed.field("Norte"), "Great game"));
        FragmentActivity list = Ui.openMatchesTab();
        Ui.row((RecyclerView) list.findViewById(R.id.recyclerView), "Toros").findViewById(R.id.container).performClick();

        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), intent.getComponent().getClassName());
        // A missing extra would come back as the -1 default and fail against the saved ID.
        assertEquals(matchID, intent.getIntExtra("matchID", -1));
        Activity activity = Robolectric.buildActivity(MatchActivity.class, intent).setup().get();
        Ui.settle();

        assertEquals(Arrays.asList("Match data", "Match", "Events", "Comments"), tabs(activity));
        List<String> texts = Start.texts(activity.getWindow().getDecorView());
        // The date reads 05/01/2023 because MatchSeed.date takes a 1-based month, giving May 1.
        assertTrue(texts.containsAll(Arrays.asList("Match against Toros", "Halcones", "Toros", "05/01/2023", "Norte", "Copa")));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Index 3 is the Comments tab in the titles asserted above. After switching, the texts are
        // taken from the pager rather than the decor view.
        pager.setCurrentItem(3);
        Ui.settle();
        texts = Start.texts(pager);
        assertTrue(texts.containsAll(Arrays.asList("Ana", "Beto", "10' 0''", "11' 0''", "30' 0''", "Great game")));
    }

    @Test
    public void aRivalWithPlayersGetsItsOwnTab() throws Exception {
        // Here the rival has a player, and the expected titles name both teams instead of a single
        // Match tab. No comments are seeded, and the expected titles have no Comments tab.
        MatchSeed.save(MatchSeed.match(MatchSeed.team("Halcones", "Ana"), MatchSeed.team("Pumas", "Dani"), MatchSeed.date(2024, 3, 9), 1, 1));
        FragmentActivity list = Ui.openMatchesTab();
        Ui.row((RecyclerView) list.findViewById(R.id.recyclerView), "Pumas").findViewById(R.id.container).performClick();
        Activity activity = Robolectric.buildActivity(MatchActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Ui.settle();
        assertEquals(Arrays.asList("Match data", "Halcones", "Pumas", "Events"), tabs(activity));
    }

    /**
     * Collects tab titles in tab order, so the tests compare the whole list, count and order
     * included.
     */
    private static List<String> tabs(Activity activity) {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        return titles;
    }
}
