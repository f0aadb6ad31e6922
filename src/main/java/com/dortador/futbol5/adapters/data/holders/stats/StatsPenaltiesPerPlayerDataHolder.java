/*
 * Holds a list of PlayerDTO and makes it Parcelable so it can be stored in a Bundle or sent with
 * an Intent. Parceling is symmetric: writeToParcel writes one typed list, and the Parcel
 * constructor reads one typed list back through PlayerDTO.CREATOR.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.PlayerDTO;

import java.util.List;

public class StatsPenaltiesPerPlayerDataHolder implements Parcelable {

    private List<PlayerDTO> players;

    public StatsPenaltiesPerPlayerDataHolder(List<PlayerDTO> players) {
        this.players = players;
    }

    public List<PlayerDTO> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayerDTO> players) {
        this.players = players;
    }

    protected StatsPenaltiesPerPlayerDataHolder(Parcel in) {
        // Produces a fresh list, or null if a null list was written.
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

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor,
     * and newArray lets the framework allocate typed arrays of this holder.
     */
    public static final Creator<StatsPenaltiesPerPlayerDataHolder> CREATOR = new Creator<StatsPenaltiesPerPlayerDataHolder>() {
        @Override
        public StatsPenaltiesPerPlayerDataHolder createFromParcel(Parcel source) {
            return new StatsPenaltiesPerPlayerDataHolder(source);
        }

        @Override
        public StatsPenaltiesPerPlayerDataHolder[] newArray(int size) {
            return new StatsPenaltiesPerPlayerDataHolder[size];
        }
    };
}
