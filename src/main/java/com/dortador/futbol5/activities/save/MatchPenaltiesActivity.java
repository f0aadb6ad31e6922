/*
 * Screen for entering a match's penalties, started for a result from a fragment. The home team,
 * the away team and the current penalty list travel as intent extras, and getFragment reads all
 * three back to build MatchPenaltiesFragment. getPenalties reads the same "penalties" key from
 * whatever intent it is given.
 */
package com.dortador.futbol5.activities.save;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.domain.Event;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.fragment.scoreboard.MatchPenaltiesFragment;

import java.util.List;

public class MatchPenaltiesActivity extends BaseStatsActivity {

    /**
     * Value 1 equals Activity.RESULT_FIRST_USER, so it cannot clash with RESULT_OK (-1) or
     * RESULT_CANCELED (0).
     */
    public static final int PENALTIES_ADDED = 1;

    /**
     * The result goes to the given fragment's onActivityResult under requestCode, not to the
     * hosting activity; context only builds the intent.
     */
    public static void startForResult(Context context, Fragment fragment, int requestCode, Team homeTeam, Team awayTeam, List<Event> penalties) {
        fragment.startActivityForResult(getIntent(context, homeTeam, awayTeam, penalties), requestCode);
    }

    private static Intent getIntent(Context context, Team homeTeam, Team awayTeam, List<Event> penalties) {
        Intent intent = new Intent(context, MatchPenaltiesActivity.class);
        intent.putExtra("homeTeam", homeTeam);
        intent.putExtra("awayTeam", awayTeam);
        // Goes through ListsUtils.newArrayList because putParcelableArrayListExtra takes an
        // ArrayList, not any List.
        intent.putParcelableArrayListExtra("penalties", ListsUtils.newArrayList(penalties));
        return intent;
    }

    public static List<Event> getPenalties(Intent intent) {
        return intent.getParcelableArrayListExtra("penalties");
    }

    @Override
    protected Fragment getFragment() {
        return MatchPenaltiesFragment.newInstance(getIntent().getParcelableExtra("homeTeam"), getIntent().getParcelableExtra("awayTeam"), getIntent().getParcelableArrayListExtra("penalties"));
    }
}
