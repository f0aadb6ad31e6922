/*
 * Screen that saves a single match, started for a result from a fragment with the Match passed as
 * a parcelable extra. getFragment casts that extra back to Match for SaveMatchFragment, and the
 * base toolbar is turned off.
 */
package com.dortador.futbol5.activities.save;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.fragment.save.SaveMatchFragment;

public class SaveMatchActivity extends BaseStatsActivity {

    public static final int MATCH_SAVED = 1;

    public static void startForResult(Context context, Fragment fragment, int requestCode, Match match) {
        fragment.startActivityForResult(getIntent(context, match), requestCode);
    }

    private static Intent getIntent(Context context, Match match) {
        Intent intent = new Intent(context, SaveMatchActivity.class);
        intent.putExtra("match", match);
        return intent;
    }

    public static int getMatchSavedID(Intent intent) {
        // Yields 0 when the given intent has no "matchID" extra.
        return intent.getIntExtra("matchID", 0);
    }

    @Override
    protected Fragment getFragment() {
        return SaveMatchFragment.newInstance((Match) getIntent().getParcelableExtra("match"));
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }
}
