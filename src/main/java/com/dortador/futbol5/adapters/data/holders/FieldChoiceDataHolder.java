/*
 * Presents a Field as a ChoiceBottomOption. The screen name and option id come from the Field, and
 * the icon is always R.drawable.ic_team. The Field is written with writeParcelable, which records
 * its class, and read back with readParcelable. getField lets a caller recover the Field behind
 * the chosen option.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.dto.TeamDTO;

public class FieldChoiceDataHolder extends ChoiceBottomOption {

    public static final Creator<FieldChoiceDataHolder> CREATOR = new Creator<FieldChoiceDataHolder>() {
        @Override
        public FieldChoiceDataHolder createFromParcel(Parcel parcel) {
            return new FieldChoiceDataHolder(parcel);
        }

        @Override
        public FieldChoiceDataHolder[] newArray(int i) {
            return new FieldChoiceDataHolder[i];
        }
    };

    private Field field;

    public FieldChoiceDataHolder(Field field) {
        this.field = field;
    }

    public Field getField() {
        return field;
    }

    protected FieldChoiceDataHolder(Parcel parcel) {
        this.field = parcel.readParcelable(TeamDTO.class.getClassLoader());
    }

    @Override
    public String getScreenName() {
        // Calls getName on the field, so the holder must hold a non-null Field whenever it is
        // displayed.
        return field.getName();
    }

    @Override
    public int getOptionID() {
        return field.getID();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(field, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_team;
    }
}
