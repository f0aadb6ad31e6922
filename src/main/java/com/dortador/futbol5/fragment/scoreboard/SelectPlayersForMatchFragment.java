/*
 * Lets the user choose which of a team's players start a match, then returns the team to the
 * hosting activity. Given a full Team, it lists the players at once. Given only a team ID and a
 * player list, it loads the team in the background, copies each listed player's starter and bench
 * flags onto it, and then builds the list. Players can be added by picking a search result or
 * typing a name; either starts an add task whose result is appended to both the team and the list.
 * The done button returns the team only if some player is a starter and not on the bench.
 */
package com.dortador.futbol5.fragment.scoreboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.data.holder.AddSearchItemHolder;
import com.dortador.androidrz.adapters.data.holder.RemoveSearchItemHolder;
import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.dialogs.BaseSearchDialog;
import com.dortador.androidrz.dialogs.TextDialog;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.androidrz.exceptions.ExceptionHandler;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.scoreboard.SelectPlayersForMatchActivity;
import com.dortador.futbol5.adapters.view.types.SelectPlayerForMatchViewType;
import com.dortador.futbol5.background.players.AddPlayerToTeamObservable;
import com.dortador.futbol5.background.teams.GetTeamObservable;
import com.dortador.futbol5.dialogs.search.SearchPlayerDialog;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.errors.TeamErrors;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.utils.PlayerUtils;
import com.dortador.futbol5.utils.StatsAppUtils;

import java.util.List;

public class SelectPlayersForMatchFragment extends BaseStatsRecyclerFragment
        implements TextDialog.TextDialogInterface, BaseSearchDialog.SearchDialogInterface {

    /**
     * Codes 1 and 3 identify background tasks in onStartTask and onFinishTask; 2 and 4 identify
     * dialogs.
     */
    private static final int GET_TEAM_REQUEST_CODE = 1;
    private static final int ADD_PLAYER_DIALOG = 2;
    private static final int ADD_PLAYER_REQUEST_CODE = 3;
    private static final int SEARCH_PLAYER_DIALOG = 4;
    public static final String TEAM_ID_KEY = "teamID";
    public static final String TEAM_KEY = "team";
    public static final String PLAYERS_KEY = "players";
    /**
     * Used to load the team when no Team object was supplied.
     */
    private int teamID;
    private Team team;
    @BindView(R.id.done)
    FloatingActionButton done;

    /**
     * Prior selection that modifyPlayers applies to the loaded team; it stays empty when the
     * fragment is built from a Team.
     */
    private List<Player> players = ListsUtils.newArrayList();

    /**
     * With this factory the team stays null, so onViewCreated loads it by ID.
     */
    public static SelectPlayersForMatchFragment newInstance(int teamID, List<Player> players) {
        SelectPlayersForMatchFragment fragment = new SelectPlayersForMatchFragment();
        fragment.setTeamID(teamID);
        fragment.setPlayers(players);
        return fragment;
    }

    public static SelectPlayersForMatchFragment newInstance(Team team) {
        SelectPlayersForMatchFragment fragment = new SelectPlayersForMatchFragment();
        fragment.setTeamID(team.getID());
        fragment.setTeam(team);
        return fragment;
    }

    private void setPlayers(List<Player> players) {
        this.players = players;
    }

    private void setTeamID(int teamID) {
        this.teamID = teamID;
    }

    private void setTeam(Team team) {
        this.team = team;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_select_players_for_match;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Saved state replaces the values set by the factories, which live only in fields.
        if (savedInstanceState != null) {
            this.team = savedInstanceState.getParcelable(TEAM_KEY);
            this.teamID = savedInstanceState.getInt(TEAM_ID_KEY);
            this.players = savedInstanceState.getParcelableArrayList(PLAYERS_KEY);
        }

        // A null team still has to be loaded, and in that case the adapter is built in
        // onFinishTask.
        if (team == null) {
            loadTeam();
        } else {
            createAdapter();
        }

        setHasOptionsMenu(true);
    }

    @Override
    protected FloatingActionButton getFloatingActionButton() {
        return done;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_select_players_for_match, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.addPlayer) {
            // Until the team has loaded, the menu item is consumed and nothing else happens.
            if (team == null) {
                return true;
            }

            // Current players are passed as remove items, and the add item leads to the text
            // dialog through onAddItemSelected.
            new SearchPlayerDialog.Builder().setShowAddItem(true).setSearchHint(getString(R.string.player))
                    .setRemoveItems(PlayerUtils.getSearchItems(team.getPlayers()))
                    .setAddSearchItem(new AddSearchItemHolder(getString(R.string.add_player), R.drawable.ic_add_circle))
                    .show(getChildFragmentManager(), SEARCH_PLAYER_DIALOG);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadTeam() {
        GetTeamObservable.execute(getDisposables(), GET_TEAM_REQUEST_CODE, this, teamID);
    }

    private void createAdapter() {
        List<Object> items = ListsUtils.newArrayList();
        List<AbstractRecyclerViewType> viewTypes = ListsUtils.newArrayList();

        viewTypes.add(new SelectPlayerForMatchViewType(this));

        // Lists all of the team's players, not only starters.
        items.addAll(team.getPlayers());

        setRecyclerAdapter(new RecyclerAdapter(viewTypes, items));
    }

    /**
     * The view binding calls this on a tap of the done button.
     */
    @OnClick(R.id.done)
    public void saveTeam() {
        // On failed validation a snackbar is shown and the screen stays open.
        if (isValidTeam()) {
            setResultAndFinish(SelectPlayersForMatchActivity.TEAM_SELECTED, getResultIntent());
        }
    }

    private Intent getResultIntent() {
        Intent data = new Intent();
        data.putExtra(TEAM_KEY, team);
        return data;
    }

    /**
     * Returns true at the first player who is a starter and not on the bench. With every player on
     * the bench, the minimum-players message is shown and false is returned.
     */
    private boolean isValidTeam() {
        for (Player player : team.getPlayers()) {
            // verify if any player is selected
            if (player.isTitular() && !player.isBench()) {
                return true;
            }
        }

        NotificationsUtils.snackBar(getView(), getString(R.string.minimum_players));
        return false;
    }

    @Override
    public void onStartTask(int requestCode, Intent data) {
        super.onStartTask(requestCode, data);

        // Loading shows the loading state, while adding a player shows a short snackbar that
        // onFinishTask dismisses.
        if (GET_TEAM_REQUEST_CODE == requestCode) {
            showLoading();
        } else if (ADD_PLAYER_REQUEST_CODE == requestCode) {
            setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.adding_player), Snackbar.LENGTH_SHORT));
        }
    }

    @Override
    public void onFinishTask(int requestCode, Intent data) {
        super.onFinishTask(requestCode, data);

        if (GET_TEAM_REQUEST_CODE == requestCode) {
            // The prior selection is applied before the adapter is built so the rows show the
            // passed-in flags.
            this.team = GetTeamObservable.getTeam(data);

            modifyPlayers();

            hideLoading();
            createAdapter();
        } else if (ADD_PLAYER_REQUEST_CODE == requestCode) {
            dismissSnackbar();
            final Player player = AddPlayerToTeamObservable.getPlayer(data);

            // Added to both the team and the adapter so the result intent and the list agree.
            team.addPlayer(player);
            getRecyclerAdapter().addItem(player);
        }
    }

    private void modifyPlayers() {
        // Runs only when a prior selection was given. Every player is first reset to non-starter,
        // so for team A, B, C and a list holding only B as starter, only B ends up a starter; A
        // and C keep their bench flags.
        if (!ListsUtils.isNullOrEmpty(players)) {
            for (Player p : team.getPlayers()) {
                p.setTitular(false);
            }

            for (Player player : players) {
                // contains relies on Player equality, and the flags are copied onto the team's own
                // instance looked up by ID.
                if (team.getPlayers().contains(player)) {
                    team.getPlayer(player.getID()).setTitular(player.isTitular());
                    team.getPlayer(player.getID()).setBench(player.isBench());
                }
            }
        }
    }

    @Override
    public void onFinishFailedTask(int requestCode, AbstractException exception, Intent data) {
        super.onFinishFailedTask(requestCode, exception, data);

        // The matched team error's message is later formatted with the name of the player the add
        // task was for.
        final ErrorCode teamAlreadyHasPlayer = ExceptionHandler.matchesWith(exception, TeamErrors.TEAM_ALREADY_HAS_PLAYER);

        if (ADD_PLAYER_REQUEST_CODE == requestCode) {
            NotificationsUtils.snackBar(getView(), getString(teamAlreadyHasPlayer.getMessage(), AddPlayerToTeamObservable.getPlayerName(data)));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(TEAM_KEY, team);
        outState.putInt(TEAM_ID_KEY, teamID);
        // Copied into a new ArrayList because the Bundle method takes an ArrayList.
        outState.putParcelableArrayList(PLAYERS_KEY, ListsUtils.newArrayList(players));
    }

    private boolean isValidName(String name) {
        return StatsAppUtils.validName(name, getView(), requireContext());
    }

    @Override
    public void onTextDialogResult(int requestCode, int result, Intent data) {
        // Only result value 1 from the add-player dialog proceeds, and the name must also pass
        // validName, which reports problems against this view.
        if (ADD_PLAYER_DIALOG == requestCode && 1 == result) {
            String name = TextDialog.getText(data);

            if (isValidName(name)) {
                AddPlayerToTeamObservable.execute(getDisposables(), ADD_PLAYER_REQUEST_CODE, this, name, team);
            }
        }
    }

    @Override
    public void onSearchItemSelected(SearchItem item, int requestCode, Intent data) {
        // A chosen search item adds that player to the team by screen name, using the same task as
        // a typed name.
        AddPlayerToTeamObservable.execute(getDisposables(), ADD_PLAYER_REQUEST_CODE, this, item.getScreenName(), team);
    }

    @Override
    public void onAddItemSelected(AddSearchItemHolder item, int requestCode, Intent data) {
        // Pre-fills the name dialog with the text typed into the search.
        new TextDialog.Builder()
                .setHint(getString(R.string.player))
                .setTitle(getString(R.string.add_player))
                .setText(SearchPlayerDialog.getText(item.getBundle()))
                .show(getChildFragmentManager(), ADD_PLAYER_DIALOG);
    }

    @Override
    public void onRemoveItemSelected(RemoveSearchItemHolder item, int requestCode, Intent data) {

    }
}
