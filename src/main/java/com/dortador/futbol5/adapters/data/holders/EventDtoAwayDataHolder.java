/*
 * Wraps one EventDTO for the away side so it can cross a Parcel. With no setter, the event is
 * fixed at construction or when the holder is rebuilt from a Parcel. writeToParcel writes it with
 * writeParcelable, and the Parcel constructor reads it back with EventDTO's class loader so the
 * Parcel can find EventDTO's CREATOR.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.EventDTO;

public class EventDtoAwayDataHolder implements Parcelable {

    public static final Creator<EventDtoAwayDataHolder> CREATOR = new Creator<EventDtoAwayDataHolder>() {
        @Override
        public EventDtoAwayDataHolder createFromParcel(Parcel parcel) {
            return new EventDtoAwayDataHolder(parcel);
        }

        @Override
        public EventDtoAwayDataHolder[] newArray(int i) {
            return new EventDtoAwayDataHolder[i];
        }
    };

    private EventDTO event;

    public EventDtoAwayDataHolder(EventDTO event) {
        this.event = event;
    }

    public EventDTO getEvent() {
        return event;
    }

    protected EventDtoAwayDataHolder(Parcel parcel) {
        // An event written as null is read back as null.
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
