/*
 * Carries a list of PlayerDTO objects between Android components by flattening it into a Parcel.
 * writeToParcel writes the list with writeTypedList, and CREATOR rebuilds the holder through the
 * Parcel constructor, which reads each element back with PlayerDTO.CREATOR.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.PlayerDTO;

import java.util.List;

public class StatsTotalPerPlayerDataHolder implements Parcelable {

    /* Lists */
    private List<PlayerDTO> players;

    /* Constructor */
    public StatsTotalPerPlayerDataHolder(List<PlayerDTO> players) {
        // Keeps the caller's list reference, so later changes to that list show through
        // getPlayers.
        this.players = players;
    }

    /* Getters & Setters */
    public List<PlayerDTO> getPlayers() {return players;}
    public void setPlayers(List<PlayerDTO> players) {this.players = players;}

    /* Parcelable */
    protected StatsTotalPerPlayerDataHolder(Parcel in) {players = in.createTypedArrayList(PlayerDTO.CREATOR);}
    /**
     * The parcel holds only the typed list, so the read in the Parcel constructor and the write in
     * writeToParcel must stay in step.
     */
    public static final Creator<StatsTotalPerPlayerDataHolder> CREATOR = new Creator<StatsTotalPerPlayerDataHolder>() {
        @Override
        public StatsTotalPerPlayerDataHolder createFromParcel(Parcel in) {return new StatsTotalPerPlayerDataHolder(in);}
        @Override
        public StatsTotalPerPlayerDataHolder[] newArray(int size) {return new StatsTotalPerPlayerDataHolder[size];}
    };
    @Override
    public int describeContents() {return 0;}
    @Override
    public void writeToParcel(Parcel dest, int flags) {dest.writeTypedList(players);}
}
