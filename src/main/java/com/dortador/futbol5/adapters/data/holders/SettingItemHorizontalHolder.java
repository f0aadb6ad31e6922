package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

/**
 * Setting entry shown as a full-width row. Same shape as SettingItemHolder but deliberately not a
 * subclass, so the grid tile view type never matches it.
 */
public class SettingItemHorizontalHolder implements Parcelable {

    public static final Parcelable.Creator<SettingItemHorizontalHolder> CREATOR = new Parcelable.Creator<SettingItemHorizontalHolder>() {
        @Override
        public SettingItemHorizontalHolder createFromParcel(Parcel parcel) {
            return new SettingItemHorizontalHolder(parcel);
        }

        @Override
        public SettingItemHorizontalHolder[] newArray(int i) {
            return new SettingItemHorizontalHolder[i];
        }
    };

    private int id;
    private @DrawableRes int icon;
    private String text;

    public SettingItemHorizontalHolder(int id, @DrawableRes int icon, String text) {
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
    protected SettingItemHorizontalHolder(Parcel parcel) {
        this.id = parcel.readInt();
        this.icon = parcel.readInt();
        this.text = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(icon);
        parcel.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
