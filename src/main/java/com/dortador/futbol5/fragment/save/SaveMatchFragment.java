/*
 * Lets the user finish and save a match: the match's teams appear in tabs, and the user picks or
 * creates the rival team, label and field, and sets the date, result, duration and comments before
 * saving. Each picker is a dialog shown with its own request code. Its callback switches on that
 * code, updates the shared Match and refreshes the bottom bar or the away-team label. Creating a
 * team, label or field, and saving, run as background observables whose start, finish and failure
 * callbacks are routed by the same codes. The Match comes from newInstance or, after recreation,
 * from the saved bundle under MATCH_KEY.
 */
package com.dortador.futbol5.fragment.save;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.res.ResourcesCompat;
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
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.androidrz.utils.StringUtils;
import com.dortador.androidrz.utils.ToolbarUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.comments.AddCommentsActivity;
import com.dortador.futbol5.activities.save.SaveMatchActivity;
import com.dortador.futbol5.adapters.tabs.ScoreboardAdapter;
import com.dortador.futbol5.background.fields.CreateFieldObservable;
import com.dortador.futbol5.background.labels.CreateLabelObservable;
import com.dortador.futbol5.background.matches.SaveMatchObservable;
import com.dortador.futbol5.background.teams.CreateTeamObservable;
import com.dortador.futbol5.dialogs.save.MatchDurationDialog;
import com.dortador.futbol5.dialogs.save.MatchResultDialog;
import com.dortador.futbol5.dialogs.search.SearchFieldDialog;
import com.dortador.futbol5.dialogs.search.SearchLabelDialog;
import com.dortador.futbol5.dialogs.search.SearchTeamDialog;
import com.dortador.futbol5.domain.Comment;
import com.dortador.futbol5.domain.Event;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Label;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Result;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.Time;
import com.dortador.futbol5.errors.FieldErrors;
import com.dortador.futbol5.errors.LabelErrors;
import com.dortador.futbol5.errors.MatchErrors;
import com.dortador.futbol5.errors.TeamErrors;
import com.dortador.futbol5.fragment.BaseStatsFragment;
import com.dortador.futbol5.fragment.scoreboard.ScoreboardFragmentCommunicator;
import com.dortador.futbol5.fragment.scoreboard.ScoreboardTeamFragmentCommunicator;
import com.dortador.futbol5.ui.SaveMatchBottomItems;
import com.dortador.futbol5.utils.ErrorCodeUtils;
import com.dortador.futbol5.utils.FieldUtils;
import com.dortador.futbol5.utils.LabelUtils;
import com.dortador.futbol5.utils.MatchUtils;
import com.dortador.futbol5.utils.StatsAppUtils;
import com.dortador.futbol5.utils.TeamsUtils;

import java.util.Date;
import java.util.List;

public class SaveMatchFragment extends BaseStatsFragment implements SaveMatchBottomItems.SaveMatchBottomsItemsInterface, ScoreboardFragmentCommunicator,
        DatePickerDialog.DatePickerDialogInterface, BaseSearchDialog.SearchDialogInterface, TextDialog.TextDialogInterface, MatchResultDialog.MatchResultDialogInterface,
        MatchDurationDialog.MatchDurationDialogInterface {

    /**
     * Request codes must all differ, because the shared dialog and task callbacks tell their
     * callers apart only by code; each search follows a chain of search, then name dialog, then
     * create task, for example 3 then 4 then 5 for the rival team.
     */
    private static final int MATCH_DATE = 1;

    private static final int SEARCH_AWAY_TEAM_REQUEST_CODE = 3;
    private static final int NAME_OF_TEAM = 4;
    private static final int CREATE_AWAY_TEAM = 5;

    private static final int SEARCH_LABEL_REQUEST_CODE = 7;
    private static final int NAME_OF_LABEL = 8;
    private static final int CREATE_LABEL = 9;

    private static final int SEARCH_FIELDS_REQUEST_CODE = 11;
    private static final int NAME_OF_FIELD = 12;
    private static final int CREATE_FIELD = 13;

    private static final int MATCH_RESULT = 14;

    private static final int ADD_COMMENTS = 15;

    private static final int SAVE_MATCH_REQUEST_CODE = 16;
    private static final int MINUTES_PLAYED_DIALOG = 17;

    /**
     * Key under which the match is written in onSaveInstanceState and read back in onViewCreated.
     */
    public static final String MATCH_KEY = "match";
    /**
     * Key of the saved match's ID in the result intent built by getResult.
     */
    public static final String MATCH_ID_KEY = "matchID";

    @BindView(R.id.awayTeam) TextView awayTeam;
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.bottomItems) SaveMatchBottomItems bottomItems;
    @BindView(R.id.coordinatorLayout) CoordinatorLayout coordinatorLayout;

    /**
     * The single piece of state that every dialog and task callback reads and mutates; it is
     * written to the saved bundle so it outlives fragment recreation.
     */
    private Match match;

    /**
     * The match goes into a plain field rather than fragment arguments, so after recreation it is
     * available only through onSaveInstanceState.
     */
    public static SaveMatchFragment newInstance(Match match) {
        final SaveMatchFragment fragment = new SaveMatchFragment();
        fragment.setMatch(match);
        return fragment;
    }

    private void setMatch(Match match) {
        this.match = match;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A saved bundle takes priority over the match set by newInstance, so edits made before
        // recreation are kept.
        if (savedInstanceState != null) {
            match = savedInstanceState.getParcelable(MATCH_KEY);
        }
        // setUpViews runs first because it predicts the result and fills the bottom bar; showMatch
        // then fixes the visibility of tabs and the away-team label.
        setUpViews();
        showMatch();
        // Without this call the framework never calls onCreateOptionsMenu, so the done and
        // comments actions would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_save_match, menu);
    }

    /**
     * Done starts validation and saving. Comments opens an activity for a result under
     * ADD_COMMENTS, which is answered in onActivityResult. Any other item returns false so other
     * handlers may take it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 		R.id.done:
                saveMatch();
                return true;
            case R.id.comments:
                AddCommentsActivity.startForResult(requireContext(), this, ADD_COMMENTS, match.getComments());
                return true;
            default:
                return false;
        }
    }

    private void saveMatch() {
        // The save task starts only when validation passes; its progress and outcome come back
        // under SAVE_MATCH_REQUEST_CODE.
        if (isValidMatch()) SaveMatchObservable.execute(getDisposables(), SAVE_MATCH_REQUEST_CODE, this, match);
    }

    /**
     * Both checks run before returning, so a match missing both the rival team and the result gets
     * both error markers at once. A result that is present but fails isValidResult returns false
     * without a message from here.
     */
    private boolean isValidMatch() {
        if (match.getAway() == null) {
            NotificationsUtils.snackBar(coordinatorLayout, getString(R.string.rival_team_empty));
            // Turning the label red marks the missing rival; the else branch restores the normal
            // colour once a team is chosen.
            awayTeam.setTextColor(ResourcesCompat.getColor(getResources(), R.color.red, null));
        } else {
            awayTeam.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
        }
        if (match.getResult() == null) {
            NotificationsUtils.snackBar(coordinatorLayout, getString(R.string.scoreboard_empty));
            bottomItems.setResultError();
        }
        return match.getAway() != null
                && match.getResult() != null
                && match.getResult().isValidResult();
    }

    private void setUpViews() {
        // The result is predicted before getMatchResult reads it, so the bottom bar shows a score
        // even when the user has not entered one.
        match.predictResult();
        bottomItems.setResult(MatchUtils.getMatchResult(requireContext(), match.getResult()));
        bottomItems.setSaveMatchBottomsItemsInterface(this);
        // The label starts hidden here; showMatch right after decides whether it or the tabs are
        // shown.
        awayTeam.setVisibility(View.GONE);
        // Each optional value is pushed to the bottom bar only when set, so unset ones keep the
        // bar's default text.
        if (match.getDuration() != null) bottomItems.setDuration(match.getDuration().getTime());
        if (match.getLabel() != null) bottomItems.setLabel(match.getLabel().getName());
        if (match.getField() != null) bottomItems.setField(match.getField().getName());
        if (match.getDate() != null) bottomItems.setDate(MatchUtils.getDate(match.getDate()));
    }

    @OnClick(R.id.awayTeam)
    public void onAwayTeamClick() {
        new SearchTeamDialog.Builder()
                .setAddSearchItem(getAddSearchItem(getString(R.string.add_team, "")))
                .setSearchHint(getString(R.string.team_hint))
                .setRemoveSearchItem(getRemoveSearchItem(match.getAway() != null ? getString(R.string.remove_selected_team) : ""))
                .setRemoveItems(TeamsUtils.getSearchItems(ListsUtils.newArrayList(new Team[]{match.getAway()})))
                .show(getChildFragmentManager(), SEARCH_AWAY_TEAM_REQUEST_CODE);
    }

    /**
     * Tabs are shown only when the rival team has players; otherwise the clickable away-team label
     * replaces them. For example, with no rival the tabs are gone and the label reads the
     * save-rival-team prompt.
     */
    private void showMatch() {
        tabLayout.setVisibility(hasAwayTeamWithPlayers() ? View.VISIBLE : View.GONE);
        awayTeam.setVisibility(hasAwayTeamWithPlayers() ? View.GONE : View.VISIBLE);
        awayTeam.setText(hasAwayTeam() ? match.getAway().getName() : getString(R.string.save_rival_team));
        // The adapter is built from match.getTeams(), so the tabs reflect the teams as they stand
        // when this runs.
        final ScoreboardAdapter adapter = new ScoreboardAdapter(getChildFragmentManager(), match.getTeams());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private boolean hasAwayTeam() {
        return match.getAway() != null;
    }

    private boolean hasAwayTeamWithPlayers() {
        return hasAwayTeam() && match.getAway().hasPlayers();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.toolbar_save_match);
    }

    /**
     * Same pattern as the rival-team search: the selected label is offered for removal only when
     * one is set, and the answer returns under SEARCH_LABEL_REQUEST_CODE.
     */
    @Override
    public void onLabelClick() {
        new SearchLabelDialog.Builder()
                .setAddSearchItem(getAddSearchItem(getString(R.string.add_label, "")))
                .setSearchHint(getString(R.string.label))
                .setRemoveItems(LabelUtils.getSearchItems(ListsUtils.newArrayList(new Label[]{match.getLabel()})))
                .setRemoveSearchItem(getRemoveSearchItem(match.getLabel() != null ? getString(R.string.remove_selected_label) : ""))
                .show(getChildFragmentManager(), SEARCH_LABEL_REQUEST_CODE);
    }

    /**
     * Field search works the same way, answered under SEARCH_FIELDS_REQUEST_CODE.
     */
    @Override
    public void onFieldClick() {
        new SearchFieldDialog.Builder()
                .setAddSearchItem(getAddSearchItem(getString(R.string.add_field, "")))
                .setSearchHint(getString(R.string.field))
                .setRemoveSearchItem(getRemoveSearchItem(match.getField() != null ? getString(R.string.remove_selected_field) : ""))
                .setRemoveItems(FieldUtils.getSearchItems(ListsUtils.newArrayList(new Field[]{match.getField()})))
                .show(getChildFragmentManager(), SEARCH_FIELDS_REQUEST_CODE);
    }

    @Override
    public void onDateClick() {
        new DatePickerDialog.Builder()
                .setDate(match.getDate())
                .show(getChildFragmentManager(), MATCH_DATE);
    }

    @Override
    public void onResultClick() {
        new MatchResultDialog.Builder()
                .setResult(match.getResult())
                .setHomeTeam(match.getHome())
                .setAwayTeam(match.getAway())
                .show(getChildFragmentManager(), MATCH_RESULT);
    }

    @Override
    public void onDurationClick() {
        new MatchDurationDialog.Builder()
                .setTime(match.getDuration())
                .show(getChildFragmentManager(), MINUTES_PLAYED_DIALOG);
    }

    /**
     * Event editing callbacks from the scoreboard are ignored on this screen, so the match's
     * events stay as they were passed in.
     */
    @Override
    public void addEvent(Event event) {
        // Do nothing
    }

    @Override
    public void onPlayerDrop(boolean isHomeTeam, Team team) {
        // Do nothing
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_save_match;
    }

    /**
     * Stores the match so onViewCreated can restore it after recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(MATCH_KEY, match);
    }

    /**
     * Delegates to the match; note that the match method takes the event type first and the player
     * second.
     */
    @Override
    public int countEventForPlayer(Player player, EventType eventType) {
        return match.countEventsForPlayer(eventType, player);
    }

    @Override
    public void addTeamCommunicator(ScoreboardTeamFragmentCommunicator communicator, int teamId) {
        // Do nothing
    }

    @Override
    public void removeEvent(Event event) {
        // Do nothing
    }

    /**
     * Only the home team's ID returns true; the away team's ID and any unknown ID return false.
     */
    @Override
    public boolean isHomeTeam(int teamID) {
        return match.getHome().getID() == teamID;
    }

    @Override
    protected boolean replaceToolbar() {
        return true;
    }

    @Override
    public boolean isSaveMatchScreen() {
        return true;
    }

    /**
     * Enabling lets the toolbar scroll away and come back on any upward scroll; disabling removes
     * the scroll flags so it stays fixed.
     */
    @Override
    public void setToolbarBehavior(boolean enable) {
        if (enable) {
            ToolbarUtils.setScrollFlagsEnterAlways(toolbar);
        } else {
            ToolbarUtils.removeScrollFlags(toolbar);
        }
    }

    @Override
    public void onStartTask(int requestCode, Intent intent) {
        super.onStartTask(requestCode, intent);
        // Only saving shows a progress snackbar; the create tasks start silently.
        switch (requestCode) {
            case SAVE_MATCH_REQUEST_CODE:
                setVisibleSnackBar(NotificationsUtils.getSnackBar(coordinatorLayout, getString(R.string.saving)));
        }
    }

    @Override
    public void onFinishFailedTask(int requestCode, AbstractException error, Intent intent) {
        super.onFinishFailedTask(requestCode, error, intent);
        // The error is narrowed to one of the four known codes, and each of the four task codes
        // shows that code in a snackbar; failures with other request codes go only to the
        // superclass.
        final ErrorCode code = ExceptionHandler.matchesWith(error,
                TeamErrors.TEAM_ALREADY_EXISTS,
                LabelErrors.LABEL_ALREADY_EXISTS,
                FieldErrors.FIELD_ALREADY_EXISTS,
                MatchErrors.ERROR_SAVING_MATCH);
        switch (requestCode) {
            case CREATE_AWAY_TEAM:
                ErrorCodeUtils.manageErrorCodeWithSnackBar(code, coordinatorLayout, requireContext());
                break;
            case CREATE_LABEL:
                ErrorCodeUtils.manageErrorCodeWithSnackBar(code, coordinatorLayout, requireContext());
                break;
            case SAVE_MATCH_REQUEST_CODE:
                ErrorCodeUtils.manageErrorCodeWithSnackBar(code, coordinatorLayout, requireContext());
                break;
            case CREATE_FIELD:
                ErrorCodeUtils.manageErrorCodeWithSnackBar(code, coordinatorLayout, requireContext());
                break;
        }
    }

    /**
     * Builds the add row shown at the top of a search dialog, with the add icon.
     */
    private AddSearchItemHolder getAddSearchItem(String text) {
        return new AddSearchItemHolder(text, R.drawable.ic_add_circle);
    }

    /**
     * Returns null for null or empty text, which is how callers leave out the remove row.
     */
    private RemoveSearchItemHolder getRemoveSearchItem(String text) {
        return StringUtils.isNullOrEmpty(text) ? null : new RemoveSearchItemHolder(text, R.drawable.ic_remove_circle);
    }

    @Override
    public void onFinishTask(int requestCode, Intent intent) {
        super.onFinishTask(requestCode, intent);
        // The snackbar is dismissed first so the saving message goes away whichever task finished.
        dismissSnackbar();
        switch (requestCode) {
            case CREATE_AWAY_TEAM:
                // Each created item becomes the match's selection at once and is shown, so the
                // user does not need to search for it again.
                final Team team = CreateTeamObservable.getTeam(intent);
                match.setAway(team);
                awayTeam.setText(team.getName());
                break;
            case CREATE_LABEL:
                final Label label = CreateLabelObservable.getLabel(intent);
                match.setLabel(label);
                bottomItems.setLabel(label.getName());
                break;
            case CREATE_FIELD:
                final Field field = CreateFieldObservable.getField(intent);
                match.setField(field);
                bottomItems.setField(field.getName());
                break;
            case SAVE_MATCH_REQUEST_CODE:
                // A successful save hands the new match ID back to the activity under MATCH_SAVED
                // and closes the screen.
                setResultAndFinish(SaveMatchActivity.MATCH_SAVED, getResult(SaveMatchObservable.getMatchID(intent)));
                break;
        }
    }

    /**
     * Wraps the saved match's ID under MATCH_ID_KEY for the calling activity.
     */
    private Intent getResult(int matchID) {
        final Intent intent = new Intent();
        intent.putExtra(MATCH_ID_KEY, matchID);
        return intent;
    }

    @Override
    public void onDateSelected(int requestCode, Date date) {
        // Dates from any other request code are ignored.
        if (requestCode == MATCH_DATE) {
            match.setDate(date);
            bottomItems.setDate(MatchUtils.getDate(date));
        }
    }

    @Override
    public void onRemoveItemSelected(RemoveSearchItemHolder item, int requestCode, Intent intent) {
        // Removing clears the value in the match and puts the label or bottom bar back to its
        // default text.
        switch (requestCode) {
            case SEARCH_AWAY_TEAM_REQUEST_CODE:
                match.setAway(null);
                awayTeam.setText(R.string.save_rival_team);
                break;
            case SEARCH_LABEL_REQUEST_CODE:
                match.setLabel(null);
                bottomItems.resetLabel();
                break;
            case SEARCH_FIELDS_REQUEST_CODE:
                match.setField(null);
                bottomItems.resetField();
                break;
        }
    }

    @Override
    public void onSearchItemSelected(SearchItem item, int requestCode, Intent intent) {
        // The chosen search item is converted back to a domain object before being stored, and the
        // display reads its name from the stored match.
        switch (requestCode) {
            case SEARCH_AWAY_TEAM_REQUEST_CODE:
                match.setAway(TeamsUtils.getTeam(item));
                awayTeam.setText(match.getAway().getName());
                break;
            case SEARCH_LABEL_REQUEST_CODE:
                match.setLabel(LabelUtils.getLabel(item));
                bottomItems.setLabel(match.getLabel().getName());
                break;
            case SEARCH_FIELDS_REQUEST_CODE:
                match.setField(FieldUtils.getField(item));
                bottomItems.setField(match.getField().getName());
                break;
        }
    }

    @Override
    public void onAddItemSelected(AddSearchItemHolder searchItem, int requestCode, Intent intent) {
        // Each add action opens a name dialog prefilled with text read from the item's bundle,
        // under the matching NAME_OF code, so onTextDialogResult knows what to create.
        switch (requestCode) {
            case SEARCH_AWAY_TEAM_REQUEST_CODE:
                new TextDialog.Builder()
                        .setHint(getString(R.string.team_hint))
                        .setTitle(getString(R.string.name_of_team))
                        .setText(SearchFieldDialog.getText(searchItem.getBundle()))
                        .show(getChildFragmentManager(), NAME_OF_TEAM);
                break;
            case SEARCH_LABEL_REQUEST_CODE:
                new TextDialog.Builder()
                        .setHint(getString(R.string.label))
                        .setTitle(getString(R.string.add_label, ""))
                        .setText(SearchLabelDialog.getText(searchItem.getBundle()))
                        .show(getChildFragmentManager(), NAME_OF_LABEL);
                break;
            case SEARCH_FIELDS_REQUEST_CODE:
                new TextDialog.Builder()
                        .setHint(getString(R.string.field))
                        .setTitle(getString(R.string.add_field, ""))
                        .setText(SearchFieldDialog.getText(searchItem.getBundle()))
                        .show(getChildFragmentManager(), NAME_OF_FIELD);
                break;
        }
    }

    /**
     * Delegates name validation to StatsAppUtils.validName, passing this screen's coordinator
     * layout and context.
     */
    private boolean validText(String text) {
        return StatsAppUtils.validName(text, coordinatorLayout, requireContext());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The snackbar is dismissed after the superclass handles back, so a saving message is not
        // left behind.
        dismissSnackbar();
    }

    @Override
    public void onTextDialogResult(int requestCode, int dialogResult, Intent intentResult) {
        switch (requestCode) {
            case NAME_OF_TEAM:
                // Creation starts only when the dialog was accepted and the name is valid. The
                // team is sent with ID 0, and the team returned by the task replaces it in
                // onFinishTask.
                if (dialogResult == TextDialog.ACCEPT_RESULT_CODE && validText(TextDialog.getText(intentResult))) {
                    CreateTeamObservable.execute(getDisposables(), CREATE_AWAY_TEAM, this, new Team(0, TextDialog.getText(intentResult)));
                }
                break;
            case NAME_OF_LABEL:
                if (dialogResult == TextDialog.ACCEPT_RESULT_CODE && validText(TextDialog.getText(intentResult))) {
                    // Labels and fields are created from the raw text; the finished task supplies
                    // the domain object.
                    CreateLabelObservable.execute(getDisposables(), CREATE_LABEL, this, TextDialog.getText(intentResult));
                }
                break;
            case NAME_OF_FIELD:
                if (dialogResult == TextDialog.ACCEPT_RESULT_CODE && validText(TextDialog.getText(intentResult))) {
                    CreateFieldObservable.execute(getDisposables(), CREATE_FIELD, this, TextDialog.getText(intentResult));
                }
                break;
        }
    }

    @Override
    public void onMatchResultDialog(Result result) {
        // Even an invalid result is stored and shown; it is only flagged, and saving later rejects
        // it through isValidMatch.
        match.setResult(result);
        bottomItems.setResult(MatchUtils.getMatchResult(requireContext(), result));
        if (!result.isValidResult()) bottomItems.setResultError();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Comments are replaced only when the activity reports ADDED_COMMENTS; any other outcome
        // keeps the existing list.
        if (requestCode == ADD_COMMENTS && resultCode == AddCommentsActivity.ADDED_COMMENTS) {
            final List<Comment> comments = AddCommentsActivity.getComments(data);
            match.setComments(comments);
        }
    }

    @Override
    public void onMatchDurationSet(int requestCode, Time time, Intent intent) {
        // Player minutes are recalculated from the old duration to the new one before the match is
        // updated, because the old value is read from the match; clearing the duration leaves the
        // minutes untouched.
        if (time != null) {
            TeamsUtils.recalculatePlayerMinutes(match.getHome(), match.getDuration(), time);
            TeamsUtils.recalculatePlayerMinutes(match.getAway(), match.getDuration(), time);
            bottomItems.setDuration(time.getTime());
        } else {
            bottomItems.resetDuration();
        }
        // Set last, after the recalculation above has read the previous duration.
        match.setDuration(time);
    }
}
