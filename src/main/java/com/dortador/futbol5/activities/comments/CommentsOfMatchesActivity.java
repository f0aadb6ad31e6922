/*
 * Opens the match comments screen and passes the chosen category filters in the intent under
 * "matchFilters", so getFragment can hand them to the hosted fragment.
 */
package com.dortador.futbol5.activities.comments;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.fragment.comments.CommentsOfMatchesFragment;

import java.util.List;

public class CommentsOfMatchesActivity extends BaseStatsActivity {

    public static void start(Context context, List<Category> filters) {
        Intent intent = new Intent(context, CommentsOfMatchesActivity.class);
        // The key must match the one read back in getFragment.
        intent.putExtra("matchFilters", ListsUtils.newArrayList(filters));

        context.startActivity(intent);
    }

    @Override
    protected Fragment getFragment() {
        // Reads the filters stored by start under the same key.
        return CommentsOfMatchesFragment.newInstance(getIntent().getParcelableArrayListExtra("matchFilters"));
    }

}
