/*
 * Four field positions, each with a rank from 1 for GOALKEEPER to 4 for FORWARD, returned by
 * getOrder and parcelled by constant name.
 */
package com.dortador.futbol5.domain;

import android.os.Parcel;
import android.os.Parcelable;

public enum Position implements Parcelable{

    GOALKEEPER(1),
    DEFENSE(2),
    MIDFIELDER(3),
    FORWARD(4);

    private int order;

    Position(int order) {
        this.order = order;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The name is written, and createFromParcel rebuilds it with valueOf, which throws
        // IllegalArgumentException for a name matching no constant.
        parcel.writeString(name());
    }

    public static final Creator<Position> CREATOR = new Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel in) {
            return Position.valueOf(in.readString());
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };

}
