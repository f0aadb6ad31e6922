/*
 * Screen of per-player performance for either one TeamDTO or one Field, narrowed by a list of
 * category filters. Each start overload stores its subject and the name of a
 * PerformanceByPlayerFragmentBehavior constant, and getFragment parses that name to decide which
 * extra to read and which fragment factory to call. The behavior and the subject must therefore
 * match: STATS_AWAY_TEAM_MATCHES goes with "team", STATS_FIELD_MATCHES with "field".
 */
package com.dortador.futbol5.activities.stats;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.PerformanceByPlayerFragmentBehavior;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.fragment.stats.PerformanceByPlayerFragment;

import java.util.ArrayList;
import java.util.List;

public class PerformanceByPlayerActivity extends BaseStatsActivity {

    public static void start(Context context, List<Category> statsFilter, TeamDTO team) {
        Intent intent = new Intent(context, PerformanceByPlayerActivity.class);
        intent.putExtra("team", team);
        // The behavior travels as its name() string; getFragment turns it back into the constant
        // with valueOf.
        intent.putExtra("behavior", PerformanceByPlayerFragmentBehavior.STATS_AWAY_TEAM_MATCHES.name());
        intent.putParcelableArrayListExtra("statsFilter", ListsUtils.newArrayList(statsFilter));
        context.startActivity(intent);
    }

    public static void start(Context context, List<Category> statsFilter, Field field) {
        Intent intent = new Intent(context, PerformanceByPlayerActivity.class);
        intent.putExtra("field", field);
        intent.putExtra("behavior", PerformanceByPlayerFragmentBehavior.STATS_FIELD_MATCHES.name());
        intent.putParcelableArrayListExtra("statsFilter", ListsUtils.newArrayList(statsFilter));
        context.startActivity(intent);
    }

    @Override
    protected Fragment getFragment() {
        ArrayList<Category> statsFilter = getIntent().getParcelableArrayListExtra("statsFilter");
        // valueOf throws NullPointerException if the "behavior" extra is missing and
        // IllegalArgumentException if it names no constant, so the screen must be opened through a
        // start method.
        PerformanceByPlayerFragmentBehavior behavior = PerformanceByPlayerFragmentBehavior.valueOf(getIntent().getStringExtra("behavior"));

        switch (behavior) {
            case STATS_AWAY_TEAM_MATCHES:
                return PerformanceByPlayerFragment.newInstance(statsFilter, (TeamDTO) getIntent().getParcelableExtra("team"));
            case STATS_FIELD_MATCHES:
                return PerformanceByPlayerFragment.newInstance(statsFilter, (Field) getIntent().getParcelableExtra("field"));
        }

        // Reached for any behavior constant other than the two handled above; the base activity
        // then gets null.
        return null;
    }
}
