package com.dortador.futbol5.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.futbol5.R;

/**
 * A label that tags matches. Like Player, identity is the id alone. checked marks a label read
 * from a file that has been matched to one in the database.
 */
public class Label extends SearchItem implements Parcelable {

    private int id;
    private String name;
    private boolean checked;

    public Label(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Fields are read in the exact order writeToParcel writes them.
     */
    protected Label(Parcel in) {
        id = in.readInt();
        name = in.readString();
        checked = in.readByte() != 0;
    }

    public static final Creator<Label> CREATOR = new Creator<Label>() {
        @Override
        public Label createFromParcel(Parcel in) {
            return new Label(in);
        }

        @Override
        public Label[] newArray(int size) {
            return new Label[size];
        }
    };

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only ids are compared, so a renamed label still matches its old copy in a list.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Label && ((Label) obj).getID() == id;
    }

    @Override
    public int hashCode() {
        return Integer.valueOf(id).hashCode();
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_label;
    }

    @Override
    public int getSearchID() {
        return id;
    }

    @Override
    public String getScreenName() {
        return name;
    }
}
