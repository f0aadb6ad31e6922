/*
 * Carries a single category string across a Parcel. The Parcel constructor, reached through
 * CREATOR, reads back exactly the one string that writeToParcel writes, so any new field must be
 * added to both at the same position.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

public class CategorySettingDataHolder implements Parcelable {

    /**
     * Android rebuilds instances through CREATOR, which hands the Parcel to the protected
     * constructor below. newArray only allocates a sized array of nulls.
     */
    public static final Parcelable.Creator<CategorySettingDataHolder> CREATOR = new Parcelable.Creator<CategorySettingDataHolder>() {
        @Override
        public CategorySettingDataHolder createFromParcel(Parcel parcel) {
            return new CategorySettingDataHolder(parcel);
        }

        @Override
        public CategorySettingDataHolder[] newArray(int i) {
            return new CategorySettingDataHolder[i];
        }
    };

    private String category;

    public CategorySettingDataHolder(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    protected CategorySettingDataHolder(Parcel parcel) {
        this.category = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(category);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
