/*
 * Wraps one EventDTO so it can cross a Parcel; the class name marks it as a home-side
 * substitution. Without a setter, the event is set only by the constructor or by unparceling. The
 * single field is written with writeParcelable and restored with EventDTO's class loader, which
 * the Parcel needs to reach EventDTO's CREATOR.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.EventDTO;

public class EventSubstitutionHomeDataHolder implements Parcelable {

    public static final Creator<EventSubstitutionHomeDataHolder> CREATOR = new Creator<EventSubstitutionHomeDataHolder>() {
        @Override
        public EventSubstitutionHomeDataHolder createFromParcel(Parcel parcel) {
            return new EventSubstitutionHomeDataHolder(parcel);
        }

        @Override
        public EventSubstitutionHomeDataHolder[] newArray(int i) {
            return new EventSubstitutionHomeDataHolder[i];
        }
    };

    private EventDTO event;

    public EventSubstitutionHomeDataHolder(EventDTO event) {
        this.event = event;
    }

    public EventDTO getEvent() {
        return event;
    }

    protected EventSubstitutionHomeDataHolder(Parcel parcel) {
        // A null event survives the round trip as null.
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
