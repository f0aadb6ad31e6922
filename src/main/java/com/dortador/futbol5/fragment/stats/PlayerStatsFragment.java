/*
 * Shows one player's statistics as a scrolling list, narrowed by a list of Category filters. On
 * view creation it restores the player, the filter and any loaded stats from the saved Bundle.
 * With no filter it loads the categories first; when that finishes, onFinishTask shows the filter
 * bar and starts the stats load. When the stats arrive, the fragment shows either the empty view
 * (zero played matches) or the rows. Background tasks report back through onStartTask,
 * onFinishTask and onFinishFailedTask, and dialogs through onFilterSelected and
 * onChoiceDialogResult, all keyed by request code. Per-team and per-field records are patched into
 * the shared statsPlayerContainerDataHolder and its adapter row. Picking, cropping and viewing the
 * picture go through onActivityResult with codes 0, 1 and 3.
 */
package com.dortador.futbol5.fragment.stats;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.androidrz.utils.PermissionsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.home.ImageActivity;
import com.dortador.futbol5.activities.matches.MatchActivity;
import com.dortador.futbol5.activities.matches.MatchesActivity;
import com.dortador.futbol5.activities.matches.MultipleMatchesActivity;
import com.dortador.futbol5.activities.stats.AchievementsActivity;
import com.dortador.futbol5.adapters.data.holders.stats.StatsPlayerContainerDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsPlayerRecordsByFieldDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsPlayerRecordsByTeamDataHolder;
import com.dortador.futbol5.adapters.decorators.PlayerStatsDecorator;
import com.dortador.futbol5.adapters.view.types.stats.StatsPlayerBestViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsPlayerHeaderViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsPlayerRecordsByFieldViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsPlayerRecordsByTeamViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsPlayerTotalViewType;
import com.dortador.futbol5.background.filters.GetStatsPlayerFiltersObservable;
import com.dortador.futbol5.background.stats.GetPlayerRecordsByAwayTeamObservable;
import com.dortador.futbol5.background.stats.GetPlayerRecordsByFieldObservable;
import com.dortador.futbol5.background.stats.GetPlayerStatsObservable;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.dialogs.filters.FiltersDialog;
import com.dortador.futbol5.dialogs.stats.MatchPieChartDialog;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.ImageType;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.fragment.home.ImageFragment;
import com.dortador.futbol5.services.AnalyticsService;
import com.dortador.futbol5.ui.EmptyView;
import com.dortador.futbol5.ui.FilterView;
import com.dortador.futbol5.utils.AdmobUtils;
import com.dortador.futbol5.utils.CropUtils;
import com.dortador.futbol5.utils.EmptyViewUtils;
import com.dortador.futbol5.utils.FieldUtils;
import com.dortador.futbol5.utils.ImageConstantUtils;
import com.dortador.futbol5.utils.StatsImageUtils;
import com.dortador.futbol5.utils.TeamsUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.List;

public class PlayerStatsFragment extends BaseStatsRecyclerFragment implements FilterView.FilterViewInterface, FiltersDialog.FilterDialogInterface, StatsPlayerHeaderViewType.StatsPlayerHeaderViewTypeInterface, StatsPlayerTotalViewType.StatsPlayerTotalViewTypeInterface, StatsPlayerBestViewType.StatsPlayerBestViewTypeInterface, StatsPlayerRecordsByFieldViewType.StatsPlayerRecordsByFieldViewTypeInterface, StatsPlayerRecordsByTeamViewType.StatsPlayerRecordsByTeamViewTypeInterface, ChoiceBottomSheetDialog.OnChoiceBottomDialogResult {

    /**
     * Request code for the filters dialog; its answer arrives in onFilterSelected.
     */
    private static final int FILTERS_DIALOG = 1;

    /**
     * Codes 2 to 10 route background task results and bottom-dialog choices through the switch
     * statements below, so each must stay distinct within its own callback.
     */
    private static final int LOAD_FILTERS_REQUEST_CODE = 2;
    private static final int LOAD_STATS_REQUEST_CODE = 3;
    private static final int MATCH_PIE_CHART_REQUEST_CODE = 4;
    private static final int AWAY_TEAM_DIALOG = 5;
    private static final int RECORDS_BY_TEAM_REQUEST_CODE = 6;
    private static final int FIELD_DIALOG = 7;
    private static final int RECORDS_BY_FIELD_REQUEST_CODE = 8;
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 9;
    private static final int PLAYER_PICTURE_OPTIONS_DIALOG = 10;

    /**
     * Adapter index of the first records row: the player header is 0, totals 1 and best 2,
     * matching the item order built in createAdapter.
     */
    private static final int RECORDS_BY_START_POSITION = 3;

    /**
     * Bundle keys for onSaveInstanceState and the restore in onViewCreated.
     */
    public static final String PLAYER_STATS_FILTER_KEY = "playerStatsFilter";
    public static final String PLAYER_KEY = "player";
    private static final String STATS_PLAYER_CONTAINER = "statsPlayerContainer";

    @BindView(R.id.emptyView)
    EmptyView emptyView;

    @BindView(R.id.filter)
    FilterView filterView;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.adContainer)
    View adContainer;

    @BindView(R.id.adView)
    AdView adView;

    /**
     * Null or empty means the categories are not loaded yet, which sends onViewCreated into
     * loadCategories.
     */
    private List<Category> playerStatsFilter;
    private Player player;
    /**
     * Stays null until a stats load finishes. The click handlers read it without a null check, so
     * they only work once the rows built from it are showing.
     */
    private StatsPlayerContainerDataHolder statsPlayerContainerDataHolder;

    public PlayerStatsFragment() {
    }

    /**
     * Values are set on fields directly, not through an arguments Bundle. After the fragment is
     * recreated they come back only through onSaveInstanceState and the restore in onViewCreated.
     */
    public static PlayerStatsFragment newInstance(Player player, List<Category> playerStatsFilter) {
        PlayerStatsFragment fragment = new PlayerStatsFragment();
        fragment.setPlayer(player);
        fragment.setPlayerStatsFilter(playerStatsFilter);
        return fragment;
    }

    private void setPlayer(Player player) {
        this.player = player;
    }

    private void setPlayerStatsFilter(List<Category> playerStatsFilter) {
        this.playerStatsFilter = playerStatsFilter;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_stats_player;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A saved state overrides whatever newInstance set, including stats that were already
        // loaded, so they are not fetched again.
        if (savedInstanceState != null) {
            player = savedInstanceState.getParcelable(PLAYER_KEY);
            playerStatsFilter = savedInstanceState.getParcelableArrayList(PLAYER_STATS_FILTER_KEY);
            statsPlayerContainerDataHolder = savedInstanceState.getParcelable(STATS_PLAYER_CONTAINER);
        }

        // setUpViews hides the empty view first; the branches below may show it again.
        setUpViews();

        // Three paths. With no filter, load the categories, which then chains into the stats load.
        // With a filter but no stats, load the stats. With restored stats, show them or the empty
        // view without any new load.
        if (ListsUtils.isNullOrEmpty(playerStatsFilter)) {
            loadCategories();
        } else {
            showFilters();
            if (statsPlayerContainerDataHolder == null) {
                loadStats();
            } else if (statsPlayerContainerDataHolder.getPlayerDTO().getPlayedMatches() == 0) {
                showEmptyView();
            } else {
                hideEmptyView();
                createAdapter();
            }
        }

    }

    @Override
    protected String getTitle() {
        return getString(R.string.player_stats);
    }

    @Override
    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        // A single PlayerStatsDecorator handles the spacing for every row.
        List<RecyclerView.ItemDecoration> decorations = ListsUtils.newArrayList();
        decorations.add(new PlayerStatsDecorator(requireContext()));
        return decorations;
    }

    private void setUpViews() {
        filterView.initView(this);
        hideEmptyView();
        setUpAds();
    }

    private void setUpAds() {
        // With ads hidden, the whole container is collapsed; otherwise an ad request is sent with
        // the test-device id string.
        if (shouldHideAds()) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
            AdmobUtils.loadAd(adView, getString(R.string.admob_test_device));
        }
    }

    private void showFilters() {
        filterView.setVisibility(View.VISIBLE);
        filterView.updateView(playerStatsFilter);
    }

    private void showEmptyView() {
        // Logs an analytics event every time the view is shown, including after failed loads and
        // restored empty states.
        AnalyticsService.getAnalyticsService().emptyPlayerStats();
        getRecyclerView().setVisibility(View.GONE);
        // The title is an empty string; only the no_stats message and the stats icon are shown.
        EmptyViewUtils.showEmptyView(emptyView, "", getString(R.string.no_stats), getDrawable(R.drawable.menu_stats));
    }

    private void hideEmptyView() {
        getRecyclerView().setVisibility(View.VISIBLE);
        emptyView.hide();
    }

    private void loadCategories() {
        // Runs under the fragment's disposables; progress and the result come back to onStartTask
        // and onFinishTask with LOAD_FILTERS_REQUEST_CODE.
        GetStatsPlayerFiltersObservable.execute(getDisposables(), LOAD_FILTERS_REQUEST_CODE, this, player);
    }

    private void loadStats() {
        // Uses the current filter and player; the result arrives in onFinishTask under
        // LOAD_STATS_REQUEST_CODE.
        GetPlayerStatsObservable.execute(getDisposables(), LOAD_STATS_REQUEST_CODE, this, playerStatsFilter, player);
    }

    @Override
    protected boolean replaceToolbar() {
        return true;
    }

    /**
     * Builds the list from statsPlayerContainerDataHolder. The five view types let the adapter
     * render each item kind. Items go in a fixed order: header, totals and best, then the team
     * records and the field records when present. For example, with both record holders the team
     * row is 3 and the field row is 4; without team records the field row is 3.
     * getRecordsByPosition depends on this order.
     */
    private void createAdapter() {

        List<Object> items = ListsUtils.newArrayList();
        List<AbstractRecyclerViewType> viewTypes = ListsUtils.newArrayList();

        viewTypes.add(new StatsPlayerHeaderViewType(this, this));
        viewTypes.add(new StatsPlayerTotalViewType(this, this));
        viewTypes.add(new StatsPlayerBestViewType(this, this));
        viewTypes.add(new StatsPlayerRecordsByFieldViewType(this, this));
        viewTypes.add(new StatsPlayerRecordsByTeamViewType(this, this));

        items.add(statsPlayerContainerDataHolder.getPlayerDTO());
        items.add(statsPlayerContainerDataHolder.getStatsPlayerTotalDataHolder());
        items.add(statsPlayerContainerDataHolder.getStatsPlayerBestDataHolder());

        if (statsPlayerContainerDataHolder.getStatsPlayerRecordsByTeamDataHolder() != null) {
            items.add(statsPlayerContainerDataHolder.getStatsPlayerRecordsByTeamDataHolder());
        }
        if (statsPlayerContainerDataHolder.getStatsPlayerRecordsByFieldDataHolder() != null) {
            items.add(statsPlayerContainerDataHolder.getStatsPlayerRecordsByFieldDataHolder());
        }

        setRecyclerAdapter(new RecyclerAdapter(viewTypes, items));
    }

    @Override
    public void onFilterClick() {
        // Opens the filters dialog with the current filter; the new choice comes back through
        // onFilterSelected.
        FiltersDialog.show(getChildFragmentManager(), playerStatsFilter, FILTERS_DIALOG);
    }

    @Override
    public void onFilterSelected(List<Category> playerStatsFilter, int requestCode) {
        this.playerStatsFilter = playerStatsFilter;
        showFilters();
        loadStats();
    }

    @Override
    public void onPlayerPictureClick() {
        // When the permission is not yet held, hasPermission returns false and the answer arrives
        // in onRequestPermissionsResult, which opens the options once it is granted.
        if (PermissionsUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, getView(), getString(R.string.explanation_backup), STORAGE_PERMISSION_REQUEST_CODE)) {
            openImageOptions();
        }
    }

    private void openImageOptions() {
        // The offered options depend on the player's current stored image file; the choice returns
        // to onChoiceDialogResult under PLAYER_PICTURE_OPTIONS_DIALOG.
        new BottomChoiceDialog.Builder()
                .setTitle(getString(R.string.player_image))
                .setOptions(ImageConstantUtils.getImageOptions(requireContext(), StatsImageUtils.getImage(ImageType.PLAYER, player.getID())))
                .show(getChildFragmentManager(), PLAYER_PICTURE_OPTIONS_DIALOG);
    }

    @Override
    public void onAchievementsClick() {
        AnalyticsService.getAnalyticsService().openAchievements();
        // Passes the loaded player DTO, not the Player given to newInstance.
        AchievementsActivity.start(requireContext(), statsPlayerContainerDataHolder.getPlayerDTO());
    }

    @Override
    public void onSeeMatchesClick() {
        // Opens the match list with the same filter and player as these stats.
        MatchesActivity.start(requireContext(), playerStatsFilter, player);
    }

    @Override
    public void onStartTask(int requestCode, Intent intent) {
        super.onStartTask(requestCode, intent);
        // The two main loads cover the screen with the loading state, while record lookups only
        // show a loading snackbar so the list stays visible.
        switch (requestCode) {
            case LOAD_FILTERS_REQUEST_CODE:
                showLoading();
                break;
            case LOAD_STATS_REQUEST_CODE:
                showLoading();
                break;
            case RECORDS_BY_TEAM_REQUEST_CODE:
                this.setVisibleSnackBar(NotificationsUtils.getSnackBar(coordinatorLayout, getString(R.string.loading)));
                break;
            case RECORDS_BY_FIELD_REQUEST_CODE:
                this.setVisibleSnackBar(NotificationsUtils.getSnackBar(coordinatorLayout, getString(R.string.loading)));
                break;
        }
    }

    @Override
    public void onFinishFailedTask(int requestCode, AbstractException e, Intent intent) {
        super.onFinishFailedTask(requestCode, e, intent);
        // A failed main load ends on the empty view. A failed field-records load only removes its
        // snackbar, so the previous row stays.
        switch (requestCode) {
            case LOAD_STATS_REQUEST_CODE:
                hideLoading();
                showEmptyView();
                break;
            case LOAD_FILTERS_REQUEST_CODE:
                hideLoading();
                showEmptyView();
                break;
            case RECORDS_BY_FIELD_REQUEST_CODE:
                dismissSnackbar();
                break;
        }
    }

    @Override
    public void onFinishTask(int requestCode, Intent intent) {
        super.onFinishTask(requestCode, intent);
        switch (requestCode) {
            case LOAD_STATS_REQUEST_CODE:
                hideLoading();

                // Replaces the whole container, so any team or field records picked before are
                // dropped and the adapter is rebuilt from scratch.
                statsPlayerContainerDataHolder = GetPlayerStatsObservable.getStats(intent);

                if (statsPlayerContainerDataHolder.getPlayerDTO().getPlayedMatches() == 0) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                    createAdapter();
                }
                break;
            case LOAD_FILTERS_REQUEST_CODE:
                // The loaded categories become the filter, then the stats load starts with them;
                // this is the second step of the chain begun in onViewCreated.
                playerStatsFilter = GetStatsPlayerFiltersObservable.getStatsPlayerFilters(intent);
                showFilters();
                loadStats();
                break;
            case RECORDS_BY_FIELD_REQUEST_CODE:
                dismissSnackbar();
                // The new records are wrapped, stored in the container so they survive
                // onSaveInstanceState, and put into the adapter at the field row's index.
                PlayerDTO byFieldPlayerDTO = GetPlayerRecordsByFieldObservable.getPlayerDTO(intent);
                StatsPlayerRecordsByFieldDataHolder statsPlayerRecordsByFieldDataHolder = new StatsPlayerRecordsByFieldDataHolder(byFieldPlayerDTO);
                statsPlayerContainerDataHolder.setStatsPlayerRecordsByFieldDataHolder(statsPlayerRecordsByFieldDataHolder);

                getRecyclerAdapter().replaceItem(
                        statsPlayerContainerDataHolder.getStatsPlayerRecordsByFieldDataHolder(),
                        getRecordsByPosition(RECORDS_BY_FIELD_REQUEST_CODE)
                );
                break;
            case RECORDS_BY_TEAM_REQUEST_CODE:
                dismissSnackbar();
                // Same update for team records, written at RECORDS_BY_START_POSITION.
                PlayerDTO byTeamPlayerDTO = GetPlayerRecordsByAwayTeamObservable.getPlayerDTO(intent);
                StatsPlayerRecordsByTeamDataHolder statsPlayerRecordsByTeamDataHolder = new StatsPlayerRecordsByTeamDataHolder(byTeamPlayerDTO);
                statsPlayerContainerDataHolder.setStatsPlayerRecordsByTeamDataHolder(statsPlayerRecordsByTeamDataHolder);

                getRecyclerAdapter().replaceItem(
                        statsPlayerContainerDataHolder.getStatsPlayerRecordsByTeamDataHolder(),
                        getRecordsByPosition(RECORDS_BY_TEAM_REQUEST_CODE)
                );
                break;
        }
    }

    /**
     * Maps a records request code to its adapter index. Any other code falls back to
     * RECORDS_BY_START_POSITION.
     */
    private int getRecordsByPosition(int requestCode) {
        switch (requestCode) {
            case RECORDS_BY_TEAM_REQUEST_CODE:
                return RECORDS_BY_START_POSITION;
            case RECORDS_BY_FIELD_REQUEST_CODE:
                // The field records row comes after the team records row when that one is shown
                int position = RECORDS_BY_START_POSITION;
                if (statsPlayerContainerDataHolder.getStatsPlayerRecordsByTeamDataHolder() != null) {
                    // For example, with team records present the field row is 3 + 1 = 4.
                    position++;
                }
                return position;
            default:
                return RECORDS_BY_START_POSITION;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(PLAYER_KEY, player);
        // The filter list is turned into the ArrayList type that putParcelableArrayList requires.
        outState.putParcelableArrayList(PLAYER_STATS_FILTER_KEY, ListsUtils.newArrayList(playerStatsFilter));
        outState.putParcelable(STATS_PLAYER_CONTAINER, statsPlayerContainerDataHolder);
    }

    @Override
    public void onGraphicsClick() {
        PlayerDTO playerDTO = statsPlayerContainerDataHolder.getPlayerDTO();
        // The pie chart gets played matches plus wins, ties and losses from the loaded DTO.
        MatchPieChartDialog.show(getChildFragmentManager(), MATCH_PIE_CHART_REQUEST_CODE, playerDTO.getPlayedMatches(), playerDTO.getMatchWins(), playerDTO.getMatchTies(), playerDTO.getMatchLost());
    }

    @Override
    public void onBestGoalsClick() {
        // Opens matches only when record match ids exist and the record count is nonzero; with max
        // goals of 0 nothing opens.
        if (!ListsUtils.isNullOrEmpty(statsPlayerContainerDataHolder.getPlayerDTO().getMaxGoalsScoredMatchIDs()) && statsPlayerContainerDataHolder.getPlayerDTO().getMaxGoalsScored() != 0) {
            openMatches(statsPlayerContainerDataHolder.getPlayerDTO().getMaxGoalsScoredMatchIDs());
        }
    }

    @Override
    public void onBestAssistClick() {
        // Same rule for the assist record.
        if (!ListsUtils.isNullOrEmpty(statsPlayerContainerDataHolder.getPlayerDTO().getMaxAssistsMadeMatchIDs()) && statsPlayerContainerDataHolder.getPlayerDTO().getMaxAssistsMade() != 0) {
            openMatches(statsPlayerContainerDataHolder.getPlayerDTO().getMaxAssistsMadeMatchIDs());
        }
    }

    private void openMatches(List<Integer> matchIds) {
        // A single match id opens that match directly; two or more open the list of those matches.
        if (matchIds.size() == 1) {
            openMatch(matchIds.get(0));
        } else {
            MultipleMatchesActivity.start(requireContext(), matchIds);
        }
    }

    private void openMatch(int matchID) {
        MatchActivity.start(requireContext(), matchID);
    }

    @Override
    public void onFieldSelectionClick() {
        // The options are the fields the player has played on; the choice returns under
        // FIELD_DIALOG.
        new ChoiceBottomSheetDialog.Builder()
                .setOptions(FieldUtils.getChoiceOptions(statsPlayerContainerDataHolder.getPlayedFields()))
                .setTitle(getString(R.string.records_by_stadiums))
                .show(getChildFragmentManager(), FIELD_DIALOG);
    }

    @Override
    public void onFieldSeeMatches() {
        // The ID and name of the field-records DTO are reused as the ID and name of the Field used
        // to filter the match list.
        PlayerDTO playerDTO = statsPlayerContainerDataHolder.getStatsPlayerRecordsByFieldDataHolder().getPlayerDTO();
        Field field = new Field(playerDTO.getID(), playerDTO.getName());
        MatchesActivity.start(requireContext(), playerStatsFilter, player, field);
    }

    @Override
    public void onAwayTeamSelectionClick() {
        // The options are the away teams the player has faced; the choice returns under
        // AWAY_TEAM_DIALOG.
        new ChoiceBottomSheetDialog.Builder()
                .setOptions(TeamsUtils.getChoiceOptions(statsPlayerContainerDataHolder.getPlayedAwayTeams()))
                .setTitle(getString(R.string.records_by_team))
                .show(getChildFragmentManager(), AWAY_TEAM_DIALOG);
    }

    @Override
    public void onAwayTeamSeeMatches() {
        // The ID and name of the team-records DTO become the TeamDTO used to filter the match
        // list.
        PlayerDTO playerDTO = statsPlayerContainerDataHolder.getStatsPlayerRecordsByTeamDataHolder().getPlayerDTO();
        TeamDTO teamDTO = new TeamDTO(playerDTO.getID(), playerDTO.getName());
        MatchesActivity.start(requireContext(), playerStatsFilter, player, teamDTO);
    }

    @Override
    public void onChoiceDialogResult(int requestCode, ChoiceBottomOption option, Intent intent) {
        // A team or field choice starts a background records load with the current filter; its
        // result is handled in onFinishTask.
        switch (requestCode) {
            case AWAY_TEAM_DIALOG:
                Team team = TeamsUtils.getTeam(option);
                GetPlayerRecordsByAwayTeamObservable.execute(getDisposables(), RECORDS_BY_TEAM_REQUEST_CODE, this, playerStatsFilter, team, player);
                break;
            case FIELD_DIALOG:
                Field field = FieldUtils.getField(option);
                GetPlayerRecordsByFieldObservable.execute(getDisposables(), RECORDS_BY_FIELD_REQUEST_CODE, this, playerStatsFilter, field, player);
                break;
            case PLAYER_PICTURE_OPTIONS_DIALOG:
                switch (option.getOptionID()) {
                    case ImageConstantUtils.CHOOSE_PICTURE:
                        // The picked image returns to onActivityResult under request code 0.
                        Crop.pickImage(requireContext(), this, 0);
                        break;
                    case ImageConstantUtils.CROP_PICTURE:
                        // Re-crops the player's stored image into a cache file as a square PNG;
                        // the result returns under code 1.
                        Uri imageUri = Uri.fromFile(StatsImageUtils.getImage(ImageType.PLAYER, player.getID()));
                        Uri destination = Uri.fromFile(new File(requireContext().getCacheDir(), ImageConstantUtils.CROPPED_FILE));
                        CropUtils.of(imageUri, destination)
                                .withAspect(1, 1)
                                .asPng()
                                .start(requireContext(), this, 1);
                        break;
                    case ImageConstantUtils.DELETE_PICTURE:
                        StatsImageUtils.deleteImage(ImageType.PLAYER, player.getID());
                        // Index 0 is the header row showing the picture, so redrawing it shows the
                        // change.
                        getRecyclerAdapter().notifyItemChanged(0);
                        break;
                    case ImageConstantUtils.OPEN_IMAGE:
                        // Opens the full image for a result under code 3, handled in
                        // onActivityResult.
                        ImageActivity.startForResult(requireContext(), ImageType.PLAYER, player.getID(), 3, this);
                        break;
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for the storage request opens the picture options; a denial does nothing
        // here.
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE && PermissionsUtils.isGranted(grantResults)) {
            openImageOptions();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Data is null when the picker returns nothing. A picked image goes through the
                // same square PNG crop as CROP_PICTURE, returning under code 1.
                if (data != null) {
                    Uri source = data.getData();
                    Uri destination = Uri.fromFile(new File(requireContext().getCacheDir(), ImageConstantUtils.CROPPED_FILE));
                    CropUtils.of(source, destination)
                            .withAspect(1, 1)
                            .asPng()
                            .start(requireContext(), this, 1);
                }
                break;
            case 1:
                // Only Activity.RESULT_OK saves the crop, so a cancelled or failed crop keeps the old image.
                if (resultCode == Activity.RESULT_OK) {
                    File file = new File(requireContext().getCacheDir(), ImageConstantUtils.CROPPED_FILE);
                    // The cropped cache file is stored as the player's image, then the header row
                    // is redrawn.
                    StatsImageUtils.saveImage(ImageType.PLAYER, player.getID(), file);
                    getRecyclerAdapter().notifyItemChanged(0);
                }
                break;
            case 3:
                // Result code 2 means the image screen failed
                if (resultCode == ImageFragment.ON_IMAGE_ERROR) {
                    NotificationsUtils.snackBar(getView(), getString(R.string.error));
                }
                break;
        }
    }

}
