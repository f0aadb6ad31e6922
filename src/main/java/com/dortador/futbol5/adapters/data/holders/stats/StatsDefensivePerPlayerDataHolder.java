/*
 * Wraps a list of PlayerDTO objects so it can travel through a Parcel as one per-player section of
 * the stats container. The list is kept by reference and is written and read as a typed list, so
 * the element type is fixed as PlayerDTO on both sides.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.PlayerDTO;

import java.util.List;

public class StatsDefensivePerPlayerDataHolder implements Parcelable {

    private List<PlayerDTO> players;

    /**
     * Keeps the caller's list itself, so later edits to that list are seen by this holder.
     */
    public StatsDefensivePerPlayerDataHolder(List<PlayerDTO> players) {
        this.players = players;
    }

    public List<PlayerDTO> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayerDTO> players) {
        this.players = players;
    }

    /**
     * Reads back the list written by writeToParcel through PlayerDTO.CREATOR, because a typed list
     * stores no class names. The result is a new list, separate from the one that was written.
     */
    protected StatsDefensivePerPlayerDataHolder(Parcel in) {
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
     * Kept public and named CREATOR because the framework finds it by name. The warning is
     * suppressed because nothing in this code refers to it directly.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<StatsDefensivePerPlayerDataHolder> CREATOR = new Parcelable.Creator<StatsDefensivePerPlayerDataHolder>() {
        @Override
        public StatsDefensivePerPlayerDataHolder createFromParcel(Parcel in) {
            return new StatsDefensivePerPlayerDataHolder(in);
        }

        @Override
        public StatsDefensivePerPlayerDataHolder[] newArray(int size) {
            return new StatsDefensivePerPlayerDataHolder[size];
        }
    };
}
