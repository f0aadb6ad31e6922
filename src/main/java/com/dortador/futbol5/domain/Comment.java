package com.dortador.futbol5.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment of a field or of a match. parentID is the id of that field or match. Identity is the
 * id alone, so an edited comment still matches its stored copy in a list.
 */
public class Comment implements Parcelable {

    private int id;
    private String comment;
    private int parentID;

    public Comment(int id, String comment) {
        this.id = id;
        this.comment = comment;
    }

    /**
     * Fields are read in the exact order writeToParcel writes them.
     */
    protected Comment(Parcel in) {
        id = in.readInt();
        comment = in.readString();
        parentID = in.readInt();
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(comment);
        dest.writeInt(parentID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only ids are compared; the text is ignored.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Comment && ((Comment) obj).getID() == id;
    }

    @Override
    public int hashCode() {
        return Integer.valueOf(id).hashCode();
    }
}
