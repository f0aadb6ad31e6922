package com.dortador.futbol5.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.utils.MatchUtils;

/**
 * A duration in minutes and seconds. Its text form is the one MatchUtils.getTime(long, long)
 * makes, such as "1' 5''". A text that does not parse, such as "-" for no time, is kept as it is
 * with zero minutes and seconds.
 */
public class Time implements Parcelable {

    private long minutes;
    private long seconds;
    private String time;

    public Time(long minutes, long seconds) {
        this.minutes = minutes;
        this.seconds = seconds;
        this.time = MatchUtils.getTime(minutes, seconds);
    }

    public Time(String time) {
        this.time = time;
        Time parsed = time != null ? MatchUtils.getTime(time) : null;
        if (parsed != null) {
            this.minutes = parsed.getMinutes();
            this.seconds = parsed.getSeconds();
        }
    }

    /**
     * Fields are read in the exact order writeToParcel writes them.
     */
    protected Time(Parcel in) {
        minutes = in.readLong();
        seconds = in.readLong();
        time = in.readString();
    }

    public static final Creator<Time> CREATOR = new Creator<Time>() {
        @Override
        public Time createFromParcel(Parcel in) {
            return new Time(in);
        }

        @Override
        public Time[] newArray(int size) {
            return new Time[size];
        }
    };

    public long getMinutes() {
        return minutes;
    }

    public long getSeconds() {
        return seconds;
    }

    public String getTime() {
        return time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(minutes);
        dest.writeLong(seconds);
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
