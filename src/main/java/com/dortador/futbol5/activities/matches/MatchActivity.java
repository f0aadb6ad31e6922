/*
 * Opens a single match screen from a match id, optionally flagging that it was reached from a set
 * of several matches. Both start overloads share getIntent, which always writes "matchID" and
 * "inMultipleMatches", while getFragment builds MatchFragment from the id alone.
 */
package com.dortador.futbol5.activities.matches;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.fragment.matches.MatchFragment;

public class MatchActivity extends BaseStatsActivity {

    public static void start(final Context context, final int matchID) {
        // Shorthand for the three-argument start with inMultipleMatches set to false.
        context.startActivity(getIntent(context, matchID, false));
    }

    public static void start(final Context context, final int matchID, final boolean inMultipleMatches) {
        context.startActivity(getIntent(context, matchID, inMultipleMatches));
    }

    private static Intent getIntent(final Context context, final int matchID, final boolean inMultipleMatches) {
        final Intent intent = new Intent(context, MatchActivity.class);
        intent.putExtra("matchID", matchID);
        intent.putExtra("inMultipleMatches", inMultipleMatches);
        return intent;
    }

    @Override
    protected Fragment getFragment() {
        // Falls back to -1 when no "matchID" extra exists.
        return MatchFragment.newInstance(getIntent().getIntExtra("matchID", -1));
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

}
