/*
 * Screen for one team, opened for a result from a fragment with the team's ID and name as extras.
 * getResultIntent and getTeam share TEAM_KEY, so a Team packed by one is read back by the other.
 * The screen hides the base toolbar and returns true from shouldHandleOnBackPressedOnFragment.
 */
package com.dortador.futbol5.activities.team;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.fragment.team.TeamFragment;

public class TeamActivity  extends BaseStatsActivity{

    private static final String TEAM_KEY = "team";

    public static void startForResult(Context context, Fragment fragment, int requestCode, int teamID, String teamName) {
        Intent intent = new Intent(context, TeamActivity.class);
        intent.putExtra("teamID", teamID);
        intent.putExtra("teamName", teamName);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds an intent with no target, meant to carry only the Team extra.
     */
    public static Intent getResultIntent(Team team) {
        Intent intent = new Intent();
        intent.putExtra(TEAM_KEY, team);
        return intent;
    }

    public static Team getTeam(Intent intent) {
        return intent.getParcelableExtra(TEAM_KEY);
    }

    @Override
    protected Fragment getFragment() {
        // A missing "teamID" falls back to -1, and a missing "teamName" yields null.
        return TeamFragment.newInstance(getIntent().getIntExtra("teamID", -1), getIntent().getStringExtra("teamName"));
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected boolean shouldHandleOnBackPressedOnFragment() {
        return true;
    }
}
