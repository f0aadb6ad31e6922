/*
 * Wraps one EventDTO for the home side so it can cross a Parcel. No setter exists, so the event is
 * set only by the constructor or by unparceling. The single field is written with writeParcelable
 * and restored with EventDTO's class loader, which the Parcel needs to reach EventDTO's CREATOR.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.EventDTO;

public class EventDtoHomeDataHolder implements Parcelable {

    public static final Creator<EventDtoHomeDataHolder> CREATOR = new Creator<EventDtoHomeDataHolder>() {
        @Override
        public EventDtoHomeDataHolder createFromParcel(Parcel parcel) {
            return new EventDtoHomeDataHolder(parcel);
        }

        @Override
        public EventDtoHomeDataHolder[] newArray(int i) {
            return new EventDtoHomeDataHolder[i];
        }
    };

    private EventDTO event;

    public EventDtoHomeDataHolder(EventDTO event) {
        this.event = event;
    }

    public EventDTO getEvent() {
        return event;
    }

    protected EventDtoHomeDataHolder(Parcel parcel) {
        // A null event round-trips as null.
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
