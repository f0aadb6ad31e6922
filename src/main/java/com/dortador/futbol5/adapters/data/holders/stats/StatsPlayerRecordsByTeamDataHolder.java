/*
 * Makes a single PlayerDTO Parcelable so it can be stored in a Bundle or nested in another
 * Parcelable. The player is written as one parcelable value, class name first, and read back by
 * readParcelable. That read resolves the class through PlayerDTO's class loader and returns null
 * if null was written.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.PlayerDTO;

public class StatsPlayerRecordsByTeamDataHolder implements Parcelable {

    private PlayerDTO playerDTO;

    public StatsPlayerRecordsByTeamDataHolder(PlayerDTO playerDTO) {
        this.playerDTO = playerDTO;
    }

    protected StatsPlayerRecordsByTeamDataHolder(Parcel in) {
        // Reads the one value writeToParcel wrote; any extra field has to be added to both methods
        // in the same position.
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
        dest.writeParcelable(playerDTO, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor; newArray serves the
     * framework's typed array creation.
     */
    public static final Creator<StatsPlayerRecordsByTeamDataHolder> CREATOR = new Creator<StatsPlayerRecordsByTeamDataHolder>() {
        @Override
        public StatsPlayerRecordsByTeamDataHolder createFromParcel(Parcel source) {
            return new StatsPlayerRecordsByTeamDataHolder(source);
        }

        @Override
        public StatsPlayerRecordsByTeamDataHolder[] newArray(int size) {
            return new StatsPlayerRecordsByTeamDataHolder[size];
        }
    };
}
