/*
 * Lifecycle states of ChronometerRun, written to a Parcel as their ordinal so they can travel
 * inside a Bundle.
 */
package com.dortador.futbol5.ui.chronometer;

import android.os.Parcel;
import android.os.Parcelable;

public enum ChronometerState implements Parcelable {
    RUNNING,
    PAUSED,
    ENDED;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChronometerState> CREATOR = new Parcelable.Creator<ChronometerState>() {

        @Override
        public ChronometerState createFromParcel(Parcel source) {
            // Indexes values() by the stored ordinal, so reordering the constants changes what
            // saved parcels decode to.
            return ChronometerState.values()[source.readInt()];
        }

        @Override
        public ChronometerState[] newArray(int size) {
            return new ChronometerState[size];
        }
    };
}
