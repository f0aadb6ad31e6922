/*
 * Wraps one TeamDTO so it can be stored in and restored from a Parcel. The field is set only by
 * the public constructor, since no setter exists. It is written with writeParcelable, which
 * records the class name, and read back with readParcelable.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.dto.TeamDTO;

public class StatsAwayTeamStatsDataHolder implements Parcelable {
    private TeamDTO teamDTO;

    public StatsAwayTeamStatsDataHolder(TeamDTO teamDTO) {
        this.teamDTO = teamDTO;
    }

    public TeamDTO getTeamDTO() {
        return teamDTO;
    }

    /**
     * TeamDTO's class loader is supplied so readParcelable can resolve the class name stored in
     * the Parcel; a null team written earlier is read back as null.
     */
    protected StatsAwayTeamStatsDataHolder(Parcel in) {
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

    public static final Creator<StatsAwayTeamStatsDataHolder> CREATOR = new Creator<StatsAwayTeamStatsDataHolder>() {
        @Override
        public StatsAwayTeamStatsDataHolder createFromParcel(Parcel in) {
            return new StatsAwayTeamStatsDataHolder(in);
        }

        @Override
        public StatsAwayTeamStatsDataHolder[] newArray(int size) {
            return new StatsAwayTeamStatsDataHolder[size];
        }
    };
}
