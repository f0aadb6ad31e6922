/*
 * Lists the saved players in a recycler and lets the user sort, rename, delete and merge them.
 * Each piece of work runs through a background observable started with a request code and this
 * fragment as listener. onStartTask shows progress for that code, onFinishTask applies the result
 * to the players list and the adapter, and onFinishFailedTask turns errors into snackbars. Rename
 * and delete go through dialogs that carry the chosen player in a data-back bundle, so the result
 * handler knows which player to act on. The players list is the shared state; it is kept across
 * recreation in the saved-state bundle and reloaded when it is empty.
 */
package com.dortador.futbol5.fragment.players;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.dialogs.DecisionDialog;
import com.dortador.androidrz.dialogs.TextDialog;
import com.dortador.androidrz.enums.TextFieldInputType;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.androidrz.exceptions.ExceptionHandler;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.androidrz.utils.StringUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.stats.PlayerStatsActivity;
import com.dortador.futbol5.adapters.decorators.PlayersDecorator;
import com.dortador.futbol5.adapters.view.types.PlayerViewType;
import com.dortador.futbol5.background.players.CombinePlayersObservable;
import com.dortador.futbol5.background.players.DeletePlayerObservable;
import com.dortador.futbol5.background.players.EditPlayerObservable;
import com.dortador.futbol5.background.players.GetAllPlayersObservable;
import com.dortador.futbol5.background.players.SortPlayersObservable;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.SortPlayers;
import com.dortador.futbol5.errors.PlayerErrors;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.ui.EmptyView;
import com.dortador.futbol5.utils.AdmobUtils;
import com.dortador.futbol5.utils.EmptyViewUtils;
import com.dortador.futbol5.utils.ErrorCodeUtils;

import java.util.List;

public class PlayersFragment extends BaseStatsRecyclerFragment
        implements PlayerViewType.PlayerViewTypeInterface, TextDialog.TextDialogInterface,
        DecisionDialog.DecisionDialogInterface {

    /**
     * Request codes route each background task and dialog result to its branch in the handlers
     * below. Dialog IDs and task codes share one numbering, so no two are equal.
     */
    private static final int LOAD_PLAYERS_REQUEST_CODE = 1;
    private static final int SORT_PLAYERS_REQUEST_CODE = 2;
    private static final int EDIT_PLAYER_NAME_DIALOG = 3;
    private static final int EDIT_PLAYER_REQUEST_CODE = 4;
    private static final int DELETE_PLAYER_DECISION_DIALOG = 5;
    private static final int DELETE_PLAYER_REQUEST_CODE = 6;
    private static final int COMBINE_PLAYERS_REQUEST_CODE = 7;

    private static final String PLAYERS_KEY = "players";
    private static final String PLAYER_KEY = "player";

    @BindView(R.id.emptyView) EmptyView emptyView;
    @BindView(R.id.adView) AdView adView;
    @BindView(R.id.adContainer) View adContainer;

    /**
     * Null until a load finishes or state is restored. It backs the adapter, the first menu item
     * and the index lookups in onFinishTask.
     */
    private List<Player> players;

    public static PlayersFragment newInstance() {
        PlayersFragment playersFragment = new PlayersFragment();

        return playersFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // A restored list lets the view be rebuilt without reading storage again.
        if (savedInstanceState != null) {
            players = savedInstanceState.getParcelableArrayList(PLAYERS_KEY);
        }

        setUpAds();
        // The empty view starts hidden and is shown only after a load, or the last delete, leaves
        // no players.
        hideEmptyView();

        // A missing or empty list triggers a reload, so a saved empty list also queries storage
        // again and ends in the empty view.
        if (ListsUtils.isNullOrEmpty(players)) {
            loadPlayers();
        } else {
            createAdapter();
        }

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.fragment_players, menu);
        // The first item of the inflated menu is shown only while there are players. redrawMenu is
        // called after a load and after a delete that empties the list, which are the two points
        // where this can change.
        menu.getItem(0).setVisible(!ListsUtils.isNullOrEmpty(players));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sortAZ:
                sortPlayers(SortPlayers.SORT_ALPHABETICALLY);
                return true;
            case R.id.sortZA:
                sortPlayers(SortPlayers.SORT_ALPHABETICALLY_DESC);
                return true;
        }

        // Unhandled items return false so that other handlers may take them.
        return false;
    }

    private void setUpAds() {
        // When ads are hidden, the container collapses with GONE and no ad request is made.
        if (shouldHideAds()) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
            AdmobUtils.loadAd(adView, getString(R.string.admob_test_device));
        }
    }

    /**
     * Sorting runs in the background on the current list; in onFinishTask the sorted result
     * replaces players and the adapter is rebuilt.
     */
    private void sortPlayers(SortPlayers sortPlayers) {
        SortPlayersObservable.execute(getDisposables(), SORT_PLAYERS_REQUEST_CODE, this,
                players, sortPlayers);
    }

    private void showEmptyView() {
        Drawable drawable = getDrawable(R.drawable.ic_player);

        // The title is empty; only the no-players message and the player icon are shown.
        EmptyViewUtils.showEmptyView(emptyView, "", getString(R.string.no_players), drawable);
    }

    private void hideEmptyView() {
        emptyView.hide();
    }

    private void loadPlayers() {
        GetAllPlayersObservable.execute(getDisposables(), LOAD_PLAYERS_REQUEST_CODE, this);
    }

    @Override
    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        List<RecyclerView.ItemDecoration> itemDecorations = ListsUtils.newArrayList();

        itemDecorations.add(new PlayersDecorator(requireContext()));

        return itemDecorations;
    }

    /**
     * The adapter gets its own List<Object> copy that holds the same Player objects. Removals must
     * therefore be applied to both lists, while a rename shows up after a change notification
     * alone. The fragment is passed for both PlayerViewType arguments, and row clicks come back to
     * onPlayerClick, onEditClick and onDeletePlayerClick.
     */
    private void createAdapter() {
        List<Object> players = ListsUtils.newArrayList();
        List<AbstractRecyclerViewType> abstractRecyclerViewTypes = ListsUtils.newArrayList();
        abstractRecyclerViewTypes.add(new PlayerViewType(this, this));
        players.addAll(this.players);

        RecyclerAdapter recyclerAdapter = new RecyclerAdapter(abstractRecyclerViewTypes, players);
        setRecyclerAdapter(recyclerAdapter);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // putParcelableArrayList takes an ArrayList, so the list is copied into one.
        outState.putParcelableArrayList(PLAYERS_KEY, ListsUtils.newArrayList(players));
    }

    @Override
    public void onDeletePlayerClick(Player player) {
        // The player travels in the dialog's data-back bundle and is read back in
        // onDecisionDialogResult; a cancel starts nothing.
        new DecisionDialog.Builder()
                .setPositiveText(getString(R.string.delete))
                .setTitle(getString(R.string.player_delete))
                .setNegativeText(getString(R.string.cancel))
                .setMessage(getString(R.string.delete_player_message, player.getName()))
                .setDataBack(getPlayerBundle(player))
                .show(getChildFragmentManager(), DELETE_PLAYER_DECISION_DIALOG);
    }

    @Override
    public void onEditClick(Player player) {
        // The field starts with the current name and capitalises words. The player rides along in
        // the data-back bundle for onTextDialogResult.
        new TextDialog.Builder()
                .setTitle(getString(R.string.player_edit_name))
                .setDataBack(getPlayerBundle(player))
                .setTextFieldInputType(TextFieldInputType.WORDS_CAP)
                .setHint(getString(R.string.player))
                .setText(player.getName())
                .show(getChildFragmentManager(), EDIT_PLAYER_NAME_DIALOG);
    }

    @Override
    public void onPlayerClick(Player player) {
        PlayerStatsActivity.start(requireContext(), player);
    }

    private Bundle getPlayerBundle(Player player) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PLAYER_KEY, player);

        return bundle;
    }

    private Player getPlayerFromBundle(Bundle bundle) {
        return bundle.getParcelable(PLAYER_KEY);
    }

    @Override
    public void onTextDialogResult(int id, int resultCode, Intent data) {
        // Only an accepted rename dialog acts. A blank or null name is dropped without a message,
        // and the rename itself runs in the background by player ID.
        if (id == EDIT_PLAYER_NAME_DIALOG && resultCode == TextDialog.ACCEPT_RESULT_CODE) {
            String newPlayerName = TextDialog.getText(data);
            Bundle bundle = TextDialog.getDataBack(data);
            Player player = getPlayerFromBundle(bundle);

            if (!StringUtils.isNullOrEmpty(newPlayerName)) {
                EditPlayerObservable.execute(getDisposables(), EDIT_PLAYER_REQUEST_CODE,
                        this, player.getID(), newPlayerName);
            }
        }
    }

    @Override
    public void onDecisionDialogResult(int id, int resultCode, Intent data) {
        // Only the positive button of the delete dialog starts the background delete.
        if (id == DELETE_PLAYER_DECISION_DIALOG && resultCode == DecisionDialog.POSITIVE_RESULT) {
            Bundle bundle = DecisionDialog.getExtraData(data);
            Player player = getPlayerFromBundle(bundle);

            DeletePlayerObservable.execute(getDisposables(), DELETE_PLAYER_REQUEST_CODE,
                    this, player);
        }
    }

    @Override
    public void onStartTask(int requestCode, Intent data) {
        super.onStartTask(requestCode, data);

        // Loading shows the full loading state; the other listed codes show a snackbar with a
        // progress text.
        switch (requestCode) {
            case LOAD_PLAYERS_REQUEST_CODE:
                showLoading();
                break;
            case SORT_PLAYERS_REQUEST_CODE:
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(),
                        getString(R.string.loading)));
                break;
            case EDIT_PLAYER_NAME_DIALOG:
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(),
                        getString(R.string.saving)));
                break;
            case DELETE_PLAYER_REQUEST_CODE:
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(),
                        getString(R.string.deleting)));
                break;
            case COMBINE_PLAYERS_REQUEST_CODE:
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(),
                        getString(R.string.saving)));
                break;
        }
    }

    @Override
    public void onFinishTask(int requestCode, Intent data) {
        super.onFinishTask(requestCode, data);

        switch (requestCode) {
            case LOAD_PLAYERS_REQUEST_CODE:
                hideLoading();
                // The menu is redrawn here because its first item depends on whether any players
                // came back.
                players = GetAllPlayersObservable.getPlayers(data);
                redrawMenu();

                if (ListsUtils.isNullOrEmpty(players)) {
                    showEmptyView();
                } else {
                    createAdapter();
                }
                break;
            case SORT_PLAYERS_REQUEST_CODE:
                dismissSnackbar();
                // The sorted list replaces the old one, and the adapter is rebuilt from it instead
                // of moving rows.
                players = SortPlayersObservable.getPlayers(data);
                createAdapter();
                break;
            case EDIT_PLAYER_REQUEST_CODE:
                dismissSnackbar();

                Player updatedPlayer = EditPlayerObservable.getPlayer(data);
                // indexOf matches with Player.equals, so the returned player must equal its listed
                // copy. The name is set on the listed object, which the adapter list shares, and
                // only that row is rebound.
                int playerIndex = players.indexOf(updatedPlayer);

                players.get(playerIndex).setName(updatedPlayer.getName());
                getRecyclerAdapter().notifyItemChanged(playerIndex);
                break;
            case DELETE_PLAYER_REQUEST_CODE:
                dismissSnackbar();

                Player deletedPlayer = DeletePlayerObservable.getPlayer(data);
                // The index is read before removal because the adapter row must be removed at the
                // same position. Example: with [A, B, C], deleting B gives index 1, players
                // becomes [A, C] and adapter row 1 goes.
                int index = players.indexOf(deletedPlayer);
                players.remove(deletedPlayer);

                getRecyclerAdapter().removeItemByPosition(index);
                // Only the last delete shows the empty view and redraws the menu, which hides its
                // first item.
                if (players.isEmpty()) {
                    showEmptyView();
                    redrawMenu();
                }
                break;
            case COMBINE_PLAYERS_REQUEST_CODE:
                dismissSnackbar();

                // After a merge, the player that disappeared is reported back and dropped from
                // both lists in the same way as a delete.
                Player playerRemoved = CombinePlayersObservable.getPlayer(data);
                int playerRemovedIndex = players.indexOf(playerRemoved);
                players.remove(playerRemoved);

                getRecyclerAdapter().removeItemByPosition(playerRemovedIndex);
                break;
        }
    }

    @Override
    public void onFinishFailedTask(int requestCode, AbstractException e, Intent data) {
        super.onFinishFailedTask(requestCode, e, data);

        // The error is narrowed to the two player errors these branches look for.
        ErrorCode errorCode = ExceptionHandler.matchesWith(e,
                PlayerErrors.PLAYER_ALREADY_EXISTS, PlayerErrors.PLAYER_HAS_MATCHES);

        switch (requestCode) {
            case EDIT_PLAYER_REQUEST_CODE:
                if (errorCode == PlayerErrors.PLAYER_ALREADY_EXISTS) {
                    // Offer to merge with the existing player of the same name
                    NotificationsUtils.snackBarWithAction(getView(),
                            getString(errorCode.getMessage()),
                            getString(R.string.combine_players),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // When the action is tapped, the listener reads the ID and the
                                    // wanted name from the failed edit's data and starts a merge
                                    // with them.
                                    executeCombinePlayers(EditPlayerObservable.getPlayerID(data),
                                            EditPlayerObservable.getPlayerName(data));
                                }
                            }, ResourcesCompat.getColor(getResources(), R.color.yellow, null));

                    break;
                }

                // Other rename errors get the standard error snackbar.
                ErrorCodeUtils.manageErrorCodeWithSnackBar(errorCode, getView(), requireContext());
                break;
            case DELETE_PLAYER_REQUEST_CODE:
                // The delete error message is formatted with the player's name, taken from the
                // failed task's data.
                String deletePlayerName = DeletePlayerObservable.getPlayerName(data);
                String message = getString(errorCode.getMessage(), deletePlayerName);

                ErrorCodeUtils.manageErrorCodeWithSnackBar(message, getView());
                break;
        }
    }

    /**
     * The merge result is handled in onFinishTask under its own request code.
     */
    private void executeCombinePlayers(int playerID, String playerName) {
        CombinePlayersObservable.execute(getDisposables(), COMBINE_PLAYERS_REQUEST_CODE,
                this, playerID, playerName);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_players;
    }
}
