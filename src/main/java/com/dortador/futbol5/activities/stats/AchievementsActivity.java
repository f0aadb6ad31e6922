/*
 * Screen showing one player's achievements: start puts the PlayerDTO under the "player" extra and
 * opens the screen, and getFragment passes that same extra to AchievementsFragment, so both sides
 * must use the same key.
 */
package com.dortador.futbol5.activities.stats;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.fragment.stats.AchievementsFragment;

public class AchievementsActivity extends BaseStatsActivity {

    public static void start(Context context, PlayerDTO player) {
        Intent intent = new Intent(context, AchievementsActivity.class);
        intent.putExtra("player", player);
        context.startActivity(intent);
    }

    @Override
    protected Fragment getFragment() {
        return AchievementsFragment.newInstance(getIntent().<PlayerDTO>getParcelableExtra("player"));
    }
}
