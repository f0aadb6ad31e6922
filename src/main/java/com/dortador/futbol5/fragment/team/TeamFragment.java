/*
 * Shows one team's players in a reorderable list under a collapsing header picture, and lets the
 * user add, remove, reorder and mark players, rename or delete the team, open stats and manage the
 * team picture. Background work starts through observables with a request code, and results come
 * back through three callbacks: onStartTask shows a loading view or snackbar, onFinishTask applies
 * the result, and onFinishFailedTask reports the error. Each request code therefore needs a case
 * in all three. Dialog results arrive through the dialog interfaces keyed by dialog codes, and
 * picking and cropping images come back through onActivityResult. The team, its id and name, and
 * the modifyPlayers flag are saved across recreation, and changes that reach storage set a result
 * telling the teams list to refresh.
 */
package com.dortador.futbol5.fragment.team;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.data.holder.AddSearchItemHolder;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.data.holder.RemoveSearchItemHolder;
import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.adapters.drag.AbstractItemTouchHelperCallback;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.dialogs.BaseSearchDialog;
import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.androidrz.dialogs.DecisionDialog;
import com.dortador.androidrz.dialogs.TextDialog;
import com.dortador.androidrz.enums.TextFieldInputType;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.androidrz.exceptions.ExceptionHandler;
import com.dortador.androidrz.utils.AnimationUtils;
import com.dortador.androidrz.utils.ImageUtils;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.androidrz.utils.PermissionsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.home.ImageActivity;
import com.dortador.futbol5.activities.stats.PlayerStatsActivity;
import com.dortador.futbol5.activities.stats.StatsActivity;
import com.dortador.futbol5.adapters.drag.PlayerTeamDragCallback;
import com.dortador.futbol5.adapters.view.types.PlayerTeamViewType;
import com.dortador.futbol5.background.filters.GetStatsTeamPlayerFiltersObservable;
import com.dortador.futbol5.background.filters.GetTeamStatsFiltersObservable;
import com.dortador.futbol5.background.players.AddPlayerToTeamObservable;
import com.dortador.futbol5.background.players.DeletePlayerFromTeamObservable;
import com.dortador.futbol5.background.teams.DeleteTeamObservable;
import com.dortador.futbol5.background.teams.EditTeamObservable;
import com.dortador.futbol5.background.teams.GetTeamObservable;
import com.dortador.futbol5.background.teams.UpdateTeamObservable;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.dialogs.search.SearchPlayerDialog;
import com.dortador.futbol5.domain.ImageType;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.errors.PlayerErrors;
import com.dortador.futbol5.errors.TeamErrors;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.fragment.home.ImageFragment;
import com.dortador.futbol5.ui.EmptyView;
import com.dortador.futbol5.utils.CropUtils;
import com.dortador.futbol5.utils.EmptyViewUtils;
import com.dortador.futbol5.utils.ErrorCodeUtils;
import com.dortador.futbol5.utils.ImageConstantUtils;
import com.dortador.futbol5.utils.PlayerUtils;
import com.dortador.futbol5.utils.StatsAppUtils;
import com.dortador.futbol5.utils.StatsImageUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.List;

/**
 * Receives the row callbacks for player rows and the results of the search, text, decision and
 * bottom-choice dialogs this screen opens.
 */
public class TeamFragment extends BaseStatsRecyclerFragment implements PlayerTeamViewType.PlayerTeamViewTypeInterface,
                                                                       BaseSearchDialog.SearchDialogInterface,
                                                                       TextDialog.TextDialogInterface,
                                                                       DecisionDialog.DecisionDialogInterface,
                                                                       ChoiceBottomSheetDialog.OnChoiceBottomDialogResult{

    /**
     * Bundle key for the saved team id, read back in onViewCreated.
     */
    public static final String TEAM_ID_KEY = "teamID";
    public static final String TEAM_NAME_KEY = "teamName";
    private static final String TEAM_KEY = "team";
    private static final String MODIFY_PLAYERS = "modifyPlayers";
    private static final String PLAYER_KEY = "player";
    //REQUEST_CODE
    private static final int GET_TEAM_REQUEST_CODE = 1;
    /**
     * Request codes go to observables and return in the three task callbacks. Dialog codes return
     * in the dialog callbacks. The values in the two groups never overlap.
     */
    private static final int UPDATE_TEAM_PLAYERS = 2;
    private static final int ADD_PLAYER_REQUEST_CODE = 5;
    private static final int DELETE_PLAYER_REQUEST_CODE = 7;
    private static final int TEAM_STATS_FILTERS_REQUEST_CODE = 8;
    private static final int PLAYER_STATS_FILTERS_REQUEST_CODE = 9;
    /**
     * Passed to the permission check and matched again in onRequestPermissionsResult.
     */
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 10;
    private static final int DELETE_TEAM_REQUEST_CODE = 14;
    //DIALOG_CODE
    private static final int SEARCH_PLAYER_DIALOG = 3;
    private static final int ADD_PLAYER_DIALOG = 4;
    private static final int DECISION_DELETE_PLAYER = 6;
    private static final int TEAM_PICTURE_OPTIONS_DIALOG = 11;
    private static final int TEAM_NAME_DIALOG_CODE = 12;
    private static final int DELETE_TEAM_DECISION_DIALOG_CODE = 13;
    /**
     * Used as a task request code for EditTeamObservable, not as a dialog code.
     */
    private static final int EDIT_TEAM_NAME_REQUEST_CODE = 15;

    @BindView(R.id.addPlayer) FloatingActionButton addPlayer;
    @BindView(R.id.teamStats) FloatingActionButton teamStats;
    @BindView(R.id.emptyView) EmptyView emptyView;
    @BindView(R.id.teamPicture) ImageView teamPicture;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.collapsingToolbarLayout) CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Null until loaded or restored, and stays null if loading fails; the menu items are hidden
     * while it is null.
     */
    private Team team;
    /**
     * Set by newInstance; it selects the team to load, its picture file, and the target of rename
     * and delete.
     */
    private int teamID;
    /**
     * Used as the title before the team loads and updated after a successful rename, so a
     * recreated screen shows the new name.
     */
    private String teamName;
    /**
     * Becomes true once the player order or a titular flag changes locally; onBackPressed saves
     * the team only when it is set.
     */
    private boolean modifyPlayers = false;

    /**
     * The id and name live only in fields, so they survive recreation only through
     * onSaveInstanceState and the restore in onViewCreated.
     */
    public static TeamFragment newInstance(int teamID, String teamName){
        TeamFragment teamFragment = new TeamFragment();
        teamFragment.setTeamID(teamID);
        teamFragment.setTeamName(teamName);
        return teamFragment;
    }

    private void setTeamID(int teamID) {
        this.teamID = teamID;
    }

    private void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setUpViews, which uses teamPicture.
        ButterKnife.bind(this, view);
        if (savedInstanceState != null){
            team = savedInstanceState.getParcelable(TEAM_KEY);
            teamID = savedInstanceState.getInt(TEAM_ID_KEY);
            teamName = savedInstanceState.getString(TEAM_NAME_KEY);
            modifyPlayers = savedInstanceState.getBoolean(MODIFY_PLAYERS);
        }
        setUpViews();
        hideEmptyView();
        // A restored team is shown at once; otherwise it is fetched, and the list is built when
        // GET_TEAM_REQUEST_CODE finishes.
        if (team != null){
            createAdapter();
        } else {
            loadTeam();
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_team, menu);
        // Edit and Delete are found by position, so they must stay the first two items of the menu
        // resource. They show only once a team exists, and redrawMenu after loading rebuilds the
        // menu.
        menu.getItem(0).setVisible(team != null); //Edit
        menu.getItem(1).setVisible(team != null); //Delete
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.edit:{
                editTeamName();
                return true;
            }
            case R.id.delete:{
                deleteTeam();
                return true;
            }
            default:{
                return false;
            }
        }
    }

    private void setUpViews(){
        AnimationUtils.prepareCircularReveal(teamPicture);
        // Loads the picture file for this team id, with the placeholder both while loading and on
        // error. It is called again after the picture is deleted or saved to refresh the header.
        ImageUtils.loadFileWithAnimation(ImageUtils.makeRequestManager(this),
                                         StatsImageUtils.getImage(ImageType.TEAM, teamID),
                                         teamPicture,
                                         R.drawable.team_placeholder,
                                         R.drawable.team_placeholder,
                                         ImageUtils.LoadingWithAnimationStrategy.ALWAYS);
        teamPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When this returns false, the options open later from onRequestPermissionsResult
                // if the request is granted.
                if (PermissionsUtils.hasPermission(TeamFragment.this,
                                                   Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                   getView(),
                                                   getString(R.string.explanation_backup),
                                                   STORAGE_PERMISSION_REQUEST_CODE)){
                    openImageOptions();
                }
            }
        });
    }

    private void openImageOptions(){
        // The options are built from the team's current picture file, and the chosen one returns
        // to onChoiceDialogResult under TEAM_PICTURE_OPTIONS_DIALOG.
        new BottomChoiceDialog.Builder()
                .setTitle(getString(R.string.team_image))
                .setOptions(ImageConstantUtils.getImageOptions(requireContext(), StatsImageUtils.getImage(ImageType.TEAM, teamID)))
                .show(getChildFragmentManager(), TEAM_PICTURE_OPTIONS_DIALOG);
    }

    @OnClick(R.id.teamStats)
    public void onTeamStatsClick(){
        // Fetches the stats filters for this team in the background; on finish StatsActivity opens
        // with them.
        GetTeamStatsFiltersObservable.execute(getDisposables(), TEAM_STATS_FILTERS_REQUEST_CODE, this, team);
    }

    @OnClick(R.id.addPlayer)
    public void onAddPlayerClick(){
        // Players already on the team go in as remove items. Choosing a found entry leads to
        // onSearchItemSelected, and choosing the add entry leads to onAddItemSelected.
        new SearchPlayerDialog.Builder()
                .setShowAddItem(true)
                .setSearchHint(getString(R.string.player))
                .setRemoveItems(PlayerUtils.getSearchItems(team.getPlayers()))
                .setAddSearchItem(new AddSearchItemHolder(getString(R.string.add_player), R.drawable.ic_add_circle))
                .show(getChildFragmentManager(), SEARCH_PLAYER_DIALOG);
    }

    private void hideEmptyView(){
        emptyView.hide();
    }

    private void showEmptyView(){
        EmptyViewUtils.showEmptyView(emptyView, "", getString(R.string.no_players), getDrawable(R.drawable.ic_team));
    }

    private void loadTeam(){
        GetTeamObservable.execute(getDisposables(), GET_TEAM_REQUEST_CODE, this, teamID);
    }

    /**
     * Rebuilds the whole adapter, with one row type, from the team's player list. Rows and players
     * therefore start in the same order, which onItemMove and deletion rely on.
     */
    private void createAdapter(){
        List<Object> data = ListsUtils.newArrayList();
        List<AbstractRecyclerViewType> types = ListsUtils.newArrayList();
        types.add(new PlayerTeamViewType(this, this));
        data.addAll(team.getPlayers());
        setRecyclerAdapter(new RecyclerAdapter(types, data));
    }

    @Override
    protected FloatingActionButton getFloatingActionButton() {
        return addPlayer;
    }

    @Override
    protected String getTitle() {
        return teamName;
    }

    @Override
    public void onStartTask(int REQUEST_CODE, Intent INTENT) {
        super.onStartTask(REQUEST_CODE, INTENT);
        switch (REQUEST_CODE){
            case GET_TEAM_REQUEST_CODE:{
                showLoading();
                break;
            }
            case ADD_PLAYER_REQUEST_CODE:{
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.adding_player)));
                break;
            }
            case DELETE_PLAYER_REQUEST_CODE:{
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.deleting)));
                break;
            }
            case UPDATE_TEAM_PLAYERS:{
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.saving)));
                break;
            }
            case TEAM_STATS_FILTERS_REQUEST_CODE:{
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.loading)));
                break;
            }
            case PLAYER_STATS_FILTERS_REQUEST_CODE:{
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.loading)));
                break;
            }
            case DELETE_TEAM_REQUEST_CODE:{
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.deleting)));
                break;
            }
            case EDIT_TEAM_NAME_REQUEST_CODE:{
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.saving)));
                break;
            }
            default:{
                break;
            }
        }
    }

    @Override
    public void onFinishTask(int REQUEST_CODE, Intent INTENT) {
        super.onFinishTask(REQUEST_CODE, INTENT);
        switch (REQUEST_CODE){
            case GET_TEAM_REQUEST_CODE:{
                hideLoading();
                // Replaces the team, and redrawMenu runs onCreateOptionsMenu again so Edit and
                // Delete appear.
                team = GetTeamObservable.getTeam(INTENT);
                redrawMenu();
                if (!ListsUtils.isNullOrEmpty(team.getPlayers())){
                    hideEmptyView();
                    createAdapter();
                } else {
                    showEmptyView();
                }
                break;
            }
            case ADD_PLAYER_REQUEST_CODE:{
                dismissSnackbar();
                Player newPlayer = AddPlayerToTeamObservable.getPlayer(INTENT);
                team.addPlayer(newPlayer);
                // A count of 1 after adding means the list was empty, so the empty view is up and
                // there may be no adapter yet, and the list is rebuilt. Otherwise the one new row
                // is appended.
                if (team.getPlayersCount() == 1){
                    hideEmptyView();
                    createAdapter();
                } else {
                    getRecyclerAdapter().addItem(newPlayer);
                }
                // Tells the calling screen that its team list is out of date.
                setResult(TeamsFragment.UPDATE_TEAMS_RESULT_CODE);
                break;
            }
            case DELETE_PLAYER_REQUEST_CODE:{
                dismissSnackbar();
                Player playerToDelete = DeletePlayerFromTeamObservable.getPlayer(INTENT);
                // The position must be looked up before removePlayer, while the player is still in
                // the team list whose order the rows mirror. The lookup is by id because the
                // player arrived as a parcelled copy.
                getRecyclerAdapter().removeItemByPosition(team.getPlayerIndex(playerToDelete.getID()));
                team.removePlayer(playerToDelete);
                if (ListsUtils.isNullOrEmpty(team.getPlayers())){
                    showEmptyView();
                }
                setResult(TeamsFragment.UPDATE_TEAMS_RESULT_CODE);
                break;
            }
            case UPDATE_TEAM_PLAYERS:{
                dismissSnackbar();
                // Leaves only after the reordered team has been saved.
                finish();
                break;
            }
            case TEAM_STATS_FILTERS_REQUEST_CODE:{
                dismissSnackbar();
                StatsActivity.start(requireContext(), GetTeamStatsFiltersObservable.getStatsFilters(INTENT));
                break;
            }
            case PLAYER_STATS_FILTERS_REQUEST_CODE:{
                dismissSnackbar();
                PlayerStatsActivity.start(requireContext(),
                                          GetStatsTeamPlayerFiltersObservable.getStatsPlayerFilters(INTENT),
                                          GetStatsTeamPlayerFiltersObservable.getPlayer(INTENT));
                break;
            }
            case DELETE_TEAM_REQUEST_CODE:{
                dismissSnackbar();
                setResultAndFinish(TeamsFragment.UPDATE_TEAMS_RESULT_CODE);
                break;
            }
            case EDIT_TEAM_NAME_REQUEST_CODE:{
                dismissSnackbar();
                // Copies only the name from the result. It then updates the field, both toolbar
                // titles and the host's toolbar so the new name shows at once and survives
                // recreation.
                team.setName(EditTeamObservable.getTeam(INTENT).getName());
                teamName = team.getName();
                toolbar.setTitle(team.getName());
                collapsingToolbarLayout.setTitle(team.getName());
                getActivityFragmentCommunicator().setToolbar(toolbar);
                setResult(TeamsFragment.UPDATE_TEAMS_RESULT_CODE);
                break;
            }
            default:{
                break;
            }
        }
    }

    @Override
    public void onFinishFailedTask(int REQUEST_CODE, AbstractException EXCEPTION, Intent INTENT) {
        super.onFinishFailedTask(REQUEST_CODE, EXCEPTION, INTENT);
        // Matches the exception against these known codes. In the add and delete player cases, the
        // message then takes the player's name as its format argument.
        ErrorCode errorCode = ExceptionHandler.matchesWith(EXCEPTION, TeamErrors.TEAM_ALREADY_HAS_PLAYER,
                                                                             PlayerErrors.PLAYER_HAS_MATCHES,
                                                                             TeamErrors.TEAM_ALREADY_EXISTS);
        switch (REQUEST_CODE){
            case DELETE_PLAYER_REQUEST_CODE:{
                ErrorCodeUtils.manageErrorCodeWithSnackBar(getString(errorCode.getMessage(), DeletePlayerFromTeamObservable.getPlayerName(INTENT)), getView());
                break;
            }
            // Leaves the screen even when saving the changed order fails.
            case UPDATE_TEAM_PLAYERS:{
                finish();
                break;
            }
            case ADD_PLAYER_REQUEST_CODE:{
                ErrorCodeUtils.manageErrorCodeWithSnackBar(getString(errorCode.getMessage(), AddPlayerToTeamObservable.getPlayerName(INTENT)), getView());
                break;
            }
            case GET_TEAM_REQUEST_CODE:{
                hideLoading();
                // With no team loaded, the add and stats buttons would act on nothing, so they are
                // hidden.
                addPlayer.hide();
                teamStats.hide();
                ErrorCodeUtils.manageErrorCodeWithSnackBar(errorCode, getView(), requireContext());
                break;
            }
            case DELETE_TEAM_REQUEST_CODE:
            case TEAM_STATS_FILTERS_REQUEST_CODE:
            case PLAYER_STATS_FILTERS_REQUEST_CODE:
            case EDIT_TEAM_NAME_REQUEST_CODE:{
                ErrorCodeUtils.manageErrorCodeWithSnackBar(errorCode, getView(), requireContext());
                break;
            }
            default:{
                break;
            }
        }
    }

    @Override
    protected boolean replaceToolbar() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_team;
    }

    @Override
    protected AbstractItemTouchHelperCallback getItemTouchHelperCallback() {
        return new PlayerTeamDragCallback(getRecyclerAdapter());
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        super.onItemMove(fromPosition, toPosition);
        modifyPlayers = true;
        team.movePlayers(fromPosition, toPosition);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (modifyPlayers){
            UpdateTeamObservable.execute(getDisposables(), UPDATE_TEAM_PLAYERS, this, team);
        } else {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TEAM_ID_KEY, teamID);
        // The team may still be null here if loading had not finished, and onViewCreated then
        // loads it again.
        outState.putParcelable(TEAM_KEY, team);
        outState.putString(TEAM_NAME_KEY, teamName);
        outState.putBoolean(MODIFY_PLAYERS, modifyPlayers);
    }

    @Override
    public void onRemovePlayerClick(Player player) {
        // The player travels in the dialog's data bundle so the decision result knows whom to
        // delete.
        new DecisionDialog.Builder()
                .setTitle(getString(R.string.warning))
                .setMessage(getString(R.string.delete_player_message, player.getName()))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.delete))
                .setDataBack(getBundleForPlayer(player))
                .show(getChildFragmentManager(), DECISION_DELETE_PLAYER);
    }

    private Bundle getBundleForPlayer(Player player){
        Bundle data = new Bundle();
        data.putParcelable(PLAYER_KEY, player);
        return data;
    }

    @Override
    public void onStatsClick(Player player) {
        GetStatsTeamPlayerFiltersObservable.execute(getDisposables(), PLAYER_STATS_FILTERS_REQUEST_CODE, this, team, player);
    }

    @Override
    public void onPlayerTitularClick(Player player) {
        // Only the local object changes; it reaches storage on back, through modifyPlayers.
        modifyPlayers = true;
        player.setTitular(!player.isTitular());
    }

    @Override
    public void onSearchItemSelected(SearchItem INFO, int REQUEST_CODE, Intent INTENT) {
        // Adds the chosen entry by its screen name directly, without the isValidName check used
        // for typed names.
        String name = INFO.getScreenName();
        addPlayer(name);
    }

    @Override
    public void onAddItemSelected(AddSearchItemHolder INFO, int REQUEST_CODE, Intent INTENT) {
        // Prefills the field with the text taken from the search dialog's bundle, with word
        // capitalisation.
        new TextDialog.Builder()
                .setHint(getString(R.string.player))
                .setTitle(getString(R.string.add_player))
                .setText(SearchPlayerDialog.getText(INFO.getBundle()))
                .setTextFieldInputType(TextFieldInputType.WORDS_CAP)
                .show(getChildFragmentManager(), ADD_PLAYER_DIALOG);
    }

    @Override
    public void onRemoveItemSelected(RemoveSearchItemHolder INFO, int REQUEST_CODE, Intent INTENT) {

    }

    private boolean isValidTeamName(String name){
        return StatsAppUtils.validName(name, getView(), requireContext());
    }

    /**
     * Rejects a name that fails the general check, then any name equal to a current player's
     * ignoring case and surrounding spaces. For example, " juan " matches "Juan".
     */
    private boolean isValidName(String name){
        if (!StatsAppUtils.validName(name, getView(), requireContext())){
            return false;
        }
        for (Player player: team.getPlayers()) {
            if (player.getName().trim().equalsIgnoreCase(name.trim())){
                NotificationsUtils.snackBar(getView(), getString(R.string.player_already_on_team, name));
                return false;
            }
        }
        return true;
    }

    private void addPlayer(String name){
        AddPlayerToTeamObservable.execute(getDisposables(), ADD_PLAYER_REQUEST_CODE, this, name, team);
    }

    private void deleteTeam(){
        new DecisionDialog.Builder()
                .setTitle(getString(R.string.delete_team))
                .setMessage(getResources().getQuantityString(R.plurals.delete_teams_message, 1))
                .setPositiveText(getString(R.string.delete))
                .setNegativeText(getString(R.string.cancel))
                .show(getChildFragmentManager(), DELETE_TEAM_DECISION_DIALOG_CODE);
    }

    private void editTeamName(){
        new TextDialog.Builder()
            .setTitle(getString(R.string.name_of_team))
            .setHint(getString(R.string.team_hint))
            .setText(team.getName())
            .show(getChildFragmentManager(), TEAM_NAME_DIALOG_CODE);
    }

    @Override
    public void onTextDialogResult(int REQUEST_CODE, int RESULT, Intent INTENT) {
        switch (REQUEST_CODE){
            case ADD_PLAYER_DIALOG:{
                // A result of 1 counts as confirmation in text dialogs, while the decision dialogs
                // below confirm with 0.
                if (RESULT == 1){
                    String name = TextDialog.getText(INTENT);
                    if (isValidName(name)){
                        addPlayer(name);
                    }
                }
                break;
            }
            case TEAM_NAME_DIALOG_CODE:{
                if (RESULT == 1){
                    // This local name shadows the field, which changes only after the edit
                    // succeeds.
                    String teamName = TextDialog.getText(INTENT);
                    if (isValidTeamName(teamName)){
                        EditTeamObservable.execute(getDisposables(), EDIT_TEAM_NAME_REQUEST_CODE, this, teamID, teamName);
                    }
                }
                break;
            }
            default:{
                break;
            }
        }

    }

    @Override
    public void onDecisionDialogResult(int REQUEST_CODE, int RESULT, Intent INTENT) {
        switch (REQUEST_CODE){
            case DECISION_DELETE_PLAYER:{
                // A result of 0 is the positive choice, Delete.
                if (RESULT == 0){
                    Bundle data = DecisionDialog.getExtraData(INTENT);
                    Player player = data.getParcelable(PLAYER_KEY);
                    DeletePlayerFromTeamObservable.execute(getDisposables(), DELETE_PLAYER_REQUEST_CODE, this, player, teamID);
                }
                break;
            }
            case DELETE_TEAM_DECISION_DIALOG_CODE:{
                if (RESULT == 0){
                    DeleteTeamObservable.execute(getDisposables(), DELETE_TEAM_REQUEST_CODE, this, teamID);
                }
                break;
            }
            default:{
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Completes the picture click that had to wait for the storage permission.
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE && PermissionsUtils.isGranted(grantResults)){
            openImageOptions();
        }
    }

    @Override
    public void onChoiceDialogResult(int REQUEST_CODE, ChoiceBottomOption option, Intent intent) {
        if (REQUEST_CODE == TEAM_PICTURE_OPTIONS_DIALOG) {
            switch (option.getOptionID()) {
                case ImageConstantUtils.CHOOSE_PICTURE:{
                    // Code 0 brings the picked image back to onActivityResult, which crops it.
                    Crop.pickImage(requireContext(), this, 0);
                    break;
                }
                case ImageConstantUtils.CROP_PICTURE:{
                    // Crops the existing team picture to 16:9 PNG in a fixed cache file; code 1
                    // sends the result back for saving.
                    Uri outputUri = Uri.fromFile(new File(requireContext().getCacheDir(), ImageConstantUtils.CROPPED_FILE));
                    CropUtils.of(Uri.fromFile(StatsImageUtils.getImage(ImageType.TEAM, teamID)), outputUri)
                            .withAspect(16, 9)
                            .asPng()
                            .start(requireContext(), this, 1);
                    break;
                }
                case ImageConstantUtils.DELETE_PICTURE:{
                    StatsImageUtils.deleteImage(ImageType.TEAM, teamID);
                    // Reloads the header, which now falls back to the placeholder.
                    setUpViews();
                    break;
                }
                case ImageConstantUtils.OPEN_IMAGE:{
                    // Code 3 returns here, and only the error result is acted on.
                    ImageActivity.startForResult(requireContext(), ImageType.TEAM, teamID, 3, this);
                    break;
                }
                default:{
                    break;
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 0, 1 and 3 match those passed in onChoiceDialogResult.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:{
                // Picked image: crop it before saving
                if (data != null) {
                    // Both crop paths write the same cache file, so case 1 always reads one fixed
                    // location.
                    Uri outputUri = Uri.fromFile(new File(requireContext().getCacheDir(), ImageConstantUtils.CROPPED_FILE));
                    CropUtils.of(data.getData(), outputUri)
                            .withAspect(16, 9)
                            .asPng()
                            .start(requireContext(), this, 1);
                }
                break;
            }
            case 1:{
                // Only a successful result is taken as a finished crop. The file is saved
                // and the caller is told the team changed.
                if (resultCode == Activity.RESULT_OK){
                    File file = new File(requireContext().getCacheDir(), ImageConstantUtils.CROPPED_FILE);
                    // Saves the crop as the team picture, then reloads the header from that file.
                    StatsImageUtils.saveImage(ImageType.TEAM, teamID, file);
                    setUpViews();
                    setResult(TeamsFragment.UPDATE_TEAMS_RESULT_CODE);
                }
                break;
            }
            case 3:{
                if (resultCode == ImageFragment.ON_IMAGE_ERROR){
                    NotificationsUtils.snackBar(getView(), getString(R.string.error));
                }
                break;
            }
            default:{
                break;
            }
        }
    }
}
