/*
 * Screen for creating a team, opened either plainly or for a result from a fragment; both paths
 * use the same intent with no extras. getTeam reads a "team" parcelable from a given intent.
 */
package com.dortador.futbol5.activities.team;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.fragment.team.CreateTeamFragment;

public class CreateTeamActivity extends BaseStatsActivity {

    public static final int TEAM_CREATED = 1;

    public static void start(Context context) {
        context.startActivity(getIntent(context));
    }

    /**
     * Only this path sends a result back, to the fragment's onActivityResult under requestCode.
     */
    public static void startForResult(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(getIntent(context), requestCode);
    }

    private static Intent getIntent(Context context) {
        return new Intent(context, CreateTeamActivity.class);
    }

    public static Team getTeam(Intent intent) {
        return intent.getParcelableExtra("team");
    }

    @Override
    protected Fragment getFragment() {
        return CreateTeamFragment.newInstance();
    }
}
