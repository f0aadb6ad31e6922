/*
 * Edits an existing match: it loads the match by ID through a background task, or restores it from
 * saved state, and shows the home and away teams in tabs. The user can then change the label,
 * field, date, result, duration, away team, comments, players, events and substitutions before
 * saving. Edits go into the shared in-memory `match`, which is saved in onSaveInstanceState and
 * sent back to the caller after a successful save. Background tasks, dialogs and child activities
 * report back through callbacks, and each callback dispatches on request codes. Team tab fragments
 * register through addTeamCommunicator and are refreshed through updatePlayers or updateTeams,
 * directly or deferred to onPostResume by hasToUpdateTeams.
 */
package com.dortador.futbol5.fragment.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.dortador.androidrz.adapters.data.holder.AddSearchItemHolder;
import com.dortador.androidrz.adapters.data.holder.RemoveSearchItemHolder;
import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.dialogs.BaseSearchDialog;
import com.dortador.androidrz.dialogs.DatePickerDialog;
import com.dortador.androidrz.dialogs.TextDialog;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.androidrz.exceptions.ExceptionHandler;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.MapsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.androidrz.utils.StringUtils;
import com.dortador.androidrz.utils.ToolbarUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.comments.AddCommentsActivity;
import com.dortador.futbol5.activities.matches.EditMatchActivity;
import com.dortador.futbol5.activities.matches.EditMatchEventsActivity;
import com.dortador.futbol5.activities.scoreboard.SelectPlayersForMatchActivity;
import com.dortador.futbol5.adapters.tabs.EditMatchAdapter;
import com.dortador.futbol5.background.fields.CreateFieldObservable;
import com.dortador.futbol5.background.labels.CreateLabelObservable;
import com.dortador.futbol5.background.matches.EditMatchObservable;
import com.dortador.futbol5.background.matches.GetMatchToEditObservable;
import com.dortador.futbol5.background.teams.CreateTeamObservable;
import com.dortador.futbol5.background.teams.GetTeamsDtoObservable;
import com.dortador.futbol5.dialogs.edit.EditMatchResultDialog;
import com.dortador.futbol5.dialogs.edit.SubstitutionEditMatchDialog;
import com.dortador.futbol5.dialogs.save.MatchDurationDialog;
import com.dortador.futbol5.dialogs.search.SearchFieldDialog;
import com.dortador.futbol5.dialogs.search.SearchLabelDialog;
import com.dortador.futbol5.domain.Comment;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Label;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Result;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.Time;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.errors.FieldErrors;
import com.dortador.futbol5.errors.LabelErrors;
import com.dortador.futbol5.errors.MatchErrors;
import com.dortador.futbol5.errors.TeamErrors;
import com.dortador.futbol5.fragment.BaseStatsFragment;
import com.dortador.futbol5.ui.SaveMatchBottomItems;
import com.dortador.futbol5.utils.ErrorCodeUtils;
import com.dortador.futbol5.utils.EventsUtils;
import com.dortador.futbol5.utils.FieldUtils;
import com.dortador.futbol5.utils.LabelUtils;
import com.dortador.futbol5.utils.MatchUtils;
import com.dortador.futbol5.utils.PlayerUtils;
import com.dortador.futbol5.utils.StatsAppUtils;
import com.dortador.futbol5.utils.TeamsUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for the bottom item bar, the team tab fragments, the search, date, result,
 * text, substitution and duration dialogs, and its own background tasks, so one object receives
 * every edit and applies it to `match`.
 */
public class EditMatchFragment extends BaseStatsFragment implements SaveMatchBottomItems.SaveMatchBottomsItemsInterface, EditMatchFragmentCommunicator, BaseSearchDialog.SearchDialogInterface, DatePickerDialog.DatePickerDialogInterface, EditMatchResultDialog.MatchResultDialogInterface, TextDialog.TextDialogInterface, SubstitutionEditMatchDialog.SubstitutionEditMatchDialogInterface, MatchDurationDialog.MatchDurationDialogInterface {

    /**
     * Key used for the match ID in the saved-state bundle.
     */
    public static final String MATCH_ID_KEY = "matchID";
    /**
     * Key used both for the parcelled match in saved state and for the extra in the intent built
     * by makeResult.
     */
    public static final String MATCH_KEY = "match";
    /**
     * Saved so that a pending team refresh still happens after the fragment is recreated.
     */
    private static final String HAS_TO_UPDATE_TEAMS_KEY = "hasToUpdateTeams";

    /**
     * Dialog request codes. Every code in this class, including LOAD_MATCH, has a distinct value,
     * because onStartTask, onFinishTask, onFinishFailedTask and onActivityResult each tell callers
     * apart by the code alone.
     */
    private static final int LABEL_DIALOG_REQUEST_CODE = 2;
    private static final int FIELD_DIALOG_REQUEST_CODE = 3;
    private static final int MATCH_DATE_REQUEST_CODE = 4;
    private static final int MATCH_RESULT_REQUEST_CODE = 5;
    private static final int MATCH_DURATION_REQUEST_CODE = 6;
    private static final int AWAY_TEAM_DIALOG_REQUEST_CODE = 7;

    /**
     * Codes for the TextDialog that asks for a new name; onTextDialogResult uses them to decide
     * which entity to create.
     */
    private static final int NAME_OF_TEAM = 8;
    private static final int NAME_OF_LABEL = 9;
    private static final int NAME_OF_FIELD = 10;

    /**
     * Codes for background tasks and child activities; the create codes link a TextDialog result
     * to the CreateTeam, CreateLabel or CreateField task whose result arrives in onFinishTask.
     */
    private static final int CREATE_AWAY_TEAM = 11;
    private static final int CREATE_LABEL = 12;
    private static final int CREATE_FIELD = 13;
    private static final int GET_TEAMS_REQUEST_CODE = 14;
    private static final int EDIT_EVENTS_REQUEST_CODE = 15;
    private static final int ADD_COMMENTS = 16;
    private static final int HOME_TEAM_REQUEST_CODE = 17;
    private static final int AWAY_TEAM_REQUEST_CODE = 18;
    private static final int EDIT_MATCH_REQUEST_CODE = 19;

    /**
     * Code for the initial load task; a failure under this code closes the screen.
     */
    private static final int LOAD_MATCH = 1;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.awayTeam)
    TextView awayTeamTextView;
    @BindView(R.id.bottomItems)
    SaveMatchBottomItems bottomItems;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Null until the load task finishes or saved state restores it; most click and dialog handlers
     * dereference it without a check, so they assume a loaded match.
     */
    private MatchDTO match;
    /**
     * Set only through newInstance and restored from saved state; loadMatch uses it when no match
     * is available yet.
     */
    private int matchID;

    /**
     * Team tab fragments keyed by team ID; registering a second fragment for the same ID replaces
     * the first, so each team has at most one communicator.
     */
    private Map<Integer, EditMatchTeamFragmentCommunicator> communicatorMap = MapsUtils.newHashMap();

    /**
     * Set when another activity returns changed events or players; the refresh waits until
     * onPostResume so the tab fragments are resumed when they receive the new teams.
     */
    private boolean hasToUpdateTeams = false;

    /**
     * The ID is held in a field, not in fragment arguments, so it survives recreation only through
     * the value written in onSaveInstanceState.
     */
    public static EditMatchFragment newInstance(int matchID) {
        EditMatchFragment fragment = new EditMatchFragment();
        fragment.setMatchID(matchID);
        return fragment;
    }

    private void setMatchID(int matchID) {
        this.matchID = matchID;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // After recreation the saved match is reused, so edits not yet saved are kept and the
        // match is not reloaded from the background task.
        if (savedInstanceState != null) {
            matchID = savedInstanceState.getInt(MATCH_ID_KEY);
            match = savedInstanceState.getParcelable(MATCH_KEY);
            hasToUpdateTeams = savedInstanceState.getBoolean(HAS_TO_UPDATE_TEAMS_KEY);
        }
        setUpViews();
        // A restored match is shown at once; otherwise the load task fetches it, and showMatch
        // runs later from onFinishTask under LOAD_MATCH.
        if (match != null) {
            showMatch();
        } else {
            loadMatch();
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Runs the refresh at most once per flagged change, because the flag is cleared right
        // after updateTeams.
        if (hasToUpdateTeams) {
            updateTeams();
            hasToUpdateTeams = false;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_edit_match, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.done:
                // Saves the whole edited match; success comes back under EDIT_MATCH_REQUEST_CODE
                // in onFinishTask, and failure shows a snackbar and hides the loading view.
                EditMatchObservable.execute(getDisposables(), EDIT_MATCH_REQUEST_CODE, this, match);
                return true;
            case R.id.comments:
                AddCommentsActivity.startForResult(requireContext(), this, ADD_COMMENTS, match.getComments());
                return true;
            case R.id.players:
                // The request code records which tab was visible, so onActivityResult knows
                // whether to merge the chosen players into the home or the away team; the activity
                // receives that team's ID and its current players.
                SelectPlayersForMatchActivity.startForResult(requireContext(), this, isHomeTeamOnScreen() ? HOME_TEAM_REQUEST_CODE : AWAY_TEAM_REQUEST_CODE, getTeamOnScreen().getID(), getPlayersOnScreen());
                return true;
        }

        return false;
    }

    /**
     * Compares the visible team with the home team by equals, so the answer depends on TeamDTO
     * equality and not on tab position.
     */
    private boolean isHomeTeamOnScreen() {
        return getTeamOnScreen().equals(match.getHome());
    }

    /**
     * Returns the players of the visible team converted from DTOs, as the initial selection for
     * SelectPlayersForMatchActivity.
     */
    private List<Player> getPlayersOnScreen() {
        if (isHomeTeamOnScreen()) {
            return PlayerUtils.getPlayers(match.getHome().getPlayerDTOs());
        }
        return PlayerUtils.getPlayers(match.getAway().getPlayerDTOs());
    }

    @Override
    protected String getTitle() {
        return getString(R.string.edit);
    }

    private void setUpViews() {
        bottomItems.setSaveMatchBottomsItemsInterface(this);
    }

    /**
     * Label, field, duration and date are shown only when set, leaving the bar's defaults
     * otherwise; the result is always formatted and shown, even when unset.
     */
    private void setBottomItems() {
        if (match.getLabel() != null) {
            bottomItems.setLabel(match.getLabel().getName());
        }
        if (match.getField() != null) {
            bottomItems.setField(match.getField().getName());
        }
        if (match.getDuration() != null) {
            bottomItems.setDuration(match.getDuration());
        }
        if (match.getDate() != null) {
            bottomItems.setDate(MatchUtils.getDate(match.getDate()));
        }
        bottomItems.setResult(MatchUtils.getMatchResult(requireContext(), match.getResult()));
    }

    /**
     * Fills the bottom bar and builds a new tab adapter from match.getTeams() each time, so it
     * also refreshes the screen after a reload.
     */
    private void showMatch() {
        setBottomItems();
        // The tabs appear only when the away team exists and has players. Otherwise a single text
        // view shows the away team's name, or a prompt to pick one when there is no away team.
        tabLayout.setVisibility(hasAwayTeamWithPlayers() ? View.VISIBLE : View.GONE);
        awayTeamTextView.setVisibility(hasAwayTeamWithPlayers() ? View.GONE : View.VISIBLE);
        awayTeamTextView.setText(hasAwayTeam() ? match.getAway().getName() : getString(R.string.save_rival_team));
        EditMatchAdapter tabsAdapter = new EditMatchAdapter(getChildFragmentManager(), match.getTeams());
        viewPager.setAdapter(tabsAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private boolean hasAwayTeamWithPlayers() {
        return hasAwayTeam() && match.getAway().hasPlayers();
    }

    private boolean hasAwayTeam() {
        return match.getAway() != null;
    }

    private void loadMatch() {
        GetMatchToEditObservable.execute(getDisposables(), LOAD_MATCH, this, matchID);
    }

    @OnClick(R.id.awayTeam)
    public void onAwayTeamClick() {
        GetTeamsDtoObservable.execute(getDisposables(), GET_TEAMS_REQUEST_CODE, this);
    }

    @OnLongClick(R.id.events)
    public boolean eventsOnLongClick() {
        NotificationsUtils.snackBar(coordinatorLayout, getString(R.string.events));
        return true;
    }

    @OnClick(R.id.events)
    public void eventsOnclick() {
        EditMatchEventsActivity.startForResult(requireContext(), this, EDIT_EVENTS_REQUEST_CODE, match);
    }

    @Override
    public void onLabelClick() {
        // The current label, if any, goes to the dialog as its remove items, and the remove entry
        // is offered only when a label is set, because getRemoveSearchItem returns null for empty
        // text.
        new SearchLabelDialog.Builder()
                .setAddSearchItem(getAddSearchItem(getString(R.string.add_label, "")))
                .setSearchHint(getString(R.string.label))
                .setRemoveItems(LabelUtils.getSearchItems(ListsUtils.newArrayList(match.getLabel())))
                .setRemoveSearchItem(getRemoveSearchItem(match.getLabel() != null ? getString(R.string.remove_selected_label) : ""))
                .show(getChildFragmentManager(), LABEL_DIALOG_REQUEST_CODE);
    }

    @Override
    public void onFieldClick() {
        // Uses the same pattern as onLabelClick for the field: the current field goes to the
        // dialog as its remove items, and the remove entry appears only when a field is set.
        new SearchFieldDialog.Builder()
                .setAddSearchItem(getAddSearchItem(getString(R.string.add_field, "")))
                .setSearchHint(getString(R.string.field))
                .setRemoveSearchItem(getRemoveSearchItem(match.getField() != null ? getString(R.string.remove_selected_field) : ""))
                .setRemoveItems(FieldUtils.getSearchItems(ListsUtils.newArrayList(match.getField())))
                .show(getChildFragmentManager(), FIELD_DIALOG_REQUEST_CODE);
    }

    @Override
    public void onDateClick() {
        new DatePickerDialog.Builder()
                .setDate(match.getDate())
                .show(getChildFragmentManager(), MATCH_DATE_REQUEST_CODE);
    }

    @Override
    public void onResultClick() {
        new EditMatchResultDialog.Builder()
                .setResult(match.getResult())
                .setHomeTeam(match.getHome())
                .setAwayTeam(match.getAway())
                .show(getChildFragmentManager(), MATCH_RESULT_REQUEST_CODE);
    }

    @Override
    public void onDurationClick() {
        // Converts the stored duration string to a Time for the dialog; the answer arrives in
        // onMatchDurationSet.
        new MatchDurationDialog.Builder()
                .setTime(MatchUtils.getTime(match.getDuration()))
                .show(getChildFragmentManager(), MATCH_DURATION_REQUEST_CODE);
    }

    private AddSearchItemHolder getAddSearchItem(String text) {
        return new AddSearchItemHolder(text, R.drawable.ic_add_circle);
    }

    private RemoveSearchItemHolder getRemoveSearchItem(String text) {
        // Null means no remove entry; the label, field and team dialogs pass empty text when
        // nothing is selected to get that result.
        return StringUtils.isNullOrEmpty(text) ? null : new RemoveSearchItemHolder(text, R.drawable.ic_remove_circle);
    }

    private void showLoadingSnackBar() {
        setVisibleSnackBar(NotificationsUtils.getSnackBar(coordinatorLayout, getString(R.string.loading)));
    }

    @Override
    public void onStartTask(int requestCode, Intent request) {
        super.onStartTask(requestCode, request);
        switch (requestCode) {
            case LOAD_MATCH:
                showLoading();
                break;
            case GET_TEAMS_REQUEST_CODE:
                showLoadingSnackBar();
                break;
            case EDIT_MATCH_REQUEST_CODE:
                showLoading();
                break;
        }

    }

    @Override
    public void onFinishFailedTask(int requestCode, AbstractException exception, Intent request) {
        super.onFinishFailedTask(requestCode, exception, request);
        // The same matched error code is computed for every failure; the switch then decides
        // whether to show it, close the screen or only dismiss the snackbar.
        ErrorCode errorCode = ExceptionHandler.matchesWith(exception, TeamErrors.TEAM_ALREADY_EXISTS, LabelErrors.LABEL_ALREADY_EXISTS, FieldErrors.FIELD_ALREADY_EXISTS, MatchErrors.ERROR_SAVING_MATCH);
        switch (requestCode) {
            case CREATE_AWAY_TEAM:
                ErrorCodeUtils.manageErrorCodeWithSnackBar(errorCode, coordinatorLayout, requireContext());
                break;
            case CREATE_LABEL:
                ErrorCodeUtils.manageErrorCodeWithSnackBar(errorCode, coordinatorLayout, requireContext());
                break;
            case CREATE_FIELD:
                ErrorCodeUtils.manageErrorCodeWithSnackBar(errorCode, coordinatorLayout, requireContext());
                break;
            // Without a loaded match the screen cannot work, so a load failure shows the error and
            // then finishes.
            case LOAD_MATCH:
                ErrorCodeUtils.manageErrorCodeWithSnackBar(errorCode, coordinatorLayout, requireContext());
                finish();
                break;
            // A failed team fetch only removes the loading snackbar and leaves the away team as it
            // is.
            case GET_TEAMS_REQUEST_CODE:
                dismissSnackbar();
                break;
            case EDIT_MATCH_REQUEST_CODE:
                ErrorCodeUtils.manageErrorCodeWithSnackBar(errorCode, coordinatorLayout, requireContext());
                hideLoading();
                break;
        }
    }

    @Override
    public void onFinishTask(int requestCode, Intent result) {
        super.onFinishTask(requestCode, result);
        switch (requestCode) {
            // A newly created team becomes the away team right away and its name replaces the away
            // label.
            case CREATE_AWAY_TEAM:
                TeamDTO toAdd = CreateTeamObservable.getTeamDTO(result);
                match.setAway(toAdd);
                awayTeamTextView.setText(toAdd.getName());
                break;
            case CREATE_LABEL:
                Label label = CreateLabelObservable.getLabel(result);
                match.setLabel(label);
                bottomItems.setLabel(label.getName());
                break;
            case CREATE_FIELD:
                Field field = CreateFieldObservable.getField(result);
                match.setField(field);
                bottomItems.setField(field.getName());
                break;
            case GET_TEAMS_REQUEST_CODE:
                dismissSnackbar();
                // Builds the away team picker from the fetched teams. The current home and away
                // teams go to the dialog as remove items, and the remove entry appears only when
                // an away team is set. The choice arrives in onSearchItemSelected,
                // onAddItemSelected or onRemoveItemSelected under AWAY_TEAM_DIALOG_REQUEST_CODE.
                new BaseSearchDialog.Builder()
                        .setSearchItems(GetTeamsDtoObservable.getTeamsSearchItems(result))
                        .setAddSearchItem(getAddSearchItem(getString(R.string.add_team, "")))
                        .setSearchHint(getString(R.string.team_hint))
                        .setRemoveItems(TeamsUtils.getSearchItemsFromDTO(ListsUtils.newArrayList(match.getHome(), match.getAway())))
                        .setRemoveSearchItem(getRemoveSearchItem(match.getAway() != null ? getString(R.string.remove_selected_team) : ""))
                        .show(getChildFragmentManager(), AWAY_TEAM_DIALOG_REQUEST_CODE);
                break;
            case EDIT_MATCH_REQUEST_CODE:
                // A save counts as done only when the task finishes; the screen then closes with
                // MATCH_EDITED and the edited match in the result intent.
                setResultAndFinish(EditMatchActivity.MATCH_EDITED, makeResult());
                break;
            case LOAD_MATCH:
                hideLoading();
                // The loading view is hidden before showMatch, and the loaded match becomes the
                // one every later handler edits.
                match = GetMatchToEditObservable.getMatch(result);
                showMatch();
                break;
        }
    }

    /**
     * Packs the current match under MATCH_KEY so the caller can read the edited match back.
     */
    private Intent makeResult() {
        Intent result = new Intent();
        result.putExtra(MATCH_KEY, match);
        return result;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MATCH_ID_KEY, matchID);
        outState.putParcelable(MATCH_KEY, match);
        outState.putBoolean(HAS_TO_UPDATE_TEAMS_KEY, hasToUpdateTeams);
    }

    /**
     * Only event types that EventsUtils marks as changing players trigger a refresh of every
     * registered tab.
     */
    private void shouldUpdatePlayers(EventType eventType) {
        if (EventsUtils.shouldUpdatePlayers(eventType)) {
            updatePlayers();
        }
    }

    /**
     * Refreshes every registered tab, not only the visible one, because an event or substitution
     * can change what both tabs display.
     */
    private void updatePlayers() {
        for (EditMatchTeamFragmentCommunicator communicator : communicatorMap.values()) {
            communicator.updatePlayers();
        }
    }

    /**
     * Each tab gets the team whose ID it registered with, read fresh from `match`, so tabs pick up
     * TeamDTOs that were replaced in the match.
     */
    private void updateTeams() {
        for (Map.Entry<Integer, EditMatchTeamFragmentCommunicator> entry : communicatorMap.entrySet()) {
            entry.getValue().updateTeam(match.getTeam(entry.getKey()));
        }
    }

    @OnLongClick(R.id.substitution)
    public boolean onSubstitutionLongClick() {
        NotificationsUtils.snackBar(coordinatorLayout, getString(R.string.substitution));
        return true;
    }

    @OnClick(R.id.substitution)
    public void onSubstitutionClick() {
        // Substitution needs at least one bench player in the visible team; otherwise a snackbar
        // explains that no substitution is possible.
        if (TeamsUtils.hasPlayersDtoOnTheBench(getTeamOnScreen())) {
            SubstitutionEditMatchDialog.show(getChildFragmentManager(), TeamsUtils.getPlayersDtoOnTheField(getTeamOnScreen()), TeamsUtils.getPlayersDtoOnTheBench(getTeamOnScreen()));
        } else {
            NotificationsUtils.snackBar(coordinatorLayout, getString(R.string.no_substitutions));
        }
    }

    /**
     * Tab index 0 means the home team and any other index means the away team, matching the
     * visible tab.
     */
    private TeamDTO getTeamOnScreen() {
        return viewPager.getCurrentItem() == 0 ? match.getHome() : match.getAway();
    }

    @Override
    public void addEvent(PlayerDTO player, EventType eventType) {
        // The event is stored on the PlayerDTO in place; the tabs are refreshed only for event
        // types that need it.
        player.addEvent(eventType);
        shouldUpdatePlayers(eventType);
    }

    @Override
    public void removeEvent(PlayerDTO player, EventType eventType) {
        // When a goal or away goal is removed from a player whose goal count is 0 and who has
        // scored penalties, a snackbar warns about penalty goals. The removal itself still goes
        // ahead. For example, 0 goals and 1 penalty scored shows the warning, while 1 goal shows
        // nothing.
        if (eventType == EventType.GOAL || eventType == EventType.GOAL_AWAY) {
            if (player.getGoals() == 0) {
                if (player.getPenaltyScored() > 0) {
                    NotificationsUtils.snackBar(getView(), getString(R.string.penalty_goals));
                }
            }
        }
        player.removeEvent(eventType);
        shouldUpdatePlayers(eventType);
    }

    @Override
    public int countEventForPlayer(PlayerDTO player, EventType eventType) {
        // The count is read from the player's data through EventsUtils, so it reflects all earlier
        // add and remove calls.
        return EventsUtils.getValueForEvent(eventType, player);
    }

    @Override
    public void onPlayerDrop(boolean hasToUpdateHomeTeam, TeamDTO team) {
        if (hasToUpdateHomeTeam) {
            match.setHome(team);
        } else {
            match.setAway(team);
        }
        updateTeams();
    }

    @Override
    public boolean isHomeTeam(int teamID) {
        // Compares by ID only; any ID other than the home team's is treated as not home.
        return match.getHome().getID() == teamID;
    }

    @Override
    public void addTeamCommunicator(EditMatchTeamFragmentCommunicator communicator, int teamID) {
        // Called by each team tab so this fragment can push player and team refreshes to it later.
        communicatorMap.put(teamID, communicator);
    }

    @Override
    public void setToolbarBehavior(boolean drags) {
        // While the tab content drags, the toolbar is set to scroll back in at once; otherwise its
        // scroll flags are removed so it stays put.
        if (drags) {
            ToolbarUtils.setScrollFlagsEnterAlways(toolbar);
        } else {
            ToolbarUtils.removeScrollFlags(toolbar);
        }
    }

    @Override
    public void onRemoveItemSelected(RemoveSearchItemHolder removeItem, int requestCode, Intent data) {
        switch (requestCode) {
            case LABEL_DIALOG_REQUEST_CODE:
                match.setLabel(null);
                bottomItems.resetLabel();
                break;
            case FIELD_DIALOG_REQUEST_CODE:
                match.setField(null);
                bottomItems.resetField();
                break;
            case AWAY_TEAM_DIALOG_REQUEST_CODE:
                match.setAway(null);
                awayTeamTextView.setText(R.string.save_rival_team);
                break;
        }
    }

    @Override
    public void onSearchItemSelected(SearchItem selectedItem, int requestCode, Intent data) {
        switch (requestCode) {
            case AWAY_TEAM_DIALOG_REQUEST_CODE:
                match.setAway(TeamsUtils.getTeamDTO(selectedItem));
                awayTeamTextView.setText(match.getAway().getName());
                break;
            case LABEL_DIALOG_REQUEST_CODE:
                match.setLabel(LabelUtils.getLabel(selectedItem));
                bottomItems.setLabel(match.getLabel().getName());
                break;
            case FIELD_DIALOG_REQUEST_CODE:
                match.setField(FieldUtils.getField(selectedItem));
                bottomItems.setField(match.getField().getName());
                break;
        }
    }

    @Override
    public void onAddItemSelected(AddSearchItemHolder addItem, int requestCode, Intent data) {
        switch (requestCode) {
            case AWAY_TEAM_DIALOG_REQUEST_CODE:
                new TextDialog.Builder()
                        .setHint(getString(R.string.team_hint))
                        .setTitle(getString(R.string.name_of_team))
                        .setText(SearchFieldDialog.getText(addItem.getBundle()))
                        .show(getChildFragmentManager(), NAME_OF_TEAM);
                break;
            case LABEL_DIALOG_REQUEST_CODE:
                new TextDialog.Builder()
                        .setHint(getString(R.string.label))
                        .setTitle(getString(R.string.add_label, ""))
                        .setText(SearchLabelDialog.getText(addItem.getBundle()))
                        .show(getChildFragmentManager(), NAME_OF_LABEL);
                break;
            case FIELD_DIALOG_REQUEST_CODE:
                new TextDialog.Builder()
                        .setHint(getString(R.string.field))
                        .setTitle(getString(R.string.add_field, ""))
                        .setText(SearchFieldDialog.getText(addItem.getBundle()))
                        .show(getChildFragmentManager(), NAME_OF_FIELD);
                break;
        }
    }

    @Override
    public void onDateSelected(int requestCode, Date date) {
        switch (requestCode) {
            case MATCH_DATE_REQUEST_CODE:
                match.setDate(date);
                bottomItems.setDate(MatchUtils.getDate(date));
                break;
        }
    }

    @Override
    public void onMatchResultDialog(Result result) {
        match.setResult(result);
        bottomItems.setResult(MatchUtils.getMatchResult(requireContext(), result));
        // An invalid result is still stored and shown, but the bar also marks it as an error; the
        // result is not rejected.
        if (!result.isValidResult()) {
            bottomItems.setResultError();
        }
    }

    /**
     * StatsAppUtils checks the name and is given the coordinator layout and context, so it can
     * show its own message on failure.
     */
    private boolean validText(String text) {
        return StatsAppUtils.validName(text, coordinatorLayout, requireContext());
    }

    @Override
    public void onTextDialogResult(int requestCode, int responseCode, Intent data) {
        switch (requestCode) {
            case NAME_OF_TEAM:
                // Only a response code of 1 with a valid name starts the create task. The new
                // entity is applied to `match` in onFinishTask under the create code, or a failure
                // message is shown in onFinishFailedTask.
                if (responseCode == 1) {
                    if (validText(TextDialog.getText(data))) {
                        CreateTeamObservable.execute(getDisposables(), CREATE_AWAY_TEAM, this, new Team(0, TextDialog.getText(data)));
                    }
                }
                break;
            case NAME_OF_FIELD:
                if (responseCode == 1) {
                    if (validText(TextDialog.getText(data))) {
                        CreateFieldObservable.execute(getDisposables(), CREATE_FIELD, this, TextDialog.getText(data));
                    }
                }
                break;
            case NAME_OF_LABEL:
                if (responseCode == 1) {
                    if (validText(TextDialog.getText(data))) {
                        CreateLabelObservable.execute(getDisposables(), CREATE_LABEL, this, TextDialog.getText(data));
                    }
                }
                break;
        }
    }

    @Override
    public void onSubstitution(int playerOnTheField, int playerOnTheBench) {
        // Each player is found by building a PlayerDTO from the ID alone with an empty name, so
        // indexOf finds the listed player only if PlayerDTO equality depends on the ID. Both IDs
        // must be in the visible team, or get with an index of -1 throws. The bench flags of both
        // players are then set in place and every tab is refreshed.
        int indexPlayerOnField =
                getTeamOnScreen().getPlayerDTOs().indexOf(new PlayerDTO(playerOnTheField, ""));
        int indexPlayerOnBench =
                getTeamOnScreen().getPlayerDTOs().indexOf(new PlayerDTO(playerOnTheBench, ""));
        getTeamOnScreen().getPlayerDTOs().get(indexPlayerOnField).setBench(false);
        getTeamOnScreen().getPlayerDTOs().get(indexPlayerOnBench).setBench(true);
        updatePlayers();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case EDIT_EVENTS_REQUEST_CODE:
                // Edited events replace the match's events, and penalties are recomputed from
                // them. The tabs are refreshed later in onPostResume through hasToUpdateTeams.
                if (EditMatchEventsActivity.EVENTS_EDITED == resultCode) {
                    match.setEvents(EditMatchEventsActivity.getEvents(data));
                    match.updatePenalties();
                    hasToUpdateTeams = true;
                }
                break;
            case ADD_COMMENTS:
                // Comments are replaced only when the activity reports that they were added; any
                // other result code keeps the old ones.
                if (resultCode == AddCommentsActivity.ADDED_COMMENTS) {
                    List<Comment> comments = AddCommentsActivity.getComments(data);
                    match.setComments(comments);
                }
                break;
            case HOME_TEAM_REQUEST_CODE:
                // The selected team is merged into the existing home or away DTO rather than
                // replacing it, so data already held by players who stay is kept.
                if (resultCode == SelectPlayersForMatchActivity.TEAM_SELECTED) {
                    manageHomeTeam(SelectPlayersForMatchActivity.getTeam(data));
                    hasToUpdateTeams = true;
                }
                break;
            case AWAY_TEAM_REQUEST_CODE:
                if (resultCode == SelectPlayersForMatchActivity.TEAM_SELECTED) {
                    manageAwayTeam(SelectPlayersForMatchActivity.getTeam(data));
                    hasToUpdateTeams = true;
                }
                break;
        }
    }

    /**
     * Drops players who are not playing from the selected team, converts it to a DTO and merges
     * that into the current home team.
     */
    private void manageHomeTeam(Team team) {
        TeamsUtils.removeNotPlayingPlayers(team);
        TeamDTO teamDTO = TeamsUtils.getTeam(team);
        updatePlayingPlayers(match.getHome(), teamDTO);
    }

    /**
     * Does the same for the away team; it dereferences match.getAway(), so an away team must
     * already be set.
     */
    private void manageAwayTeam(Team team) {
        TeamsUtils.removeNotPlayingPlayers(team);
        TeamDTO teamDTO = TeamsUtils.getTeam(team);
        updatePlayingPlayers(match.getAway(), teamDTO);
    }

    /**
     * Merges the selected lineup into the match's team without losing the existing player objects.
     * Suppose toUpdate has A and B and source has B and C. A is removed, B keeps its existing
     * object but takes its titular and bench flags from source, and C is appended, giving B then
     * C. Removing through the iterator allows removal during the loop, and membership checks use
     * PlayerDTO equals.
     */
    private void updatePlayingPlayers(TeamDTO toUpdate, TeamDTO source) {
        Iterator<PlayerDTO> iterator = toUpdate.getPlayerDTOs().iterator();
        while (iterator.hasNext()) {
            PlayerDTO player = iterator.next();
            if (!source.getPlayerDTOs().contains(player)) {
                iterator.remove();
            } else {
                PlayerDTO sourcePlayer = source.getPlayer(player.getID());
                player.setTitular(sourcePlayer.isTitular());
                player.setBench(sourcePlayer.isBench());
            }
        }
        // Runs after the removals, so only players new to the team are appended, each at the end
        // of the list.
        for (PlayerDTO player : source.getPlayerDTOs()) {
            if (!toUpdate.getPlayerDTOs().contains(player)) {
                toUpdate.addPlayer(player);
            }
        }
    }

    @Override
    public void onMatchDurationSet(int requestCode, @Nullable Time time, Intent request) {
        // A null time means the duration was cleared: "-" is stored in the match and the bar's
        // duration is reset.
        if (time != null) {
            match.setDuration(time.getTime());
            bottomItems.setDuration(time.getTime());
        } else {
            match.setDuration("-");
            bottomItems.resetDuration();
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_edit_match;
    }

    @Override
    protected boolean replaceToolbar() {
        return true;
    }
}
