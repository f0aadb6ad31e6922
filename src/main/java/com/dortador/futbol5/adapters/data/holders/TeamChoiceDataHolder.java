/*
 * Wraps a Team as a bottom-sheet choice option, using the team's name as the label, its ID as the
 * option ID, and the team drawable as the icon. Parcelling writes the team alone, and CREATOR
 * rebuilds the holder through the protected constructor, which reads that one value back.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.dto.TeamDTO;

public class TeamChoiceDataHolder extends ChoiceBottomOption {

    /**
     * Every override reads from this field, so a null team fails on the first label or ID lookup.
     */
    private Team team;

    public TeamChoiceDataHolder(Team team) {
        this.team = team;
    }

    /**
     * Returns the picked Team to the caller after the choice.
     */
    public Team getTeam() {
        return team;
    }

    protected TeamChoiceDataHolder(Parcel in) {
        team = in.readParcelable(TeamDTO.class.getClassLoader());
    }

    public static final Parcelable.Creator<TeamChoiceDataHolder> CREATOR = new Parcelable.Creator<TeamChoiceDataHolder>() {
        @Override
        public TeamChoiceDataHolder createFromParcel(Parcel in) {
            return new TeamChoiceDataHolder(in);
        }

        @Override
        public TeamChoiceDataHolder[] newArray(int size) {
            return new TeamChoiceDataHolder[size];
        }
    };

    @Override
    public String getScreenName() {
        return team.getName();
    }

    @Override
    public int getOptionID() {
        return team.getID();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A single write, paired with the single read in the Parcel constructor.
        parcel.writeParcelable(team, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_team;
    }
}
