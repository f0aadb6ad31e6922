/*
 * Splits teams into two lists, those with players and those without, and carries both across a
 * Parcel. Both lists start as new lists from ListsUtils and can be replaced through the setters.
 * writeToParcel writes the with-players list first, and the Parcel constructor reads in that same
 * order using Team.CREATOR.
 */
package com.dortador.futbol5.adapters.data.holders;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.domain.Team;

import java.util.List;

public class GetTeamsDataHolder implements Parcelable {

    public static final Creator<GetTeamsDataHolder> CREATOR = new Creator<GetTeamsDataHolder>() {
        @Override
        public GetTeamsDataHolder createFromParcel(Parcel parcel) {
            return new GetTeamsDataHolder(parcel);
        }

        @Override
        public GetTeamsDataHolder[] newArray(int i) {
            return new GetTeamsDataHolder[i];
        }
    };

    private List<Team> teamsWithPlayers = ListsUtils.newArrayList();
    private List<Team> teamsWithoutPlayers = ListsUtils.newArrayList();

    public GetTeamsDataHolder() {
    }

    /**
     * Replaces the initial lists. A list stored as null through a setter is written by
     * writeTypedList as null and comes back from createTypedArrayList as null, so getters may
     * return null after unparceling.
     */
    protected GetTeamsDataHolder(Parcel parcel) {
        this.teamsWithPlayers = parcel.createTypedArrayList(Team.CREATOR);
        this.teamsWithoutPlayers = parcel.createTypedArrayList(Team.CREATOR);
    }

    public boolean isEmpty() {
        // True only when ListsUtils.isNullOrEmpty holds for both lists. For example, no teams
        // without players but two teams with players gives false.
        return ListsUtils.isNullOrEmpty(teamsWithoutPlayers) && ListsUtils.isNullOrEmpty(teamsWithPlayers);
    }

    public List<Team> getTeamsWithPlayers() {
        return teamsWithPlayers;
    }

    public void setTeamsWithPlayers(List<Team> teamsWithPlayers) {
        this.teamsWithPlayers = teamsWithPlayers;
    }

    public List<Team> getTeamsWithoutPlayers() {
        return teamsWithoutPlayers;
    }

    public void setTeamsWithoutPlayers(List<Team> teamsWithoutPlayers) {
        this.teamsWithoutPlayers = teamsWithoutPlayers;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(teamsWithPlayers);
        parcel.writeTypedList(teamsWithoutPlayers);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
