/*
 * Aggregates one player's statistics into a single Parcelable: the player itself, four section
 * holders, and lists of away teams and fields played. It starts empty from the no-arg constructor
 * and is filled through setters. writeToParcel writes each nested holder with writeParcelable and
 * each list with writeTypedList. The Parcel constructor reads the same seven values back in the
 * same order, and that order is the wire format, so adding, removing or reordering a field means
 * changing both methods together. Each nested holder restores itself through its own CREATOR.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.dto.PlayerDTO;

import java.util.List;

public class StatsPlayerContainerDataHolder implements Parcelable {

    private PlayerDTO playerDTO;

    /**
     * Any of these may be null; writeParcelable stores a null marker and readParcelable returns
     * null for it, so a partly filled container round-trips with the same gaps.
     */
    private StatsPlayerTotalDataHolder statsPlayerTotalDataHolder;
    private StatsPlayerBestDataHolder statsPlayerBestDataHolder;
    private StatsPlayerRecordsByTeamDataHolder statsPlayerRecordsByTeamDataHolder;
    private StatsPlayerRecordsByFieldDataHolder statsPlayerRecordsByFieldDataHolder;

    /**
     * Set through ListsUtils at declaration so the no-arg constructor does not leave them
     * unassigned; the Parcel constructor replaces both with whatever was written, including null
     * if a setter stored null.
     */
    private List<Team> playedAwayTeams = ListsUtils.newArrayList();
    private List<Field> playedFields = ListsUtils.newArrayList();

    /**
     * Leaves the player and all four section holders null until their setters are called.
     */
    public StatsPlayerContainerDataHolder() {}

    protected StatsPlayerContainerDataHolder(Parcel in) {
        // Read order must match writeToParcel: player, total, best, by-team, by-field, away teams,
        // fields. Each readParcelable receives the class loader of the expected type so the class
        // name recorded on write can be resolved.
        this.playerDTO = in.readParcelable(PlayerDTO.class.getClassLoader());
        this.statsPlayerTotalDataHolder = in.readParcelable(StatsPlayerTotalDataHolder.class.getClassLoader());
        this.statsPlayerBestDataHolder = in.readParcelable(StatsPlayerBestDataHolder.class.getClassLoader());
        this.statsPlayerRecordsByTeamDataHolder = in.readParcelable(StatsPlayerRecordsByTeamDataHolder.class.getClassLoader());
        this.statsPlayerRecordsByFieldDataHolder = in.readParcelable(StatsPlayerRecordsByFieldDataHolder.class.getClassLoader());
        // Team and Field must each expose a CREATOR for these typed lists; every element is
        // rebuilt as a new object.
        this.playedAwayTeams = in.createTypedArrayList(Team.CREATOR);
        this.playedFields = in.createTypedArrayList(Field.CREATOR);
    }

    public StatsPlayerTotalDataHolder getStatsPlayerTotalDataHolder() {
        return statsPlayerTotalDataHolder;
    }

    public void setStatsPlayerTotalDataHolder(StatsPlayerTotalDataHolder statsPlayerTotalDataHolder) {
        this.statsPlayerTotalDataHolder = statsPlayerTotalDataHolder;
    }

    public StatsPlayerBestDataHolder getStatsPlayerBestDataHolder() {
        return statsPlayerBestDataHolder;
    }

    public void setStatsPlayerBestDataHolder(StatsPlayerBestDataHolder statsPlayerBestDataHolder) {
        this.statsPlayerBestDataHolder = statsPlayerBestDataHolder;
    }

    public StatsPlayerRecordsByTeamDataHolder getStatsPlayerRecordsByTeamDataHolder() {
        return statsPlayerRecordsByTeamDataHolder;
    }

    public void setStatsPlayerRecordsByTeamDataHolder(StatsPlayerRecordsByTeamDataHolder statsPlayerRecordsByTeamDataHolder) {
        this.statsPlayerRecordsByTeamDataHolder = statsPlayerRecordsByTeamDataHolder;
    }

    public StatsPlayerRecordsByFieldDataHolder getStatsPlayerRecordsByFieldDataHolder() {
        return statsPlayerRecordsByFieldDataHolder;
    }

    public void setStatsPlayerRecordsByFieldDataHolder(StatsPlayerRecordsByFieldDataHolder statsPlayerRecordsByFieldDataHolder) {
        this.statsPlayerRecordsByFieldDataHolder = statsPlayerRecordsByFieldDataHolder;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes what will be parceled.
     */
    public List<Team> getPlayedAwayTeams() {
        return playedAwayTeams;
    }

    public void setPlayedAwayTeams(List<Team> playedAwayTeams) {
        this.playedAwayTeams = playedAwayTeams;
    }

    public List<Field> getPlayedFields() {
        return playedFields;
    }

    public void setPlayedFields(List<Field> playedFields) {
        this.playedFields = playedFields;
    }

    public PlayerDTO getPlayerDTO() {
        return playerDTO;
    }

    public void setPlayerDTO(PlayerDTO playerDTO) {
        this.playerDTO = playerDTO;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the seven values in a fixed sequence, which the Parcel constructor consumes in
        // the same order.
        dest.writeParcelable(this.playerDTO, flags);
        dest.writeParcelable(this.statsPlayerTotalDataHolder, flags);
        dest.writeParcelable(this.statsPlayerBestDataHolder, flags);
        dest.writeParcelable(this.statsPlayerRecordsByTeamDataHolder, flags);
        dest.writeParcelable(this.statsPlayerRecordsByFieldDataHolder, flags);
        // Lists go last, after the five single objects, matching the read side.
        dest.writeTypedList(this.playedAwayTeams);
        dest.writeTypedList(this.playedFields);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatsPlayerContainerDataHolder> CREATOR = new Creator<StatsPlayerContainerDataHolder>() {
        @Override
        public StatsPlayerContainerDataHolder createFromParcel(Parcel source) {
            return new StatsPlayerContainerDataHolder(source);
        }

        @Override
        public StatsPlayerContainerDataHolder[] newArray(int size) {
            return new StatsPlayerContainerDataHolder[size];
        }
    };
}
