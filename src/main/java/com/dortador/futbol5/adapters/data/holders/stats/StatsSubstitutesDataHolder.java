/*
 * Parcelable holder for a single PlayerDTO, passed between Android components through a Parcel.
 * writeToParcel writes the player with writeParcelable. The Parcel constructor restores it via
 * readParcelable, using PlayerDTO's class loader to resolve the recorded class name.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.PlayerDTO;

public class StatsSubstitutesDataHolder implements Parcelable {

    private PlayerDTO playerDTO;

    public StatsSubstitutesDataHolder(PlayerDTO playerDTO) {
        this.playerDTO = playerDTO;
    }

    public PlayerDTO getPlayerDTO() {
        return playerDTO;
    }

    public void setPlayerDTO(PlayerDTO playerDTO) {
        this.playerDTO = playerDTO;
    }

    protected StatsSubstitutesDataHolder(Parcel in) {
        // Read must match the single writeParcelable call; a null player round-trips as null.
        this.playerDTO = in.readParcelable(PlayerDTO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.playerDTO, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator that the framework looks up by the CREATOR name when unparceling this holder.
     */
    public static final Creator<StatsSubstitutesDataHolder> CREATOR = new Creator<StatsSubstitutesDataHolder>() {
        @Override
        public StatsSubstitutesDataHolder createFromParcel(Parcel source) {
            return new StatsSubstitutesDataHolder(source);
        }

        @Override
        public StatsSubstitutesDataHolder[] newArray(int size) {
            return new StatsSubstitutesDataHolder[size];
        }
    };
}
