/*
 * Holds one mutable title string and carries it through a Parcel as a single string: writeToParcel
 * writes it and the protected constructor reads it back.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

public class TitleDataHolder implements Parcelable {

    private String title;


    public TitleDataHolder(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Changes made after the holder has been written to a Parcel do not reach the copy rebuilt
     * from it.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    protected TitleDataHolder(Parcel in) {
        title = in.readString();
    }

    public static final Creator<TitleDataHolder> CREATOR = new Creator<TitleDataHolder>() {
        @Override
        public TitleDataHolder createFromParcel(Parcel in) {
            return new TitleDataHolder(in);
        }

        @Override
        public TitleDataHolder[] newArray(int size) {
            return new TitleDataHolder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The title is the only content, so it is written as one string that the constructor reads
        // back.
        parcel.writeString(title);
    }
}
