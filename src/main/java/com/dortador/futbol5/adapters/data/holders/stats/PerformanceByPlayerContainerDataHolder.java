/*
 * Bundles a list of Player objects and a single PlayerDTO into one Parcelable, so both can be
 * handed across an Android Parcel or Bundle together. The public no-arg constructor leaves both
 * fields null, and callers fill them through the setters. The Parcel constructor and writeToParcel
 * must process the two fields in the same order.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.dto.PlayerDTO;

import java.util.List;

public class PerformanceByPlayerContainerDataHolder implements Parcelable {

    private List<Player> players;
    private PlayerDTO playerDTO;

    public PerformanceByPlayerContainerDataHolder() {
    }

    public List<Player> getPlayers() {
        return players;
    }

    public void setPlayers(List<Player> players) {
        this.players = players;
    }

    public PlayerDTO getPlayerDTO() {
        return playerDTO;
    }

    public void setPlayerDTO(PlayerDTO playerDTO) {
        this.playerDTO = playerDTO;
    }

    /**
     * Reads the list first and then the DTO, matching the order writeToParcel uses; swapping
     * either side misaligns the stream. A null list written by writeTypedList comes back as null
     * rather than empty.
     */
    protected PerformanceByPlayerContainerDataHolder(Parcel in) {
        players = in.createTypedArrayList(Player.CREATOR);
        playerDTO = in.readParcelable(PlayerDTO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(players);
        // The flags are passed through so PlayerDTO can honor write-return-value semantics if it
        // checks them.
        dest.writeParcelable(playerDTO, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PerformanceByPlayerContainerDataHolder> CREATOR = new Creator<PerformanceByPlayerContainerDataHolder>() {
        @Override
        public PerformanceByPlayerContainerDataHolder createFromParcel(Parcel in) {
            return new PerformanceByPlayerContainerDataHolder(in);
        }

        @Override
        public PerformanceByPlayerContainerDataHolder[] newArray(int size) {
            return new PerformanceByPlayerContainerDataHolder[size];
        }
    };
}
