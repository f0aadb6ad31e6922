/*
 * Makes a list of PlayerDTO Parcelable, so it can be passed in a Bundle or Intent as one object.
 * The list given to the constructor or setter is held by reference. writeToParcel and the Parcel
 * constructor use a typed list paired with PlayerDTO.CREATOR, and the two must stay in step.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.PlayerDTO;

import java.util.List;

public class StatsBestInMatchPlayerDataHolder implements Parcelable {
    private List<PlayerDTO> players;

    public StatsBestInMatchPlayerDataHolder(List<PlayerDTO> players) {
        this.players = players;
    }

    public List<PlayerDTO> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayerDTO> players) {
        this.players = players;
    }

    /**
     * Rebuilds the list through PlayerDTO.CREATOR. If writeToParcel wrote a null list, the field
     * ends up null here too.
     */
    protected StatsBestInMatchPlayerDataHolder(Parcel in) {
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

    public static final Creator<StatsBestInMatchPlayerDataHolder> CREATOR = new Creator<StatsBestInMatchPlayerDataHolder>() {
        @Override
        public StatsBestInMatchPlayerDataHolder createFromParcel(Parcel in) {
            return new StatsBestInMatchPlayerDataHolder(in);
        }

        @Override
        public StatsBestInMatchPlayerDataHolder[] newArray(int size) {
            return new StatsBestInMatchPlayerDataHolder[size];
        }
    };
}
