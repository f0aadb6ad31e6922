/*
 * Holds a list of PlayerDTO objects as one per-player section of the stats container and moves it
 * through a Parcel as a typed list. The stored list is the caller's own list, and reading from a
 * parcel produces a new one.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.PlayerDTO;

import java.util.List;

public class StatsFreeKickCornersPerPlayerDataHolder implements Parcelable {

    private List<PlayerDTO> players;

    /**
     * The list is not copied, so a caller that edits it afterwards changes what this holder
     * writes.
     */
    public StatsFreeKickCornersPerPlayerDataHolder(List<PlayerDTO> players) {
        this.players = players;
    }

    public List<PlayerDTO> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayerDTO> players) {
        this.players = players;
    }

    /**
     * Must read with PlayerDTO.CREATOR because writeTypedList wrote the elements without class
     * names. A mismatch here would misread every element.
     */
    protected StatsFreeKickCornersPerPlayerDataHolder(Parcel in) {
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
     * The framework reaches this field by name, so renaming it or making it non-static breaks
     * rebuilding from a Parcel.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<StatsFreeKickCornersPerPlayerDataHolder> CREATOR = new Parcelable.Creator<StatsFreeKickCornersPerPlayerDataHolder>() {
        @Override
        public StatsFreeKickCornersPerPlayerDataHolder createFromParcel(Parcel in) {
            return new StatsFreeKickCornersPerPlayerDataHolder(in);
        }

        @Override
        public StatsFreeKickCornersPerPlayerDataHolder[] newArray(int size) {
            return new StatsFreeKickCornersPerPlayerDataHolder[size];
        }
    };
}
