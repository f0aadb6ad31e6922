/*
 * Adapts a domain Player to the SingleChoice base, using the player's name as the label and its ID
 * as the choice ID, with position and string resource fixed at 0. getPlayer returns the selected
 * Player after the choice. Parcelling writes the player as a single value, and the protected
 * constructor reads it back through CREATOR.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.androidrz.adapters.data.holder.SingleChoice;
import com.dortador.futbol5.domain.Player;

public class PlayerSingleChoiceDataHolder extends SingleChoice {

    /**
     * The single piece of state; the label, the ID and the parcel contents all come from it.
     */
    private Player player;

    public PlayerSingleChoiceDataHolder(Player player) {
        this.player = player;
    }

    protected PlayerSingleChoiceDataHolder(Parcel in) {
        player = in.readParcelable(Player.class.getClassLoader());
    }

    public Player getPlayer() {
        return player;
    }

    public static final Parcelable.Creator<PlayerSingleChoiceDataHolder> CREATOR = new Parcelable.Creator<PlayerSingleChoiceDataHolder>() {
        @Override
        public PlayerSingleChoiceDataHolder createFromParcel(Parcel in) {
            return new PlayerSingleChoiceDataHolder(in);
        }

        @Override
        public PlayerSingleChoiceDataHolder[] newArray(int size) {
            return new PlayerSingleChoiceDataHolder[size];
        }
    };

    @Override
    public String getScreenName() {
        return player.getName();
    }

    @Override
    public int getPosition() {
        // The same 0 for every holder, so the choice ID is what identifies a player.
        return 0;
    }

    @Override
    public int getStringResource() {
        return 0;
    }

    @Override
    public int getSingleChoiceID() {
        return player.getID();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // One value written, matching the single read in the Parcel constructor.
        parcel.writeParcelable(player, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
