/*
 * Holds a match score, home against away, optionally with a penalty shootout recorded both as two
 * totals and as a list of penalty events. A value of -1 in either total means no shootout figure,
 * and clearPenalties restores that state. The object is parcelled in field order and compared by
 * goal difference.
 */
package com.dortador.futbol5.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.dortador.androidrz.utils.ListsUtils;

import java.util.List;

public class Result implements Parcelable, Comparable<Result> {

    public Result(int home, int away) {
        this.homeScore = home;
        this.awayScore = away;
    }

    /**
     * Marks a shootout and stores its totals. The events list is separate, so countHomePenalties
     * and countAwayPenalties read only the events it holds.
     */
    public Result(int homeTiemposScoreSum, int awayTiemposScore, int homePenalties, int awayPenalties) {
        this.homeScore = homeTiemposScoreSum;
        this.awayScore = awayTiemposScore;
        this.hasPenalties = true;
        this.homePenalties = homePenalties;
        this.awayPenalties = awayPenalties;
    }

    private int homeScore;
    private int awayScore;
    /**
     * Field initializers run before any constructor body, so this default does not overwrite the
     * four-argument constructor's true.
     */
    private boolean hasPenalties = false;
    private int homePenalties = -1;
    private int awayPenalties = -1;
    private List<Event> penalties = ListsUtils.newArrayList();

    protected Result(Parcel in) {
        homeScore = in.readInt();
        awayScore = in.readInt();
        hasPenalties = in.readByte() != 0;
        homePenalties = in.readInt();
        awayPenalties = in.readInt();
        penalties = in.createTypedArrayList(Event.CREATOR);
    }

    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };

    public int getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(int awayScore) {
        this.awayScore = awayScore;
    }

    public boolean hasPenalties() {
        return hasPenalties;
    }

    public void setHasPenalties(boolean hasPenalties) {
        this.hasPenalties = hasPenalties;
        // Turning penalties off wipes totals and events. Turning them on leaves the totals
        // untouched, so they may still be -1.
        if (!this.hasPenalties) clearPenalties();
    }

    public int getHomePenalties() {
        return homePenalties;
    }

    public void setHomePenalties(int homePenalties) {
        this.homePenalties = homePenalties;
    }

    public int getAwayPenalties() {
        return awayPenalties;
    }

    public void setAwayPenalties(int awayPenalties) {
        this.awayPenalties = awayPenalties;
    }

    public boolean isTie(){
        return homeScore == awayScore;
    }

    public List<Event> getPenalties() {
        return penalties;
    }

    public void setPenalties(List<Event> penalties) {
        this.penalties = penalties;
    }

    public int countHomePenalties(){
        return countEvents(EventType.PENALTY_SCORED);
    }

    public int countAwayPenalties(){
        return countEvents(EventType.PENALTY_SCORED_AWAY);
    }

    /**
     * Linear scan for one event type: PENALTY_SCORED counts for home and PENALTY_SCORED_AWAY for
     * away, and other types are skipped.
     */
    private int countEvents(EventType penaltyScored) {
        int count = 0;
        for (Event e : penalties) {
            if (e.getEventType() == penaltyScored)count++;
        }
        return count;
    }

    public void clearPenalties() {
        // Empties the same list object that getPenalties returned or setPenalties received, so any
        // caller holding it sees it cleared.
        penalties.clear();
        hasPenalties = false;
        homePenalties = -1;
        awayPenalties = -1;
    }

    /**
     * Only a tie with penalties can fail: 2-2 with 4-4 penalties is invalid, 2-2 with 5-4 is
     * valid, and 3-1 is valid whatever the penalties. Both totals at -1 also count as invalid.
     */
    public boolean isValidResult() {
        if (isTie() && hasPenalties()){
            if (homePenalties != awayPenalties)return true;
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(homeScore);
        parcel.writeInt(awayScore);
        parcel.writeByte((byte) (hasPenalties ? 1 : 0));
        parcel.writeInt(homePenalties);
        parcel.writeInt(awayPenalties);
        parcel.writeTypedList(penalties);
    }

    @Override
    public int compareTo(@NonNull Result result) {
        // Orders by home minus away, so 3-1 (difference 2) ranks above 1-0 (difference 1).
        // Penalties are ignored, so 2-2 and 0-0 compare equal.
        return Integer.valueOf(homeScore - awayScore).compareTo(result.getHomeScore() - result.getAwayScore());
    }
}
