/*
 * Tracks how long a player is on the pitch by pairing an entry minute with an exit minute and
 * adding the gap to a running total. Call init first, then finish with the current minute, which
 * stores the exit, adds exit minus entry, and resets the live exit to -1. saveMinuteOut keeps the
 * last exit after that reset, and recalculateMinutes uses it to overwrite the total instead of
 * adding.
 */
package com.dortador.futbol5.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class containing the total minutes a player has played
 */
public class MinutesPlayed implements Parcelable {
    /**
     * Marks that no exit minute is recorded, so calculateMinutes adds nothing.
     */
    private static final int INVALID_MINUTE_OUT = -1;
    private int total;
    private int minuteIn;
    private int minuteOut;

    /**
     * Copy of the last exit minute that survives calculateMinutes resetting minuteOut to the
     * sentinel.
     */
    private int saveMinuteOut;

    protected MinutesPlayed(Parcel in) {
        total         = in.readInt();
        minuteIn      = in.readInt();
        minuteOut     = in.readInt();
        saveMinuteOut = in.readInt();
    }

    public MinutesPlayed(int total) {
        this.total = total;
    }

    public static final Creator<MinutesPlayed> CREATOR = new Creator<MinutesPlayed>() {
        @Override
        public MinutesPlayed createFromParcel(Parcel in) {
            return new MinutesPlayed(in);
        }

        @Override
        public MinutesPlayed[] newArray(int size) {
            return new MinutesPlayed[size];
        }
    };

    /**
     * The int constructor leaves minuteIn, minuteOut and saveMinuteOut at 0, not -1, so init is
     * what sets the sentinels.
     */
    public void init() {
        setTotal(0);
        setMinuteIn(0);
        setMinuteOut(INVALID_MINUTE_OUT);
        setSaveMinuteOut(INVALID_MINUTE_OUT);
    }

    /**
     * With minuteIn 10, finish(35) adds 25 to total, leaves saveMinuteOut at 35 and minuteOut at
     * -1.
     */
    public void finish(int currentMinute) {
        this.setMinuteOut(currentMinute);
        this.calculateMinutes();
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getMinuteIn() {
        return minuteIn;
    }

    public void setMinuteIn(int minuteIn) {
        this.minuteIn = minuteIn;
    }

    public int getMinuteOut() {
        return minuteOut;
    }

    public int getSaveMinuteOut() {
        return saveMinuteOut;
    }

    public void setSaveMinuteOut(int saveMinuteOut) {
        this.saveMinuteOut = saveMinuteOut;
    }

    public void setMinuteOut(int minuteOut) {
        this.minuteOut = minuteOut;
        this.saveMinuteOut = minuteOut;
    }

    /**
     * A second call in a row adds nothing, because the first already reset minuteOut to -1.
     */
    public void calculateMinutes() {
        if (this.getMinuteOut() != INVALID_MINUTE_OUT) {
            this.total += this.getMinuteOut() - this.getMinuteIn();
        }
        this.minuteOut = INVALID_MINUTE_OUT;
    }

    /**
     * This replaces the total rather than adding: with minuteIn 10, recalculateMinutes(40) sets
     * total to 30 and drops any earlier sum.
     */
    public void recalculateMinutes(int newMinuteOut) {
        setSaveMinuteOut(newMinuteOut);
        recalculateTotal();
    }

    private void recalculateTotal() {
        total = getSaveMinuteOut() - getMinuteIn();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order total, minuteIn, minuteOut, saveMinuteOut must match the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(minuteIn);
        dest.writeInt(minuteOut);
        dest.writeInt(saveMinuteOut);
    }
}
