/*
 * Carries a Player and a Team together and parcels both. It is built empty and filled through
 * setters. writeToParcel writes the player and then the team, and the protected constructor reads
 * them back in the same order, so the two sequences must stay aligned.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;

public class ProfileDataHolder implements Parcelable {

    private Player player;
    private Team team;

    /**
     * Both fields stay null until the setters run; writeParcelable accepts null, so an unfilled
     * holder can still be parcelled.
     */
    public ProfileDataHolder() {
    }

    protected ProfileDataHolder(Parcel in) {
        player = in.readParcelable(Player.class.getClassLoader());
        // Read second because writeToParcel writes the team after the player.
        team = in.readParcelable(Team.class.getClassLoader());
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public static final Creator<ProfileDataHolder> CREATOR = new Creator<ProfileDataHolder>() {
        @Override
        public ProfileDataHolder createFromParcel(Parcel in) {
            return new ProfileDataHolder(in);
        }

        @Override
        public ProfileDataHolder[] newArray(int size) {
            return new ProfileDataHolder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(player, i);
        parcel.writeParcelable(team, i);
    }
}
