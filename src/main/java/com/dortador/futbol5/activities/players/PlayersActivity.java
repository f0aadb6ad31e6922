/*
 * Screen that lists players: start opens it with no extras, and getFragment supplies the base
 * activity with a new PlayersFragment that takes no arguments.
 */
package com.dortador.futbol5.activities.players;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.fragment.players.PlayersFragment;

public class PlayersActivity extends BaseStatsActivity{

    public static void start(Context context) {
        context.startActivity(new Intent(context, PlayersActivity.class));
    }

    @Override
    protected Fragment getFragment() {
        return PlayersFragment.newInstance();
    }
}
