/*
 * Wraps a list of PlayerDTO as a Parcelable so the list can cross Android component boundaries in
 * one object. The constructor and setter keep the caller's list by reference. writeToParcel
 * flattens it as a typed list, and the Parcel constructor restores it with PlayerDTO.CREATOR.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.PlayerDTO;

import java.util.List;

public class StatsCardsPerPlayerDataHolder implements Parcelable {
    private List<PlayerDTO> players;

    public StatsCardsPerPlayerDataHolder(List<PlayerDTO> players) {
        this.players = players;
    }

    public List<PlayerDTO> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayerDTO> players) {
        this.players = players;
    }

    /**
     * Reads back the typed list written by writeToParcel; a null list is restored as null, and an
     * empty one as an empty ArrayList.
     */
    protected StatsCardsPerPlayerDataHolder(Parcel in) {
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

    public static final Creator<StatsCardsPerPlayerDataHolder> CREATOR = new Creator<StatsCardsPerPlayerDataHolder>() {
        @Override
        public StatsCardsPerPlayerDataHolder createFromParcel(Parcel in) {
            return new StatsCardsPerPlayerDataHolder(in);
        }

        @Override
        public StatsCardsPerPlayerDataHolder[] newArray(int size) {
            return new StatsCardsPerPlayerDataHolder[size];
        }
    };
}
