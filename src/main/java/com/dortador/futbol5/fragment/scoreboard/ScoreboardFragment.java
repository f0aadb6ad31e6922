/*
 * Runs a live match screen: with no match it shows an empty view whose button opens a
 * team-selection dialog and, if a backup is stored, a bottom dialog offering to restore or remove
 * it; once a match is set, a ViewPager shows the teams as tabs and the chronometer, footer buttons
 * and menu come into play. Events from the chronometer, the substitution and events dialogs and
 * the team tab fragments all go through addEvent, which stamps the chronometer time, stores the
 * event on the match, then refreshes player rows, the ongoing notification and an undo snackbar as
 * the event type requires. Team tab fragments register through addTeamCommunicator, keyed by team
 * ID, and are refreshed through that map. Integer request codes tie each dialog, activity result
 * and background task back to its branch in the callbacks. The match and chronometer state survive
 * recreation through the instance bundle, and on each pause with a match present the notification
 * is removed and a backup is written in the background.
 */
package com.dortador.futbol5.fragment.scoreboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.androidrz.dialogs.DecisionDialog;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.androidrz.exceptions.ExceptionHandler;
import com.dortador.androidrz.utils.AndroidUtils;
import com.dortador.androidrz.utils.FileUtils;
import com.dortador.androidrz.utils.MapsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.androidrz.utils.PermissionsUtils;
import com.dortador.androidrz.utils.ToolbarUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.save.SaveMatchActivity;
import com.dortador.futbol5.activities.scoreboard.SelectPlayersForMatchActivity;
import com.dortador.futbol5.adapters.tabs.ScoreboardAdapter;
import com.dortador.futbol5.background.matches.DeleteBackupMatchObservable;
import com.dortador.futbol5.background.matches.RestoreBackupMatchObservable;
import com.dortador.futbol5.background.matches.SaveBackupMatchObservable;
import com.dortador.futbol5.background.matches.ShareMatchObservable;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.dialogs.scoreboard.EventsScoreboardDialog;
import com.dortador.futbol5.dialogs.scoreboard.SelectTeamsDialog;
import com.dortador.futbol5.dialogs.scoreboard.SubstitutionScoreboardDialog;
import com.dortador.futbol5.domain.Event;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.errors.MatchErrors;
import com.dortador.futbol5.fragment.BaseStatsFragment;
import com.dortador.futbol5.services.AnalyticsService;
import com.dortador.futbol5.services.NotificationService;
import com.dortador.futbol5.services.PreferenceService;
import com.dortador.futbol5.ui.EmptyView;
import com.dortador.futbol5.ui.PlayerScoreboardTitleView;
import com.dortador.futbol5.ui.chronometer.MatchChronometer;
import com.dortador.futbol5.ui.chronometer.MatchChronometerInterface;
import com.dortador.futbol5.utils.EmptyViewUtils;
import com.dortador.futbol5.utils.ErrorCodeUtils;
import com.dortador.futbol5.utils.EventsUtils;
import com.dortador.futbol5.utils.MatchConstantUtils;
import com.dortador.futbol5.utils.StatsFilesUtils;
import com.dortador.futbol5.utils.StatsUtils;
import com.dortador.futbol5.utils.TeamsUtils;

import java.util.Map;

public class ScoreboardFragment extends BaseStatsFragment implements MatchChronometerInterface, EmptyView.EmptyViewInterface, SelectTeamsDialog.SelectTeamsDialogInterface, ScoreboardFragmentCommunicator, EventsScoreboardDialog.EventsScoreboardDialogInterface, SubstitutionScoreboardDialog.SubstitutionScoreboardDialogInterface, DecisionDialog.DecisionDialogInterface, ChoiceBottomSheetDialog.OnChoiceBottomDialogResult {

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // VARIABLES
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    @BindView(R.id.matchChronometer) MatchChronometer matchChronometer;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.emptyView) EmptyView emptyView;
    @BindView(R.id.scoreboardTitleView) PlayerScoreboardTitleView playerScoreboardTitleView;
    @BindView(R.id.scoreboardFooter) View scoreboardFooter;
    @BindView(R.id.coordinatorLayout) CoordinatorLayout coordinatorLayout;
    /**
     * Current match, or null while the empty view is shown; the menu, notification, substitution
     * and event paths all read it, so they rely on showMatch having run with a non-null match.
     */
    private Match match;
    private static final String CHRONOMETER_STATE_KEY = "chronometerState";
    private static final String MATCH_KEY = "match";
    private static final String MATCH_ID_KEY = "matchID";
    private static final String HAS_TO_UPDATE_TEAMS_KEY = "hasToUpdate";
    /**
     * Set when a team comes back from SelectPlayersForMatchActivity; the tab refresh waits for
     * onPostResume, and a tab fragment that registers in the meantime refreshes its players at
     * once. It is kept in the instance bundle so recreation does not lose a pending refresh.
     */
    private boolean hasToUpdateTeams = false;
    /**
     * Request codes shared by dialogs, activity results and background tasks; they must stay
     * distinct because the callbacks switch on them, e.g. a failure under 11 (restore) triggers a
     * backup delete while one under 13 (send) only shows an error.
     */
    private static final int START_MATCH_REQUEST_CODE = 1;
    private static final int RESTART_CHRONOMETER = 2;
    private static final int STOP_CHRONOMETER = 3;
    private static final int RESET_MATCH = 4;
    private static final int HOME_TEAM_REQUEST_CODE = 5;
    private static final int AWAY_TEAM_REQUEST_CODE = 6;
    private static final int SAVE_MATCH_REQUEST_CODE = 7;
    private static final int SAVE_BACKUP_MATCH_REQUEST_CODE = 8;
    private static final int RESTORE_MATCH_DIALOG = 9;
    private static final int REMOVE_BACKUP_REQUEST_CODE = 10;
    private static final int RESTORE_BACKUP_REQUEST_CODE = 11;
    private static final int SEND_MATCH_DIALOG = 12;
    private static final int SEND_MATCH_REQUEST_CODE = 13;

    /**
     * Team tab fragments keyed by team ID; a second registration with the same ID replaces the
     * first, so each team ID has at most one communicator refreshed.
     */
    private Map<Integer, ScoreboardTeamFragmentCommunicator> communicatorMap = MapsUtils.newHashMap();

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // INIT
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    public static ScoreboardFragment newInstance() {
        return new ScoreboardFragment();
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // LIFECYCLE
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    @Override
    protected int getLayout() {
        return R.layout.fragment_scoreboard;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setUpViews and the chronometer restore below, since both use
        // bound fields.
        ButterKnife.bind(this, view);

        setUpViews();

        // After recreation the match, pending-refresh flag and chronometer state come back from
        // the bundle; on a first creation match stays null, so the empty view and with it the
        // backup prompt are shown.
        if (savedInstanceState != null) {
            this.match = savedInstanceState.getParcelable(MATCH_KEY);
            this.hasToUpdateTeams = savedInstanceState.getBoolean(HAS_TO_UPDATE_TEAMS_KEY);
            this.matchChronometer.restoreInstance(savedInstanceState.getBundle(CHRONOMETER_STATE_KEY));
        }

        if (match != null) {
            showMatch();
        }else {
            showEmptyView();
        }

        setHasOptionsMenu(true);
    }

    @Override
    protected boolean replaceToolbar() {
        return true;
    }

    @Override
    public boolean isSaveMatchScreen() {
        return false;
    }

    /**
     * The user's restore-or-remove choice comes back in onChoiceDialogResult under
     * RESTORE_MATCH_DIALOG; with no stored backup nothing is shown.
     */
    private void hasBackup(){
        if (PreferenceService.getPreferenceServices(requireContext()).hasBackup()){
            new BottomChoiceDialog.Builder()
                    .setOptions(MatchConstantUtils.getBackupOptions(requireContext()))
                    .setTitle(getString(R.string.restore_match_message))
                    .show(getChildFragmentManager(), RESTORE_MATCH_DIALOG);
        }
    }

    /**
     * The team refresh is applied here rather than in onActivityResult, where the flag is set;
     * clearing the flag afterwards stops the refresh from repeating on later resumes.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();

        if (hasToUpdateTeams){
            updateTeams();
            hasToUpdateTeams = false;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_scoreboard, menu);

        // Every menu item is hidden while there is no match, so players, save and reset are never
        // offered without one.
        for (int i = 0; i < menu.size(); i++){
            menu.getItem(i).setVisible(match != null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.players:
                // The players screen edits whichever team's tab is selected, and the request code
                // records the side so onActivityResult writes the returned team back to home or
                // away.
                SelectPlayersForMatchActivity.startForResult(requireContext(), this, isHomeTeamOnScreen() ? HOME_TEAM_REQUEST_CODE : AWAY_TEAM_REQUEST_CODE, getTeamOnScreen());
                return true;
            case R.id.save:
                saveMatch();
                return true;
            case R.id.reset:
                // The positive button resets the current match in place, while the negative one,
                // labelled select teams, discards the match and returns to the empty view; both
                // are handled in onDecisionDialogResult.
                new DecisionDialog.Builder()
                        .setTitle(getString(R.string.reset_title))
                        .setMessage(getString(R.string.reset_message))
                        .setPositiveText(getString(R.string.reset))
                        .setNegativeText(getString(R.string.select_teams))
                        .show(getChildFragmentManager(), RESET_MATCH);
                return true;
        }
        return false;
    }

    /**
     * The chronometer is stopped and its time copied into the match before finalizePlayerMinutes,
     * because that step reads match.getDuration(); the notification is cleared since the live
     * match is being handed to the save screen.
     */
    private void saveMatch() {
        if (matchChronometer != null){
            matchChronometer.stop();
            match.setDuration(matchChronometer.getTime());
        }

        finalizePlayerMinutes();

        removeNotification();

        SaveMatchActivity.startForResult(requireContext(), this, SAVE_MATCH_REQUEST_CODE, match);
    }

    private void finalizePlayerMinutes(){
        TeamsUtils.finalizePlayerMinutes(match.getHome(), match.getDuration());
        TeamsUtils.finalizePlayerMinutes(match.getAway(), match.getDuration());
    }

    private void setUpViews(){
        matchChronometer.setCallBack(this);
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // UI
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    @Override
    protected String getTitle() {
        return getString(R.string.scoreboard);
    }

    /**
     * Hides all match widgets and shows the select-teams prompt; because hasBackup runs here too,
     * the restore prompt also appears after a save or after resetting to team selection.
     */
    private void showEmptyView(){
        this.scoreboardFooter.setVisibility(View.GONE);
        this.tabLayout.setVisibility(View.GONE);
        this.viewPager.setVisibility(View.GONE);
        this.playerScoreboardTitleView.setVisibility(View.GONE);
        EmptyViewUtils.showEmptyViewWithButton(emptyView, ResourcesCompat.getDrawable(getResources(), R.drawable.menu_scoreboard, null), getString(R.string.select_teams), this);

        hasBackup();
    }

    private void hideEmptyView(){
        this.emptyView.hide();
    }

    /**
     * A new ScoreboardAdapter is built from match.getTeams() each time, so a new, restored or
     * re-selected match rebuilds its tabs from the current match object.
     */
    private void showMatch(){
        hideEmptyView();
        redrawMenu();

        this.tabLayout.setVisibility(View.VISIBLE);
        this.viewPager.setVisibility(View.VISIBLE);
        this.playerScoreboardTitleView.setVisibility(View.VISIBLE);
        this.scoreboardFooter.setVisibility(View.VISIBLE);

        ScoreboardAdapter adapter = new ScoreboardAdapter(getChildFragmentManager(), match.getTeams());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // CHRONOMETER
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    @Override
    public void onStartChronometer() {
        AnalyticsService.getAnalyticsService().startChronometer();
        addEvent(new Event(EventType.MATCH_BEGIN));

        initPlayerMinutes();

        updateNotification();
    }

    private void initPlayerMinutes(){
        TeamsUtils.initPlayerMinutes(match.getHome());
        TeamsUtils.initPlayerMinutes(match.getAway());
    }

    /**
     * Restart and stop only ask for confirmation here; the chronometer is changed in
     * onDecisionDialogResult when the positive button is chosen.
     */
    @Override
    public void onRestartChronometer() {
        new DecisionDialog.Builder()
                .setTitle(getString(R.string.restart_chronometer_title))
                .setMessage(getString(R.string.restart_chronometer_message))
                .setPositiveText(getString(R.string.restart_chronometer))
                .show(getChildFragmentManager(), RESTART_CHRONOMETER);
    }

    @Override
    public void onStopChronometer() {
        new DecisionDialog.Builder()
                .setTitle(getString(R.string.stop_chronometer_title))
                .setMessage(getString(R.string.stop_chronometer_message))
                .setPositiveText(getString(R.string.stop))
                .show(getChildFragmentManager(), STOP_CHRONOMETER );
    }

    /**
     * Resume and pause re-post the notification so its running flag and base follow the
     * chronometer.
     */
    @Override
    public void onResumeChronometer() {
        updateNotification();
    }

    @Override
    public void onPauseChronometer() {
        updateNotification();
    }

    /**
     * Each pause with a match present drops the notification and writes the match plus a
     * chronometer bundle as a backup in the background; this is the backup that hasBackup later
     * offers to restore.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (match != null){
            removeNotification();
            SaveBackupMatchObservable.execute(getDisposables(), SAVE_BACKUP_MATCH_REQUEST_CODE, this, match, matchChronometer.saveInstance());
        }
    }

    @Override
    public void onEmptyViewButtonClick() {
        // The chosen match comes back through setMatch.
        new SelectTeamsDialog.Builder().show(getChildFragmentManager(), START_MATCH_REQUEST_CODE);
    }

    /**
     * The request code is not checked: any match passed in replaces the current one and the tabs
     * are rebuilt.
     */
    @Override
    public void setMatch(Match match, int requestCode) {
        this.match = match;
        showMatch();
    }

    @Override
    public void showError(String error, int requestCode) {
        NotificationsUtils.snackBar(coordinatorLayout, error);
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // BUNDLE
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(MATCH_KEY, match);
        outState.putBoolean(HAS_TO_UPDATE_TEAMS_KEY, hasToUpdateTeams);
        outState.putBundle(CHRONOMETER_STATE_KEY, matchChronometer.saveInstance());
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // VIEWS
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    @OnLongClick(R.id.substitution_button) public boolean onSubstitutionLongClick(){
        NotificationsUtils.snackBar(coordinatorLayout, getString(R.string.substitution));
        return true;
    }

    /**
     * Only the team on the visible tab is considered; when it has nobody on the bench a snackbar
     * is shown instead of the dialog.
     */
    @OnClick(R.id.substitution_button) public void onSubstitutionClick(){
        if (TeamsUtils.hasPlayersOnTheBench(getTeamOnScreen())) {
            SubstitutionScoreboardDialog.show(getChildFragmentManager(), TeamsUtils.getPlayersOnTheField(getTeamOnScreen()), TeamsUtils.getPlayersOnTheBench(getTeamOnScreen()));
        }else {
            NotificationsUtils.snackBar(coordinatorLayout, getString(R.string.no_substitutions));
        }
    }

    @OnLongClick(R.id.events_button) public boolean eventsOnLongClick(){
        NotificationsUtils.snackBar(coordinatorLayout, getString(R.string.events));
        return true;
    }

    @OnClick(R.id.events_button) public void eventsOnclick(){
        // The event choices offered depend on whether the match has an away team.
        new EventsScoreboardDialog.Builder().setMatch(match).setEvents(EventsUtils.transformEvents(EventsUtils.getEventsForScoreboardDialog(hasAwayTeam()))).show(getChildFragmentManager());
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // SCOREBOARD FRAGMENT COMMUNICATOR
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    @Override
    public void addTeamCommunicator(ScoreboardTeamFragmentCommunicator fragmentCommunicator, int teamID) {
        // If a team refresh is pending, a fragment that registers now updates its players
        // immediately instead of waiting for onPostResume.
        this.communicatorMap.put(teamID, fragmentCommunicator);

        if (hasToUpdateTeams){
            fragmentCommunicator.updatePlayers();
        }
    }

    /**
     * Hands each registered fragment the match's current team for its ID, so a team object
     * replaced through setHome or setAway reaches its tab.
     */
    private void updateTeams(){
        for (Map.Entry<Integer, ScoreboardTeamFragmentCommunicator> communicator : this.communicatorMap.entrySet()){
            communicator.getValue().updateTeam(match.getTeam(communicator.getKey()));
        }
    }

    private void updatePlayers(){
        for (ScoreboardTeamFragmentCommunicator communicator : this.communicatorMap.values()){
            communicator.updatePlayers();
        }
    }

    private void updateNotification(){
        createNotification();
    }

    private void createNotification(){
        // Nothing is posted once the chronometer has ended. The home score adds home goals, away
        // own goals and home penalties scored; the away score mirrors it. Example: two GOAL, one
        // AG and one PENALTY_SCORED_AWAY give a home score of 2 and an away score of 2.
        if (!matchChronometer.isEnded()) {
            int homeGoals = match.countEvents(EventType.GOAL) + match.countEvents(EventType.AG_AWAY) + match.countEvents(EventType.PENALTY_SCORED);
            int awayGoals = match.countEvents(EventType.GOAL_AWAY) + match.countEvents(EventType.AG) + match.countEvents(EventType.PENALTY_SCORED_AWAY);
            NotificationService.createMatchNotification(requireContext(), homeGoals, awayGoals, matchChronometer.getBase(), matchChronometer.isRunning());
        }
    }

    private void shouldUndoEvent(final Event event){
        // Event types that EventsUtils does not mark for undo get no snackbar at all.
        if (EventsUtils.shouldUndoEvent(event.getEventType())){
            // For penalty events undo receives the event and a new event with the same type,
            // player and team, so removeEvent is called for both.
            if (EventsUtils.isPenaltyEvent(event.getEventType())){
                Event reverseEvent = new Event(event.getEventType(), event.getPlayerID(), event.getTeamID());
                undoEvent(event, reverseEvent);
            }else {
                // An away event offers undo when there is no away team, or when EventsUtils
                // reports the event is not on screen; home events always offer it once past the
                // first check.
                if (EventsUtils.isAwayEvent(event.getEventType())) {
                    if (hasAwayTeam()){
                        if (!EventsUtils.isEventOnScreen(requireContext(), event.getEventType())){
                            undoEvent(event);
                        }
                    }else {
                        undoEvent(event);
                    }
                }else {
                    undoEvent(event);
                }
            }
        }
    }

    private boolean isHomeTeamOnScreen(){
        return isHomeTeam(getTeamOnScreen().getID());
    }

    private Team getTeamOnScreen(){
        // Tab 0 is the home team and any other tab the away team.
        return viewPager.getCurrentItem() == 0 ? match.getHome() : match.getAway();
    }

    private boolean hasAwayTeam(){
        return match.getAway() != null;
    }

    /**
     * The undo action calls removeEvent for each passed event, which also refreshes players and
     * the notification as addEvent did.
     */
    private void undoEvent(final Event ... events){
        NotificationsUtils.snackBarWithAction(coordinatorLayout, getString(R.string.event_saved), 0, getString(R.string.undo), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Event event : events){
                    removeEvent(event);
                }
            }
        }, ContextCompat.getColor(requireContext(), R.color.yellow));
    }

    private void shouldUpdatePlayers(Event event){
        if (EventsUtils.shouldUpdatePlayers(event.getEventType())){
            updatePlayers();
        }
    }

    private void shouldUpdateNotification(Event event){
        if (EventsUtils.shouldUpdateNotification(event.getEventType())){
            updateNotification();
        }
    }

    @Override
    public void addEvent(Event event) {
        AnalyticsService.getAnalyticsService().addEvent(event.getEventType());
        event.setTime(matchChronometer.getTime());
        match.addEvent(event);
        shouldUpdatePlayers(event);
        shouldUpdateNotification(event);
        shouldUndoEvent(event);
        logD("addEvent", event.toString());
    }

    @Override
    public void removeEvent(Event event) {
        // Removal refreshes players and the notification by the same event-type rules as addEvent,
        // but records no analytics and offers no undo.
        match.removeEvent(event);
        shouldUpdatePlayers(event);
        shouldUpdateNotification(event);
        logD("removeEvent", event.toString());
    }

    @Override
    public int countEventForPlayer(Player player, EventType eventType) {
        return match.countEventsForPlayer(eventType, player);
    }

    @Override
    public boolean isHomeTeam(int teamID) {
        // Compares only against the home team's ID, so an away ID and an unknown ID both give
        // false.
        return match.getHome().getID() == teamID;
    }

    @Override
    public void setToolbarBehavior(boolean hasToHide) {
        // When the toolbar should hide it gets enter-always scroll flags, otherwise its scroll
        // flags are removed so it stays put.
        if (hasToHide){
            ToolbarUtils.setScrollFlagsEnterAlways(toolbar);
        }else {
            ToolbarUtils.removeScrollFlags(toolbar);
        }
    }

    @Override
    public void onPlayerDrop(boolean isHome, Team team) {
        // The dropped-into team replaces the matching side of the match, then every tab is handed
        // its current team.
        if (isHome) {
            match.setHome(team);
        }else {
            match.setAway(team);
        }
        updateTeams();
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // SUBSTITUTION DIALOG INTERFACE
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    @Override
    public void onSubstitution(int idPlayerComesInTheField, int idPlayerGoesOutOfTheField) {
        // The event type follows the visible tab, and the event takes the outgoing player before
        // the incoming one.
        EventType eventType = isHomeTeam(getTeamOnScreen().getID()) ? EventType.SUBSTITUTION : EventType.SUBSTITUTION_AWAY;
        Event event = new Event(eventType, idPlayerGoesOutOfTheField, idPlayerComesInTheField, getTeamOnScreen().getID());

        // Minutes are only set while the clock is running or paused: both players get the current
        // whole clock minute, e.g. 23 for in and out at 23:40, and only the outgoing player's
        // played minutes are computed here.
        if (matchChronometer.isRunning() || matchChronometer.isPaused()){
            getTeamOnScreen().getPlayer(idPlayerComesInTheField).getMinutesPlayed().setMinuteIn(StatsUtils.longToInt(matchChronometer.getTime().getMinutes()));
            getTeamOnScreen().getPlayer(idPlayerGoesOutOfTheField).getMinutesPlayed().setMinuteOut(StatsUtils.longToInt(matchChronometer.getTime().getMinutes()));
            getTeamOnScreen().getPlayer(idPlayerGoesOutOfTheField).getMinutesPlayed().calculateMinutes();
        }

        addEvent(event);
    }

    private void removeNotification(){
        NotificationService.removeMatchNotification(requireContext());
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // CALLBACKS
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    @Override
    public void onDecisionDialogResult(int requestCode, int dialogResult, Intent data) {
        switch (requestCode){
            case RESTART_CHRONOMETER:
                if (dialogResult == DecisionDialog.POSITIVE_RESULT){
                    matchChronometer.restart();
                }
            break;
            case STOP_CHRONOMETER:
                if (dialogResult == DecisionDialog.POSITIVE_RESULT){
                    matchChronometer.stop();
                }
            break;
            // A positive reset clears the match through match.reset, restarts the clock, refreshes
            // players and removes the notification; the negative choice drops the match altogether
            // and shows the empty view.
            case RESET_MATCH:
                if (dialogResult == DecisionDialog.POSITIVE_RESULT){
                    match.reset();
                    matchChronometer.restart();
                    updatePlayers();
                    removeNotification();
                }else if (dialogResult == DecisionDialog.NEGATIVE_RESULT){
                    match = null;
                    showEmptyView();
                    redrawMenu();
                }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Team team;
        switch (requestCode){
            // A returned team only replaces the match's side and sets the flag; the tabs are
            // refreshed in onPostResume or when a fragment registers.
            case HOME_TEAM_REQUEST_CODE:
                if (resultCode == SelectPlayersForMatchActivity.TEAM_SELECTED){
                    team = SelectPlayersForMatchActivity.getTeam(data);
                    match.setHome(team);
                    hasToUpdateTeams = true;
                }
                break;
            case AWAY_TEAM_REQUEST_CODE:
                if (resultCode == SelectPlayersForMatchActivity.TEAM_SELECTED){
                    team = SelectPlayersForMatchActivity.getTeam(data);
                    match.setAway(team);
                    hasToUpdateTeams = true;
                }
                break;
            case SAVE_MATCH_REQUEST_CODE:
                // After a successful save the screen returns to the empty state, and the snackbar
                // action offers to send the match just saved, identified by its new ID.
                if (resultCode == SaveMatchActivity.MATCH_SAVED){
                    match = null;
                    showEmptyView();
                    redrawMenu();
                    final int matchID = SaveMatchActivity.getMatchSavedID(data);
                    NotificationsUtils.snackBarWithAction(coordinatorLayout, getString(R.string.match_saved), getString(R.string.send_match), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Read access to external storage is checked first; only then is the
                            // send dialog shown, carrying the saved match ID as its data back for
                            // SEND_MATCH_DIALOG.
                            if (PermissionsUtils.hasPermission(ScoreboardFragment.this, "android.permission.READ_EXTERNAL_STORAGE", coordinatorLayout, getString(R.string.explanation_send_matches), SEND_MATCH_DIALOG)) {
                                new BottomChoiceDialog.Builder()
                                        .setOptions(MatchConstantUtils.getSendOptions(requireContext()))
                                        .setTitle(getString(R.string.send_match))
                                        .setDataBack(getSavedMatchBundle(matchID))
                                        .show(getChildFragmentManager(), SEND_MATCH_DIALOG);
                            }
                        }
                    }, ContextCompat.getColor(requireContext(), R.color.yellow));
                }
        }
    }

    /**
     * Wraps the saved match ID under MATCH_ID_KEY; getSavedMatchID reads it back from the same key
     * when the send choice returns.
     */
    private Bundle getSavedMatchBundle(int matchID){
        Bundle bundle = new Bundle();
        bundle.putInt(MATCH_ID_KEY, matchID);
        return bundle;
    }

    private int getSavedMatchID(Bundle bundle){
        return bundle.getInt(MATCH_ID_KEY);
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // OBSERVABLE CALLBACKS
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    @Override
    public void onFinishFailedTask(int requestCode, AbstractException exception, Intent extra) {
        super.onFinishFailedTask(requestCode, exception, extra);
        // The failure is matched against the send and no-SD match errors; the result is only used
        // for the send request below.
        ErrorCode errorCode = ExceptionHandler.matchesWith(exception, MatchErrors.ERROR_SENDING_MATCH, MatchErrors.ERROR_NO_SD);

        switch (requestCode){
            // A backup that fails to restore is deleted before the error is shown, so the restore
            // prompt does not keep offering it.
            case RESTORE_BACKUP_REQUEST_CODE:
                DeleteBackupMatchObservable.execute(getDisposables(), REMOVE_BACKUP_REQUEST_CODE, this);
                NotificationsUtils.snackBar(getView(), getString(R.string.error_restore_backup));
                break;
            case SEND_MATCH_REQUEST_CODE:
                ErrorCodeUtils.manageErrorCodeWithSnackBar(errorCode, getView(), requireContext());
                break;
        }
    }

    @Override
    public void onStartTask(int requestCode, Intent extra) {
        super.onStartTask(requestCode, extra);
        switch (requestCode){
            case SEND_MATCH_REQUEST_CODE:
                // A loading snackbar stays visible while the match is being prepared for sending
                // and is dismissed in onFinishTask.
                setVisibleSnackBar(NotificationsUtils.getSnackBar(coordinatorLayout, getString(R.string.loading)));
                break;
        }
    }

    @Override
    public void onFinishTask(int requestCode, Intent extra) {
        super.onFinishTask(requestCode, extra);
        switch (requestCode){
            // The restored match and chronometer state replace the current ones; the notification
            // is posted from them before the tabs are rebuilt.
            case RESTORE_BACKUP_REQUEST_CODE:
                this.match = RestoreBackupMatchObservable.getMatch(extra);
                this.matchChronometer.restoreInstance(RestoreBackupMatchObservable.getChronometerState(extra));
                createNotification();
                showMatch();
                break;
            case SEND_MATCH_REQUEST_CODE:
                dismissSnackbar();
                // The shared file is looked up by the name the share task returned; if no
                // installed app can open the share intent, a snackbar says so instead.
                Intent shareIntent = FileUtils.getIntentToShareFile(StatsFilesUtils.getFileOfMatch((ShareMatchObservable.getFileName(extra))), requireContext());
                if (AndroidUtils.canOpenIntent(shareIntent, requireContext())){
                    AndroidUtils.openIntent(shareIntent, requireContext());
                }else {
                    NotificationsUtils.snackBar(getView(), getString(R.string.no_app_to_send_the_file));
                }
                break;
        }
    }

    @Override
    public void addEvent(Event event, Intent extra) {
        addEvent(event);
    }

    @Override
    public void onChoiceDialogResult(int requestCode, ChoiceBottomOption option, Intent dataBack) {
        switch (requestCode){
            case RESTORE_MATCH_DIALOG:
                // 1 removes the stored backup, 2 restores it
                switch (option.getOptionID()){
                    case MatchConstantUtils.REMOVE_BACKUP:
                        DeleteBackupMatchObservable.execute(getDisposables(), REMOVE_BACKUP_REQUEST_CODE, this);
                        break;
                    case MatchConstantUtils.RESTORE_BACKUP:
                        RestoreBackupMatchObservable.execute(getDisposables(), RESTORE_BACKUP_REQUEST_CODE, this);
                        break;
                }
                break;
            // Shares the match whose ID was stored in the dialog's data back, in the format chosen
            // in the dialog.
            case SEND_MATCH_DIALOG:
                ShareMatchObservable.execute(getDisposables(), SEND_MATCH_REQUEST_CODE, this, getSavedMatchID(ChoiceBottomSheetDialog.getDataBack(dataBack)), MatchConstantUtils.getMatchShareType(option));
                break;
        }
    }
}
