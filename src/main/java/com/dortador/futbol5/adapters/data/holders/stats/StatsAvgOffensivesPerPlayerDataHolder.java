/*
 * Holds a list of PlayerDTO and makes it Parcelable, so the list can travel between Android
 * components in a Bundle. The caller's list is kept by reference, and it is flattened and rebuilt
 * element by element through PlayerDTO.CREATOR.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.PlayerDTO;

import java.util.List;

public class StatsAvgOffensivesPerPlayerDataHolder implements Parcelable {
    private List<PlayerDTO> players;

    public StatsAvgOffensivesPerPlayerDataHolder(List<PlayerDTO> players) {
        this.players = players;
    }

    public List<PlayerDTO> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayerDTO> players) {
        this.players = players;
    }

    /**
     * Restores the list with PlayerDTO.CREATOR, so the elements must have been written as
     * PlayerDTO by writeToParcel; a null list round-trips as null.
     */
    protected StatsAvgOffensivesPerPlayerDataHolder(Parcel in) {
        players = in.createTypedArrayList(PlayerDTO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes an element count and then each PlayerDTO; no type tag is included.
        dest.writeTypedList(players);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatsAvgOffensivesPerPlayerDataHolder> CREATOR = new Creator<StatsAvgOffensivesPerPlayerDataHolder>() {
        @Override
        public StatsAvgOffensivesPerPlayerDataHolder createFromParcel(Parcel in) {
            return new StatsAvgOffensivesPerPlayerDataHolder(in);
        }

        @Override
        public StatsAvgOffensivesPerPlayerDataHolder[] newArray(int size) {
            return new StatsAvgOffensivesPerPlayerDataHolder[size];
        }
    };
}
