/*
 * Presents a PlayerDTO as a bottom-sheet choice option and hands the chosen player back through an
 * Intent. getExtraData packs the DTO under a fixed key, and the static getPlayerDTO reads it out
 * under the same key, so a screen that receives the result Intent can recover the player without
 * knowing the key. Parcelling writes the DTO alone, and the protected constructor reads it back
 * through CREATOR.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.dto.PlayerDTO;

public class PlayerDtoOptionDataHolder extends ChoiceBottomOption {

    /**
     * The one key shared by getExtraData and getPlayerDTO; if it changes on only one side,
     * getParcelableExtra finds nothing and returns null.
     */
    private static final String PLAYER_KEY = "player";
    private PlayerDTO player;

    public PlayerDtoOptionDataHolder(PlayerDTO player) {
        this.player = player;
    }

    /**
     * Reads the player out of an Intent built by getExtraData, or one carrying the same extra.
     */
    public static PlayerDTO getPlayerDTO(Intent data) {

        return data.getParcelableExtra(PLAYER_KEY);

    }

    protected PlayerDtoOptionDataHolder(Parcel in) {
        player = in.readParcelable(Player.class.getClassLoader());
    }

    public static final Parcelable.Creator<PlayerDtoOptionDataHolder> CREATOR = new Parcelable.Creator<PlayerDtoOptionDataHolder>() {
        @Override
        public PlayerDtoOptionDataHolder createFromParcel(Parcel in) {
            return new PlayerDtoOptionDataHolder(in);
        }

        @Override
        public PlayerDtoOptionDataHolder[] newArray(int size) {
            return new PlayerDtoOptionDataHolder[size];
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
    public Intent getExtraData() {
        // Builds a new Intent on every call, carrying only the player extra, so callers never
        // share or mutate a previous result.
        Intent intent = new Intent();

        intent.putExtra(PLAYER_KEY,player);

        return intent;

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(player, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_player;
    }
}
