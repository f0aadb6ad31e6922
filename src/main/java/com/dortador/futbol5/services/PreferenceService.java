/*
 * Stores the app's small persistent settings as key-value preferences, read and written through
 * the base class's getSharedPreferences and getEditor. It holds a rate-app counter and flag, the
 * default team, the user's own player, ad hiding, per-stats and per-screen visibility flags, the
 * event types chosen for the scoreboard and match slots, and a chronometer backup. Each setter
 * writes through an editor and calls apply. Each getter supplies a default, so a missing key still
 * yields a value. The three backup methods work as a unit: saveBackup writes keys chosen by a
 * bundle tag, getBackup rebuilds a bundle from them, and removeBackup clears them all.
 */
package com.dortador.futbol5.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dortador.androidrz.services.PreferenceManager;
import com.dortador.androidrz.utils.StringUtils;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.Time;
import com.dortador.futbol5.ui.chronometer.ChronometerState;

public class PreferenceService extends PreferenceManager {

    /**
     * These are the key names as stored, so renaming one leaves values saved under the old name
     * unreachable.
     */
    private static final String RATE_APP_COUNTER = "rateAppCounter";
    private static final String RATE_APP_SHOW = "rateAppShow";
    private static final String HAS_BACKUP = "hasBackup";
    private static final String TEAM_DEFAULT_ID = "defaultID";
    private static final String TEAM_DEFAULT_NAME = "default";
    private static final String CHRONOMETER_TAG = "chronometerTag";
    private static final String CHRONOMETER_STATE = "chronometerState";
    private static final String CHRONOMETER_ELAPSED_TIME = "chronometerElapsedTime";
    private static final String CHRONOMETER_TIME_MINUTES = "chronometerTimeMinutes";
    private static final String CHRONOMETER_TIME_SECONDS = "chronometerTimeSeconds";
    private static final String STATS_SHOW_PREFIX = "statsShow-";
    private static final String HIDE_ADS = "hideAds";
    private static final String MY_PLAYER_ID = "myPlayerID";
    private static final String MY_PLAYER_NAME = "myPlayerName";
    private static final String FIRST_SCOREBOARD_EVENT = "firstScoreboardEvent";
    private static final String SECOND_SCOREBOARD_EVENT = "secondScoreboardEvent";
    private static final String THIRD_SCOREBOARD_EVENT = "thirdScoreboardEvent";
    private static final String FIRST_MATCH_EVENT = "firstMatchEvent";
    private static final String SECOND_MATCH_EVENT = "secondMatchEvent";
    private static final String THIRD_MATCH_EVENT = "thirdMatchEvent";
    private static PreferenceService instance;

    /**
     * Synchronized so two threads cannot both see null and build two instances. After the first
     * call the context argument is ignored. The public constructor still allows separate instances
     * outside this accessor.
     */
    public static synchronized PreferenceService getPreferenceServices(Context context) {
        if (instance == null) instance = new PreferenceService(context);
        return instance;
    }

    public PreferenceService(Context context) {
        super(context);
    }

    public int getRateCount() {
        return getSharedPreferences().getInt(RATE_APP_COUNTER,0);
    }

    public void setRateCount(int count) {
        getEditor().putInt(RATE_APP_COUNTER,count).apply();
    }

    public boolean isRateAppShow() {
        return getSharedPreferences().getBoolean(RATE_APP_SHOW,false);
    }

    public void setRateAppShow() {
        getEditor().putBoolean(RATE_APP_SHOW,true).apply();
    }

    public boolean hasBackup() {
        return getSharedPreferences().getBoolean(HAS_BACKUP,false);
    }

    /**
     * A team counts as set only when its stored ID is above zero: a missing key reads as -1 and
     * returns null, and so does a stored 0. The name falls back to an empty string.
     */
    public Team getDefaultTeam() {
        if (getSharedPreferences().getInt(TEAM_DEFAULT_ID,-1) > 0)
            return new Team(getSharedPreferences().getInt(TEAM_DEFAULT_ID,-1),
                    getSharedPreferences().getString(TEAM_DEFAULT_NAME,""));
        else return null;
    }

    public void setDefaultTeam(Team team) {
        getEditor()
                .putInt(TEAM_DEFAULT_ID,team.getID())
                .putString(TEAM_DEFAULT_NAME,team.getName())
                .apply();
    }

    /**
     * Nothing is written when the bundle has no "Tag" string. Any non-null tag, even one matching
     * neither case, is saved and sets the backup flag, in an apply separate from the tag-specific
     * values.
     */
    public void saveBackup(Bundle bundle) {
        String tag = bundle.getString("Tag");
        if (tag != null) {
            getEditor().putString(CHRONOMETER_TAG,tag).putBoolean(HAS_BACKUP,true).apply();
            switch (tag) {
                case "chronometerRun":
                    // For a run, the "state" parcelable must be present because its name() is
                    // stored. A missing "elapsedTime" is stored as 0, since Bundle.getLong
                    // defaults to 0.
                    ChronometerState chronometerState =  bundle.getParcelable("state");
                    getEditor()
                            .putString(CHRONOMETER_STATE,chronometerState.name())
                            .putLong(CHRONOMETER_ELAPSED_TIME,bundle.getLong("elapsedTime"))
                            .apply();
                    break;
                case "chronometerEnd":
                    // For an end, the "time" parcelable must be present; its minutes and seconds
                    // go to two separate long keys.
                    Time time = bundle.getParcelable("time");
                    getEditor()
                            .putLong(CHRONOMETER_TIME_MINUTES,time.getMinutes())
                            .putLong(CHRONOMETER_TIME_SECONDS,time.getSeconds())
                            .apply();
                    break;
            }
        }
    }

    public Bundle getBackup() {
        Bundle bundle = new Bundle();
        // With no saved tag the default "" matches neither case, so the bundle holds only an empty
        // "Tag".
        String tag = getSharedPreferences().getString(CHRONOMETER_TAG,"");

        bundle.putString("Tag",tag);

        switch (tag) {
            case "chronometerRun":
                // This needs a state stored by saveBackup. With none, valueOf receives null and
                // throws. A stored name that no longer matches a ChronometerState constant throws
                // IllegalArgumentException.
                bundle.putParcelable("state", ChronometerState.valueOf(getSharedPreferences().getString(CHRONOMETER_STATE,null)));
                bundle.putLong("elapsedTime",getSharedPreferences().getLong(CHRONOMETER_ELAPSED_TIME,0));
                break;
            case "chronometerEnd":
                // Missing minute or second keys read as 0, so a partial backup yields 0 for those
                // fields.
                bundle.putParcelable("time",new Time(getSharedPreferences().getLong(CHRONOMETER_TIME_MINUTES,0),
                        getSharedPreferences().getLong(CHRONOMETER_TIME_SECONDS,0)));
                break;
        }

        return bundle;
    }

    /**
     * Clears every key saveBackup can write, so afterwards hasBackup is false and getBackup
     * returns only an empty tag.
     */
    public void removeBackup() {
        getEditor()
                .remove(HAS_BACKUP)
                .remove(CHRONOMETER_TAG)
                .remove(CHRONOMETER_STATE)
                .remove(CHRONOMETER_ELAPSED_TIME)
                .remove(CHRONOMETER_TIME_MINUTES)
                .remove(CHRONOMETER_TIME_SECONDS)
                .apply();
    }

    public void removeDefaultTeam() {
        getEditor()
                .remove(TEAM_DEFAULT_NAME)
                .remove(TEAM_DEFAULT_ID)
                .apply();
    }

    public void removeMyPlayer() {
        getEditor()
                .remove(MY_PLAYER_ID)
                .remove(MY_PLAYER_NAME)
                .apply();
    }

    public void saveMyPlayer(Player player) {
        getEditor()
                .putInt(MY_PLAYER_ID,player.getID())
                .putString(MY_PLAYER_NAME,player.getName())
                .apply();
    }

    public boolean shouldHideAds() {
        return getSharedPreferences().getBoolean(HIDE_ADS,false);
    }

    public void hideAds() {
        getEditor().putBoolean(HIDE_ADS,true).apply();
    }

    public void showAds() {
        getEditor().putBoolean(HIDE_ADS,false).apply();
    }

    /**
     * Both checks must pass. For example, ID 5 with name "" returns null, and so does a missing
     * ID, which reads as -1.
     */
    public Player getMyPlayer() {
        int playerID = getSharedPreferences().getInt(MY_PLAYER_ID,-1);
        String playerName = getSharedPreferences().getString(MY_PLAYER_NAME,"");

        if (playerID > 0 && !StringUtils.isNullOrEmpty(playerName)) {
            return new Player(playerID,playerName);
        } else return null;
    }

    /**
     * The key is the prefix plus the number: statsType 3 is stored under "statsShow-3", the same
     * key showStats reads.
     */
    public void setStatsShow(int statsType, boolean show) {
        getEditor().putBoolean(STATS_SHOW_PREFIX + statsType,show).apply();
    }

    /**
     * When nothing is saved, the defaults are GOAL for the first slot, ASSIST for the second and
     * AG for the third. A stored name that is not an EventType constant makes valueOf throw
     * IllegalArgumentException.
     */
    public EventType getFirstScoreboardEvent() {
        return EventType.valueOf(getSharedPreferences().getString(FIRST_SCOREBOARD_EVENT,EventType.GOAL.name()));
    }

    public EventType getSecondScoreboardEvent() {
        return EventType.valueOf(getSharedPreferences().getString(SECOND_SCOREBOARD_EVENT,EventType.ASSIST.name()));
    }

    public EventType getThirdScoreboardEvent() {
        return EventType.valueOf(getSharedPreferences().getString(THIRD_SCOREBOARD_EVENT,EventType.AG.name()));
    }

    /**
     * Stores the constant's name(), which the getters turn back with valueOf, so renaming an
     * EventType constant breaks choices already saved.
     */
    public void saveFirstScoreboardEvent(EventType selectedEvent) {
        getEditor().putString(FIRST_SCOREBOARD_EVENT,selectedEvent.name()).apply();
    }

    public void saveSecondScoreboardEvent(EventType selectedEvent) {
        getEditor().putString(SECOND_SCOREBOARD_EVENT,selectedEvent.name()).apply();
    }

    public void saveThirdScoreboardEvent(EventType selectedEvent) {
        getEditor().putString(THIRD_SCOREBOARD_EVENT,selectedEvent.name()).apply();
    }

    /**
     * Match slots have their own keys but the same defaults as the scoreboard slots, so the two
     * sets are chosen independently.
     */
    public EventType getFirstMatchEvent() {
        return EventType.valueOf(getSharedPreferences().getString(FIRST_MATCH_EVENT,EventType.GOAL.name()));
    }

    public EventType getSecondMatchEvent() {
        return EventType.valueOf(getSharedPreferences().getString(SECOND_MATCH_EVENT,EventType.ASSIST.name()));
    }

    public EventType getThirdMatchEvent() {
        return EventType.valueOf(getSharedPreferences().getString(THIRD_MATCH_EVENT,EventType.AG.name()));
    }

    public void saveFirstMatchEvent(EventType eventType) {
        getEditor().putString(FIRST_MATCH_EVENT,eventType.name()).apply();
    }

    public void saveSecondMatchEvent(EventType eventType) {
        getEditor().putString(SECOND_MATCH_EVENT,eventType.name()).apply();
    }

    public void saveThirdMatchEvent(EventType eventType) {
        getEditor().putString(THIRD_MATCH_EVENT,eventType.name()).apply();
    }

    /**
     * The raw class name is the key, with no prefix. An absent key means true, so each class's
     * explanation shows until setExplain stores false for it.
     */
    public boolean showExplain(String className) {
        return getSharedPreferences().getBoolean(className,true);
    }

    public void setExplain(String className) {
        getEditor().putBoolean(className,false).apply();
    }

    /**
     * Defaults to true, so a stats type is shown until setStatsShow stores false for it.
     */
    public boolean showStats(int statsType) {
        return getSharedPreferences().getBoolean(STATS_SHOW_PREFIX + statsType,true);
    }

    /**
     * Returned to the base class as the preference name.
     */
    @Override
    public String getPreferenceName() {
        return "MisPreferencias";
    }
}
