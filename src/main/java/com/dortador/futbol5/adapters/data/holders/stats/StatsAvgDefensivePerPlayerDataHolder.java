/*
 * Wraps a list of PlayerDTO so the whole list can be passed through a Parcel as one value. The
 * list reference is stored as given, with no copy made, and writeToParcel and the Parcel
 * constructor round-trip it through PlayerDTO.CREATOR.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.PlayerDTO;

import java.util.List;

public class StatsAvgDefensivePerPlayerDataHolder implements Parcelable {
    private List<PlayerDTO> players;

    public StatsAvgDefensivePerPlayerDataHolder(List<PlayerDTO> players) {
        this.players = players;
    }

    public List<PlayerDTO> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayerDTO> players) {
        this.players = players;
    }

    /**
     * Rebuilds the list with PlayerDTO.CREATOR; a list written as null is restored as null, and an
     * empty list as a new empty ArrayList.
     */
    protected StatsAvgDefensivePerPlayerDataHolder(Parcel in) {
        players = in.createTypedArrayList(PlayerDTO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every element is written with its own writeToParcel and no class name, so the reading
        // side must use the same element type's CREATOR.
        dest.writeTypedList(players);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatsAvgDefensivePerPlayerDataHolder> CREATOR = new Creator<StatsAvgDefensivePerPlayerDataHolder>() {
        @Override
        public StatsAvgDefensivePerPlayerDataHolder createFromParcel(Parcel in) {
            return new StatsAvgDefensivePerPlayerDataHolder(in);
        }

        @Override
        public StatsAvgDefensivePerPlayerDataHolder[] newArray(int size) {
            return new StatsAvgDefensivePerPlayerDataHolder[size];
        }
    };
}
