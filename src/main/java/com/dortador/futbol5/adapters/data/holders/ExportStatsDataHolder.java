/*
 * Carries a single file name string across a Parcel, and the setter can replace it after
 * construction. writeToParcel and the Parcel constructor each handle exactly one string, so any
 * new field must be added to both at the same position. A null name round-trips as null, because
 * Parcel.writeString accepts null.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

public class ExportStatsDataHolder implements Parcelable {

    public static final Parcelable.Creator<ExportStatsDataHolder> CREATOR = new Parcelable.Creator<ExportStatsDataHolder>() {
        @Override
        public ExportStatsDataHolder createFromParcel(Parcel parcel) {
            return new ExportStatsDataHolder(parcel);
        }

        @Override
        public ExportStatsDataHolder[] newArray(int i) {
            return new ExportStatsDataHolder[i];
        }
    };

    private String fileName;

    public ExportStatsDataHolder(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    protected ExportStatsDataHolder(Parcel parcel) {
        this.fileName = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(fileName);
    }
}
