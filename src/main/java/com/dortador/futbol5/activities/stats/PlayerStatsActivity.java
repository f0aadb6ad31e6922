/*
 * Screen with stats for one player, optionally narrowed by categories, shown without the base
 * toolbar. Both start overloads go through getIntent, and getFragment reads the player and the
 * filter list back for PlayerStatsFragment.
 */
package com.dortador.futbol5.activities.stats;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.fragment.stats.PlayerStatsFragment;

import java.util.ArrayList;
import java.util.List;

public class PlayerStatsActivity extends BaseStatsActivity {

    public static void start(Context context, List<Category> statsFilter, Player player) {
        context.startActivity(getIntent(context, player, statsFilter));
    }

    public static void start(Context context, Player player) {
        // Passes an empty list rather than null, so the filter extra is set on this path too.
        context.startActivity(getIntent(context, player, ListsUtils.<Category>newArrayList()));
    }

    private static Intent getIntent(Context context, Player player, List<Category> statsFilter) {
        Intent intent = new Intent(context, PlayerStatsActivity.class);
        // The key "playerStatsFilter" differs from the other stats screens' keys; getFragment must
        // read this exact key.
        intent.putParcelableArrayListExtra("playerStatsFilter", ListsUtils.newArrayList(statsFilter));
        intent.putExtra("player", player);
        return intent;
    }

    @Override
    protected Fragment getFragment() {
        ArrayList<Category> statsFilter = getIntent().getParcelableArrayListExtra("playerStatsFilter");
        return PlayerStatsFragment.newInstance(getIntent().<Player>getParcelableExtra("player"), statsFilter);
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }
}
