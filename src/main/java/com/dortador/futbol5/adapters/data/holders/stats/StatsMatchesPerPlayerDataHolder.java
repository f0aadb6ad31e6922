/*
 * Holds a list of PlayerDTO objects as one per-player section of the stats container and writes it
 * to and reads it from a Parcel as a typed list. The list reference is shared with whoever passed
 * it in.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.PlayerDTO;

import java.util.List;

public class StatsMatchesPerPlayerDataHolder implements Parcelable {

    private List<PlayerDTO> players;

    /**
     * Stores the given list directly, without copying it.
     */
    public StatsMatchesPerPlayerDataHolder(List<PlayerDTO> players) {
        this.players = players;
    }

    public List<PlayerDTO> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayerDTO> players) {
        this.players = players;
    }

    /**
     * Mirrors writeToParcel, which writes only the list. Reading through PlayerDTO.CREATOR returns
     * a fresh list of rebuilt elements.
     */
    protected StatsMatchesPerPlayerDataHolder(Parcel in) {
        players = in.createTypedArrayList(PlayerDTO.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(players);
    }

    /**
     * Required by the framework under this exact name to rebuild instances. The warning is
     * silenced because no code here references it.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<StatsMatchesPerPlayerDataHolder> CREATOR = new Parcelable.Creator<StatsMatchesPerPlayerDataHolder>() {
        @Override
        public StatsMatchesPerPlayerDataHolder createFromParcel(Parcel in) {
            return new StatsMatchesPerPlayerDataHolder(in);
        }

        @Override
        public StatsMatchesPerPlayerDataHolder[] newArray(int size) {
            return new StatsMatchesPerPlayerDataHolder[size];
        }
    };
}
