/*
 * Pairs a source Player and a target Player so both can cross a Parcel together. Both players
 * start null and are filled through the setters. writeToParcel writes fromPlayer and then
 * toPlayer, and the Parcel constructor reads them in that same order, so swapping either side
 * would exchange the two players on arrival.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.Player;

public class CombinePlayersDataHolder implements Parcelable {

    public static final Creator<CombinePlayersDataHolder> CREATOR = new Creator<CombinePlayersDataHolder>() {
        @Override
        public CombinePlayersDataHolder createFromParcel(Parcel parcel) {
            return new CombinePlayersDataHolder(parcel);
        }

        @Override
        public CombinePlayersDataHolder[] newArray(int i) {
            return new CombinePlayersDataHolder[i];
        }
    };

    private Player fromPlayer;
    private Player toPlayer;

    /**
     * Leaves both players null, so set them with setFromPlayer and setToPlayer before the holder
     * is parceled.
     */
    public CombinePlayersDataHolder() {

    }

    public Player getFromPlayer() {
        return fromPlayer;
    }

    public void setFromPlayer(Player fromPlayer) {
        this.fromPlayer = fromPlayer;
    }

    public Player getToPlayer() {
        return toPlayer;
    }

    public void setToPlayer(Player toPlayer) {
        this.toPlayer = toPlayer;
    }

    protected CombinePlayersDataHolder(Parcel parcel) {
        // Player's class loader lets the Parcel locate Player's CREATOR. A player written as null
        // comes back as null.
        this.fromPlayer = parcel.readParcelable(Player.class.getClassLoader());
        this.toPlayer = parcel.readParcelable(Player.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(fromPlayer, i);
        parcel.writeParcelable(toPlayer, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
