/*
 * Carries a single list of PlayerDTO as a Parcelable payload. The constructor stores the caller's
 * list by reference, and it can be replaced later through the setter. Serialisation writes the
 * list as a typed list and reads it back through PlayerDTO.CREATOR.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.PlayerDTO;

import java.util.List;

public class StatsAvgPerPlayerDataHolder implements Parcelable {
    private List<PlayerDTO> players;

    public StatsAvgPerPlayerDataHolder(List<PlayerDTO> players) {
        this.players = players;
    }

    public List<PlayerDTO> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayerDTO> players) {
        this.players = players;
    }

    /**
     * Mirror of writeToParcel: a typed list with PlayerDTO.CREATOR, giving null for a null list
     * and an ArrayList otherwise.
     */
    protected StatsAvgPerPlayerDataHolder(Parcel in) {
        players = in.createTypedArrayList(PlayerDTO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(players);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatsAvgPerPlayerDataHolder> CREATOR = new Creator<StatsAvgPerPlayerDataHolder>() {
        @Override
        public StatsAvgPerPlayerDataHolder createFromParcel(Parcel in) {
            return new StatsAvgPerPlayerDataHolder(in);
        }

        @Override
        public StatsAvgPerPlayerDataHolder[] newArray(int size) {
            return new StatsAvgPerPlayerDataHolder[size];
        }
    };
}
