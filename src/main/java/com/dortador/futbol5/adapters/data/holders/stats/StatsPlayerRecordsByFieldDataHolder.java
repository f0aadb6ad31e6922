/*
 * Parcelable holder around one PlayerDTO, so the player can be passed through Android Parcels,
 * including nested inside the player stats container. writeToParcel writes the player with
 * writeParcelable. The Parcel constructor restores it with readParcelable and PlayerDTO's class
 * loader. The two must stay in step, because this holder's bytes sit inside a larger parcel that
 * is read sequentially.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.PlayerDTO;

public class StatsPlayerRecordsByFieldDataHolder implements Parcelable {

    private PlayerDTO playerDTO;

    public StatsPlayerRecordsByFieldDataHolder(PlayerDTO playerDTO) {
        this.playerDTO = playerDTO;
    }

    protected StatsPlayerRecordsByFieldDataHolder(Parcel in) {
        // A null player round-trips as null.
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
        // Flags are passed unchanged to the nested PlayerDTO.
        dest.writeParcelable(playerDTO, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatsPlayerRecordsByFieldDataHolder> CREATOR = new Creator<StatsPlayerRecordsByFieldDataHolder>() {
        @Override
        public StatsPlayerRecordsByFieldDataHolder createFromParcel(Parcel source) {
            return new StatsPlayerRecordsByFieldDataHolder(source);
        }

        @Override
        public StatsPlayerRecordsByFieldDataHolder[] newArray(int size) {
            return new StatsPlayerRecordsByFieldDataHolder[size];
        }
    };
}
