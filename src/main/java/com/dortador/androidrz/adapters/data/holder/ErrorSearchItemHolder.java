/*
 * A Parcelable value with a screen name and a drawable icon, written and read back as string then
 * int and rebuilt through CREATOR. Unlike the add and remove holders, it carries no Bundle, and
 * getSearchID gives 0 for every instance.
 */
package com.dortador.androidrz.adapters.data.holder;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

@SuppressWarnings("unused")
public class ErrorSearchItemHolder implements Parcelable {

    private String screenName;
    @DrawableRes
    private int icon;

    public ErrorSearchItemHolder(String screenName, @DrawableRes int icon) {
        this.screenName = screenName;
        this.icon = icon;
    }

    protected ErrorSearchItemHolder(Parcel in) {
        screenName = in.readString();
        // Reads must mirror the write order in writeToParcel, or the icon would be read from the
        // string's slot.
        icon = in.readInt();
    }

    public static final Creator<ErrorSearchItemHolder> CREATOR = new Creator<ErrorSearchItemHolder>() {
        @Override
        public ErrorSearchItemHolder createFromParcel(Parcel in) {
            return new ErrorSearchItemHolder(in);
        }

        @Override
        public ErrorSearchItemHolder[] newArray(int size) {
            return new ErrorSearchItemHolder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(screenName);
        dest.writeInt(icon);
    }

    public int getIcon() {
        return icon;
    }

    public int getSearchID() {
        return 0;
    }

    public String getScreenName() {
        return screenName;
    }
}
