/*
 * Wraps one Event for the away side so it can cross a Parcel. There is no setter, so the event is
 * fixed at construction or when the holder is rebuilt from a Parcel. writeToParcel uses
 * writeParcelable, and the Parcel constructor reads with Event's class loader so the Parcel can
 * locate Event's CREATOR.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.Event;

public class EventAwayDataHolder implements Parcelable {

    public static final Creator<EventAwayDataHolder> CREATOR = new Creator<EventAwayDataHolder>() {
        @Override
        public EventAwayDataHolder createFromParcel(Parcel parcel) {
            return new EventAwayDataHolder(parcel);
        }

        @Override
        public EventAwayDataHolder[] newArray(int i) {
            return new EventAwayDataHolder[i];
        }
    };

    private Event event;

    public EventAwayDataHolder(Event event) {
        this.event = event;
    }

    protected EventAwayDataHolder(Parcel parcel) {
        this.event = parcel.readParcelable(Event.class.getClassLoader());
    }

    public Event getEvent() {
        return event;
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
