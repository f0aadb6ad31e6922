/*
 * Opens a filtered match list through six start overloads, each pairing the category filters with
 * one subject (away team, field, player, player and field, player and away team, or a substitute
 * PlayerDTO) and a MatchesFragmentBehavior naming that pairing. getCommonIntent writes the filters
 * and the behavior name, then each overload adds its subject under a fixed key. getFragment reads
 * the behavior back and switches on it to call the matching MatchesFragment.newInstance overload
 * with the extras that behavior implies, so a start overload and its switch case must agree on
 * both the behavior and the key names.
 */
package com.dortador.futbol5.activities.matches;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.MatchesFragmentBehavior;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.fragment.matches.MatchesFragment;

import java.util.ArrayList;
import java.util.List;

public class MatchesActivity extends BaseStatsActivity {

    /**
     * The keys used here and read back in getFragment are "teamDTO", "field", "player" and
     * "playerDTO"; changing one side alone leaves the fragment with null.
     */
    public static void start(final Context context, final List<Category> matchFilters, final TeamDTO teamDTO) {
        final Intent intent = getCommonIntent(context, matchFilters, MatchesFragmentBehavior.STATS_AWAY_TEAM_MATCHES);
        intent.putExtra("teamDTO", teamDTO);
        context.startActivity(intent);
    }

    public static void start(final Context context, final List<Category> matchFilters, final Field field) {
        final Intent intent = getCommonIntent(context, matchFilters, MatchesFragmentBehavior.STATS_FIELD_MATCHES);
        intent.putExtra("field", field);
        context.startActivity(intent);
    }

    public static void start(final Context context, final List<Category> matchFilters, final Player player) {
        final Intent intent = getCommonIntent(context, matchFilters, MatchesFragmentBehavior.STATS_PLAYER_MATCHES);
        intent.putExtra("player", player);
        context.startActivity(intent);
    }

    public static void start(final Context context, final List<Category> matchFilters, final Player player, final Field field) {
        final Intent intent = getCommonIntent(context, matchFilters, MatchesFragmentBehavior.STATS_PLAYER_FIELD_MATCHES);
        intent.putExtra("player", player);
        intent.putExtra("field", field);
        context.startActivity(intent);
    }

    public static void start(final Context context, final List<Category> matchFilters, final Player player, final TeamDTO teamDTO) {
        final Intent intent = getCommonIntent(context, matchFilters, MatchesFragmentBehavior.STATS_PLAYER_AWAY_TEAM_MATCHES);
        intent.putExtra("player", player);
        intent.putExtra("teamDTO", teamDTO);
        context.startActivity(intent);
    }

    /**
     * A PlayerDTO rather than a Player selects STATS_SUBSTITUTE_MATCHES and travels under the
     * separate "playerDTO" key.
     */
    public static void start(final Context context, final List<Category> matchFilters, final PlayerDTO playerDTO) {
        final Intent intent = getCommonIntent(context, matchFilters, MatchesFragmentBehavior.STATS_SUBSTITUTE_MATCHES);
        intent.putExtra("playerDTO", playerDTO);
        context.startActivity(intent);
    }

    private static Intent getCommonIntent(
            final Context context,
            final List<Category> matchFilters,
            final MatchesFragmentBehavior matchesFragmentBehavior) {
        final Intent intent = new Intent(context, MatchesActivity.class);
        // The caller's List goes through ListsUtils.newArrayList before being stored, and
        // getFragment reads it back with getParcelableArrayListExtra.
        intent.putExtra("matchFilters", ListsUtils.newArrayList(matchFilters));
        // Stored by enum name so getFragment can rebuild it with valueOf.
        intent.putExtra("matchesFragmentBehavior", matchesFragmentBehavior.name());
        return intent;
    }

    @Override
    protected Fragment getFragment() {
        // valueOf throws NullPointerException if the extra is missing and IllegalArgumentException
        // for an unknown name, so an Intent not built by getCommonIntent fails here.
        final MatchesFragmentBehavior matchesFragmentBehavior = MatchesFragmentBehavior.valueOf(getIntent().getStringExtra("matchesFragmentBehavior"));

        final ArrayList<Category> matchFilters = getIntent().getParcelableArrayListExtra("matchFilters");

        switch (matchesFragmentBehavior) {
            case STATS_AWAY_TEAM_MATCHES:
                // Each cast fixes the type inferred for the generic getParcelableExtra, which is
                // what selects the intended MatchesFragment.newInstance overload.
                return MatchesFragment.newInstance(matchFilters, (TeamDTO) getIntent().getParcelableExtra("teamDTO"), matchesFragmentBehavior);
            case STATS_FIELD_MATCHES:
                return MatchesFragment.newInstance(matchFilters, (Field) getIntent().getParcelableExtra("field"), matchesFragmentBehavior);
            case STATS_PLAYER_AWAY_TEAM_MATCHES:
                return MatchesFragment.newInstance(matchFilters, (Player) getIntent().getParcelableExtra("player"), (TeamDTO) getIntent().getParcelableExtra("teamDTO"), matchesFragmentBehavior);
            case STATS_PLAYER_FIELD_MATCHES:
                return MatchesFragment.newInstance(matchFilters, (Player) getIntent().getParcelableExtra("player"), (Field) getIntent().getParcelableExtra("field"), matchesFragmentBehavior);
            case STATS_PLAYER_MATCHES:
                return MatchesFragment.newInstance(matchFilters, (Player) getIntent().getParcelableExtra("player"), matchesFragmentBehavior);
            case STATS_SUBSTITUTE_MATCHES:
                return MatchesFragment.newInstance(matchFilters, (PlayerDTO) getIntent().getParcelableExtra("playerDTO"), matchesFragmentBehavior);
            // None of the start overloads produce DEFAULT; it and any other value get the
            // argument-free newInstance, which ignores the filters.
            case DEFAULT:
            default:
                return MatchesFragment.newInstance();
        }
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

}
