/*
 * Wraps a list of PlayerDTO so it can travel through an Android Parcel, for example inside a
 * Bundle or Intent extra. writeToParcel writes the list with writeTypedList. The Parcel
 * constructor rebuilds it with createTypedArrayList and PlayerDTO.CREATOR, so each element is
 * flattened and restored by PlayerDTO's own parceling. Until a parcel round trip happens, the
 * holder keeps the caller's list reference exactly as given.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.PlayerDTO;

import java.util.List;

public class StatsMinutesPlayedPerPlayerDataHolder implements Parcelable {

    /**
     * May be null: writeTypedList records a null list and createTypedArrayList returns null for
     * it.
     */
    private List<PlayerDTO> players;

    public StatsMinutesPlayedPerPlayerDataHolder(List<PlayerDTO> players) {
        this.players = players;
    }

    public List<PlayerDTO> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayerDTO> players) {
        this.players = players;
    }

    protected StatsMinutesPlayedPerPlayerDataHolder(Parcel in) {
        // Must read exactly what writeToParcel wrote, which is one typed list; any mismatch shifts
        // the parcel position for whatever is read after this holder.
        this.players = in.createTypedArrayList(PlayerDTO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.players);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatsMinutesPlayedPerPlayerDataHolder> CREATOR = new Creator<StatsMinutesPlayedPerPlayerDataHolder>() {
        @Override
        public StatsMinutesPlayedPerPlayerDataHolder createFromParcel(Parcel source) {
            return new StatsMinutesPlayedPerPlayerDataHolder(source);
        }

        @Override
        public StatsMinutesPlayedPerPlayerDataHolder[] newArray(int size) {
            return new StatsMinutesPlayedPerPlayerDataHolder[size];
        }
    };
}
