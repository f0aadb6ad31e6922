/*
 * Wraps one EventDTO so it can cross a Parcel; the class name marks it as an away-side
 * substitution. There is no setter, so the event is fixed at construction or when unparceled.
 * writeToParcel writes it with writeParcelable, and the Parcel constructor reads it back with
 * EventDTO's class loader so the Parcel can find the CREATOR.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.EventDTO;

public class EventSubstitutionAwayDataHolder implements Parcelable {

    public static final Creator<EventSubstitutionAwayDataHolder> CREATOR = new Creator<EventSubstitutionAwayDataHolder>() {
        @Override
        public EventSubstitutionAwayDataHolder createFromParcel(Parcel parcel) {
            return new EventSubstitutionAwayDataHolder(parcel);
        }

        @Override
        public EventSubstitutionAwayDataHolder[] newArray(int i) {
            return new EventSubstitutionAwayDataHolder[i];
        }
    };

    private EventDTO event;

    public EventSubstitutionAwayDataHolder(EventDTO event) {
        this.event = event;
    }

    public EventDTO getEvent() {
        return event;
    }

    protected EventSubstitutionAwayDataHolder(Parcel parcel) {
        // If the event was written as null, it is read back as null.
        this.event = parcel.readParcelable(EventDTO.class.getClassLoader());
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
