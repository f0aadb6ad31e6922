/*
 * Carries a single TeamDTO through a Parcel as one section of the stats container. There is no
 * setter, so outside the Parcel path the team can only be given through the constructor.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.TeamDTO;

public class StatsFieldTeamStatsDataHolder implements Parcelable {

    private TeamDTO teamDTO;

    public StatsFieldTeamStatsDataHolder(TeamDTO teamDTO) {
        this.teamDTO = teamDTO;
    }

    public TeamDTO getTeamDTO() {
        return teamDTO;
    }

    /**
     * Uses TeamDTO's class loader so the class name stored by writeParcelable can be resolved when
     * reading.
     */
    protected StatsFieldTeamStatsDataHolder(Parcel in) {
        teamDTO = in.readParcelable(TeamDTO.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the concrete class name ahead of the data, which is what lets the
        // reading side use readParcelable instead of naming a CREATOR.
        dest.writeParcelable(teamDTO, flags);
    }

    /**
     * The framework locates this field by its exact name, so it must stay public, static and named
     * CREATOR. The unused warning is silenced because nothing here calls it directly.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<StatsFieldTeamStatsDataHolder> CREATOR = new Parcelable.Creator<StatsFieldTeamStatsDataHolder>() {
        @Override
        public StatsFieldTeamStatsDataHolder createFromParcel(Parcel in) {
            return new StatsFieldTeamStatsDataHolder(in);
        }

        @Override
        public StatsFieldTeamStatsDataHolder[] newArray(int size) {
            return new StatsFieldTeamStatsDataHolder[size];
        }
    };
}
