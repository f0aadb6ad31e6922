/*
 * Wraps one TeamDTO as a Parcelable. There is no setter, so the team is set only by the public
 * constructor or by reading a parcel. writeToParcel writes the team with writeParcelable, and the
 * Parcel constructor reads it back with TeamDTO's class loader.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.TeamDTO;

public class StatsStreaksTeamDataHolder implements Parcelable {

    private TeamDTO teamDTO;

    public StatsStreaksTeamDataHolder(TeamDTO teamDTO) {
        this.teamDTO = teamDTO;
    }

    public TeamDTO getTeamDTO() {
        return teamDTO;
    }

    protected StatsStreaksTeamDataHolder(Parcel in) {
        // Reads the single value written by writeToParcel; a null team comes back as null.
        this.teamDTO = in.readParcelable(TeamDTO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.teamDTO, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatsStreaksTeamDataHolder> CREATOR = new Creator<StatsStreaksTeamDataHolder>() {
        @Override
        public StatsStreaksTeamDataHolder createFromParcel(Parcel source) {
            return new StatsStreaksTeamDataHolder(source);
        }

        @Override
        public StatsStreaksTeamDataHolder[] newArray(int size) {
            return new StatsStreaksTeamDataHolder[size];
        }
    };
}
