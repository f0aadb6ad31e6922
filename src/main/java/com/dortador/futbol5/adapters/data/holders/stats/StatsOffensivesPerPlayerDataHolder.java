/*
 * Carries a list of PlayerDTO across an Android Parcel boundary, for instance as a Bundle extra
 * between screens. writeToParcel writes the list as one typed list. The Parcel constructor reads
 * it back with createTypedArrayList over PlayerDTO.CREATOR, so both sides depend on PlayerDTO
 * parceling itself consistently.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.PlayerDTO;

import java.util.List;

public class StatsOffensivesPerPlayerDataHolder implements Parcelable {

    /**
     * Stored by reference; neither the constructor nor the setter copies it, so a caller that
     * mutates the list afterwards changes what gets parceled.
     */
    private List<PlayerDTO> players;

    public StatsOffensivesPerPlayerDataHolder(List<PlayerDTO> players) {
        this.players = players;
    }

    public List<PlayerDTO> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayerDTO> players) {
        this.players = players;
    }

    protected StatsOffensivesPerPlayerDataHolder(Parcel in) {
        // Mirrors writeToParcel; a null list written there comes back as null here.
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

    public static final Creator<StatsOffensivesPerPlayerDataHolder> CREATOR = new Creator<StatsOffensivesPerPlayerDataHolder>() {
        @Override
        public StatsOffensivesPerPlayerDataHolder createFromParcel(Parcel source) {
            return new StatsOffensivesPerPlayerDataHolder(source);
        }

        @Override
        public StatsOffensivesPerPlayerDataHolder[] newArray(int size) {
            return new StatsOffensivesPerPlayerDataHolder[size];
        }
    };
}
