/*
 * General stats screen without the base toolbar: start stores the category filters under
 * "statsFilters", and getFragment passes that list to StatsFragment.
 */
package com.dortador.futbol5.activities.stats;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.fragment.stats.StatsFragment;

import java.util.List;

public class StatsActivity extends BaseStatsActivity {

    public static void start(Context context, List<Category> statsFilters) {
        Intent intent = new Intent(context, StatsActivity.class);
        intent.putParcelableArrayListExtra("statsFilters", ListsUtils.newArrayList(statsFilters));
        context.startActivity(intent);
    }

    @Override
    protected Fragment getFragment() {
        // The explicit <Category> type argument fixes the generic return type to the list type
        // StatsFragment.newInstance is given.
        return StatsFragment.newInstance(getIntent().<Category>getParcelableArrayListExtra("statsFilters"));
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }
}
