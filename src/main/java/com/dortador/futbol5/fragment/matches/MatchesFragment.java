/*
 * Shows a list of matches in a recycler view, either all matches under the chosen filters or only
 * those tied to a field, player, substitute, team or player combination, picked by
 * matchesFragmentBehavior. On view creation it restores saved state, loads the filters if there
 * are none, then loads the matches. Background work starts with one of the integer task IDs and
 * reports back through onStartTask, onFinishTask and onFinishFailedTask under that same ID. Each
 * result replaces or edits the shared matches list and rebuilds or updates the adapter. A long
 * press opens an options sheet whose choice leads to delete (after a confirmation dialog), edit
 * (through an activity result) or share.
 */
package com.dortador.futbol5.fragment.matches;

import android.Manifest;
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
import com.dortador.androidrz.dialogs.DecisionDialog;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.androidrz.exceptions.ExceptionHandler;
import com.dortador.androidrz.utils.AndroidUtils;
import com.dortador.androidrz.utils.FileUtils;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.androidrz.utils.PermissionsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.comments.CommentsOfMatchesActivity;
import com.dortador.futbol5.activities.matches.EditMatchActivity;
import com.dortador.futbol5.activities.matches.MatchActivity;
import com.dortador.futbol5.adapters.decorators.MatchesDecorator;
import com.dortador.futbol5.adapters.view.types.MatchViewType;
import com.dortador.futbol5.background.filters.GetMatchFiltersObservable;
import com.dortador.futbol5.background.matches.DeleteMatchObservable;
import com.dortador.futbol5.background.matches.GetMatchesObservable;
import com.dortador.futbol5.background.matches.ShareMatchObservable;
import com.dortador.futbol5.background.matches.SortMatchesObservable;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.dialogs.filters.FiltersDialog;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.MatchesFragmentBehavior;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.SortMatch;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.errors.MatchErrors;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.services.AnalyticsService;
import com.dortador.futbol5.ui.EmptyView;
import com.dortador.futbol5.ui.FilterView;
import com.dortador.futbol5.utils.AdmobUtils;
import com.dortador.futbol5.utils.EmptyViewUtils;
import com.dortador.futbol5.utils.MatchConstantUtils;
import com.dortador.futbol5.utils.MatchUtils;
import com.dortador.futbol5.utils.StatsFilesUtils;
import com.dortador.futbol5.utils.TeamsUtils;

import java.io.File;
import java.util.List;

public class MatchesFragment extends BaseStatsRecyclerFragment implements FilterView.FilterViewInterface,
        FiltersDialog.FilterDialogInterface, MatchViewType.MatchViewTypeInterface,
        ChoiceBottomSheetDialog.OnChoiceBottomDialogResult, DecisionDialog.DecisionDialogInterface {

    /**
     * Bundle keys for saved state; the same key must be used in onSaveInstanceState and in the
     * restore block of onViewCreated.
     */
    public static final String FIELD_KEY = "field";
    public static final String PLAYER_DTO_KEY = "playerDTO";
    public static final String TEAM_DTO_KEY = "teamDTO";
    public static final String PLAYER_KEY = "player";
    public static final String MATCH_FILTERS_KEY = "matchFilters";
    public static final String MATCHES_FRAGMENT_BEHAVIOR = "matchesFragmentBehavior";
    private static final String MATCHES_KEY = "matches";

    /**
     * Task and dialog reference IDs; they must stay distinct because the task callbacks and dialog
     * results switch on them. SHARE_MATCH_REQUEST_CODE is also passed to the permission check.
     */
    private static final int MATCH_FILTERS = 1;
    private static final int FILTERS_DIALOG = 2;
    private static final int LOAD_MATCHES = 3;
    private static final int SORT_MATCHES = 4;
    private static final int MATCH_OPTIONS_DIALOG = 5;
    private static final int SHARE_MATCH_REQUEST_CODE = 6;
    private static final int DELETE_MATCH_DECISION = 7;
    private static final int DELETE_MATCH_REQUEST_CODE = 8;
    private static final int EDIT_MATCH_REQUEST_CODE = 9;
    /**
     * Key for the match ID carried in the dialogs' data-back Bundle, so a dialog result knows
     * which match it refers to.
     */
    private static final String MATCH_ID_KEY = "matchID";

    /**
     * Filled by ButterKnife.bind in onViewCreated and null before that.
     */
    @BindView(R.id.emptyView) EmptyView emptyView;
    @BindView(R.id.filter) FilterView filterView;
    @BindView(R.id.coordinatorLayout) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.adContainer) View adContainer;
    @BindView(R.id.adView) AdView adView;
    @BindView(R.id.loadingLayout) View loadingLayout;

    /**
     * Leaves the filters empty and the behavior at DEFAULT, so the first onViewCreated loads the
     * filters before any matches.
     */
    public static MatchesFragment newInstance(){
        return new MatchesFragment();
    }

    /**
     * Each factory writes its scope straight into fields rather than into fragment arguments, so
     * after recreation these values come back only through onSaveInstanceState. The behavior
     * passed must fit the scope object, because loadMatches reads only the field its case names.
     */
    public static MatchesFragment newInstance(List<Category> matchFilters, Field field, MatchesFragmentBehavior matchesFragmentBehavior){
        MatchesFragment fragment = new MatchesFragment();
        fragment.setMatchFilters(matchFilters);
        fragment.setField(field);
        fragment.setMatchesFragmentBehavior(matchesFragmentBehavior);
        return fragment;
    }

    public static MatchesFragment newInstance(List<Category> matchFilters, PlayerDTO player, MatchesFragmentBehavior matchesFragmentBehavior){
        MatchesFragment fragment = new MatchesFragment();
        fragment.setMatchFilters(matchFilters);
        fragment.setPlayerDTO(player);
        fragment.setMatchesFragmentBehavior(matchesFragmentBehavior);
        return fragment;
    }

    public static MatchesFragment newInstance(List<Category> matchFilters, Player player, MatchesFragmentBehavior matchesFragmentBehavior){
        MatchesFragment fragment = new MatchesFragment();
        fragment.setMatchFilters(matchFilters);
        fragment.setPlayer(player);
        fragment.setMatchesFragmentBehavior(matchesFragmentBehavior);
        return fragment;
    }

    public static MatchesFragment newInstance(List<Category> matchFilters, Player player, Field field, MatchesFragmentBehavior matchesFragmentBehavior){
        MatchesFragment fragment = new MatchesFragment();
        fragment.setMatchFilters(matchFilters);
        fragment.setPlayer(player);
        fragment.setField(field);
        fragment.setMatchesFragmentBehavior(matchesFragmentBehavior);
        return fragment;
    }

    public static MatchesFragment newInstance(List<Category> matchFilters, TeamDTO teamDTO, MatchesFragmentBehavior matchesFragmentBehavior){
        MatchesFragment fragment = new MatchesFragment();
        fragment.setMatchFilters(matchFilters);
        fragment.setTeamDTO(teamDTO);
        fragment.setMatchesFragmentBehavior(matchesFragmentBehavior);
        return fragment;
    }

    public static MatchesFragment newInstance(List<Category> matchFilters, Player player, TeamDTO teamDTO, MatchesFragmentBehavior matchesFragmentBehavior){
        MatchesFragment fragment = new MatchesFragment();
        fragment.setMatchFilters(matchFilters);
        fragment.setPlayer(player);
        fragment.setTeamDTO(teamDTO);
        fragment.setMatchesFragmentBehavior(matchesFragmentBehavior);
        return fragment;
    }

    /**
     * Scope of the query; loadMatches reads the field or fields named by the current behavior's
     * case, and the others stay null.
     */
    private Player player;
    private Field field;
    private PlayerDTO playerDTO;
    private TeamDTO teamDTO;
    /**
     * DEFAULT also shows the filter bar and uses this fragment's own loading layout instead of the
     * base one.
     */
    private MatchesFragmentBehavior matchesFragmentBehavior = MatchesFragmentBehavior.DEFAULT;

    /**
     * Kept in the same order as the adapter's items, because delete and edit use one index from
     * getIndexOfMatch on both.
     */
    private List<Match> matches = ListsUtils.newArrayList();
    private List<Category> matchFilters = ListsUtils.newArrayList();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Restored values override whatever a factory set; they are read with the same keys that
        // onSaveInstanceState writes.
        if(savedInstanceState != null){
            matches = savedInstanceState.getParcelableArrayList(MATCHES_KEY);
            matchFilters = savedInstanceState.getParcelableArrayList(MATCH_FILTERS_KEY);
            matchesFragmentBehavior = MatchesFragmentBehavior.valueOf(savedInstanceState.getString(MATCHES_FRAGMENT_BEHAVIOR));
            teamDTO = savedInstanceState.getParcelable(TEAM_DTO_KEY);
            field = savedInstanceState.getParcelable(FIELD_KEY);
            playerDTO = savedInstanceState.getParcelable(PLAYER_DTO_KEY);
            player = savedInstanceState.getParcelable(PLAYER_KEY);
        }
        // Ads are set up before any data loads, so they show even while matches are still loading.
        setUpViews();
        // Starts hidden; manageEmptyView decides whether it shows once a load finishes.
        hideEmptyView();
        // With no filters, loading them first leads to updateFilterView, which then calls
        // loadMatches. With filters but no matches, the matches load directly. With both restored,
        // the adapter is rebuilt without a reload.
        if(ListsUtils.isNullOrEmpty(matchFilters))
            loadFilters();
        else {
            showFilters();
            if (ListsUtils.isNullOrEmpty(matches))
                loadMatches();
            else {
                hideEmptyView();
                createAdapter();
            }
        }
        // The menu items are shown only when filters exist, so redrawMenu runs again after filters
        // arrive.
        setHasOptionsMenu(true);
    }

    /**
     * shouldHideAds comes from the base class; when it is true the whole container is removed from
     * layout, not just the ad.
     */
    private void setUpAds() {
        if(shouldHideAds()){
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
            AdmobUtils.loadAd(adView, getString(R.string.admob_test_device));
        }
    }

    @Override
    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        List<RecyclerView.ItemDecoration> itemDecorations = ListsUtils.newArrayList();
        itemDecorations.add(new MatchesDecorator(requireContext()));
        return itemDecorations;
    }

    private void showFilters(){
        // Only the unscoped list shows the filter bar, though it still receives the filters so the
        // view stays current.
        filterView.setVisibility(matchesFragmentBehavior == MatchesFragmentBehavior.DEFAULT ? View.VISIBLE : View.GONE);
        filterView.updateView(matchFilters);
    }

    private void setUpViews(){
        filterView.initView(this);
        setUpAds();
    }

    private void showEmptyView() {
        AnalyticsService.getAnalyticsService().emptyMatches();
        EmptyViewUtils.showEmptyView(emptyView, "", getString(R.string.empty_matches), getDrawable(R.drawable.event_goal_icon));
    }

    private void hideEmptyView() {
        emptyView.hide();
    }

    private void loadFilters(){
        GetMatchFiltersObservable.execute(getDisposables(), MATCH_FILTERS, this);
    }

    /**
     * Each case sorts by DATE_LAST and differs only in the scope arguments. A behavior with no
     * case here starts no load and leaves the loading state untouched.
     */
    protected void loadMatches(){
        switch (matchesFragmentBehavior){
            case DEFAULT:
                GetMatchesObservable.execute(getDisposables(), LOAD_MATCHES, this, matchFilters, SortMatch.DATE_LAST, matchesFragmentBehavior);
                break;
            case STATS_FIELD_MATCHES:
                GetMatchesObservable.execute(getDisposables(), LOAD_MATCHES, this, matchFilters, SortMatch.DATE_LAST, field, matchesFragmentBehavior);
                break;
            case STATS_AWAY_TEAM_MATCHES:
                GetMatchesObservable.execute(getDisposables(), LOAD_MATCHES, this, matchFilters, SortMatch.DATE_LAST, teamDTO, matchesFragmentBehavior);
                break;
            case STATS_PLAYER_MATCHES:
                GetMatchesObservable.execute(getDisposables(), LOAD_MATCHES, this, matchFilters, SortMatch.DATE_LAST, player, matchesFragmentBehavior);
                break;
            case STATS_SUBSTITUTE_MATCHES:
                GetMatchesObservable.execute(getDisposables(), LOAD_MATCHES, this, matchFilters, SortMatch.DATE_LAST, playerDTO, matchesFragmentBehavior);
                break;
            case STATS_PLAYER_FIELD_MATCHES:
                GetMatchesObservable.execute(getDisposables(), LOAD_MATCHES, this, matchFilters, SortMatch.DATE_LAST, player, field, matchesFragmentBehavior);
                break;
            case STATS_PLAYER_AWAY_TEAM_MATCHES:
                GetMatchesObservable.execute(getDisposables(), LOAD_MATCHES, this, matchFilters, SortMatch.DATE_LAST, player, teamDTO, matchesFragmentBehavior);
                break;
        }
    }

    /**
     * Builds a fresh adapter each call. items receives the same Match references as matches, so
     * editing a Match in place also changes what the adapter shows, while removals must be applied
     * to both lists.
     */
    private void createAdapter(){
        List<Object> items = ListsUtils.newArrayList();
        List<AbstractRecyclerViewType> types = ListsUtils.newArrayList();
        types.add(new MatchViewType(this, this));
        items.addAll(matches);
        setRecyclerAdapter(new RecyclerAdapter(types, items));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_matches, menu);
        // Items are chosen by position, so reordering fragment_matches menu entries changes which
        // two are toggled.
        menu.getItem(0).setVisible(!ListsUtils.isNullOrEmpty(matchFilters));
        menu.getItem(1).setVisible(!ListsUtils.isNullOrEmpty(matchFilters));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.sort_date_last_first:
                sortMatches(SortMatch.DATE_LAST);
                return true;
            case R.id.sort_date_first_last:
                sortMatches(SortMatch.DATE_FIRST);
                return true;
            case R.id.sort_win_first:
                sortMatches(SortMatch.WIN_FIRST);
                return true;
            case R.id.sort_lost_first:
                sortMatches(SortMatch.LOST_FIRST);
                return true;
            case R.id.comments:
                AnalyticsService.getAnalyticsService().clickMatchesComments();
                CommentsOfMatchesActivity.start(requireContext(), matchFilters);
                return true;
        }
        return false;
    }

    /**
     * Sends the current list to be sorted off the main thread; the sorted list arrives in
     * onFinishTask under SORT_MATCHES.
     */
    private void sortMatches(SortMatch sortMatch){
        SortMatchesObservable.execute(getDisposables(), SORT_MATCHES, this, matches, sortMatch);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.matches);
    }

    @Override
    public void onFilterClick() {
        // The dialog answers through onFilterSelected with FILTERS_DIALOG as its reference.
        FiltersDialog.show(getChildFragmentManager(), matchFilters, FILTERS_DIALOG);
    }

    /**
     * Loading, filter fetching and sorting show the loading state; delete shows a snackbar
     * instead, and share shows nothing at start.
     */
    @Override
    public void onStartTask(int taskID, Intent intent) {
        super.onStartTask(taskID, intent);
        switch (taskID){
            case LOAD_MATCHES:
                showLoading();
                break;
            case DELETE_MATCH_REQUEST_CODE:
                setVisibleSnackBar(NotificationsUtils.getSnackBar(coordinatorLayout, getString(R.string.deleting)));
                break;
            case MATCH_FILTERS:
                showLoading();
                break;
            case SORT_MATCHES:
                showLoading();
                break;
        }
    }

    /**
     * In DEFAULT mode the list container is hidden while loadingLayout shows; scoped modes use the
     * base class loading display.
     */
    @Override
    protected void showLoading() {
        if(matchesFragmentBehavior == MatchesFragmentBehavior.DEFAULT){
            loadingLayout.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void onFinishFailedTask(int taskID, AbstractException exception, Intent intent) {
        super.onFinishFailedTask(taskID, exception, intent);
        // The error is mapped against the two sharing errors before the switch, and only the share
        // task displays it.
        ErrorCode errorCode = ExceptionHandler.matchesWith(exception, MatchErrors.ERROR_SENDING_MATCH, MatchErrors.ERROR_NO_SD);
        switch (taskID){
            case SHARE_MATCH_REQUEST_CODE:
                NotificationsUtils.snackBar(coordinatorLayout, getString(errorCode.getMessage()));
                break;
        }
    }

    @Override
    public void onFinishTask(int taskID, Intent intent) {
        super.onFinishTask(taskID, intent);
        switch (taskID){
            case SHARE_MATCH_REQUEST_CODE:
                // The task's result carries only a file name; it is turned into a file and a share
                // intent. If no installed app can take the intent, a snackbar says so instead.
                File fileMatch = StatsFilesUtils.getFileOfMatch(ShareMatchObservable.getFileName(intent));
                Intent fileIntent = FileUtils.getIntentToShareFile(fileMatch, requireContext());
                if(AndroidUtils.canOpenIntent(fileIntent, requireContext()))
                    AndroidUtils.openIntent(fileIntent, requireContext());
                else
                    NotificationsUtils.snackBar(getView(), getString(R.string.no_app_to_send_the_file));
                break;
            // Loading is hidden before the adapter is rebuilt, so the list is visible when the
            // empty view is decided.
            case LOAD_MATCHES:
                matches = GetMatchesObservable.getMatches(intent);
                hideLoading();
                createAdapter();
                manageEmptyView();
                break;
            // The deleted match must still be in matches, since its index is used to remove from
            // both the list and the adapter.
            case DELETE_MATCH_REQUEST_CODE:
                dismissSnackbar();
                int matchID = DeleteMatchObservable.getMatchID(intent);
                int deletedIndex = getIndexOfMatch(matchID);
                matches.remove(deletedIndex);
                getRecyclerAdapter().removeItemByPosition(deletedIndex);
                manageEmptyView();
                break;
            // updateFilterView both redraws the menu and starts loading matches, continuing the
            // start-up chain begun in onViewCreated.
            case MATCH_FILTERS:
                matchFilters = GetMatchFiltersObservable.getMatchFilters(intent);
                updateFilterView();
                break;
            // Sorting does not change the count, so the empty view is not rechecked; the sorted
            // result is read with the same getter as a load.
            case SORT_MATCHES:
                hideLoading();
                matches = GetMatchesObservable.getMatches(intent);
                createAdapter();
                break;
        }
    }

    @Override
    protected void hideLoading() {
        if(matchesFragmentBehavior == MatchesFragmentBehavior.DEFAULT){
            loadingLayout.setVisibility(View.GONE);
            coordinatorLayout.setVisibility(View.VISIBLE);
        } else {
            super.hideLoading();
        }
    }

    /**
     * Called after loads and deletes, so deleting the last match switches to the empty view.
     */
    private void manageEmptyView(){
        if(ListsUtils.isNullOrEmpty(matches))
            showEmptyView();
        else
            hideEmptyView();
    }

    /**
     * indexOf uses Match.equals, so a probe built from the ID alone finds an entry only when
     * equality depends on that ID; otherwise it returns -1.
     */
    private int getIndexOfMatch(int matchID){
        Match match = new Match(matchID);
        return matches.indexOf(match);
    }

    /**
     * Runs after filters load and after the user picks new ones, so every filter change redraws
     * the menu, shows the bar and reloads matches.
     */
    private void updateFilterView(){
        redrawMenu();
        filterView.setVisibility(View.VISIBLE);
        filterView.updateView(matchFilters);
        loadMatches();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // putParcelableArrayList needs an ArrayList, so the lists are wrapped before saving.
        outState.putParcelableArrayList(MATCHES_KEY, ListsUtils.newArrayList(matches));
        outState.putParcelableArrayList(MATCH_FILTERS_KEY, ListsUtils.newArrayList(matchFilters));
        // Stored by enum name and rebuilt with valueOf on restore.
        outState.putString(MATCHES_FRAGMENT_BEHAVIOR, matchesFragmentBehavior.name());
        outState.putParcelable(TEAM_DTO_KEY, teamDTO);
        outState.putParcelable(FIELD_KEY, field);
        outState.putParcelable(PLAYER_DTO_KEY, playerDTO);
        outState.putParcelable(PLAYER_KEY, player);
    }

    @Override
    public void onFilterSelected(List<Category> listSelected, int referenceID) {
        // Results from any other dialog reference are ignored.
        if(referenceID == FILTERS_DIALOG){
            this.matchFilters = listSelected;
            updateFilterView();
        }
    }

    @Override
    public void onMatchClick(int matchID) {
        MatchActivity.start(requireContext(), matchID);
    }

    /**
     * The match ID rides in the sheet's data-back Bundle, so onChoiceDialogResult can recover it
     * without holding the Match.
     */
    @Override
    public void onMatchLongClick(Match match) {
        BottomChoiceDialog.Builder choiceBottomOptionBuilder = new BottomChoiceDialog.Builder();
        choiceBottomOptionBuilder.setOptions(MatchConstantUtils.getMatchOptions(requireContext()))
                .setTitle(getString(R.string.match_title_item, match.getHome().getName(), match.getAway().getName()))
                .setDataBack(getMatchBundle(match.getID())).show(getChildFragmentManager(), MATCH_OPTIONS_DIALOG);
    }

    private Bundle getMatchBundle(int matchID){
        Bundle object = new Bundle();
        object.putInt(MATCH_ID_KEY, matchID);
        return object;
    }

    private int getMatchID(Bundle bundle){
        return bundle.getInt(MATCH_ID_KEY);
    }

    @Override
    public void onChoiceDialogResult(int referenceID, ChoiceBottomOption choiceBottomOption, Intent extra) {
        if(referenceID == MATCH_OPTIONS_DIALOG){
            switch (choiceBottomOption.getOptionID()){
                // delete option
                case MatchConstantUtils.REMOVE_MATCH:
                    DecisionDialog.Builder builder = new DecisionDialog.Builder();
                    // Count 1 selects the singular form of the plural title.
                    builder.setTitle(getQuantityString(R.plurals.delete_matches, 1))
                            .setPositiveText(getString(R.string.delete))
                            .setNegativeText(getString(R.string.cancel))
                            .setDataBack(ChoiceBottomSheetDialog.getDataBack(extra))
                            .show(getChildFragmentManager(), DELETE_MATCH_DECISION);
                    break;
                // edit option
                case MatchConstantUtils.EDIT_MATCH:
                    EditMatchActivity.startForResult(requireContext(), this, EDIT_MATCH_REQUEST_CODE, getMatchID(ChoiceBottomSheetDialog.getDataBack(extra)));
                    break;
                default:
                    if(PermissionsUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, coordinatorLayout, getString(R.string.explanation_send_matches), SHARE_MATCH_REQUEST_CODE))
                        ShareMatchObservable.execute(getDisposables(), SHARE_MATCH_REQUEST_CODE, this, getMatchID(ChoiceBottomSheetDialog.getDataBack(extra)), MatchConstantUtils.getMatchShareType(choiceBottomOption));
                    break;
            }
        }
    }

    @Override
    public void onDecisionDialogResult(int referenceID, int decisionCode, Intent extraObject) {
        // Only decision code 0 deletes; any other code, or another dialog's reference, does
        // nothing.
        if(referenceID == DELETE_MATCH_DECISION && decisionCode == 0){
            int matchID = getMatchID(DecisionDialog.getExtraData(extraObject));
            DeleteMatchObservable.execute(getDisposables(), DELETE_MATCH_REQUEST_CODE, this, matchID);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Copies the edited values onto the Match already in the list rather than replacing it.
        // Because the adapter holds that same object, notifyItemChanged at the same index redraws
        // it. Duration and teams are converted from their DTO forms first.
        if(requestCode == EDIT_MATCH_REQUEST_CODE && resultCode == EditMatchActivity.MATCH_EDITED) {
            MatchDTO matchEdited = EditMatchActivity.getMatchEdited(data);
            int indexEdited = getIndexOfMatch(matchEdited.getID());
            Match match = matches.get(indexEdited);
            match.setDuration(MatchUtils.getTime(matchEdited.getDuration()));
            match.setResult(matchEdited.getResult());
            match.setField(matchEdited.getField());
            match.setLabel(matchEdited.getLabel());
            match.setDate(matchEdited.getDate());
            match.setHome(TeamsUtils.getTeam(matchEdited.getHome()));
            match.setAway(TeamsUtils.getTeam(matchEdited.getAway()));
            getRecyclerAdapter().notifyItemChanged(indexEdited);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_matches;
    }

    @Override
    protected boolean replaceToolbar() {
        return true;
    }

    /**
     * These private setters are used only by the newInstance factories before the fragment is
     * shown.
     */
    private void setField(Field field) {
        this.field = field;
    }

    private void setPlayerDTO(PlayerDTO player) {
        this.playerDTO = player;
    }

    private void setTeamDTO(TeamDTO teamDTO) {
        this.teamDTO = teamDTO;
    }

    private void setMatchFilters(List<Category> matchFilters) {
        this.matchFilters = matchFilters;
    }

    private void setMatchesFragmentBehavior(MatchesFragmentBehavior matchesFragmentBehavior) {
        this.matchesFragmentBehavior = matchesFragmentBehavior;
    }

    private void setPlayer(Player player) {
        this.player = player;
    }
}
