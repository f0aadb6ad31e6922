/*
 * A Parcelable value with a screen name, a drawable icon and a Bundle of extras, parcelled as
 * string, int, bundle and rebuilt through CREATOR. The public constructor starts with an empty
 * Bundle. No accessor exposes the Bundle, so it only travels through the parcel.
 */
package com.dortador.androidrz.adapters.data.holder;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

@SuppressWarnings("unused")
public class RemoveSearchItemHolder implements Parcelable {

    private String screenName;
    private Bundle bundle;
    @DrawableRes
    private int icon;

    public RemoveSearchItemHolder(String screenName, @DrawableRes int icon) {
        this.screenName = screenName;
        this.icon = icon;
        this.bundle = new Bundle();
    }

    protected RemoveSearchItemHolder(Parcel in) {
        screenName = in.readString();
        icon = in.readInt();
        // The class loader lets the Bundle unparcel custom Parcelable values placed in it.
        bundle = in.readBundle(getClass().getClassLoader());
    }

    public static final Creator<RemoveSearchItemHolder> CREATOR = new Creator<RemoveSearchItemHolder>() {
        @Override
        public RemoveSearchItemHolder createFromParcel(Parcel in) {
            return new RemoveSearchItemHolder(in);
        }

        @Override
        public RemoveSearchItemHolder[] newArray(int size) {
            return new RemoveSearchItemHolder[size];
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
        dest.writeBundle(bundle);
    }

    public int getIcon() {
        return icon;
    }

    public int getSearchID() {
        // Always 0; no ID is stored.
        return 0;
    }

    public String getScreenName() {
        return screenName;
    }

}
