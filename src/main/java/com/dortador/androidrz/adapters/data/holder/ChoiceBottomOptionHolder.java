/*
 * A concrete ChoiceBottomOption holding an id, a name and an icon, rebuilt through CREATOR.
 * getExtraData is inherited, so every call gives an empty Intent.
 */
package com.dortador.androidrz.adapters.data.holder;

import android.os.Parcel;
import android.support.annotation.DrawableRes;

@SuppressWarnings("unused")
public class ChoiceBottomOptionHolder extends ChoiceBottomOption {

    private String name;
    private int id;
    @DrawableRes
    private int icon;

    public ChoiceBottomOptionHolder(int id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    protected ChoiceBottomOptionHolder(Parcel in) {
        // The parcel order is name, id, icon, unlike the constructor's argument order. Only this
        // constructor and writeToParcel must agree on it.
        name = in.readString();
        id = in.readInt();
        icon = in.readInt();
    }

    public static final Creator<ChoiceBottomOptionHolder> CREATOR = new Creator<ChoiceBottomOptionHolder>() {
        @Override
        public ChoiceBottomOptionHolder createFromParcel(Parcel in) {
            return new ChoiceBottomOptionHolder(in);
        }

        @Override
        public ChoiceBottomOptionHolder[] newArray(int size) {
            return new ChoiceBottomOptionHolder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(id);
        dest.writeInt(icon);
    }

    public int getIcon() {
        return icon;
    }

    public String getScreenName() {
        return name;
    }

    public int getOptionID() {
        return id;
    }
}
