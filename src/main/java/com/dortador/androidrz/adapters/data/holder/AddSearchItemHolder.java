/*
 * A Parcelable value carrying a screen name, a drawable icon and a Bundle of extras, so it can
 * travel in an Intent or saved state. writeToParcel and the Parcel constructor must keep the same
 * field order (string, int, bundle), and Android rebuilds instances through CREATOR.
 */
package com.dortador.androidrz.adapters.data.holder;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

@SuppressWarnings("unused")
public class AddSearchItemHolder implements Parcelable {

    private String screenName;
    private Bundle bundle;
    @DrawableRes
    private int icon;

    public AddSearchItemHolder(String screenName, @DrawableRes int icon) {
        this.screenName = screenName;
        this.icon = icon;
        this.bundle = new Bundle();
    }

    protected AddSearchItemHolder(Parcel in) {
        screenName = in.readString();
        icon = in.readInt();
        // The class loader lets the Bundle unparcel custom Parcelable values stored in it.
        bundle = in.readBundle(getClass().getClassLoader());
    }

    public static final Creator<AddSearchItemHolder> CREATOR = new Creator<AddSearchItemHolder>() {
        @Override
        public AddSearchItemHolder createFromParcel(Parcel in) {
            return new AddSearchItemHolder(in);
        }

        @Override
        public AddSearchItemHolder[] newArray(int size) {
            return new AddSearchItemHolder[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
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

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
