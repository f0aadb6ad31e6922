/*
 * Makes one TeamDTO Parcelable, with no setter after construction. The team is written with
 * writeParcelable and read back with readParcelable using TeamDTO's class loader. The restored
 * team is a new object.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.TeamDTO;

public class StatsTeamDataHolder implements Parcelable {

    private TeamDTO teamDTO;

    public StatsTeamDataHolder(TeamDTO teamDTO) {
        this.teamDTO = teamDTO;
    }

    public TeamDTO getTeamDTO() {
        return teamDTO;
    }

    protected StatsTeamDataHolder(Parcel in) {
        // Consumes exactly the one value writeToParcel writes; null survives as null.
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

    public static final Creator<StatsTeamDataHolder> CREATOR = new Creator<StatsTeamDataHolder>() {
        @Override
        public StatsTeamDataHolder createFromParcel(Parcel source) {
            return new StatsTeamDataHolder(source);
        }

        @Override
        public StatsTeamDataHolder[] newArray(int size) {
            return new StatsTeamDataHolder[size];
        }
    };
}
