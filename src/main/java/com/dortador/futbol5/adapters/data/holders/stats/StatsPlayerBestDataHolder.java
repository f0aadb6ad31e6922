/*
 * Wraps a single PlayerDTO in a Parcelable so it can cross an Android Parcel boundary.
 * writeToParcel writes the player with writeParcelable, which records the object's class name
 * before its data. The Parcel constructor reads it back with readParcelable, using PlayerDTO's
 * class loader to resolve that name.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.PlayerDTO;

public class StatsPlayerBestDataHolder implements Parcelable {

    private PlayerDTO playerDTO;

    public StatsPlayerBestDataHolder(PlayerDTO playerDTO) {
        this.playerDTO = playerDTO;
    }

    protected StatsPlayerBestDataHolder(Parcel in) {
        // A null player written by writeToParcel is read back as null.
        this.playerDTO = in.readParcelable(PlayerDTO.class.getClassLoader());
    }

    public PlayerDTO getPlayerDTO() {
        return playerDTO;
    }

    public void setPlayerDTO(PlayerDTO playerDTO) {
        this.playerDTO = playerDTO;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Forwarding flags lets the nested PlayerDTO see the same write flags, such as
        // PARCELABLE_WRITE_RETURN_VALUE.
        dest.writeParcelable(playerDTO, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatsPlayerBestDataHolder> CREATOR = new Creator<StatsPlayerBestDataHolder>() {
        @Override
        public StatsPlayerBestDataHolder createFromParcel(Parcel source) {
            return new StatsPlayerBestDataHolder(source);
        }

        @Override
        public StatsPlayerBestDataHolder[] newArray(int size) {
            return new StatsPlayerBestDataHolder[size];
        }
    };
}
