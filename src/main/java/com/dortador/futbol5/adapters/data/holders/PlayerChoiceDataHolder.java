/*
 * Wraps one Player as a bottom-sheet choice option, using the player's name as the label and its
 * ID as the option ID. To cross a Parcel it writes the player alone, and CREATOR hands the Parcel
 * to the protected constructor, which reads that one value back.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.dto.TeamDTO;

public class PlayerChoiceDataHolder extends ChoiceBottomOption {

    /**
     * The only state the holder has, and every override reads from it, so a holder built with null
     * throws a NullPointerException on the first label or ID lookup.
     */
    private Player player;

    public PlayerChoiceDataHolder(Player player) {
        this.player = player;
    }

    /**
     * Lets the caller recover the full Player object once this option has been picked.
     */
    public Player getPlayer() {
        return player;
    }

    protected PlayerChoiceDataHolder(Parcel in) {
        player = in.readParcelable(TeamDTO.class.getClassLoader());
    }

    public static final Parcelable.Creator<PlayerChoiceDataHolder> CREATOR = new Parcelable.Creator<PlayerChoiceDataHolder>() {
        @Override
        public PlayerChoiceDataHolder createFromParcel(Parcel in) {
            return new PlayerChoiceDataHolder(in);
        }

        @Override
        public PlayerChoiceDataHolder[] newArray(int size) {
            return new PlayerChoiceDataHolder[size];
        }
    };

    @Override
    public String getScreenName() {
        return player.getName();
    }

    @Override
    public int getOptionID() {
        return player.getID();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes exactly one value, which the Parcel constructor reads back, so the two must
        // change together.
        parcel.writeParcelable(player, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_team;
    }
}
