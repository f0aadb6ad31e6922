/*
 * Holds a from/to pair of dates and exposes it two ways. getFrom and getTo return the stored
 * fields directly. getMinDate and getMaxDate pass the fields through DateUtils together with
 * MOVE_DAYS, which widens the range outward on each side. Dates cross a Parcel as epoch
 * milliseconds, min first and then max.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.androidrz.utils.DateUtils;

import java.util.Date;

public class CustomDatesDataHolder implements Parcelable {

    /**
     * Number of days handed to DateUtils when widening the range, both before minDate and after
     * maxDate.
     */
    private static final int MOVE_DAYS = 30;
    public static final Creator<CustomDatesDataHolder> CREATOR = new Creator<CustomDatesDataHolder>() {
        @Override
        public CustomDatesDataHolder createFromParcel(Parcel parcel) {
            return new CustomDatesDataHolder(parcel);
        }

        @Override
        public CustomDatesDataHolder[] newArray(int i) {
            return new CustomDatesDataHolder[i];
        }
    };

    private Date minDate;
    private Date maxDate;

    public CustomDatesDataHolder(Date minDate, Date maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public Date getMinDate() {
        // Lower edge of the widened range. Callers that need the exact stored start should use
        // getFrom, which skips DateUtils.
        return DateUtils.substractDays(minDate, MOVE_DAYS);
    }

    public Date getMaxDate() {
        return DateUtils.addDays(maxDate, MOVE_DAYS);
    }

    public Date getFrom() {
        return minDate;
    }

    public Date getTo() {
        return maxDate;
    }

    protected CustomDatesDataHolder(Parcel parcel) {
        this.minDate = DateUtils.getDate(parcel.readLong());
        this.maxDate = DateUtils.getDate(parcel.readLong());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // getTime is called on both fields, so neither date may be null when the holder is
        // parceled. The Parcel constructor rebuilds the Dates with DateUtils.getDate from these
        // longs, in the same order.
        parcel.writeLong(minDate.getTime());
        parcel.writeLong(maxDate.getTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
