/*
 * Shows a scrolling list of statistics cards for the matches that a list of category filters
 * selects, and routes taps on those cards to dialogs, activities and further background queries.
 * onViewCreated restores any saved filters and stats and then fetches filters, fetches stats or
 * rebuilds the list, depending on what it already holds. Each background job reports back through
 * onStartTask, onFinishTask and onFinishFailedTask, which switch on the request codes declared at
 * the top. Three fields hold the shared state: statsFilters is passed to every query,
 * statsContainerDataHolder feeds every card and is patched by the per-team, per-field and
 * per-substitute queries, and playersUpdatedMap records which cards must refresh their player
 * lists. Fetched filters lead to a stats load, and a loaded holder leads to an adapter, so later
 * clicks assume a holder is present.
 */
package com.dortador.futbol5.fragment.stats;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.exceptions.ExceptionHandler;
import com.dortador.androidrz.utils.AndroidUtils;
import com.dortador.androidrz.utils.FileUtils;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.MapsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.matches.MatchActivity;
import com.dortador.futbol5.activities.matches.MatchesActivity;
import com.dortador.futbol5.activities.matches.MultipleMatchesActivity;
import com.dortador.futbol5.activities.stats.PerformanceByPlayerActivity;
import com.dortador.futbol5.activities.stats.PlayerStatsActivity;
import com.dortador.futbol5.adapters.data.holders.stats.StatsAwayTeamStatsDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsContainerDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsFieldTeamStatsDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsSubstitutesDataHolder;
import com.dortador.futbol5.adapters.decorators.StatsDecorator;
import com.dortador.futbol5.adapters.view.interfaces.StatsViewTypeInterface;
import com.dortador.futbol5.adapters.view.types.stats.StatsAvgDefensivePerPlayerViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsAvgOffensivesPerPlayerViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsAvgPerPlayerViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsAwayTeamStatsViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsBestInMatchPlayerViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsBestTeamViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsCardsPerPlayerViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsDefensivePerPlayerViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsFieldTeamStatsViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsFreeKickCornersPerPlayerViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsMatchesPerPlayerViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsMinutesPlayedPerPlayerViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsOfSubstitutesViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsOffensivesPerPlayerViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsPassesPerPlayerViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsPenaltiesPerPlayerViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsReceivedFoulsLostBallsPerPlayerViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsStreaksTeamViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsTeamViewType;
import com.dortador.futbol5.adapters.view.types.stats.StatsTotalPerPlayerViewType;
import com.dortador.futbol5.background.filters.GetStatsFiltersObservable;
import com.dortador.futbol5.background.stats.ExportStatsObservable;
import com.dortador.futbol5.background.stats.GetPlayersTopObservable;
import com.dortador.futbol5.background.stats.GetRecordsByAwayTeamObservable;
import com.dortador.futbol5.background.stats.GetRecordsByFieldObservable;
import com.dortador.futbol5.background.stats.GetSubstitutesStatsObservable;
import com.dortador.futbol5.background.stats.GetTeamStatsObservable;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.dialogs.filters.FiltersDialog;
import com.dortador.futbol5.dialogs.stats.GoalsPieChartDialog;
import com.dortador.futbol5.dialogs.stats.MatchPieChartDialog;
import com.dortador.futbol5.dialogs.stats.PlayersTopDialog;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.TopType;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.errors.StatsErrors;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.services.AnalyticsService;
import com.dortador.futbol5.services.PreferenceService;
import com.dortador.futbol5.ui.EmptyView;
import com.dortador.futbol5.ui.FilterView;
import com.dortador.futbol5.utils.AdmobUtils;
import com.dortador.futbol5.utils.EmptyViewUtils;
import com.dortador.futbol5.utils.FieldUtils;
import com.dortador.futbol5.utils.PlayerUtils;
import com.dortador.futbol5.utils.StatsFilesUtils;
import com.dortador.futbol5.utils.StatsUtils;
import com.dortador.futbol5.utils.TeamsUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The fragment implements every callback interface its cards and dialogs need, so it passes itself
 * as the listener to each view type, dialog and background observable.
 */
public class StatsFragment extends BaseStatsRecyclerFragment implements FilterView.FilterViewInterface,
        FiltersDialog.FilterDialogInterface, StatsViewTypeInterface,
        StatsBestInMatchPlayerViewType.StatsBestInMatchPlayerViewTypeInterface, StatsTeamViewType.StatsTeamViewTypeInterface,
        StatsBestTeamViewType.StatsBestTeamViewTypeInterface, StatsAwayTeamStatsViewType.StatsAwayTeamStatsViewTypeInterface,
        StatsFieldTeamStatsViewType.StatsFieldTeamStatsViewTypeInterface,
        StatsTotalPerPlayerViewType.StatsTotalPerPlayerViewTypeInterface, StatsCardsPerPlayerViewType.StatsCardsPerPlayerViewTypeInterface,
        StatsOfSubstitutesViewType.StatsOfSubstitutesViewTypeInterface, ChoiceBottomSheetDialog.OnChoiceBottomDialogResult,
        PlayersTopDialog.PlayersTopDialogInterface {

    /**
     * Dialog codes and background-task codes share one number space and must stay distinct,
     * because onFinishTask and onChoiceDialogResult tell results apart only by this number.
     * EXPORT_STATS_REQUEST_CODE is used both for the export choice dialog and for the export task
     * it starts.
     */
    private final static int STATS_FILTERS_REQUEST_CODE = 1;
    private final static int FILTERS_DIALOG = 2;
    private final static int LOAD_STATS_REQUEST_CODE = 3;
    private final static int EXPORT_STATS_REQUEST_CODE = 4;
    private final static int TOP_GOALS_REQUEST_CODE = 5;
    private final static int TOP_ASSISTS_REQUEST_CODE = 6;
    private final static int TOP_RED_CARDS_REQUEST_CODE = 7;
    private final static int TOP_YELLOW_CARDS_REQUEST_CODE = 8;
    private final static int GOALS_PIE_CHART_REQUEST_CODE = 9;
    private final static int MATCH_PIE_CHART_REQUEST_CODE = 10;
    private final static int AWAY_TEAM_DIALOG = 11;
    private final static int RECORDS_BY_TEAM_REQUEST_CODE = 12;
    private final static int RECORDS_BY_FIELD_REQUEST_CODE = 13;
    private final static int FIELD_DIALOG = 14;
    private final static int SUBSTITUTES_DIALOG = 15;
    private final static int STATS_OF_SUBSTITUTES_REQUEST_CODE = 16;
    /**
     * This is an adapter position, not a request code. createAdapter always adds 17 fixed cards at
     * positions 0 to 16, so the first optional card (away team, then field, then substitutes)
     * lands at 17. Adding or removing a fixed card requires changing this value.
     */
    private final static int RECORDS_BY_START_POSITION = 17;
    /**
     * Bundle key under which the loaded stats holder survives recreation. It may be stored as null
     * when no stats are shown.
     */
    private static final String STATS_DATA_HOLDER_KEY = "statsData";

    /**
     * Bundle key for the filter list in saved state.
     */
    public final static String STATS_FILTERS_KEY = "statsFilters";

    /**
     * These views are injected by ButterKnife.bind in onViewCreated and must not be touched before
     * that call.
     */
    @BindView(R.id.coordinatorLayout) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.filter) FilterView filterView;
    @BindView(R.id.adView) AdView adView;
    @BindView(R.id.adContainer) View adContainer;
    @BindView(R.id.emptyView) EmptyView emptyView;
    @BindView(R.id.loadingLayout) View loadingLayout;

    /**
     * An empty list means the filters have not been fetched yet, and onViewCreated then loads them
     * before any stats.
     */
    private List<Category> statsFilters = ListsUtils.newArrayList();
    /**
     * Maps a stats card id to whether that card must reload its players. A missing key also counts
     * as true (see shouldUpdatePlayers), so only cards that have already refreshed need an entry.
     */
    private Map<Integer, Boolean> playersUpdatedMap = MapsUtils.newHashMap();
    /**
     * Null whenever no stats are shown: before the first load, or after a load that found zero
     * matches. The share menu item is visible only while this is non-null.
     */
    private StatsContainerDataHolder statsContainerDataHolder;

    public static StatsFragment newInstance() {
        return new StatsFragment();
    }

    /**
     * A fragment built with a non-empty filter list skips the filter fetch and goes straight to
     * loading stats.
     */
    public static StatsFragment newInstance(List<Category> filters) {
        StatsFragment fragment = new StatsFragment();
        fragment.setStatsFilters(filters);
        return fragment;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    private void setStatsFilters(List<Category> statsFilters) {
        this.statsFilters = statsFilters;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        if (savedInstanceState != null) {
            statsFilters = savedInstanceState.getParcelableArrayList(STATS_FILTERS_KEY);
            statsContainerDataHolder = savedInstanceState.getParcelable(STATS_DATA_HOLDER_KEY);
        }
        setUpViews();
        hideEmptyView();
        if (ListsUtils.isNullOrEmpty(this.statsFilters)) {
            loadFilters();
        } else {
            showFilters();
            if (this.statsContainerDataHolder == null) {
                loadStats();
            } else {
                hideEmptyView();
                createAdapter();
            }
        }
        // Registers the options menu, whose share item depends on statsContainerDataHolder.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_stats, menu);
        // Only the first item of the menu is toggled. Because it is shown only when stats are
        // loaded, export can never start on an empty screen.
        menu.getItem(0).setVisible(this.statsContainerDataHolder != null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share opens a bottom sheet of export options. The chosen option returns to
        // onChoiceDialogResult under EXPORT_STATS_REQUEST_CODE. Unhandled items return false so
        // other handlers can process them.
        switch (item.getItemId()) {
            case R.id.share:
                new BottomChoiceDialog.Builder()
                        .setOptions(StatsUtils.getStatsOptions(requireContext()))
                        .setTitle(getString(R.string.export_statistics))
                        .show(getChildFragmentManager(), EXPORT_STATS_REQUEST_CODE);
                return true;
        }
        return false;
    }

    /**
     * Shows the filter bar and renders the current filter list in it.
     */
    private void showFilters() {
        this.filterView.setVisibility(View.VISIBLE);
        this.filterView.updateView(this.statsFilters);
    }

    private void setUpViews() {
        // Registers this fragment with the filter bar so that a tap on it reaches onFilterClick.
        this.filterView.initView(this);
        this.setUpAds();
    }

    /**
     * Logs the empty event, hides the list and shows the no-stats message with an empty title.
     */
    private void showEmptyView() {
        AnalyticsService.getAnalyticsService().emptyStats();
        this.getRecyclerView().setVisibility(View.GONE);
        EmptyViewUtils.showEmptyView(this.emptyView, "", getString(R.string.no_stats), getDrawable(R.drawable.menu_stats));
    }

    /**
     * Reverses showEmptyView by hiding the message and showing the list again.
     */
    private void hideEmptyView() {
        this.emptyView.hide();
        this.getRecyclerView().setVisibility(View.VISIBLE);
    }

    /**
     * When shouldHideAds is true the whole container collapses; otherwise a banner is requested.
     */
    private void setUpAds() {
        if (shouldHideAds()) {
            this.adContainer.setVisibility(View.GONE);
        } else {
            this.adContainer.setVisibility(View.VISIBLE);
            AdmobUtils.loadAd(this.adView, getString(R.string.admob_test_device));
        }
    }

    @Override
    public void onFilterClick() {
        // The dialog is seeded with the current filters, and its result arrives in
        // onFilterSelected tagged with FILTERS_DIALOG.
        FiltersDialog.show(getChildFragmentManager(), this.statsFilters, FILTERS_DIALOG);
    }

    @Override
    public void onFilterSelected(List<Category> filters, int requestCode) {
        if (requestCode == FILTERS_DIALOG) {
            this.statsFilters = filters;
            this.updateFilterView();
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.statistics);
    }

    /**
     * Shared by the initial filter fetch and by user edits. It refreshes the menu and the filter
     * bar, then always reloads the stats for the new filters.
     */
    private void updateFilterView() {
        this.redrawMenu();
        this.filterView.setVisibility(View.VISIBLE);
        this.filterView.updateView(this.statsFilters);
        this.loadStats();
    }

    /**
     * Runs the stats query with the current filters. The result comes back in onFinishTask as
     * LOAD_STATS_REQUEST_CODE, and the base class owns the subscription container.
     */
    private void loadStats() {
        GetTeamStatsObservable.execute(this.getDisposables(), LOAD_STATS_REQUEST_CODE, this, statsFilters);
    }

    /**
     * Fetches the default filters. The result comes back in onFinishTask as
     * STATS_FILTERS_REQUEST_CODE.
     */
    private void loadFilters() {
        GetStatsFiltersObservable.execute(this.getDisposables(), STATS_FILTERS_REQUEST_CODE, this);
    }

    /**
     * Requires a non-null statsContainerDataHolder. It registers one renderer per card kind and
     * builds the item list, whose order sets the on-screen order of the cards. Several
     * constructors receive this more than once because the fragment fills several listener roles.
     */
    private void createAdapter() {
        List<Object> items = ListsUtils.newArrayList();
        List<AbstractRecyclerViewType> viewTypes = ListsUtils.newArrayList();

        viewTypes.add(new StatsTotalPerPlayerViewType(this, this, this));
        viewTypes.add(new StatsAvgPerPlayerViewType(this, this));
        viewTypes.add(new StatsBestInMatchPlayerViewType(this, this, this));
        viewTypes.add(new StatsMatchesPerPlayerViewType(this, this));
        viewTypes.add(new StatsCardsPerPlayerViewType(this, this, this));
        viewTypes.add(new StatsOffensivesPerPlayerViewType(this, this));
        viewTypes.add(new StatsAvgOffensivesPerPlayerViewType(this, this));
        viewTypes.add(new StatsDefensivePerPlayerViewType(this, this));
        viewTypes.add(new StatsAvgDefensivePerPlayerViewType(this, this));
        viewTypes.add(new StatsPassesPerPlayerViewType(this, this));
        viewTypes.add(new StatsReceivedFoulsLostBallsPerPlayerViewType(this, this));
        viewTypes.add(new StatsPenaltiesPerPlayerViewType(this, this));
        viewTypes.add(new StatsFreeKickCornersPerPlayerViewType(this, this));
        viewTypes.add(new StatsMinutesPlayedPerPlayerViewType(this, this));
        viewTypes.add(new StatsTeamViewType(this, this));
        viewTypes.add(new StatsBestTeamViewType(this, this));
        viewTypes.add(new StatsStreaksTeamViewType(this));
        viewTypes.add(new StatsAwayTeamStatsViewType(this, this));
        viewTypes.add(new StatsFieldTeamStatsViewType(this, this));
        viewTypes.add(new StatsOfSubstitutesViewType(this, this));

        // These 17 unconditional items occupy positions 0 to 16, which is why
        // RECORDS_BY_START_POSITION is 17.
        items.add(this.statsContainerDataHolder.getStatsTotalPerPlayerDataHolder());
        items.add(this.statsContainerDataHolder.getStatsAvgPerPlayerDataHolder());
        items.add(this.statsContainerDataHolder.getStatsTeamDataHolder());
        items.add(this.statsContainerDataHolder.getStatsBestInMatchPlayerDataHolder());
        items.add(this.statsContainerDataHolder.getStatsBestTeamDataHolder());
        items.add(this.statsContainerDataHolder.getStatsMatchesPerPlayerDataHolder());
        items.add(this.statsContainerDataHolder.getStatsCardsPerPlayerDataHolder());
        items.add(this.statsContainerDataHolder.getStatsOffensivesPerPlayerDataHolder());
        items.add(this.statsContainerDataHolder.getStatsAvgOffensivesPerPlayerDataHolder());
        items.add(this.statsContainerDataHolder.getStatsDefensivePerPlayerDataHolder());
        items.add(this.statsContainerDataHolder.getStatsAvgDefensivePerPlayerDataHolder());
        items.add(this.statsContainerDataHolder.getStatsPassesPerPlayerDataHolder());
        items.add(this.statsContainerDataHolder.getStatsReceivedFoulsLostBallsPerPlayerDataHolder());
        items.add(this.statsContainerDataHolder.getStatsPenaltiesPerPlayerDataHolder());
        items.add(this.statsContainerDataHolder.getStatsFreeKickCornersPerPlayerDataHolder());
        items.add(this.statsContainerDataHolder.getStatsMinutesPlayedPerPlayerDataHolder());
        items.add(this.statsContainerDataHolder.getStatsStreaksTeamDataHolder());
        // The optional cards are appended only when their holder exists, always in the order away
        // team, field, substitutes. getRecordsByPosition depends on that order to find them.
        if (this.statsContainerDataHolder.getStatsAwayTeamStatsDataHolder() != null) {
            items.add(this.statsContainerDataHolder.getStatsAwayTeamStatsDataHolder());
        }
        if (this.statsContainerDataHolder.getStatsFieldTeamStatsDataHolder() != null) {
            items.add(this.statsContainerDataHolder.getStatsFieldTeamStatsDataHolder());
        }
        if (this.statsContainerDataHolder.getStatsSubstitutesDataHolder() != null) {
            items.add(this.statsContainerDataHolder.getStatsSubstitutesDataHolder());
        }

        // Installs a new adapter, replacing whatever list was shown before.
        this.setRecyclerAdapter(new RecyclerAdapter(viewTypes, items));
    }

    @Override
    public void onStartTask(int requestCode, @Nullable Intent intent) {
        super.onStartTask(requestCode, intent);
        if (requestCode == STATS_FILTERS_REQUEST_CODE || requestCode == LOAD_STATS_REQUEST_CODE) {
            this.showLoading();
        } else {
            this.setVisibleSnackBar(NotificationsUtils.getSnackBar(this.coordinatorLayout, this.getString(R.string.loading)));
        }
    }

    @Override
    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        List<RecyclerView.ItemDecoration> result = ListsUtils.newArrayList();
        result.add(new StatsDecorator(this.requireContext()));
        return result;
    }

    @Override
    public void onFinishTask(int requestCode, @Nullable Intent intent) {
        super.onFinishTask(requestCode, intent);
        switch (requestCode) {
            case STATS_FILTERS_REQUEST_CODE:
                // Storing the fetched filters and calling updateFilterView chains straight into
                // loadStats, so the first visit runs filters, then stats.
                this.statsFilters = GetStatsFiltersObservable.getStatsFilters(intent);
                this.updateFilterView();
                break;
            case LOAD_STATS_REQUEST_CODE:
                this.redrawMenu();
                // A result with zero matches played counts as empty. The holder is cleared so the
                // share item hides and no empty stats are saved. Otherwise every known card is
                // marked for a player refresh before the list is rebuilt.
                this.statsContainerDataHolder = GetTeamStatsObservable.getStats(intent);
                if(this.statsContainerDataHolder.getStatsTeamDataHolder().getTeamDTO().getMatchesPlayed() == 0) {
                    this.statsContainerDataHolder = null;
                    this.showEmptyView();
                } else {
                    this.needToUpdatePlayers();
                    this.hideEmptyView();
                    this.createAdapter();
                }
                // Runs in both the empty and non-empty cases, undoing the loading screen shown in
                // onStartTask.
                hideLoading();
                break;
            case EXPORT_STATS_REQUEST_CODE:
                // The export task returns only a file name. The file is resolved from it and
                // offered through a share intent, and a snackbar appears when no installed app can
                // receive it.
                AnalyticsService.getAnalyticsService().exportStats();
                dismissSnackbar();
                String fileName = ExportStatsObservable.getFileName(intent);
                File file = StatsFilesUtils.getFileOfStats(fileName);
                Intent intentToShareFile = FileUtils.getIntentToShareFile(file, requireContext());
                if (AndroidUtils.canOpenIntent(intentToShareFile, requireContext())) {
                    AndroidUtils.openIntent(intentToShareFile, requireContext());
                } else {
                    NotificationsUtils.snackBar(this.getView(), this.getString(R.string.no_app_to_send_the_file));
                }
                break;
            case TOP_GOALS_REQUEST_CODE:
                // All four top branches follow one pattern: fetch the ranked players, log the top
                // type and show a dialog titled for that type, reusing the task's request code as
                // the dialog code.
                dismissSnackbar();
                List<PlayerDTO> topGoals = GetPlayersTopObservable.getPlayers(intent);
                AnalyticsService.getAnalyticsService().onTopClick(TopType.GOALS);
                new PlayersTopDialog.Builder()
                        .setOptions(StatsUtils.getPlayersTop(topGoals, TopType.GOALS))
                        .setTitle(getString(TopType.GOALS.getTitle()))
                        .show(getChildFragmentManager(), TOP_GOALS_REQUEST_CODE);
                break;
            case TOP_ASSISTS_REQUEST_CODE:
                dismissSnackbar();
                List<PlayerDTO> topAssists = GetPlayersTopObservable.getPlayers(intent);
                AnalyticsService.getAnalyticsService().onTopClick(TopType.ASSISTS);
                new PlayersTopDialog.Builder()
                        .setOptions(StatsUtils.getPlayersTop(topAssists, TopType.ASSISTS))
                        .setTitle(getString(TopType.ASSISTS.getTitle()))
                        .show(getChildFragmentManager(), TOP_ASSISTS_REQUEST_CODE);
                break;
            case TOP_RED_CARDS_REQUEST_CODE:
                dismissSnackbar();
                List<PlayerDTO> topReds = GetPlayersTopObservable.getPlayers(intent);
                AnalyticsService.getAnalyticsService().onTopClick(TopType.RED_CARDS);
                new PlayersTopDialog.Builder()
                        .setOptions(StatsUtils.getPlayersTop(topReds, TopType.RED_CARDS))
                        .setTitle(getString(TopType.RED_CARDS.getTitle()))
                        .show(getChildFragmentManager(), TOP_RED_CARDS_REQUEST_CODE);
                break;
            case TOP_YELLOW_CARDS_REQUEST_CODE:
                dismissSnackbar();
                List<PlayerDTO> topYellows = GetPlayersTopObservable.getPlayers(intent);
                AnalyticsService.getAnalyticsService().onTopClick(TopType.YELLOW_CARDS);
                new PlayersTopDialog.Builder()
                        .setOptions(StatsUtils.getPlayersTop(topYellows, TopType.YELLOW_CARDS))
                        .setTitle(getString(TopType.YELLOW_CARDS.getTitle()))
                        .show(getChildFragmentManager(), TOP_YELLOW_CARDS_REQUEST_CODE);
                break;
            case RECORDS_BY_TEAM_REQUEST_CODE:
                // The new holder is stored before the adapter is updated so that later taps on the
                // card read the chosen team. The away team card always sits at position 17.
                dismissSnackbar();
                TeamDTO teamByStats = GetRecordsByAwayTeamObservable.getTeamDTO(intent);
                this.statsContainerDataHolder.setStatsAwayTeamStatsDataHolder(new StatsAwayTeamStatsDataHolder(teamByStats));
                this.getRecyclerAdapter().replaceItem(this.statsContainerDataHolder.getStatsAwayTeamStatsDataHolder(), this.getRecordsByPosition(RECORDS_BY_TEAM_REQUEST_CODE));
                break;
            case RECORDS_BY_FIELD_REQUEST_CODE:
                dismissSnackbar();
                // Example: when an away team card exists the field card sits at 17 + 1 = 18,
                // otherwise it sits at 17.
                TeamDTO teamByField = GetRecordsByFieldObservable.getTeamDTO(intent);
                this.statsContainerDataHolder.setStatsFieldTeamStatsDataHolder(new StatsFieldTeamStatsDataHolder(teamByField));
                this.getRecyclerAdapter().replaceItem(this.statsContainerDataHolder.getStatsFieldTeamStatsDataHolder(), this.getRecordsByPosition(RECORDS_BY_FIELD_REQUEST_CODE));
                break;
            case STATS_OF_SUBSTITUTES_REQUEST_CODE:
                dismissSnackbar();
                // Example: with both the away team and field cards present, the substitutes card
                // sits at 17 + 1 + 1 = 19.
                PlayerDTO playerSubsTeamStats = GetSubstitutesStatsObservable.getPlayerDTO(intent);
                this.statsContainerDataHolder.setStatsSubstitutesDataHolder(new StatsSubstitutesDataHolder(playerSubsTeamStats));
                this.getRecyclerAdapter().replaceItem(this.statsContainerDataHolder.getStatsSubstitutesDataHolder(), this.getRecordsByPosition(STATS_OF_SUBSTITUTES_REQUEST_CODE));
                break;
        }
    }

    /**
     * Finds the adapter slot of an optional card by starting at the first optional position and
     * adding one for each optional card that precedes it and currently exists. This mirrors the
     * append order in createAdapter. Unknown codes fall back to the first optional slot.
     */
    private int getRecordsByPosition(int requestCode) {
        switch (requestCode) {
            case RECORDS_BY_TEAM_REQUEST_CODE:
                return RECORDS_BY_START_POSITION;
            case RECORDS_BY_FIELD_REQUEST_CODE:
                return RECORDS_BY_START_POSITION + ((this.statsContainerDataHolder.getStatsAwayTeamStatsDataHolder() == null) ? 0 : 1);
            case STATS_OF_SUBSTITUTES_REQUEST_CODE:
                return RECORDS_BY_START_POSITION + ((this.statsContainerDataHolder.getStatsAwayTeamStatsDataHolder() == null) ? 0 : 1)
                + ((this.statsContainerDataHolder.getStatsFieldTeamStatsDataHolder() == null) ? 0 : 1);
            default:
                return RECORDS_BY_START_POSITION;
        }
    }

    /**
     * Marks every card that has already refreshed as needing a new refresh after a stats reload.
     * Cards with no entry already count as needing one. Replacing the values of keys that are
     * present leaves the iterated key set unchanged.
     */
    private void needToUpdatePlayers() {
        for (Integer key: this.playersUpdatedMap.keySet()) {
            this.playersUpdatedMap.put(key, true);
        }
    }

    @Override
    protected void showLoading() {
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.coordinatorLayout.setVisibility(View.GONE);
    }

    @Override
    protected void hideLoading() {
        // Restores the coordinator layout and removes the loading layout.
        this.loadingLayout.setVisibility(View.GONE);
        this.coordinatorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishFailedTask(int requestCode, @NonNull AbstractException exception, @Nullable Intent data) {
        super.onFinishFailedTask(requestCode, exception, data);
        if(ExceptionHandler.matchesWith(exception, StatsErrors.EMPTY_STATS) == StatsErrors.EMPTY_STATS) {
            this.hideLoading();
            showEmptyView();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(STATS_FILTERS_KEY, ListsUtils.newArrayList(this.statsFilters));
        outState.putParcelable(STATS_DATA_HOLDER_KEY, this.statsContainerDataHolder);
    }

    @Override
    public boolean shouldUpdatePlayers(int statsId) {
        return !this.playersUpdatedMap.containsKey(statsId) || this.playersUpdatedMap.get(statsId);
    }

    @Override
    public void setPlayersUpdated(int statsId) {
        this.playersUpdatedMap.put(statsId, false);
    }

    @Override
    public void onStatsClick(int statsId, boolean show) {
        PreferenceService.getPreferenceServices(requireContext()).setStatsShow(statsId, show);
    }

    @Override
    public boolean showStats(int statsId) {
        return PreferenceService.getPreferenceServices(requireContext()).showStats(statsId);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_stats;
    }

    @Override
    protected boolean replaceToolbar() {
        return true;
    }

    @Override
    public void onPlayerClick(PlayerDTO player) {
        PlayerStatsActivity.start(requireContext(), PlayerUtils.getPlayer(player));
    }

    @Override
    public void onBestGoalsMatchPlayer(PlayerDTO playerDTO) {
        if (!ListsUtils.isNullOrEmpty(playerDTO.getMaxGoalsScoredMatchIDs()) && playerDTO.getMaxGoalsScored() != 0) {
            AnalyticsService.getAnalyticsService().clickBestInAMatch();
            this.openMatches(playerDTO.getMaxGoalsScoredMatchIDs());
        }
    }

    @Override
    public void onBestAssistsMatchPlayer(PlayerDTO playerDTO) {
        if (!ListsUtils.isNullOrEmpty(playerDTO.getMaxAssistsMadeMatchIDs()) && playerDTO.getMaxAssistsMade() != 0) {
            AnalyticsService.getAnalyticsService().clickBestInAMatch();
            this.openMatches(playerDTO.getMaxAssistsMadeMatchIDs());
        }
    }

    /**
     * A single id opens that match directly, and several ids open a list of matches. Callers pass
     * only non-empty lists.
     */
    private void openMatches(List<Integer> matchIDs) {
        if (matchIDs.size() == 1) {
            this.openMatch(matchIDs.get(0));
        } else {
            MultipleMatchesActivity.start(requireContext(), matchIDs);
        }
    }

    private void openMatch(int matchID) {
        MatchActivity.start(requireContext(), matchID);
    }

    @Override
    public void onGraphicGoalsClick() {
        AnalyticsService.getAnalyticsService().seeGoalsPieChart();
        GoalsPieChartDialog.show(this.getChildFragmentManager(), GOALS_PIE_CHART_REQUEST_CODE,
                        this.statsContainerDataHolder.getStatsTotalPerPlayerDataHolder().getPlayers(),
                        this.statsContainerDataHolder.getStatsTeamDataHolder().getTeamDTO().getScoredGoals());
    }

    @Override
    public void onTopGoalsClick() {
        GetPlayersTopObservable.execute(this.getDisposables(), TOP_GOALS_REQUEST_CODE, this, this.statsFilters, TopType.GOALS);
    }

    @Override
    public void onTopAssistsClick() {
        GetPlayersTopObservable.execute(this.getDisposables(), TOP_ASSISTS_REQUEST_CODE, this, this.statsFilters, TopType.ASSISTS);
    }

    @Override
    public void onGraphicMatchesClick() {
        AnalyticsService.getAnalyticsService().seeMatchPieChart();
        TeamDTO teamDTO = this.statsContainerDataHolder.getStatsTeamDataHolder().getTeamDTO();
        MatchPieChartDialog.show(this.getChildFragmentManager(), MATCH_PIE_CHART_REQUEST_CODE,
                teamDTO.getMatchesPlayed(), teamDTO.getWinMatches(), teamDTO.getTiedMatches(), teamDTO.getLostMatches());
    }

    @Override
    public void onBestScoredGoalsClick(TeamDTO teamDTO) {
        if (!ListsUtils.isNullOrEmpty(teamDTO.getMaxScoredGoalsMatchIDs()) && teamDTO.getMaxScoredGoals() != 0) {
            this.openMatches(teamDTO.getMaxScoredGoalsMatchIDs());
        }
    }

    @Override
    public void onBestReceivedGoalsClick(TeamDTO teamDTO) {
        if (!ListsUtils.isNullOrEmpty(teamDTO.getMaxReceivedGoalsMatchIDs()) && teamDTO.getMaxReceivedGoals() != 0) {
            this.openMatches(teamDTO.getMaxReceivedGoalsMatchIDs());
        }
    }

    @Override
    public void onTopYellowCardsClick() {
        GetPlayersTopObservable.execute(this.getDisposables(), TOP_YELLOW_CARDS_REQUEST_CODE, this, this.statsFilters, TopType.YELLOW_CARDS);
    }

    @Override
    public void onTopRedCardsClick() {
        GetPlayersTopObservable.execute(this.getDisposables(), TOP_RED_CARDS_REQUEST_CODE, this, this.statsFilters, TopType.RED_CARDS);
    }

    @Override
    public void onAwayTeamClick() {
        new ChoiceBottomSheetDialog.Builder()
                .setOptions(TeamsUtils.getChoiceOptions(this.statsContainerDataHolder.getPlayedAwayTeams()))
                .setTitle(getString(R.string.records_by_team))
                .show(getChildFragmentManager(), AWAY_TEAM_DIALOG);
    }

    @Override
    public void onAwayTeamPerformanceByPlayerClick() {
        AnalyticsService.getAnalyticsService().clickPerformanceByPlayer();
        TeamDTO team = this.statsContainerDataHolder.getStatsAwayTeamStatsDataHolder().getTeamDTO();
        PerformanceByPlayerActivity.start(requireContext(), this.statsFilters, team);

    }

    @Override
    public void onAwayTeamSeeMatchesClick() {
        TeamDTO team = this.statsContainerDataHolder.getStatsAwayTeamStatsDataHolder().getTeamDTO();
        MatchesActivity.start(requireContext(), this.statsFilters, team);
    }

    @Override
    public void onFieldClick() {
        new ChoiceBottomSheetDialog.Builder()
                .setOptions(FieldUtils.getChoiceOptions(this.statsContainerDataHolder.getPlayedFields()))
                .setTitle(getString(R.string.records_by_stadiums))
                .show(getChildFragmentManager(), FIELD_DIALOG);
    }

    @Override
    public void onFieldPerformanceByPlayerClick() {
        AnalyticsService.getAnalyticsService().clickPerformanceByPlayer();
        TeamDTO field = this.statsContainerDataHolder.getStatsFieldTeamStatsDataHolder().getTeamDTO();
        PerformanceByPlayerActivity.start(requireContext(), this.statsFilters, FieldUtils.getField(field));
    }

    @Override
    public void onFieldSeeMatchesClick() {
        TeamDTO field = this.statsContainerDataHolder.getStatsFieldTeamStatsDataHolder().getTeamDTO();
        MatchesActivity.start(requireContext(), this.statsFilters, new Field(field.getID(), field.getName()));
    }

    @Override
    public void onSubstitutesSeeMatchesClick() {
        PlayerDTO player = this.statsContainerDataHolder.getStatsSubstitutesDataHolder().getPlayerDTO();
        MatchesActivity.start(requireContext(), this.statsFilters, player);
    }

    @Override
    public void onSubstituteSelectionClick() {
        new ChoiceBottomSheetDialog.Builder()
                .setOptions(PlayerUtils.getChoiceOptionsPlayers(this.statsContainerDataHolder.getSubstitutes()))
                .setTitle(getString(R.string.stats_of_substitutes))
                .show(getChildFragmentManager(), SUBSTITUTES_DIALOG);
    }

    @Override
    public void onChoiceDialogResult(int requestCode, ChoiceBottomOption option, @Nullable Intent datas) {
        Team team;
        Field field;
        Player player;
        switch (requestCode) {
            case AWAY_TEAM_DIALOG:
                team = TeamsUtils.getTeam(option);
                GetRecordsByAwayTeamObservable.execute(this.getDisposables(), RECORDS_BY_TEAM_REQUEST_CODE, this, this.statsFilters, team);
                break;
            case FIELD_DIALOG:
                field = FieldUtils.getField(option);
                GetRecordsByFieldObservable.execute(this.getDisposables(), RECORDS_BY_FIELD_REQUEST_CODE, this, this.statsFilters, field);
                break;
            case SUBSTITUTES_DIALOG:
                player = PlayerUtils.getPlayer(option);
                GetSubstitutesStatsObservable.execute(this.getDisposables(), STATS_OF_SUBSTITUTES_REQUEST_CODE, this, this.statsFilters, player);
                break;
            case EXPORT_STATS_REQUEST_CODE:
                if (option.getOptionID() == 0) {
                    ExportStatsObservable.execute(this.getDisposables(), EXPORT_STATS_REQUEST_CODE, this, this.statsFilters);
                }
                break;
        }
    }
}
