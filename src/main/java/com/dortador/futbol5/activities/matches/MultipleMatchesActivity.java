/*
 * Opens a screen for several matches at once, passing their ids as an integer array list under
 * "matchIDs" and handing that list to MultipleMatchesFragment.
 */
package com.dortador.futbol5.activities.matches;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.fragment.matches.MultipleMatchesFragment;

import java.util.List;

public class MultipleMatchesActivity extends BaseStatsActivity {

    public static void start(final Context context, final List<Integer> matchesIDs) {
        final Intent intent = new Intent(context, MultipleMatchesActivity.class);
        // putIntegerArrayListExtra needs an ArrayList, hence the ListsUtils.newArrayList
        // conversion of the caller's List.
        intent.putIntegerArrayListExtra("matchIDs", ListsUtils.newArrayList(matchesIDs));
        context.startActivity(intent);
    }

    @Override
    protected Fragment getFragment() {
        return MultipleMatchesFragment.newInstance(getIntent().getIntegerArrayListExtra("matchIDs"));
    }

}
