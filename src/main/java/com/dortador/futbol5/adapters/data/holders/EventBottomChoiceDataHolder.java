/*
 * Adapts an EventType into a ChoiceBottomOption. Icon and option id come straight from the enum,
 * and the display name comes from a string resource. The enum crosses a Parcel as its name()
 * string and is rebuilt with EventType.valueOf, which throws IllegalArgumentException if the
 * string read matches no constant.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.futbol5.activities.StatsApplication;
import com.dortador.futbol5.domain.EventType;

public class EventBottomChoiceDataHolder extends ChoiceBottomOption {

    public static final Creator<EventBottomChoiceDataHolder> CREATOR = new Creator<EventBottomChoiceDataHolder>() {
        @Override
        public EventBottomChoiceDataHolder createFromParcel(Parcel parcel) {
            return new EventBottomChoiceDataHolder(parcel);
        }

        @Override
        public EventBottomChoiceDataHolder[] newArray(int i) {
            return new EventBottomChoiceDataHolder[i];
        }
    };

    private EventType eventType;

    public EventBottomChoiceDataHolder(EventType eventType) {
        this.eventType = eventType;
    }

    protected EventBottomChoiceDataHolder(Parcel parcel) {
        this.eventType = EventType.valueOf(parcel.readString());
    }

    @Override
    public int getIcon() {
        return eventType.getIcon();
    }

    @Override
    public String getScreenName() {
        // getText yields a string resource id, which is resolved through the application's base
        // context. This requires StatsApplication.get() to return a live application whenever the
        // name is requested.
        return StatsApplication.get().getBaseContext().getString(eventType.getText());
    }

    @Override
    public int getOptionID() {
        return eventType.getID();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(eventType.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
