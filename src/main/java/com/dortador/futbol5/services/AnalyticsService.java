/*
 * Records user actions as analytics events: each public method builds an optional Bundle of
 * parameters from the domain objects it receives and hands it, with a fixed event name, to a
 * single private logEvent. Callers reach the one shared instance through getAnalyticsService(),
 * whose constructor ties the Firebase client to the stored player, if there is one. Events go to
 * Firebase only when the build is not a debug build, while every event is also passed to logD for
 * local logging.
 */
package com.dortador.futbol5.services;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dortador.androidrz.AndroidRzApplication;
import com.dortador.androidrz.enums.DateFormat;
import com.dortador.androidrz.interfaces.LogInterface;
import com.dortador.androidrz.utils.AndroidUtils;
import com.dortador.androidrz.utils.DateUtils;
import com.dortador.androidrz.utils.LogUtils;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.MatchShareType;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.TopType;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.utils.MatchUtils;

public class AnalyticsService implements LogInterface {

    private static final String LOG_TAG = "ANALYTICS_CRASH";

    /**
     * Event names as sent to Firebase; several constants differ from the string they hold
     * (CLICK_BEST_IN_A_MATCH sends CLICK_BEST_MATCH, GO_TO_SETTINGS sends OPEN_SETTINGS), so
     * reports show the string value, not the constant name.
     */
    private static final String CREATE_TEAM_EVENT = "CREATE_TEAM";

    private static final String CREATE_PLAYER_EVENT = "CREATE_PLAYER";

    private static final String CREATE_LABEL_EVENT = "CREATE_LABEL";

    private static final String CREATE_FIELD_EVENT = "CREATE_FIELD";

    private static final String ADD_EVENT = "ADD_EVENT";

    private static final String START_CHRONOMETER_EVENT = "START_CHRONOMETER";

    private static final String SELECT_TEAMS_EVENT = "SELECT_TEAMS";

    private static final String EMPTY_STATS = "EMPTY_STATS";

    private static final String EMPTY_MATCHES = "EMPTY_MATCHES";

    private static final String EMPTY_MY_PLAYER = "EMPTY_MY_PLAYER";

    private static final String CLICK_BEST_IN_A_MATCH = "CLICK_BEST_MATCH";

    private static final String OPEN_FIELDS = "OPEN_FIELDS";

    private static final String OPEN_LABELS = "OPEN_LABELS";

    private static final String FIELD_COMMENTS = "FIELD_COMMENTS";

    private static final String MATCHES_COMMENTS = "MATCHES_COMMENTS";

    private static final String SEE_MATCH = "SEE_MATCH";

    private static final String SEND_MATCH = "SEND_MATCH";

    private static final String SAVE_MATCH = "SAVE_MATCH";

    private static final String SAVE_MATCH_FROM_FILE = "SAVE_MATCH_FROM_FILE";

    private static final String SAVE_MATCH_EDITED = "SAVE_MATCH_EDITED";

    private static final String CLICK_TOPS = "CLICK_TOPS";

    private static final String CLICK_GRAPHICS = "CLICK_GRAPHICS";

    private static final String APPLY_FILTERS = "APPLY_FILTERS";

    private static final String EXPORT_STATS = "EXPORT_STATS";

    private static final String DELETE_MATCH = "DELETE_MATCH";

    private static final String DELETE_PLAYER = "DELETE_PLAYER";

    private static final String DELETE_TEAM_EVENT = "DELETE_TEAM";

    private static final String DELETE_LABEL = "DELETE_LABEL";

    private static final String DELETE_FIELD = "DELETE_FIELD";

    private static final String CLICK_PERFORMANCE_BY_PLAYER = "PERFORMANCE_BY_PLAYER";

    private static final String OPEN_FILTERS = "OPEN_FILTERS";

    private static final String OPEN_SCOREBOARD = "OPEN_SCOREBOARD";

    private static final String OPEN_TEAMS = "OPEN_TEAMS";

    private static final String OPEN_MATCHES = "OPEN_MATCHES";

    private static final String OPEN_STATISTICS = "OPEN_STATISTICS";

    private static final String OPEN_MY_PLAYER = "OPEN_MY_PLAYER";

    private static final String OPEN_ACHIEVEMENTS = "OPEN_ACHIEVEMENTS";

    private static final String EASTER_EGG = "FOUND_EASTER_EGG";

    private static final String RESTORE_BACKUP = "RESTORE_BACKUP";

    private static final String MAKE_BACKUP = "MAKE_BACKUP";

    private static final String RATE_APP_DIALOG = "RATE_APP_DIALOG_ACCEPT";

    private static final String GO_TO_SETTINGS = "OPEN_SETTINGS";

    /**
     * Lazily created shared instance; it lives for the rest of the process, so the user id and
     * name set in the constructor are read only once.
     */
    private static AnalyticsService instance;

    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Builds the instance on the first call and returns that same instance afterwards; the first
     * call needs AndroidRzApplication.get() to be ready, because the constructor reads its
     * application context.
     */
    public static AnalyticsService getAnalyticsService() {
        if (instance == null) instance = new AnalyticsService();
        return instance;
    }

    /**
     * Uses the application context, so the long-lived instance keeps no reference to an activity.
     * When a player has been saved in preferences, its ID becomes the Firebase user id and its
     * name the UserName user property; otherwise no user id is set here.
     */
    private AnalyticsService() {
        final Context appContext = AndroidRzApplication.get().getApplicationContext();
        Player myPlayer = PreferenceService.getPreferenceServices(appContext).getMyPlayer();
        firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
        if (myPlayer != null) {
            firebaseAnalytics.setUserId(String.valueOf(myPlayer.getID()));
            firebaseAnalytics.setUserProperty("UserName", myPlayer.getName());
        }
    }

    /**
     * Shorthand for events without parameters; the null Bundle shows up in the local log as an
     * empty message.
     */
    private void logEvent(String event) {
        this.logEvent(event, null);
    }

    private void logEvent(String event, Bundle params) {

        // Skipped whenever AndroidUtils.isDebug() returns true, so debug runs add nothing to the
        // collected analytics but still reach the local log below.
        if (!AndroidUtils.isDebug()) firebaseAnalytics.logEvent(event, params);

        // For example, the tag becomes "LogEvent - CREATE_TEAM" and the message is the Bundle's
        // toString(), or an empty string when there are no parameters.
        this.logD(TextUtils.concat("LogEvent - ", event).toString(), params != null ? params.toString() : "");
    }

    public void rateAppDialogAccept() { this.logEvent(RATE_APP_DIALOG); }

    /**
     * The team is read before anything is logged, so a null team throws and no event is recorded.
     */
    public void createTeam(Team team) {
        Bundle params = new Bundle();
        params.putInt("TEAM_ID", team.getID());
        params.putString("TEAM_NAME", team.getName());
        params.putInt("TEAM_PLAYERS", team.getPlayersCount());
        this.logEvent(CREATE_TEAM_EVENT, params);
    }

    public void createPlayer(String name) {
        Bundle params = new Bundle();
        params.putString("PLAYER_NAME", name);
        this.logEvent(CREATE_PLAYER_EVENT, params);
    }

    public void createLabel(String name) {
        Bundle params = new Bundle();
        params.putString("LABEL", name);
        this.logEvent(CREATE_LABEL_EVENT, params);
    }

    public void createField(String name) {
        Bundle params = new Bundle();
        params.putString("FIELD_NAME", name);
        this.logEvent(CREATE_FIELD_EVENT, params);
    }

    /**
     * Records both the numeric ID and the enum constant name of the event type, so reports can
     * group by either.
     */
    public void addEvent(EventType event) {
        Bundle params = new Bundle();
        params.putInt("EVENT_ID", event.getID());
        params.putString("EVENT_NAME", event.name());
        this.logEvent(ADD_EVENT, params);
    }

    public void startChronometer() {
        this.logEvent(START_CHRONOMETER_EVENT);
    }

    public void applyFilters() {
        this.logEvent(APPLY_FILTERS);
    }

    public void clickMatchesComments() { this.logEvent(MATCHES_COMMENTS, null); }

    public void exportStats() { this.logEvent(EXPORT_STATS); }

    public void goToSettings() {
        this.logEvent(GO_TO_SETTINGS);
    }

    public void emptyStats() { this.logEvent(EMPTY_STATS); }

    public void emptyMatches() { this.logEvent(EMPTY_MATCHES); }

    public void emptyPlayerStats() { this.logEvent(EMPTY_MY_PLAYER); }

    public void clickBestInAMatch() { this.logEvent(CLICK_BEST_IN_A_MATCH); }

    public void openFields() { this.logEvent(OPEN_FIELDS); }

    public void openLabels() { this.logEvent(OPEN_LABELS); }

    public void openFieldComments() { this.logEvent(FIELD_COMMENTS); }

    public void openMatch() {
        this.logEvent(SEE_MATCH);
    }

    /**
     * The share type's enum name is stored under a parameter key equal to the event name itself,
     * SEND_MATCH.
     */
    public void sendMatch(final MatchShareType type) {
        Bundle params = new Bundle();
        params.putString(SEND_MATCH, type.name());
        this.logEvent(SEND_MATCH, params);
    }

    /**
     * Summarises a saved match: the date in the WITH_SLASH_YEAR format, the name and player count
     * of each team, the result text, the duration, and the sizes of the event and comment lists.
     * The context is used only by MatchUtils.getMatchResult to turn the result into text.
     */
    public void saveMatch(final Match match, Context context) {
        Bundle params = new Bundle();
        params.putString("MATCH_DATE", DateUtils.getText(match.getDate(), DateFormat.WITH_SLASH_YEAR));
        params.putString("MATCH_LOCAL_TEAM", match.getHome().getName());
        params.putString("MATCH_AWAY_TEAM", match.getAway().getName());
        params.putInt("MATCH_LOCAL_PLAYERS", match.getHome().getPlayersCount());
        params.putInt("MATCH_AWAY_PLAYERS", match.getAway().getPlayersCount());
        params.putString("MATCH_RESULT", MatchUtils.getMatchResult(context, match.getResult()));
        // A match without a duration object is reported with the placeholder "-" rather than
        // throwing on the null.
        params.putString("MATCH_TIME", match.getDuration() != null ? match.getDuration().getTime() : "-");
        params.putInt("MATCH_EVENTS", match.getEvents().size());
        params.putInt("MATCH_COMMENTS", match.getComments().size());
        this.logEvent(SAVE_MATCH, params);
    }

    public void saveMatchFromFile() { this.logEvent(SAVE_MATCH_FROM_FILE); }

    public void selectTeams() {
        this.logEvent(SELECT_TEAMS_EVENT);
    }

    /**
     * Mirrors saveMatch for a MatchDTO under SAVE_MATCH_EDITED with the same parameter keys, so
     * saved and edited matches can be compared; the DTO's duration is already a String, so no
     * getTime() call is needed.
     */
    public void editMatch(final MatchDTO match, Context context) {
        Bundle params = new Bundle();
        params.putString("MATCH_DATE", DateUtils.getText(match.getDate(), DateFormat.WITH_SLASH_YEAR));
        params.putString("MATCH_LOCAL_TEAM", match.getHome().getName());
        params.putString("MATCH_AWAY_TEAM", match.getAway().getName());
        params.putInt("MATCH_LOCAL_PLAYERS", match.getHome().getPlayersCount());
        params.putInt("MATCH_AWAY_PLAYERS", match.getAway().getPlayersCount());
        params.putString("MATCH_RESULT", MatchUtils.getMatchResult(context, match.getResult()));
        params.putString("MATCH_TIME", match.getDuration() != null ? match.getDuration() : "-");
        params.putInt("MATCH_EVENTS", match.getEvents().size());
        params.putInt("MATCH_COMMENTS", match.getComments().size());
        this.logEvent(SAVE_MATCH_EDITED, params);
    }

    /**
     * The TOPS_TYPE value is the type's own event string, not its enum name.
     */
    public void onTopClick(final TopType type) {
        Bundle params = new Bundle();
        params.putString("TOPS_TYPE", type.getEvent());
        this.logEvent(CLICK_TOPS, params);
    }

    /**
     * Both chart methods share the CLICK_GRAPHICS event and differ only in the GRAPHIC_TYPE value.
     */
    public void seeGoalsPieChart() {
        Bundle params = new Bundle();
        params.putString("GRAPHIC_TYPE", "GRAPHIC_GOALS");
        this.logEvent(CLICK_GRAPHICS, params);
    }

    public void seeMatchPieChart() {
        Bundle params = new Bundle();
        params.putString("GRAPHIC_TYPE", "GRAPHIC_MATCHES");
        this.logEvent(CLICK_GRAPHICS, params);
    }

    public void openFilters() {
        this.logEvent(OPEN_FILTERS);
    }

    public void deleteMatch() { this.logEvent(DELETE_MATCH); }

    public void deletePlayer() { this.logEvent(DELETE_PLAYER); }

    public void deleteTeam() {
        this.logEvent(DELETE_TEAM_EVENT);
    }

    public void deleteField() {
        this.logEvent(DELETE_FIELD);
    }

    public void deleteLabel() { this.logEvent(DELETE_LABEL); }

    public void clickPerformanceByPlayer() {
        this.logEvent(CLICK_PERFORMANCE_BY_PLAYER);
    }

    public void openScoreboard() {
        this.logEvent(OPEN_SCOREBOARD);
    }

    public void openTeams() { this.logEvent(OPEN_TEAMS); }

    public void openMatches() {
        this.logEvent(OPEN_MATCHES);
    }

    public void openStats() { this.logEvent(OPEN_STATISTICS); }

    public void openMyPlayer() { this.logEvent(OPEN_MY_PLAYER); }

    public void openAchievements() {
        this.logEvent(OPEN_ACHIEVEMENTS);
    }

    public void foundEasterEgg() {
        this.logEvent(EASTER_EGG);
    }

    public void makeBackup() {
        this.logEvent(MAKE_BACKUP);
    }

    public void restoreBackup() {
        this.logEvent(RESTORE_BACKUP);
    }

    /**
     * Both LogInterface methods pass this instance along with the tag and message to LogUtils;
     * logD is the path every logEvent call takes, whether or not the event also went to Firebase.
     */
    @Override
    public void logD(String tag, String message) {
        LogUtils.log(this, tag, message);
    }

    @Override
    public void logE(String tag, String message) {
        LogUtils.logError(this, tag, message);
    }
}
