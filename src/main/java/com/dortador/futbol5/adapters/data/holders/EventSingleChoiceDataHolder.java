/*
 * Adapts an EventType into a SingleChoice list entry. The label comes from the enum's string
 * resource and the choice id from its ID. Unlike EventBottomChoiceDataHolder, this class parcels
 * the enum itself with writeParcelable and readParcelable, so EventType supplies the parcel
 * format. The screen name is an empty string, leaving getStringResource as the source of the text.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.androidrz.adapters.data.holder.SingleChoice;
import com.dortador.futbol5.domain.EventType;

public class EventSingleChoiceDataHolder extends SingleChoice {

    public static final Creator<EventSingleChoiceDataHolder> CREATOR = new Creator<EventSingleChoiceDataHolder>() {
        @Override
        public EventSingleChoiceDataHolder createFromParcel(Parcel parcel) {
            return new EventSingleChoiceDataHolder(parcel);
        }

        @Override
        public EventSingleChoiceDataHolder[] newArray(int i) {
            return new EventSingleChoiceDataHolder[i];
        }
    };

    private EventType eventType;

    public EventSingleChoiceDataHolder(EventType eventType) {
        this.eventType = eventType;
    }

    protected EventSingleChoiceDataHolder(Parcel parcel) {
        this.eventType = parcel.readParcelable(EventType.class.getClassLoader());
    }

    public EventType getEventType() {
        return eventType;
    }

    @Override
    public int getStringResource() {
        return eventType.getText();
    }

    @Override
    public int getSingleChoiceID() {
        return eventType.getID();
    }

    /**
     * Every instance reports position 0, whatever its place in a list.
     */
    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public String getScreenName() {
        return "";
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
