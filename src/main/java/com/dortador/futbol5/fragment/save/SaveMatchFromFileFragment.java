/*
 * Lets the user review a match read from a file, swap its home and away teams, label, field and
 * players for searched or newly created ones, and then save it. The file path comes from the
 * activity's intent, and a task started through GetMatchFromFileObservable parses it into a
 * MatchDTO. That MatchDTO is kept in the match field and survives recreation through the saved
 * instance state. User steps are routed by request code: a search dialog either picks an existing
 * item or opens a text dialog, whose accepted text starts a create task. onStartTask and
 * onFinishTask show progress and fold each task's result back into match. Saving is allowed only
 * once the teams, any label or field, and every player are marked checked.
 */
package com.dortador.futbol5.fragment.save;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.data.holder.AddSearchItemHolder;
import com.dortador.androidrz.adapters.data.holder.RemoveSearchItemHolder;
import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.dialogs.BaseSearchDialog;
import com.dortador.androidrz.dialogs.DecisionDialog;
import com.dortador.androidrz.dialogs.TextDialog;
import com.dortador.androidrz.utils.MapsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.androidrz.utils.PermissionsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.tabs.SaveMatchFromFileAdapter;
import com.dortador.futbol5.background.fields.CreateFieldObservable;
import com.dortador.futbol5.background.labels.CreateLabelObservable;
import com.dortador.futbol5.background.matches.GetMatchFromFileObservable;
import com.dortador.futbol5.background.matches.SaveMatchFromFileChangeAwayTeamObservable;
import com.dortador.futbol5.background.matches.SaveMatchFromFileChangeHomeTeamObservable;
import com.dortador.futbol5.background.matches.SaveMatchFromFileChangePlayerObservable;
import com.dortador.futbol5.background.matches.SaveMatchFromFileObservable;
import com.dortador.futbol5.background.players.AddPlayerWithExtrasObservable;
import com.dortador.futbol5.background.teams.CreateTeamObservable;
import com.dortador.futbol5.dialogs.search.SearchFieldDialog;
import com.dortador.futbol5.dialogs.search.SearchLabelDialog;
import com.dortador.futbol5.dialogs.search.SearchPlayerDialog;
import com.dortador.futbol5.dialogs.search.SearchTeamDialog;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Label;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.fragment.BaseStatsFragment;
import com.dortador.futbol5.services.AnalyticsService;
import com.dortador.futbol5.ui.SaveMatchFromFileBottomItems;
import com.dortador.futbol5.utils.FieldUtils;
import com.dortador.futbol5.utils.LabelUtils;
import com.dortador.futbol5.utils.PlayerUtils;
import com.dortador.futbol5.utils.StatsAppUtils;
import com.dortador.futbol5.utils.TeamsUtils;

import java.util.Map;

/**
 * Implements the dialog, bottom bar and tab callbacks itself, so dialog results and task results
 * all arrive in its switch statements, keyed by the request codes below.
 */
public class SaveMatchFromFileFragment extends BaseStatsFragment
    implements
    DecisionDialog.DecisionDialogInterface,
    SaveMatchFromFileBottomItems.SaveMatchFromFileBottomItemsInterface,
    BaseSearchDialog.SearchDialogInterface,
    SaveMatchFromFileCommunicator,
    TextDialog.TextDialogInterface {
    
    /**
     * Used both as the permission request code checked in onRequestPermissionsResult and as the
     * task code for reading the file, so one constant ties the permission grant to the load.
     */
    private static final int LOAD_MATCH_FROM_FILE = 1;
    /**
     * Request code of the dialog shown when done is pressed before canSaveMatch passes.
     */
    private static final int SAVE_MATCH_DECISION_CODE = 2;
    
    /**
     * Codes 3 to 20 form chains. A SEARCH_ code opens a search dialog, and its add item opens a
     * text dialog with the matching ADD_ code. An accepted, valid text starts a task with the
     * CREATE_ code. A created team then runs the CHANGE_ task for its side, and a created player
     * runs CHANGE_PLAYER_REQUEST_CODE.
     */
    private static final int SEARCH_HOME_TEAM_REQUEST_CODE = 3;
    private static final int CHANGE_HOME_TEAM_REQUEST_CODE = 4;
    private static final int SEARCH_AWAY_TEAM_REQUEST_CODE = 5;
    private static final int CHANGE_AWAY_TEAM_REQUEST_CODE = 6;
    private static final int SEARCH_LABEL_REQUEST_CODE = 7;
    private static final int SEARCH_FIELD_REQUEST_CODE = 8;
    private static final int ADD_LABEL_REQUEST_CODE = 9;
    private static final int ADD_FIELD_REQUEST_CODE = 10;
    private static final int ADD_HOME_TEAM_REQUEST_CODE = 11;
    private static final int ADD_AWAY_TEAM_REQUEST_CODE = 12;
    private static final int CREATE_LABEL_REQUEST_CODE = 13;
    private static final int CREATE_FIELD_REQUEST_CODE = 14;
    private static final int CREATE_HOME_TEAM_REQUEST_CODE = 15;
    private static final int CREATE_AWAY_TEAM_REQUEST_CODE = 16;
    private static final int SEARCH_PLAYER_REQUEST_CODE = 17;
    private static final int ADD_PLAYER_REQUEST_CODE = 18;
    private static final int CHANGE_PLAYER_REQUEST_CODE = 19;
    private static final int CREATE_PLAYER_REQUEST_CODE = 20;
    /**
     * Task code for the final save; when it finishes, the screen is closed.
     */
    private static final int SAVE_MATCH_REQUEST_CODE = 21;
    
    /**
     * Bundle key under which match is written in onSaveInstanceState and read back in
     * onViewCreated.
     */
    private static final String MATCH_KEY = "match";
    
    /**
     * Keys for the team and player IDs carried through the search and text dialogs.
     * getBundleForPlayer writes them, and the two getters below read them back.
     */
    private static final String TEAM_ID_KEY = "teamID";
    private static final String PLAYER_ID_KEY = "playerID";
    
    /**
     * Hosts the progress snackbars from onStartTask and is handed to name validation in validText.
     */
    @BindView(R.id.coordinatorLayout) CoordinatorLayout coordinatorLayout;
    
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    /**
     * Bottom bar showing home, away, field and label with their checked state. Its clicks come
     * back through onHomeClick, onAwayClick, onFieldClick and onLabelClick.
     */
    @BindView(R.id.bottomItems) SaveMatchFromFileBottomItems bottomItems;
    
    /**
     * The match being edited, null until the file task finishes or a saved state restores it. The
     * handlers below change its teams, label, field and events in place.
     */
    private MatchDTO match;
    /**
     * Tab callbacks keyed by team ID. A second registration for the same ID replaces the first,
     * and update sends the match to every stored entry.
     */
    private Map<Integer, SaveMatchFromFileTabCommunicator> communicatorMap = MapsUtils.newHashMap();
    
    
    public static SaveMatchFromFileFragment newInstance() {
        return new SaveMatchFromFileFragment();
    }
    
    /**
     * Views are bound first because showMatch writes to viewPager, tabLayout and bottomItems. The
     * options menu is enabled last so the done item appears.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // On first creation the saved state is null and match stays null, which sends control to
        // loadMatch.
        if (savedInstanceState != null) {
            match = savedInstanceState.getParcelable(MATCH_KEY);
        }
        // A restored match is shown directly, so the file is not read again after recreation.
        if (match != null) {
            showMatch();
        } else {
            loadMatch();
        }
        setHasOptionsMenu(true);
    }
    
    /**
     * Reads the file only when PermissionsUtils.hasPermission returns true. It passes
     * LOAD_MATCH_FROM_FILE, the same code onRequestPermissionsResult checks before calling
     * loadFile.
     */
    protected void loadMatch() {
        if (PermissionsUtils.hasPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                getView(),
                getString(R.string.explanation_save_match_from_file),
                LOAD_MATCH_FROM_FILE
        )) {
            loadFile();
        } else {
            // Without access, the same explanation text is shown in a snackbar on the root view,
            // not on coordinatorLayout.
            NotificationsUtils.snackBar(
                    getView(),
                    getString(R.string.explanation_save_match_from_file)
            );
        }
    }
    
    /**
     * Takes the path of the data URI of the intent that started the activity. It then starts the
     * parse task, whose result comes back in onFinishTask under LOAD_MATCH_FROM_FILE.
     */
    private void loadFile() {
        final String path = requireActivity()
                .getIntent()
                .getData()
                .getPath();
        logD("loadFile", path);
        GetMatchFromFileObservable.execute(getDisposables(), LOAD_MATCH_FROM_FILE, this, path);
    }
    
    /**
     * Needs match to be set. It rebuilds the bottom bar, then builds a new tab adapter around the
     * current match.
     */
    private void showMatch() {
        setUpBottomItems();
        final SaveMatchFromFileAdapter adapter = new SaveMatchFromFileAdapter(
                getChildFragmentManager(),
                requireContext(),
                match
        );
        // Linking the tab strip after the adapter is set lets the tabs take their titles from that
        // adapter.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }
    
    /**
     * Home and away must be checked, label and field count only when present, and every player of
     * both teams must be checked. Example: both teams checked, no label, and a field left
     * unchecked gives false, so done shows the decision dialog instead of saving.
     */
    private boolean canSaveMatch() {
        return
                match.getHome().isChecked() &&
                        match.getAway().isChecked() &&
                        (match.getLabel() == null || match.getLabel().isChecked()) &&
                        (match.getField() == null || match.getField().isChecked()) &&
                        playersChecked(match.getHome()) &&
                        playersChecked(match.getAway());
    }
    
    /**
     * Returns false at the first unchecked player. A null team, or one with an empty player list,
     * counts as fully checked.
     */
    private boolean playersChecked(final TeamDTO team) {
        if (team != null) {
            for (final PlayerDTO player : team.getPlayerDTOs()) {
                if (!player.isChecked()) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Called after each change to a team, label or field, so the bar always mirrors match. The
     * field and label rows are shown only when the match has one, and hidden otherwise.
     */
    private void setUpBottomItems() {
        bottomItems.setSaveMatchBottomsItemsInterface(this);
        bottomItems.setHome(match.getHome().getName(), match.getHome().isChecked());
        bottomItems.setAway(match.getAway().getName(), match.getAway().isChecked());
        if (match.getField() != null) {
            bottomItems.showField();
            bottomItems.setField(match.getField().getName(), match.getField().isChecked());
        } else {
            bottomItems.hideField();
        }
        if (match.getLabel() != null) {
            bottomItems.showLabel();
            bottomItems.setLabel(match.getLabel().getName(), match.getLabel().isChecked());
        } else {
            bottomItems.hideLabel();
        }
    }
    
    /**
     * Shows progress for tasks this fragment starts. The file load gets the full loading view, and
     * the others a snackbar saying saving, loading or adding a player. Codes not listed show
     * nothing.
     */
    @Override
    public void onStartTask(final int requestCode, final Intent data) {
        super.onStartTask(requestCode, data);
        switch (requestCode) {
            case LOAD_MATCH_FROM_FILE: {
                showLoading();
                break;
            }
            case CREATE_HOME_TEAM_REQUEST_CODE: {
                setVisibleSnackBar(NotificationsUtils.getSnackBar(
                        coordinatorLayout,
                        getString(R.string.saving)
                ));
                break;
            }
            case CREATE_AWAY_TEAM_REQUEST_CODE: {
                setVisibleSnackBar(NotificationsUtils.getSnackBar(
                        coordinatorLayout,
                        getString(R.string.saving)
                ));
                break;
            }
            case CREATE_LABEL_REQUEST_CODE: {
                setVisibleSnackBar(NotificationsUtils.getSnackBar(
                        coordinatorLayout,
                        getString(R.string.saving)
                ));
                break;
            }
            case CREATE_FIELD_REQUEST_CODE: {
                setVisibleSnackBar(NotificationsUtils.getSnackBar(
                        coordinatorLayout,
                        getString(R.string.saving)
                ));
                break;
            }
            case CHANGE_HOME_TEAM_REQUEST_CODE: {
                setVisibleSnackBar(NotificationsUtils.getSnackBar(
                        coordinatorLayout,
                        getString(R.string.loading)
                ));
                break;
            }
            case CHANGE_AWAY_TEAM_REQUEST_CODE: {
                setVisibleSnackBar(NotificationsUtils.getSnackBar(
                        coordinatorLayout,
                        getString(R.string.loading)
                ));
                break;
            }
            case CREATE_PLAYER_REQUEST_CODE: {
                setVisibleSnackBar(NotificationsUtils.getSnackBar(
                        coordinatorLayout,
                        getString(R.string.adding_player)
                ));
                break;
            }
            case CHANGE_PLAYER_REQUEST_CODE: {
                setVisibleSnackBar(NotificationsUtils.getSnackBar(
                        coordinatorLayout,
                        getString(R.string.loading)
                ));
                break;
            }
            case SAVE_MATCH_REQUEST_CODE: {
                setVisibleSnackBar(NotificationsUtils.getSnackBar(
                        coordinatorLayout,
                        getString(R.string.saving)
                ));
                break;
            }
            default: {
                break;
            }
        }
    }
    
    /**
     * Applies each finished task to match. Created teams are not stored directly but passed to the
     * change-team task, and a created player starts the change-player task. Those two steps
     * therefore leave their snackbar up until the follow-up task's start replaces it.
     */
    @Override
    public void onFinishTask(final int requestCode, final Intent data) {
        super.onFinishTask(requestCode, data);
        switch (requestCode) {
            case LOAD_MATCH_FROM_FILE: {
                hideLoading();
                // match is read from the task data before showMatch, which dereferences it.
                match = GetMatchFromFileObservable.getMatch(data);
                showMatch();
                break;
            }
            case CREATE_HOME_TEAM_REQUEST_CODE: {
                setHomeTeam(CreateTeamObservable.getTeam(data));
                break;
            }
            case CREATE_AWAY_TEAM_REQUEST_CODE: {
                setAwayTeam(CreateTeamObservable.getTeam(data));
                break;
            }
            case CREATE_LABEL_REQUEST_CODE: {
                dismissSnackbar();
                final Label label = CreateLabelObservable.getLabel(data);
                // Marked checked so canSaveMatch accepts it, then stored and reflected in the
                // bottom bar.
                label.setChecked(true);
                match.setLabel(label);
                setUpBottomItems();
                break;
            }
            case CREATE_FIELD_REQUEST_CODE: {
                dismissSnackbar();
                final Field field = CreateFieldObservable.getField(data);
                field.setChecked(true);
                match.setField(field);
                setUpBottomItems();
                break;
            }
            case CHANGE_HOME_TEAM_REQUEST_CODE: {
                dismissSnackbar();
                // The change task returns both the new team and the match events, and both are
                // stored so they stay consistent.
                match.setHome(SaveMatchFromFileChangeHomeTeamObservable.getTeam(data));
                match.setEvents(SaveMatchFromFileChangeHomeTeamObservable.getEvents(data));
                setUpBottomItems();
                break;
            }
            case CHANGE_AWAY_TEAM_REQUEST_CODE: {
                dismissSnackbar();
                match.setAway(SaveMatchFromFileChangeAwayTeamObservable.getTeam(data));
                match.setEvents(SaveMatchFromFileChangeAwayTeamObservable.getEvents(data));
                setUpBottomItems();
                break;
            }
            case CREATE_PLAYER_REQUEST_CODE: {
                dismissSnackbar();
                // The team and old player IDs were passed to the add-player task in
                // onTextDialogResult and come back here with the created player. They identify
                // which player in the match the new one replaces.
                final int teamID = AddPlayerWithExtrasObservable.getTeamID(data);
                final int oldPlayerID = AddPlayerWithExtrasObservable.getOldPlayerID(data);
                final Player existingPlayer = AddPlayerWithExtrasObservable.getPlayer(data);
                SaveMatchFromFileChangePlayerObservable.execute(
                        getDisposables(),
                        CHANGE_PLAYER_REQUEST_CODE,
                        this,
                        match,
                        teamID,
                        oldPlayerID,
                        existingPlayer
                );
                
                break;
            }
            case CHANGE_PLAYER_REQUEST_CODE: {
                dismissSnackbar();
                // The task returns one updated team. TeamDTO.equals against the current home
                // decides whether it replaces home; any other result replaces away.
                final TeamDTO team = SaveMatchFromFileChangePlayerObservable.getTeam(data);
                match.setEvents(SaveMatchFromFileChangePlayerObservable.getEvents(data));
                if (team.equals(match.getHome())) {
                    match.setHome(team);
                } else {
                    match.setAway(team);
                }
                // Pushes the updated match to every tab registered through addCommunicator.
                update();
                break;
            }
            case SAVE_MATCH_REQUEST_CODE: {
                // Records the save for analytics, removes the saving snackbar, then closes the
                // screen.
                AnalyticsService.getAnalyticsService().saveMatchFromFile();
                dismissSnackbar();
                finish();
                break;
            }
            default: {
                break;
            }
        }
    }
    
    /**
     * Each tab receives the same match instance, in the map's iteration order.
     */
    private void update() {
        for (final SaveMatchFromFileTabCommunicator communicator : communicatorMap.values()) {
            communicator.update(match);
        }
    }
    
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_save_match_from_file, menu);
    }
    
    /**
     * Done either starts the save task when canSaveMatch passes, or opens the decision dialog
     * under SAVE_MATCH_DECISION_CODE. Both paths return true, so the item is consumed.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.done: {
                if (canSaveMatch()) {
                    SaveMatchFromFileObservable.execute(
                            getDisposables(),
                            SAVE_MATCH_REQUEST_CODE,
                            this,
                            match
                    );
                } else {
                    new DecisionDialog.Builder()
                            .setTitle(getString(R.string.save))
                            .setMessage(getString(R.string.save_match_from_file_dialog))
                            .setPositiveText(getString(R.string.accept))
                            .setNegativeText(getString(R.string.cancel))
                            .show(getChildFragmentManager(), SAVE_MATCH_DECISION_CODE);
                }
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }
    
    /**
     * Only the file-load request is handled. A grant calls loadFile, and a denial does nothing
     * more here.
     */
    @Override
    public void onRequestPermissionsResult(
            final int requestCode,
            @NonNull final String[] permissions,
            @NonNull final int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOAD_MATCH_FROM_FILE: {
                if (PermissionsUtils.isGranted(grantResults)) {
                    loadFile();
                }
                break;
            }
            default: {
                break;
            }
        }
    }
    
    /**
     * If the file had not finished loading, null is stored, so a recreated fragment falls through
     * to loadMatch again.
     */
    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(MATCH_KEY, match);
    }
    
    /**
     * Each bottom-bar click opens a search dialog. Picks return to onSearchItemSelected and add
     * items to onAddItemSelected, both under the same request code.
     */
    @Override
    public void onLabelClick() {
        new SearchLabelDialog.Builder()
                .setSearchHint(getString(R.string.label))
                .show(getChildFragmentManager(), SEARCH_LABEL_REQUEST_CODE);
    }
    
    @Override
    public void onFieldClick() {
        new SearchFieldDialog.Builder()
                .setSearchHint(getString(R.string.field))
                .show(getChildFragmentManager(), SEARCH_FIELD_REQUEST_CODE);
    }
    
    @Override
    public void onHomeClick() {
        new SearchTeamDialog.Builder()
                .setSearchHint(getString(R.string.team_hint))
                .show(getChildFragmentManager(), SEARCH_HOME_TEAM_REQUEST_CODE);
    }
    
    /**
     * Same dialog as home; only the request code tells the two results apart.
     */
    @Override
    public void onAwayClick() {
        new SearchTeamDialog.Builder()
                .setSearchHint(getString(R.string.team_hint))
                .show(getChildFragmentManager(), SEARCH_AWAY_TEAM_REQUEST_CODE);
    }
    
    /**
     * Home and away picks go through the change-team tasks rather than being stored directly.
     * Label and field picks are marked checked and stored at once. A player pick starts the
     * change-player task with the IDs the dialog was opened with.
     */
    @Override
    public void onSearchItemSelected(
            final SearchItem item,
            final int requestCode,
            final Intent extras
    ) {
        switch (requestCode) {
            case SEARCH_HOME_TEAM_REQUEST_CODE: {
                setHomeTeam(TeamsUtils.getTeam(item));
                break;
            }
            case SEARCH_AWAY_TEAM_REQUEST_CODE: {
                setAwayTeam(TeamsUtils.getTeam(item));
                break;
            }
            case SEARCH_LABEL_REQUEST_CODE: {
                final Label label = LabelUtils.getLabel(item);
                label.setChecked(true);
                match.setLabel(label);
                setUpBottomItems();
                break;
            }
            case SEARCH_FIELD_REQUEST_CODE: {
                final Field field = FieldUtils.getField(item);
                field.setChecked(true);
                match.setField(field);
                setUpBottomItems();
                break;
            }
            case SEARCH_PLAYER_REQUEST_CODE: {
                final Player player = PlayerUtils.getPlayer(item);
                // The extras hold the bundle built by getBundleForPlayer when onPlayerClick opened
                // this dialog.
                final int teamID = getTeamIDFromBundle(SearchPlayerDialog.getExtras(extras));
                final int playerID = getPlayerIDFromBundle(SearchPlayerDialog.getExtras(extras));
                SaveMatchFromFileChangePlayerObservable.execute(
                        getDisposables(),
                        CHANGE_PLAYER_REQUEST_CODE,
                        this,
                        match,
                        teamID,
                        playerID,
                        player
                );
                break;
            }
            default: {
                break;
            }
        }
    }
    
    /**
     * Hands the chosen team and the current match to the change task. The result lands in
     * onFinishTask under CHANGE_HOME_TEAM_REQUEST_CODE, which stores both team and events.
     */
    private void setHomeTeam(final Team team) {
        SaveMatchFromFileChangeHomeTeamObservable.execute(
                getDisposables(),
                CHANGE_HOME_TEAM_REQUEST_CODE,
                this,
                team,
                match
        );
    }
    
    /**
     * Away counterpart of setHomeTeam, finishing under CHANGE_AWAY_TEAM_REQUEST_CODE.
     */
    private void setAwayTeam(final Team team) {
        SaveMatchFromFileChangeAwayTeamObservable.execute(
                getDisposables(),
                CHANGE_AWAY_TEAM_REQUEST_CODE,
                this,
                team,
                match
        );
    }
    
    /**
     * Turns the add item of each search dialog into a text dialog prefilled with the searched
     * text. The ADD_ code tells onTextDialogResult what to create.
     */
    @Override
    public void onAddItemSelected(
            final AddSearchItemHolder holder,
            final int requestCode,
            final Intent extras
    ) {
        switch (requestCode) {
            case SEARCH_HOME_TEAM_REQUEST_CODE: {
                new TextDialog.Builder()
                        .setHint(getString(R.string.team_hint))
                        .setTitle(getString(R.string.add_team, ""))
                        .setText(SearchTeamDialog.getText(holder.getBundle()))
                        .show(getChildFragmentManager(), ADD_HOME_TEAM_REQUEST_CODE);
                break;
            }
            case SEARCH_AWAY_TEAM_REQUEST_CODE: {
                new TextDialog.Builder()
                        .setHint(getString(R.string.team_hint))
                        .setTitle(getString(R.string.add_team, ""))
                        .setText(SearchTeamDialog.getText(holder.getBundle()))
                        .show(getChildFragmentManager(), ADD_AWAY_TEAM_REQUEST_CODE);
                break;
            }
            case SEARCH_LABEL_REQUEST_CODE: {
                new TextDialog.Builder()
                        .setHint(getString(R.string.label))
                        .setTitle(getString(R.string.add_label, ""))
                        .setText(SearchLabelDialog.getText(holder.getBundle()))
                        .show(getChildFragmentManager(), ADD_LABEL_REQUEST_CODE);
                break;
            }
            case SEARCH_FIELD_REQUEST_CODE: {
                new TextDialog.Builder()
                        .setHint(getString(R.string.field))
                        .setTitle(getString(R.string.add_field, ""))
                        .setText(SearchFieldDialog.getText(holder.getBundle()))
                        .show(getChildFragmentManager(), ADD_FIELD_REQUEST_CODE);
                break;
            }
            case SEARCH_PLAYER_REQUEST_CODE: {
                new TextDialog.Builder()
                        .setHint(getString(R.string.player))
                        .setTitle(getString(R.string.add_player))
                        .setDataBack(SearchPlayerDialog.getExtras(extras))
                        .setText(SearchPlayerDialog.getText(holder.getBundle()))
                        .show(getChildFragmentManager(), ADD_PLAYER_REQUEST_CODE);
                break;
            }
            default: {
                break;
            }
        }
    }
    
    @Override
    public void onRemoveItemSelected(
            final RemoveSearchItemHolder holder,
            final int requestCode,
            final Intent extras
    ) {
        // no-op
    }
    
    /**
     * Called by the tabs to register for updates, one entry per team ID.
     */
    @Override
    public void addCommunicator(final SaveMatchFromFileTabCommunicator communicator, final int teamID) {
        communicatorMap.put(teamID, communicator);
    }
    
    /**
     * Called when a player in a tab is tapped. The IDs travel in the dialog extras so the pick or
     * the new player can be tied back to that player.
     */
    @Override
    public void onPlayerClick(final int teamID, final int playerID) {
        new SearchPlayerDialog.Builder()
                .setShowAddItem(true)
                .setSearchHint(getString(R.string.player))
                .setExtras(getBundleForPlayer(teamID, playerID))
                .show(getChildFragmentManager(), SEARCH_PLAYER_REQUEST_CODE);
    }
    
    /**
     * Packs the two IDs under the shared keys, for the round trip through the dialogs.
     */
    private Bundle getBundleForPlayer(final int teamID, final int playerID) {
        final Bundle extras = new Bundle();
        extras.putInt(TEAM_ID_KEY, teamID);
        extras.putInt(PLAYER_ID_KEY, playerID);
        return extras;
    }
    
    /**
     * Bundle.getInt returns 0 for a missing key, so a bundle not made by getBundleForPlayer yields
     * ID 0.
     */
    private int getTeamIDFromBundle(final Bundle extras) {
        return extras.getInt(TEAM_ID_KEY);
    }
    
    private int getPlayerIDFromBundle(final Bundle extras) {
        return extras.getInt(PLAYER_ID_KEY);
    }
    
    /**
     * Passes the text, the layout and the context to StatsAppUtils.validName. Its result gates
     * each create task below.
     */
    private boolean validText(final String text) {
        return StatsAppUtils.validName(text, coordinatorLayout, requireContext());
    }
    
    /**
     * Each accepted, valid text starts the create task for its kind. A cancel or an invalid name
     * stops here. The && means validText runs only after the user accepts.
     */
    @Override
    public void onTextDialogResult(final int requestCode, final int resultCode, final Intent extras) {
        switch (requestCode) {
            case ADD_HOME_TEAM_REQUEST_CODE: {
                if (resultCode == TextDialog.ACCEPT_RESULT_CODE && validText(TextDialog.getText(extras))) {
                    CreateTeamObservable.execute(
                            getDisposables(),
                            CREATE_HOME_TEAM_REQUEST_CODE,
                            this,
                            new Team(0, TextDialog.getText(extras))
                    );
                }
                break;
            }
            case ADD_AWAY_TEAM_REQUEST_CODE: {
                if (resultCode == TextDialog.ACCEPT_RESULT_CODE && validText(TextDialog.getText(extras))) {
                    CreateTeamObservable.execute(
                            getDisposables(),
                            CREATE_AWAY_TEAM_REQUEST_CODE,
                            this,
                            new Team(0, TextDialog.getText(extras))
                    );
                }
                break;
            }
            case ADD_LABEL_REQUEST_CODE: {
                if (resultCode == TextDialog.ACCEPT_RESULT_CODE && validText(TextDialog.getText(extras))) {
                    CreateLabelObservable.execute(
                            getDisposables(),
                            CREATE_LABEL_REQUEST_CODE,
                            this,
                            TextDialog.getText(extras)
                    );
                }
                break;
            }
            case ADD_FIELD_REQUEST_CODE: {
                if (resultCode == TextDialog.ACCEPT_RESULT_CODE && validText(TextDialog.getText(extras))) {
                    CreateFieldObservable.execute(
                            getDisposables(),
                            CREATE_FIELD_REQUEST_CODE,
                            this,
                            TextDialog.getText(extras)
                    );
                }
                break;
            }
            case ADD_PLAYER_REQUEST_CODE: {
                if (resultCode == TextDialog.ACCEPT_RESULT_CODE && validText(TextDialog.getText(extras))) {
                    // The IDs come from the data back set in onAddItemSelected, which in turn came
                    // from getBundleForPlayer.
                    final int teamID = getTeamIDFromBundle(TextDialog.getDataBack(extras));
                    final int playerID = getPlayerIDFromBundle(TextDialog.getDataBack(extras));
                    AddPlayerWithExtrasObservable.execute(
                            getDisposables(),
                            CREATE_PLAYER_REQUEST_CODE,
                            this,
                            TextDialog.getText(extras),
                            teamID,
                            playerID
                    );
                }
                break;
            }
            default: {
                break;
            }
        }
    }
    
    /**
     * This layout must contain the four views bound above, or binding fails.
     */
    @Override
    protected int getLayout() {
        return R.layout.fragment_save_match_from_file;
    }
    
    @Override
    public void onDecisionDialogResult(final int requestCode, final int resultCode, final Intent extras) {
    }
}
