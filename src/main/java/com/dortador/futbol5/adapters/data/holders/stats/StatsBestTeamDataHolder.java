/*
 * Holds one TeamDTO and makes it Parcelable for passing between Android components. The value is
 * set once through the constructor and has no setter. Serialisation writes the DTO with its class
 * name and reads it back using TeamDTO's class loader.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.TeamDTO;

public class StatsBestTeamDataHolder implements Parcelable {
    private TeamDTO teamDTO;

    public StatsBestTeamDataHolder(TeamDTO teamDTO) {
        this.teamDTO = teamDTO;
    }

    public TeamDTO getTeamDTO() {
        return teamDTO;
    }

    /**
     * The class loader lets readParcelable instantiate the TeamDTO named in the Parcel; a null
     * written by writeToParcel restores as null.
     */
    protected StatsBestTeamDataHolder(Parcel in) {
        teamDTO = in.readParcelable(TeamDTO.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(teamDTO, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatsBestTeamDataHolder> CREATOR = new Creator<StatsBestTeamDataHolder>() {
        @Override
        public StatsBestTeamDataHolder createFromParcel(Parcel in) {
            return new StatsBestTeamDataHolder(in);
        }

        @Override
        public StatsBestTeamDataHolder[] newArray(int size) {
            return new StatsBestTeamDataHolder[size];
        }
    };
}
