/*
 * Holds one file name and moves it through a Parcel as a single string. CREATOR passes the Parcel
 * to the protected constructor, which reads the name back.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareMatchDataHolder implements Parcelable {

    /**
     * The only field, so it is the whole of the parcelled content.
     */
    private String fileName;

    public ShareMatchDataHolder(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    protected ShareMatchDataHolder(Parcel in) {
        // readString returns whatever writeString stored, including null.
        fileName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareMatchDataHolder> CREATOR = new Creator<ShareMatchDataHolder>() {
        @Override
        public ShareMatchDataHolder createFromParcel(Parcel in) {
            return new ShareMatchDataHolder(in);
        }

        @Override
        public ShareMatchDataHolder[] newArray(int size) {
            return new ShareMatchDataHolder[size];
        }
    };
}
