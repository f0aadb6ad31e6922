package com.dortador.futbol5.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;

import java.util.List;

/**
 * A field (stadium) where matches are played. Like Player, identity is the id alone. checked
 * marks a field read from a file that has been matched to one in the database. The comments list
 * is held and returned as is, so callers share it.
 */
public class Field extends SearchItem implements Parcelable {

    private int id;
    private String name;
    private String address;
    private String phone;
    private boolean favorite;
    private boolean checked;
    private List<Comment> comments = ListsUtils.newArrayList();

    public Field(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Fields are read in the exact order writeToParcel writes them.
     */
    protected Field(Parcel in) {
        id = in.readInt();
        name = in.readString();
        address = in.readString();
        phone = in.readString();
        favorite = in.readByte() != 0;
        checked = in.readByte() != 0;
        comments = in.createTypedArrayList(Comment.CREATOR);
    }

    public static final Creator<Field> CREATOR = new Creator<Field>() {
        @Override
        public Field createFromParcel(Parcel in) {
            return new Field(in);
        }

        @Override
        public Field[] newArray(int size) {
            return new Field[size];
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<Comment> getComments() {
        return comments;
    }

    /**
     * The given list itself is kept, not a copy.
     */
    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public void addComment(Comment comment) {
        if (comments == null) {
            comments = ListsUtils.newArrayList();
        }
        comments.add(comment);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeTypedList(comments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only ids are compared, so a probe built with the id alone finds the field in a list.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Field && ((Field) obj).getID() == id;
    }

    @Override
    public int hashCode() {
        return Integer.valueOf(id).hashCode();
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_field;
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
