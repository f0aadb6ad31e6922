/*
 * Parcelable wrapper for one PlayerDTO. writeToParcel stores the player with writeParcelable, and
 * the Parcel constructor rebuilds it through readParcelable with PlayerDTO's class loader. The
 * object restored on the receiving side is a new instance, not the sender's reference.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.PlayerDTO;

public class StatsPlayerTotalDataHolder implements Parcelable {

    private PlayerDTO playerDTO;

    public StatsPlayerTotalDataHolder(PlayerDTO playerDTO) {
        this.playerDTO = playerDTO;
    }

    protected StatsPlayerTotalDataHolder(Parcel in) {
        // Consumes exactly one parcelable value; a null written player becomes null here.
        this.playerDTO = in.readParcelable(PlayerDTO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags from the caller are forwarded so the nested player parcels under the same
        // conditions.
        dest.writeParcelable(this.playerDTO, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PlayerDTO getPlayerDTO() {
        return playerDTO;
    }

    public void setPlayerDTO(PlayerDTO playerDTO) {
        this.playerDTO = playerDTO;
    }

    public static final Creator<StatsPlayerTotalDataHolder> CREATOR = new Creator<StatsPlayerTotalDataHolder>() {
        @Override
        public StatsPlayerTotalDataHolder createFromParcel(Parcel source) {
            return new StatsPlayerTotalDataHolder(source);
        }

        @Override
        public StatsPlayerTotalDataHolder[] newArray(int size) {
            return new StatsPlayerTotalDataHolder[size];
        }
    };
}
