/*
 * Parcelable wrapper for a list of PlayerDTO, passed between Android components through a Parcel.
 * The single field is flattened with writeTypedList and rebuilt with createTypedArrayList over
 * PlayerDTO.CREATOR. The receiver therefore gets a new list holding new element objects, not the
 * sender's references.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.PlayerDTO;

import java.util.List;

public class StatsPassesPerPlayerDataHolder implements Parcelable {

    private List<PlayerDTO> players;

    public StatsPassesPerPlayerDataHolder(List<PlayerDTO> players) {
        this.players = players;
    }

    public List<PlayerDTO> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayerDTO> players) {
        this.players = players;
    }

    protected StatsPassesPerPlayerDataHolder(Parcel in) {
        // Reads the only value in this holder's part of the parcel; a new field must be written
        // and read at the same position on both sides.
        this.players = in.createTypedArrayList(PlayerDTO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.players);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the parceled contents.
        return 0;
    }

    public static final Creator<StatsPassesPerPlayerDataHolder> CREATOR = new Creator<StatsPassesPerPlayerDataHolder>() {
        @Override
        public StatsPassesPerPlayerDataHolder createFromParcel(Parcel source) {
            return new StatsPassesPerPlayerDataHolder(source);
        }

        @Override
        public StatsPassesPerPlayerDataHolder[] newArray(int size) {
            return new StatsPassesPerPlayerDataHolder[size];
        }
    };
}
