/*
 * Adapts a PlayerDTO to the SingleChoice base, using the player's name as the label and its ID as
 * the choice ID. Position and string resource are fixed at 0 for every instance. Parcelling writes
 * the DTO alone, and the protected constructor, reached through CREATOR, reads that single value
 * back.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.androidrz.adapters.data.holder.SingleChoice;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.dto.PlayerDTO;

public class PlayerDtoSingleChoiceDataHolder extends SingleChoice{

    private PlayerDTO player;

    public PlayerDtoSingleChoiceDataHolder(PlayerDTO player) {
        this.player = player;
    }

    protected PlayerDtoSingleChoiceDataHolder(Parcel in) {
        player = in.readParcelable(Player.class.getClassLoader());
    }

    /**
     * Gives back the wrapped DTO once a choice has been made.
     */
    public PlayerDTO getPlayer() {
        return player;
    }

    public static final Parcelable.Creator<PlayerDtoSingleChoiceDataHolder> CREATOR = new Parcelable.Creator<PlayerDtoSingleChoiceDataHolder>() {
        @Override
        public PlayerDtoSingleChoiceDataHolder createFromParcel(Parcel in) {
            return new PlayerDtoSingleChoiceDataHolder(in);
        }

        @Override
        public PlayerDtoSingleChoiceDataHolder[] newArray(int size) {
            return new PlayerDtoSingleChoiceDataHolder[size];
        }
    };

    @Override
    public String getScreenName() {
        return player.getName();
    }

    @Override
    public int getPosition() {
        // Returns 0 for every player, so position never tells two holders apart; only
        // getSingleChoiceID does.
        return 0;
    }

    @Override
    public int getStringResource() {
        // Returns 0 for every instance instead of a real resource ID; the player's text comes from
        // getScreenName.
        return 0;
    }

    @Override
    public int getSingleChoiceID() {
        return player.getID();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(player, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
