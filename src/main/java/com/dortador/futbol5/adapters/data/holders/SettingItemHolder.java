/*
 * Carries one settings tile's option ID, icon resource and text, and lets the tile pass through a
 * Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

/**
 * Setting entry shown as a grid tile: the option ID reported on a tap, its icon and its text.
 */
public class SettingItemHolder implements Parcelable {

    /**
     * Parcelable requires this public static field; the platform uses it to rebuild holders, and
     * arrays of holders, from a Parcel.
     */
    public static final Parcelable.Creator<SettingItemHolder> CREATOR = new Parcelable.Creator<SettingItemHolder>() {
        @Override
        public SettingItemHolder createFromParcel(Parcel parcel) {
            return new SettingItemHolder(parcel);
        }

        @Override
        public SettingItemHolder[] newArray(int i) {
            return new SettingItemHolder[i];
        }
    };

    private int id;
    private @DrawableRes int icon;
    private String text;

    public SettingItemHolder(int id, @DrawableRes int icon, String text) {
        this.id = id;
        this.icon = icon;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SettingItemHolder(Parcel parcel) {
        this.id = parcel.readInt();
        this.icon = parcel.readInt();
        this.text = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order id, icon, text must match the order the Parcel constructor reads; changing
        // only one side would misread every field after the change.
        parcel.writeInt(id);
        parcel.writeInt(icon);
        parcel.writeString(text);
    }

    @Override
    public int describeContents() {
        // 0 means the holder's contents hold no file descriptors.
        return 0;
    }
}
