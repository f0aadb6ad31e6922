/*
 * Pairs a PlayerDTO with the TopType it is ranked under and moves the pair through a Parcel. The
 * DTO is written first and the enum second, as its constant name, so the protected constructor
 * must read them in that same order and turn the name back into a constant with valueOf.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.TopType;
import com.dortador.futbol5.domain.dto.PlayerDTO;

public class PlayerTopDataHolder implements Parcelable {

    private TopType topType;
    private PlayerDTO playerDTO;

    public PlayerTopDataHolder(TopType topType, PlayerDTO playerDTO) {
        this.topType = topType;
        this.playerDTO = playerDTO;
    }

    public TopType getTopType() {
        return topType;
    }

    public PlayerDTO getPlayerDTO() {
        return playerDTO;
    }

    protected PlayerTopDataHolder(Parcel in) {
        playerDTO = in.readParcelable(PlayerDTO.class.getClassLoader());
        // valueOf maps the name string written by writeToParcel back to its constant; a name with
        // no matching constant makes it throw IllegalArgumentException.
        topType = TopType.valueOf(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(playerDTO, flags);
        // Calls name() on topType, so the holder must not be written to a Parcel while topType is
        // null.
        dest.writeString(topType.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlayerTopDataHolder> CREATOR = new Creator<PlayerTopDataHolder>() {
        @Override
        public PlayerTopDataHolder createFromParcel(Parcel in) {
            return new PlayerTopDataHolder(in);
        }

        @Override
        public PlayerTopDataHolder[] newArray(int size) {
            return new PlayerTopDataHolder[size];
        }
    };
}
