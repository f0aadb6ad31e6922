/*
 * Wraps one Event for the home side so it can cross a Parcel. Without a setter, the event is fixed
 * once the holder is constructed or rebuilt. writeToParcel uses writeParcelable, and the Parcel
 * constructor reads with Event's class loader so the Parcel can find Event's CREATOR.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.Event;

public class EventHomeDataHolder implements Parcelable {

    public static final Creator<EventHomeDataHolder> CREATOR = new Creator<EventHomeDataHolder>() {
        @Override
        public EventHomeDataHolder createFromParcel(Parcel parcel) {
            return new EventHomeDataHolder(parcel);
        }

        @Override
        public EventHomeDataHolder[] newArray(int i) {
            return new EventHomeDataHolder[i];
        }
    };

    private Event event;

    public EventHomeDataHolder(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }

    protected EventHomeDataHolder(Parcel parcel) {
        this.event = parcel.readParcelable(Event.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(event, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
