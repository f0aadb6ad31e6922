package com.dortador.futbol5.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.List;

/**
 * A filter category: the expandable parent row whose children are its Filters. type is the
 * category's position in the list (FilterUtils.CATEGORY_*). The filters list is held and returned
 * as is, so changes to its entries show everywhere it is shared.
 */
public class Category implements Parent<Filter>, Parcelable {

    private List<Filter> filters;
    private boolean multipleOptions;
    private String categoryName;
    @DrawableRes
    private int icon;
    private int type;

    public Category(List<Filter> filters, boolean multipleOptions, String categoryName, @DrawableRes int icon, int type) {
        this.filters = filters;
        this.multipleOptions = multipleOptions;
        this.categoryName = categoryName;
        this.icon = icon;
        this.type = type;
    }

    /**
     * Fields are read in the exact order writeToParcel writes them.
     */
    protected Category(Parcel in) {
        filters = in.createTypedArrayList(Filter.CREATOR);
        multipleOptions = in.readByte() != 0;
        categoryName = in.readString();
        icon = in.readInt();
        type = in.readInt();
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public List<Filter> getChildList() {
        return filters;
    }

    /**
     * Categories start collapsed; the dialog expands one itself when needed.
     */
    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(filters);
        dest.writeByte((byte) (multipleOptions ? 1 : 0));
        dest.writeString(categoryName);
        dest.writeInt(icon);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
