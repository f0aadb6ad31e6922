package com.dortador.futbol5.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One selectable entry of a filter Category. checkbox tells a multiple-choice row from a radio
 * row, and all marks the entry that selects everything. dateIn and dateOut are only set on the
 * custom date range entry; they stay null otherwise.
 */
public class Filter implements Parcelable {

    private boolean checkbox;
    private boolean checked;
    private boolean all;
    private String name;
    private int id;
    private Date dateIn;
    private Date dateOut;

    public Filter(boolean checkbox, boolean checked, boolean all, String name, int id) {
        this.checkbox = checkbox;
        this.checked = checked;
        this.all = all;
        this.name = name;
        this.id = id;
    }

    /**
     * Fields are read in the exact order writeToParcel writes them. The dates travel as
     * Serializable, so a null date comes back null.
     */
    protected Filter(Parcel in) {
        checkbox = in.readByte() != 0;
        checked = in.readByte() != 0;
        all = in.readByte() != 0;
        name = in.readString();
        id = in.readInt();
        dateIn = (Date) in.readSerializable();
        dateOut = (Date) in.readSerializable();
    }

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };

    public boolean isCheckbox() {
        return checkbox;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isAll() {
        return all;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getID() {
        return id;
    }

    public Date getDateIn() {
        return dateIn;
    }

    public void setDateIn(Date dateIn) {
        this.dateIn = dateIn;
    }

    public Date getDateOut() {
        return dateOut;
    }

    public void setDateOut(Date dateOut) {
        this.dateOut = dateOut;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (checkbox ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (all ? 1 : 0));
        dest.writeString(name);
        dest.writeInt(id);
        dest.writeSerializable(dateIn);
        dest.writeSerializable(dateOut);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
