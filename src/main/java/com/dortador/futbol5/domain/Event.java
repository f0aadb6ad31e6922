/*
 * Represents one occurrence during a match as an EventType plus the players, team and optional
 * Time involved, and carries it between Android components as a Parcelable. Icon, text and ID are
 * not stored here but delegated to the EventType, so eventType must be non-null before getID,
 * getIcon, getText, equals, hashCode or toString run. The int constants give each event kind the
 * numeric ID that EventType constants are built with.
 */
package com.dortador.futbol5.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class Event implements Parcelable{
    // Constantes para definir los ID de los distintos eventos que ocurren durante el partido
    public static final int GOAL = 1, ASSIST = 2, AG = 3, YELLOW = 4, RED = 5;
    /**
     * Home and away IDs do not form parallel blocks (CORNER_AWAY is 13, PENALTY_AWAY is 17), so an
     * away ID cannot be derived from a home ID by an offset; across all constants each value from
     * 1 to 50 is used exactly once.
     */
    public static final int SHOOT = 6, SHOOT_ON_TARGET = 7, FOUL = 8, STEAL = 9, SAVE = 10, OFFSIDE = 11, CORNER = 12;
    public static final int RECEIVED_FOUL = 14, LOST_BALL = 15, PENALTY = 16;

    public static final int PENALTY_SCORED = 19, PENALTY_SAVED = 20;
    public static final int PENALTY_DEFLECTED = 18, GOAL_KICK = 22;
    public static final int FREE_KICK = 29, SUBSTITUTION = 23, MATCH_BEGIN = 25;
    public static final int FIRST_HALF_ENDS = 26, SECOND_HALF_BEGIN = 27, MATCH_ENDS = 28;

    public static final int GOAL_AWAY = 31, ASSIST_AWAY = 32, AG_AWAY = 33, YELLOW_AWAY = 34, RED_AWAY = 35;
    public static final int SHOOT_AWAY = 36, SHOOT_ON_TARGET_AWAY = 37, CORNER_AWAY = 13, FOUL_AWAY = 44, STEAL_AWAY = 45, SAVE_AWAY = 46;
    public static final int RECEIVED_FOUL_AWAY = 39, LOST_BALL_AWAY = 40, PENALTY_AWAY = 17, PENALTY_SCORED_AWAY = 42, PENALTY_SAVED_AWAY = 43;
    public static final int PENALTY_DEFLECTED_AWAY = 41, GOAL_KICK_AWAY = 24, OFFSIDE_AWAY = 21, FREE_KICK_AWAY = 30, SUBSTITUTION_AWAY = 38;

    public static final int COMPLETE_PASS = 47;
    public static final int INCOMPLETE_PASS = 48;
    public static final int TOTAL_PASSES = 49;

    public static final int MINUTES_PLAYED = 50;




    private EventType eventType;
    private int playerID;
    /**
     * The three-argument constructor sets this to -1 to mark no second player, while the
     * one-argument constructor leaves it, playerID and teamID at Java's default 0.
     */
    private int playerID2;
    private int teamID;
    /**
     * No constructor sets this; it stays null until setTime is called, and toString prints "/" in
     * that case.
     */
    private Time time;

    public Event(EventType eventType, int playerID, int teamID){
        this.eventType = eventType;
        this.playerID = playerID;
        this.playerID2 = -1;
        this.teamID = teamID;
    }

    public Event(EventType eventType, int playerID, int playerID2, int teamID){
        this.eventType = eventType;
        this.playerID = playerID;
        this.playerID2 = playerID2;
        this.teamID = teamID;
    }

    public Event(EventType eventType){
        this.eventType = eventType;
    }



    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misaligns every later value.
     */
    protected Event(Parcel in) {
        eventType = in.readParcelable(EventType.class.getClassLoader());
        playerID = in.readInt();
        playerID2 = in.readInt();
        teamID = in.readInt();
        time = in.readParcelable(Time.class.getClassLoader());
    }

    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    public int getID() {
        return eventType.getID();
    }

    public int getIcon() {
        return  eventType.getIcon();
    }

    public int getText() {
        return eventType.getText();
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public int getPlayerID() {
        return playerID;
    }

    public void setPlayerID(int playerID) {
        this.playerID = playerID;
    }

    public int getTeamID() {
        return teamID;
    }

    public void setTeamID(int teamID) {
        this.teamID = teamID;
    }

    public int getPlayerID2() {
        return playerID2;
    }

    public void setPlayerID2(int playerID2) {
        this.playerID2 = playerID2;
    }

    public Time getTime() {
        return time;
    }

    public void setTime(Time time) {
        this.time = time;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(eventType, flags);
        dest.writeInt(playerID);
        dest.writeInt(playerID2);
        dest.writeInt(teamID);
        dest.writeParcelable(time, flags);
    }





    /**
     * Equality looks only at the event type's ID, ignoring players, team and time: two goals by
     * different players compare equal, so a HashSet or List.contains treats them as the same
     * element.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Event && ((Event) obj).getID() == this.eventType.getID();
    }

    /**
     * Hashes the same ID that equals compares, so equal events land in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return Integer.valueOf(eventType.getID()).hashCode();
    }

    /**
     * Example: a GOAL for player 7, team 2, built with the three-argument constructor and no time,
     * prints GOAL-playerID=7-playerID2=-1-teamID=2-time=/.
     */
    @Override
    public String toString() {
        return eventType.name() + '-' + "playerID=" + getPlayerID() + '-' + "playerID2=" + getPlayerID2() + '-' + "teamID=" + getTeamID() + '-' + "time=" + (getTime() != null ? getTime().getTime() : "/");
    }


}
