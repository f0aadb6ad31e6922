/*
 * Screen for picking a team's players for a match, always started for a result from a fragment. A
 * launch takes one of two shapes: a team ID with a list of already selected players, or a whole
 * Team object. getFragment checks which shape arrived and calls the matching fragment factory, and
 * getTeam reads the "team" extra from a given intent.
 */
package com.dortador.futbol5.activities.scoreboard;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.fragment.scoreboard.SelectPlayersForMatchFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectPlayersForMatchActivity extends BaseStatsActivity {

    public static final int TEAM_SELECTED = 1;

    /**
     * Same as the list overload, but passes an empty list so no players start out selected.
     */
    public static void startForResult(Context context, Fragment fragment, int requestCode, int teamID) {
        fragment.startActivityForResult(getIntent(context, teamID, ListsUtils.<Player>newArrayList()), requestCode);
    }

    public static void startForResult(Context context, Fragment fragment, int requestCode, int teamID, List<Player> selectedPlayers) {
        fragment.startActivityForResult(getIntent(context, teamID, selectedPlayers), requestCode);
    }

    public static void startForResult(Context context, Fragment fragment, int requestCode, Team team) {
        fragment.startActivityForResult(getIntent(context, team), requestCode);
    }

    private static Intent getIntent(Context context, int teamID, List<Player> selectedPlayers) {
        Intent intent = new Intent(context, SelectPlayersForMatchActivity.class);
        intent.putExtra("teamID", teamID);
        intent.putParcelableArrayListExtra("players", ListsUtils.newArrayList(selectedPlayers));
        return intent;
    }

    private static Intent getIntent(Context context, Team team) {
        Intent intent = new Intent(context, SelectPlayersForMatchActivity.class);
        // teamID is still stored, but getFragment ignores it whenever a "team" extra is present.
        intent.putExtra("teamID", team.getID());
        intent.putExtra("team", team);
        return intent;
    }

    public static Team getTeam(Intent intent) {
        return intent.getParcelableExtra("team");
    }

    @Override
    protected Fragment getFragment() {
        // A Team launch sets no "players" extra and an ID launch sets no "team" extra, so the null
        // check below picks the path; a missing teamID falls back to -1.
        Team team = getIntent().getParcelableExtra("team");
        int teamID = getIntent().getIntExtra("teamID", -1);
        ArrayList<Player> players = getIntent().getParcelableArrayListExtra("players");

        return team != null ? SelectPlayersForMatchFragment.newInstance(team) : SelectPlayersForMatchFragment.newInstance(teamID, players);
    }
}
