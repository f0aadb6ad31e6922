/*
 * Presents an EventType as a ChoiceBottomOption, taking its icon and option id from the enum. Its
 * screen name is the constant's name() rather than a string resource. The enum is parceled with
 * writeParcelable and read with EventType's class loader, whereas EventBottomChoiceDataHolder
 * parcels the name string instead.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.futbol5.domain.EventType;

public class EventTypeDataHolder extends ChoiceBottomOption {

    public static final Creator<EventTypeDataHolder> CREATOR = new Creator<EventTypeDataHolder>() {
        @Override
        public EventTypeDataHolder createFromParcel(Parcel parcel) {
            return new EventTypeDataHolder(parcel);
        }

        @Override
        public EventTypeDataHolder[] newArray(int i) {
            return new EventTypeDataHolder[i];
        }
    };

    private EventType eventType;

    public EventTypeDataHolder(EventType eventType) {
        this.eventType = eventType;
    }

    protected EventTypeDataHolder(Parcel parcel) {
        this.eventType = parcel.readParcelable(EventType.class.getClassLoader());
    }

    @Override
    public int getIcon() {
        return eventType.getIcon();
    }

    @Override
    public String getScreenName() {
        // Returns the constant's identifier exactly as declared in EventType, so the displayed
        // text does not change with locale.
        return eventType.name();
    }

    @Override
    public int getOptionID() {
        return eventType.getID();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(eventType, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
