package com.dortador.futbol5.domain.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.EventType;

/**
 * A match event with its players' names as well as their ids, for showing and editing. For a
 * substitution, player1 goes out and player2 comes in. time is the text form of the event's Time,
 * or null when it has none. equals is left as identity, so list lookups find the very instance.
 */
public class EventDTO implements Parcelable {

    private EventType eventType;
    private String player1;
    private String player2;
    private int player1ID;
    private int player2ID;
    private int teamID;
    private String time;
    private int eventNumber;

    public EventDTO(EventType eventType) {
        this.eventType = eventType;
    }

    /**
     * Fields are read in the exact order writeToParcel writes them.
     */
    protected EventDTO(Parcel in) {
        eventType = in.readParcelable(EventType.class.getClassLoader());
        player1 = in.readString();
        player2 = in.readString();
        player1ID = in.readInt();
        player2ID = in.readInt();
        teamID = in.readInt();
        time = in.readString();
        eventNumber = in.readInt();
    }

    public static final Creator<EventDTO> CREATOR = new Creator<EventDTO>() {
        @Override
        public EventDTO createFromParcel(Parcel in) {
            return new EventDTO(in);
        }

        @Override
        public EventDTO[] newArray(int size) {
            return new EventDTO[size];
        }
    };

    /**
     * The id of the event type, so eventType must be non-null.
     */
    public int getEventID() {
        return eventType.getID();
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public String getPlayer1() {
        return player1;
    }

    public void setPlayer1(String player1) {
        this.player1 = player1;
    }

    public String getPlayer2() {
        return player2;
    }

    public void setPlayer2(String player2) {
        this.player2 = player2;
    }

    public int getPlayer1ID() {
        return player1ID;
    }

    public void setPlayer1ID(int player1ID) {
        this.player1ID = player1ID;
    }

    public int getPlayer2ID() {
        return player2ID;
    }

    public void setPlayer2ID(int player2ID) {
        this.player2ID = player2ID;
    }

    public int getTeamID() {
        return teamID;
    }

    public void setTeamID(int teamID) {
        this.teamID = teamID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getEventNumber() {
        return eventNumber;
    }

    public void setEventNumber(int eventNumber) {
        this.eventNumber = eventNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(eventType, flags);
        dest.writeString(player1);
        dest.writeString(player2);
        dest.writeInt(player1ID);
        dest.writeInt(player2ID);
        dest.writeInt(teamID);
        dest.writeString(time);
        dest.writeInt(eventNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
