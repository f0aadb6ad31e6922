/*
 * Wraps a list of PlayerDTO so it can move through an Android Parcel, for example as an Intent or
 * Bundle extra. The list is written with writeTypedList and read with createTypedArrayList over
 * PlayerDTO.CREATOR. The receiving side gets a newly built list with newly built players.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.PlayerDTO;

import java.util.List;

public class StatsReceivedFoulsLostBallsPerPlayerDataHolder implements Parcelable {

    /**
     * Kept by reference; the constructor and setter do not copy, and null is carried through a
     * parcel as null.
     */
    private List<PlayerDTO> players;

    public StatsReceivedFoulsLostBallsPerPlayerDataHolder(List<PlayerDTO> players) {
        this.players = players;
    }

    public List<PlayerDTO> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayerDTO> players) {
        this.players = players;
    }

    protected StatsReceivedFoulsLostBallsPerPlayerDataHolder(Parcel in) {
        // Must mirror writeToParcel, which writes one typed list and nothing else.
        this.players = in.createTypedArrayList(PlayerDTO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count followed by each element's own parcel data.
        dest.writeTypedList(this.players);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatsReceivedFoulsLostBallsPerPlayerDataHolder> CREATOR = new Creator<StatsReceivedFoulsLostBallsPerPlayerDataHolder>() {
        @Override
        public StatsReceivedFoulsLostBallsPerPlayerDataHolder createFromParcel(Parcel source) {
            return new StatsReceivedFoulsLostBallsPerPlayerDataHolder(source);
        }

        @Override
        public StatsReceivedFoulsLostBallsPerPlayerDataHolder[] newArray(int size) {
            return new StatsReceivedFoulsLostBallsPerPlayerDataHolder[size];
        }
    };
}
