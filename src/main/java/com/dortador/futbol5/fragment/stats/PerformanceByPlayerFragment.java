/*
 * Shows the statistics of one chosen player, drawn either from a team's matches or from a field's
 * matches and filtered by a list of categories. Each factory sets the source and the matching
 * behavior. onViewCreated binds views, restores saved state, and then either redraws the cached
 * container or starts a background load. Observable results come back through onStartTask and
 * onFinishTask, keyed by request code: code 1 loads the whole container, and code 3 fetches one
 * player after a pick in the bottom-sheet dialog (code 2). onSaveInstanceState writes every field
 * to the bundle so a recreated instance skips the reload.
 */
package com.dortador.futbol5.fragment.stats;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.stats.PerformanceByPlayerContainerDataHolder;
import com.dortador.futbol5.background.stats.GetPerformanceByPlayerDataContainerObservable;
import com.dortador.futbol5.background.stats.GetPerformanceByPlayerObservable;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.PerformanceByPlayerFragmentBehavior;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.fragment.BaseStatsFragment;
import com.dortador.futbol5.ui.PlayerStatsView;
import com.dortador.futbol5.utils.PlayerUtils;

import java.util.List;

public class PerformanceByPlayerFragment extends BaseStatsFragment implements ChoiceBottomSheetDialog.OnChoiceBottomDialogResult {

    public static final String TEAM_KEY = "team";
    public static final String FIELD_KEY = "field";
    public static final String STATS_FILTER_KEY = "statsFilter";
    public static final String PERFORMANCE_BY_PLAYER_BEHAVIOR_KEY = "behavior";
    @BindView(R.id.playerStatsView)
    PlayerStatsView playerStatsView;
    @BindView(R.id.selection)
    TextView playerSelection;
    /**
     * Categories that limit which statistics are computed. They are passed unchanged to both
     * observables.
     */
    private List<Category> statsFilter;
    private TeamDTO team;
    private Field field;
    /**
     * Decides whether team or field is the data source. Only the field that matches the behavior
     * is set by the factory, and the other stays null.
     */
    private PerformanceByPlayerFragmentBehavior performanceByPlayerFragmentBehavior;
    /**
     * The task codes 1 and 3 share the switch in onStartTask and onFinishTask, so they must stay
     * distinct. Code 2 is matched only in onChoiceDialogResult.
     */
    private static final int GET_PERFORMANCE_BY_PLAYER_REQUEST_CODE = 1;
    private static final int SELECT_PLAYERS_DIALOG = 2;
    private static final int GET_PERFORMANCE_BY_PLAYER = 3;

    /**
     * Holds the selectable players and the currently shown player. It is null until the first load
     * finishes, and it doubles as the cache that lets onViewCreated skip reloading.
     */
    private PerformanceByPlayerContainerDataHolder performanceByPlayerContainerDataHolder;
    private static final String PERFORMANCE_BY_PLAYER_DATA = "performanceByPlayer";

    /**
     * Team-based instance: the behavior is STATS_AWAY_TEAM_MATCHES and field is left null.
     */
    public static PerformanceByPlayerFragment newInstance(List<Category> statsFilter, TeamDTO team) {
        final PerformanceByPlayerFragment performanceByPlayerFragment = new PerformanceByPlayerFragment();
        performanceByPlayerFragment.setStatsFilter(statsFilter);
        performanceByPlayerFragment.setTeam(team);
        performanceByPlayerFragment.setPerformanceByPlayerFragmentBehavior(PerformanceByPlayerFragmentBehavior.STATS_AWAY_TEAM_MATCHES);
        return performanceByPlayerFragment;
    }

    /**
     * Field-based instance: the behavior is STATS_FIELD_MATCHES and team is left null.
     */
    public static PerformanceByPlayerFragment newInstance(List<Category> statsFilter, Field field) {
        final PerformanceByPlayerFragment performanceByPlayerFragment = new PerformanceByPlayerFragment();
        performanceByPlayerFragment.setStatsFilter(statsFilter);
        performanceByPlayerFragment.setField(field);
        performanceByPlayerFragment.setPerformanceByPlayerFragmentBehavior(PerformanceByPlayerFragmentBehavior.STATS_FIELD_MATCHES);
        return performanceByPlayerFragment;
    }

    private void setField(Field field) {
        this.field = field;
    }

    private void setPerformanceByPlayerFragmentBehavior(PerformanceByPlayerFragmentBehavior performanceByPlayerFragmentBehavior) {
        this.performanceByPlayerFragmentBehavior = performanceByPlayerFragmentBehavior;
    }

    private void setStatsFilter(List<Category> statsFilter) {
        this.statsFilter = statsFilter;
    }

    private void setTeam(TeamDTO team) {
        this.team = team;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_performance_by_player;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before showData, which writes into both bound views.
        ButterKnife.bind(this, view);
        if (savedInstanceState != null) {
            statsFilter = savedInstanceState.getParcelableArrayList(STATS_FILTER_KEY);
            team = savedInstanceState.getParcelable(TEAM_KEY);
            field = savedInstanceState.getParcelable(FIELD_KEY);
            performanceByPlayerContainerDataHolder = savedInstanceState.getParcelable(PERFORMANCE_BY_PLAYER_DATA);
            // Rebuilds the enum from the name stored in onSaveInstanceState. If no name is stored,
            // valueOf throws.
            performanceByPlayerFragmentBehavior = PerformanceByPlayerFragmentBehavior.valueOf(savedInstanceState.getString(PERFORMANCE_BY_PLAYER_BEHAVIOR_KEY));
        }
        // With a cached container, both a restored instance and a view recreated on the same
        // instance redraw without a network or database round trip.
        if (performanceByPlayerContainerDataHolder != null) showData();
        else loadData();
    }

    private void loadData() {
        // Only STATS_FIELD_MATCHES queries by field. Every other behavior falls through to the
        // team query.
        if (performanceByPlayerFragmentBehavior == PerformanceByPlayerFragmentBehavior.STATS_FIELD_MATCHES)
            GetPerformanceByPlayerDataContainerObservable.execute(getDisposables(), GET_PERFORMANCE_BY_PLAYER_REQUEST_CODE, this, statsFilter, field);
        else
            GetPerformanceByPlayerDataContainerObservable.execute(getDisposables(), GET_PERFORMANCE_BY_PLAYER_REQUEST_CODE, this, statsFilter, team);
    }

    /**
     * Both views read the container's current player, so the container must be non-null before
     * this runs.
     */
    private void showData() {
        playerSelection.setText(performanceByPlayerContainerDataHolder.getPlayerDTO().getName());
        playerStatsView.setData(performanceByPlayerContainerDataHolder.getPlayerDTO());
    }

    @Override
    public void onStartTask(int requestCode, Intent data) {
        super.onStartTask(requestCode, data);
        switch (requestCode) {
            case GET_PERFORMANCE_BY_PLAYER_REQUEST_CODE:
                // The first load uses the full loading state. A player switch only shows a
                // snackbar, so the previous player's stats stay visible until the new ones arrive.
                showLoading();
                break;
            case GET_PERFORMANCE_BY_PLAYER:
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.loading)));
                break;
        }
    }

    @Override
    public void onFinishTask(int requestCode, Intent data) {
        super.onFinishTask(requestCode, data);
        switch (requestCode) {
            case GET_PERFORMANCE_BY_PLAYER_REQUEST_CODE:
                // Replaces the whole container, including the player list that the selection
                // dialog offers.
                performanceByPlayerContainerDataHolder = GetPerformanceByPlayerDataContainerObservable.getPerformanceByPlayerData(data);
                showData();
                hideLoading();
                break;
            case GET_PERFORMANCE_BY_PLAYER:
                dismissSnackbar();
                final PlayerDTO playerDTO = GetPerformanceByPlayerObservable.getPlayerDTO(data);
                // Only the shown player is swapped. The player list stays the same, so the dialog
                // keeps offering the same choices.
                performanceByPlayerContainerDataHolder.setPlayerDTO(playerDTO);
                showData();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(TEAM_KEY, team);
        outState.putParcelable(FIELD_KEY, field);
        // The list is copied into a new list because the bundle call expects an ArrayList, while
        // statsFilter is declared as a List.
        outState.putParcelableArrayList(STATS_FILTER_KEY, ListsUtils.newArrayList(statsFilter));
        outState.putParcelable(PERFORMANCE_BY_PLAYER_DATA, performanceByPlayerContainerDataHolder);
        // The name is stored and later paired with valueOf on restore.
        outState.putString(PERFORMANCE_BY_PLAYER_BEHAVIOR_KEY, performanceByPlayerFragmentBehavior.name());
    }

    @OnClick(R.id.selection)
    public void onPlayerClick() {
        // The options come from the loaded container's players. The dialog reports back to
        // onChoiceDialogResult with code SELECT_PLAYERS_DIALOG.
        new ChoiceBottomSheetDialog.Builder()
                .setOptions(PlayerUtils.getChoiceOptionsPlayers(performanceByPlayerContainerDataHolder.getPlayers()))
                .setTitle(getString(R.string.select_player))
                .show(getChildFragmentManager(), SELECT_PLAYERS_DIALOG);
    }

    @Override
    public void onChoiceDialogResult(int requestCode, ChoiceBottomOption choice, Intent data) {
        switch (requestCode) {
            case SELECT_PLAYERS_DIALOG:
                // The chosen option is converted back into a PlayerDTO and fetched under code 3,
                // which onFinishTask handles. The branch order here mirrors loadData, and for the
                // two behaviors both pick the same source.
                if (performanceByPlayerFragmentBehavior == PerformanceByPlayerFragmentBehavior.STATS_AWAY_TEAM_MATCHES)
                    GetPerformanceByPlayerObservable.execute(getDisposables(), GET_PERFORMANCE_BY_PLAYER, this, statsFilter, team, PlayerUtils.getPlayer(choice));
                else
                    GetPerformanceByPlayerObservable.execute(getDisposables(), GET_PERFORMANCE_BY_PLAYER, this, statsFilter, field, PlayerUtils.getPlayer(choice));
                break;
        }
    }
}
