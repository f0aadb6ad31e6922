/*
 * Gathers the fourteen per-player stats holders, three team holders, three holders paired with
 * lists of away teams, fields and substitutes, and those three lists into one Parcelable object,
 * so the whole set of stats can pass through a Parcel in one piece. Each section is filled on its
 * own through its setter, and any holder never set stays null. writeToParcel and the Parcel
 * constructor are one serialization pair that must visit the same 23 fields in exactly the same
 * order, because a Parcel carries no field names. CREATOR links the reading side to the framework.
 */
package com.dortador.futbol5.adapters.data.holders.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;

import java.util.List;

public class StatsContainerDataHolder implements Parcelable {

    /**
     * The per-player sections come first in both the write order and the read order. Each is an
     * independent holder and may be null until its setter is called.
     */
    private StatsTotalPerPlayerDataHolder statsTotalPerPlayerDataHolder;
    private StatsAvgPerPlayerDataHolder statsAvgPerPlayerDataHolder;
    private StatsBestInMatchPlayerDataHolder statsBestInMatchPlayerDataHolder;
    private StatsMatchesPerPlayerDataHolder statsMatchesPerPlayerDataHolder;
    private StatsCardsPerPlayerDataHolder statsCardsPerPlayerDataHolder;
    private StatsOffensivesPerPlayerDataHolder statsOffensivesPerPlayerDataHolder;
    private StatsAvgOffensivesPerPlayerDataHolder statsAvgOffensivesPerPlayerDataHolder;
    private StatsDefensivePerPlayerDataHolder statsDefensivePerPlayerDataHolder;
    private StatsAvgDefensivePerPlayerDataHolder statsAvgDefensivePerPlayerDataHolder;
    private StatsPassesPerPlayerDataHolder statsPassesPerPlayerDataHolder;
    private StatsReceivedFoulsLostBallsPerPlayerDataHolder statsReceivedFoulsLostBallsPerPlayerDataHolder;
    private StatsPenaltiesPerPlayerDataHolder statsPenaltiesPerPlayerDataHolder;
    private StatsFreeKickCornersPerPlayerDataHolder statsFreeKickCornersPerPlayerDataHolder;
    private StatsMinutesPlayedPerPlayerDataHolder statsMinutesPlayedPerPlayerDataHolder;

    /**
     * Team-level sections. Each of the three lists sits just before the holder it goes with, and
     * both parcel methods repeat that interleaving.
     */
    private StatsTeamDataHolder statsTeamDataHolder;
    private StatsBestTeamDataHolder statsBestTeamDataHolder;
    private StatsStreaksTeamDataHolder statsStreaksTeamDataHolder;
    /**
     * The list fields start non-null from ListsUtils.newArrayList(), so a freshly built container
     * can be written without setting them. The Parcel constructor overwrites these starting values
     * with the lists it reads.
     */
    private List<Team> playedAwayTeams = ListsUtils.newArrayList();;
    private StatsAwayTeamStatsDataHolder statsAwayTeamStatsDataHolder;
    private List<Field> playedFields = ListsUtils.newArrayList();;
    private StatsFieldTeamStatsDataHolder statsFieldTeamStatsDataHolder;
    private List<Player> substitutes = ListsUtils.newArrayList();;
    private StatsSubstitutesDataHolder statsSubstitutesDataHolder;

    /**
     * Empty constructor for building a container step by step through the setters. The protected
     * Parcel constructor is the other way in and is reached through CREATOR.
     */
    public StatsContainerDataHolder() {
    }

    /**
     * Getters hand back the stored holder as is, which is null when it was never set or when null
     * was written to the parcel.
     */
    public StatsTotalPerPlayerDataHolder getStatsTotalPerPlayerDataHolder() {
        return statsTotalPerPlayerDataHolder;
    }

    public void setStatsTotalPerPlayerDataHolder(StatsTotalPerPlayerDataHolder statsTotalPerPlayerDataHolder) {
        this.statsTotalPerPlayerDataHolder = statsTotalPerPlayerDataHolder;
    }

    public StatsAvgPerPlayerDataHolder getStatsAvgPerPlayerDataHolder() {
        return statsAvgPerPlayerDataHolder;
    }

    public void setStatsAvgPerPlayerDataHolder(StatsAvgPerPlayerDataHolder statsAvgPerPlayerDataHolder) {
        this.statsAvgPerPlayerDataHolder = statsAvgPerPlayerDataHolder;
    }

    public StatsBestInMatchPlayerDataHolder getStatsBestInMatchPlayerDataHolder() {
        return statsBestInMatchPlayerDataHolder;
    }

    public void setStatsBestInMatchPlayerDataHolder(StatsBestInMatchPlayerDataHolder statsBestInMatchPlayerDataHolder) {
        this.statsBestInMatchPlayerDataHolder = statsBestInMatchPlayerDataHolder;
    }

    public StatsMatchesPerPlayerDataHolder getStatsMatchesPerPlayerDataHolder() {
        return statsMatchesPerPlayerDataHolder;
    }

    public void setStatsMatchesPerPlayerDataHolder(StatsMatchesPerPlayerDataHolder statsMatchesPerPlayerDataHolder) {
        this.statsMatchesPerPlayerDataHolder = statsMatchesPerPlayerDataHolder;
    }

    public StatsCardsPerPlayerDataHolder getStatsCardsPerPlayerDataHolder() {
        return statsCardsPerPlayerDataHolder;
    }

    public void setStatsCardsPerPlayerDataHolder(StatsCardsPerPlayerDataHolder statsCardsPerPlayerDataHolder) {
        this.statsCardsPerPlayerDataHolder = statsCardsPerPlayerDataHolder;
    }

    public StatsOffensivesPerPlayerDataHolder getStatsOffensivesPerPlayerDataHolder() {
        return statsOffensivesPerPlayerDataHolder;
    }

    public void setStatsOffensivesPerPlayerDataHolder(StatsOffensivesPerPlayerDataHolder statsOffensivesPerPlayerDataHolder) {
        this.statsOffensivesPerPlayerDataHolder = statsOffensivesPerPlayerDataHolder;
    }

    public StatsAvgOffensivesPerPlayerDataHolder getStatsAvgOffensivesPerPlayerDataHolder() {
        return statsAvgOffensivesPerPlayerDataHolder;
    }

    public void setStatsAvgOffensivesPerPlayerDataHolder(StatsAvgOffensivesPerPlayerDataHolder statsAvgOffensivesPerPlayerDataHolder) {
        this.statsAvgOffensivesPerPlayerDataHolder = statsAvgOffensivesPerPlayerDataHolder;
    }

    public StatsDefensivePerPlayerDataHolder getStatsDefensivePerPlayerDataHolder() {
        return statsDefensivePerPlayerDataHolder;
    }

    public void setStatsDefensivePerPlayerDataHolder(StatsDefensivePerPlayerDataHolder statsDefensivePerPlayerDataHolder) {
        this.statsDefensivePerPlayerDataHolder = statsDefensivePerPlayerDataHolder;
    }

    public StatsAvgDefensivePerPlayerDataHolder getStatsAvgDefensivePerPlayerDataHolder() {
        return statsAvgDefensivePerPlayerDataHolder;
    }

    public void setStatsAvgDefensivePerPlayerDataHolder(StatsAvgDefensivePerPlayerDataHolder statsAvgDefensivePerPlayerDataHolder) {
        this.statsAvgDefensivePerPlayerDataHolder = statsAvgDefensivePerPlayerDataHolder;
    }

    public StatsPassesPerPlayerDataHolder getStatsPassesPerPlayerDataHolder() {
        return statsPassesPerPlayerDataHolder;
    }

    public void setStatsPassesPerPlayerDataHolder(StatsPassesPerPlayerDataHolder statsPassesPerPlayerDataHolder) {
        this.statsPassesPerPlayerDataHolder = statsPassesPerPlayerDataHolder;
    }

    public StatsReceivedFoulsLostBallsPerPlayerDataHolder getStatsReceivedFoulsLostBallsPerPlayerDataHolder() {
        return statsReceivedFoulsLostBallsPerPlayerDataHolder;
    }

    public void setStatsReceivedFoulsLostBallsPerPlayerDataHolder(StatsReceivedFoulsLostBallsPerPlayerDataHolder statsReceivedFoulsLostBallsPerPlayerDataHolder) {
        this.statsReceivedFoulsLostBallsPerPlayerDataHolder = statsReceivedFoulsLostBallsPerPlayerDataHolder;
    }

    public StatsPenaltiesPerPlayerDataHolder getStatsPenaltiesPerPlayerDataHolder() {
        return statsPenaltiesPerPlayerDataHolder;
    }

    public void setStatsPenaltiesPerPlayerDataHolder(StatsPenaltiesPerPlayerDataHolder statsPenaltiesPerPlayerDataHolder) {
        this.statsPenaltiesPerPlayerDataHolder = statsPenaltiesPerPlayerDataHolder;
    }

    public StatsFreeKickCornersPerPlayerDataHolder getStatsFreeKickCornersPerPlayerDataHolder() {
        return statsFreeKickCornersPerPlayerDataHolder;
    }

    public void setStatsFreeKickCornersPerPlayerDataHolder(StatsFreeKickCornersPerPlayerDataHolder statsFreeKickCornersPerPlayerDataHolder) {
        this.statsFreeKickCornersPerPlayerDataHolder = statsFreeKickCornersPerPlayerDataHolder;
    }

    public StatsMinutesPlayedPerPlayerDataHolder getStatsMinutesPlayedPerPlayerDataHolder() {
        return statsMinutesPlayedPerPlayerDataHolder;
    }

    public void setStatsMinutesPlayedPerPlayerDataHolder(StatsMinutesPlayedPerPlayerDataHolder statsMinutesPlayedPerPlayerDataHolder) {
        this.statsMinutesPlayedPerPlayerDataHolder = statsMinutesPlayedPerPlayerDataHolder;
    }

    public StatsTeamDataHolder getStatsTeamDataHolder() {
        return statsTeamDataHolder;
    }

    public void setStatsTeamDataHolder(StatsTeamDataHolder statsTeamDataHolder) {
        this.statsTeamDataHolder = statsTeamDataHolder;
    }

    public StatsBestTeamDataHolder getStatsBestTeamDataHolder() {
        return statsBestTeamDataHolder;
    }

    public void setStatsBestTeamDataHolder(StatsBestTeamDataHolder statsBestTeamDataHolder) {
        this.statsBestTeamDataHolder = statsBestTeamDataHolder;
    }

    public StatsStreaksTeamDataHolder getStatsStreaksTeamDataHolder() {
        return statsStreaksTeamDataHolder;
    }

    public void setStatsStreaksTeamDataHolder(StatsStreaksTeamDataHolder statsStreaksTeamDataHolder) {
        this.statsStreaksTeamDataHolder = statsStreaksTeamDataHolder;
    }

    public List<Team> getPlayedAwayTeams() {
        return playedAwayTeams;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list show up here and in
     * the next write. Passing null replaces the empty default.
     */
    public void setPlayedAwayTeams(List<Team> playedAwayTeams) {
        this.playedAwayTeams = playedAwayTeams;
    }

    public StatsAwayTeamStatsDataHolder getStatsAwayTeamStatsDataHolder() {
        return statsAwayTeamStatsDataHolder;
    }

    public void setStatsAwayTeamStatsDataHolder(StatsAwayTeamStatsDataHolder statsAwayTeamStatsDataHolder) {
        this.statsAwayTeamStatsDataHolder = statsAwayTeamStatsDataHolder;
    }

    public List<Field> getPlayedFields() {
        return playedFields;
    }

    public void setPlayedFields(List<Field> playedFields) {
        this.playedFields = playedFields;
    }

    public StatsFieldTeamStatsDataHolder getStatsFieldTeamStatsDataHolder() {
        return statsFieldTeamStatsDataHolder;
    }

    public void setStatsFieldTeamStatsDataHolder(StatsFieldTeamStatsDataHolder statsFieldTeamStatsDataHolder) {
        this.statsFieldTeamStatsDataHolder = statsFieldTeamStatsDataHolder;
    }

    public List<Player> getSubstitutes() {
        return substitutes;
    }

    public void setSubstitutes(List<Player> substitutes) {
        this.substitutes = substitutes;
    }

    public StatsSubstitutesDataHolder getStatsSubstitutesDataHolder() {
        return statsSubstitutesDataHolder;
    }

    public void setStatsSubstitutesDataHolder(StatsSubstitutesDataHolder statsSubstitutesDataHolder) {
        this.statsSubstitutesDataHolder = statsSubstitutesDataHolder;
    }

    /**
     * Rebuilds a container by reading fields in exactly the order writeToParcel wrote them. Moving
     * or adding a line here without the matching change there shifts every later read onto the
     * wrong data. Each readParcelable gets the expected class's loader so the class name stored in
     * the parcel can be resolved.
     */
    protected StatsContainerDataHolder(Parcel in) {
        statsTotalPerPlayerDataHolder = in.readParcelable(StatsTotalPerPlayerDataHolder.class.getClassLoader());
        statsAvgPerPlayerDataHolder = in.readParcelable(StatsAvgPerPlayerDataHolder.class.getClassLoader());
        statsBestInMatchPlayerDataHolder = in.readParcelable(StatsBestInMatchPlayerDataHolder.class.getClassLoader());
        statsMatchesPerPlayerDataHolder = in.readParcelable(StatsMatchesPerPlayerDataHolder.class.getClassLoader());
        statsCardsPerPlayerDataHolder = in.readParcelable(StatsCardsPerPlayerDataHolder.class.getClassLoader());
        statsOffensivesPerPlayerDataHolder = in.readParcelable(StatsOffensivesPerPlayerDataHolder.class.getClassLoader());
        statsAvgOffensivesPerPlayerDataHolder = in.readParcelable(StatsAvgOffensivesPerPlayerDataHolder.class.getClassLoader());
        statsDefensivePerPlayerDataHolder = in.readParcelable(StatsDefensivePerPlayerDataHolder.class.getClassLoader());
        statsAvgDefensivePerPlayerDataHolder = in.readParcelable(StatsAvgDefensivePerPlayerDataHolder.class.getClassLoader());
        statsPassesPerPlayerDataHolder = in.readParcelable(StatsPassesPerPlayerDataHolder.class.getClassLoader());
        statsReceivedFoulsLostBallsPerPlayerDataHolder = in.readParcelable(StatsReceivedFoulsLostBallsPerPlayerDataHolder.class.getClassLoader());
        statsPenaltiesPerPlayerDataHolder = in.readParcelable(StatsPenaltiesPerPlayerDataHolder.class.getClassLoader());
        statsFreeKickCornersPerPlayerDataHolder = in.readParcelable(StatsFreeKickCornersPerPlayerDataHolder.class.getClassLoader());
        statsMinutesPlayedPerPlayerDataHolder = in.readParcelable(StatsMinutesPlayedPerPlayerDataHolder.class.getClassLoader());
        statsTeamDataHolder = in.readParcelable(StatsTeamDataHolder.class.getClassLoader());
        statsBestTeamDataHolder = in.readParcelable(StatsBestTeamDataHolder.class.getClassLoader());
        statsStreaksTeamDataHolder = in.readParcelable(StatsStreaksTeamDataHolder.class.getClassLoader());
        // Lists are read with the element type's CREATOR to match the writeTypedList calls. Each
        // call builds a new list, so the rebuilt container shares no list with the one that was
        // written.
        playedAwayTeams = in.createTypedArrayList(Team.CREATOR);
        statsAwayTeamStatsDataHolder = in.readParcelable(StatsAwayTeamStatsDataHolder.class.getClassLoader());
        playedFields = in.createTypedArrayList(Field.CREATOR);
        statsFieldTeamStatsDataHolder = in.readParcelable(StatsFieldTeamStatsDataHolder.class.getClassLoader());
        substitutes = in.createTypedArrayList(Player.CREATOR);
        statsSubstitutesDataHolder = in.readParcelable(StatsSubstitutesDataHolder.class.getClassLoader());
    }

    /**
     * The framework looks this field up by name when rebuilding objects, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<StatsContainerDataHolder> CREATOR = new Creator<StatsContainerDataHolder>() {
        @Override
        public StatsContainerDataHolder createFromParcel(Parcel in) {
            return new StatsContainerDataHolder(in);
        }

        @Override
        public StatsContainerDataHolder[] newArray(int size) {
            return new StatsContainerDataHolder[size];
        }
    };

    /**
     * Returning 0 declares that nothing written here needs special handling, such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 23 fields in a fixed order that the Parcel constructor reads back one for one.
     * The flags are passed on so each nested holder sees the same write context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(statsTotalPerPlayerDataHolder, flags);
        dest.writeParcelable(statsAvgPerPlayerDataHolder, flags);
        dest.writeParcelable(statsBestInMatchPlayerDataHolder, flags);
        dest.writeParcelable(statsMatchesPerPlayerDataHolder, flags);
        dest.writeParcelable(statsCardsPerPlayerDataHolder, flags);
        dest.writeParcelable(statsOffensivesPerPlayerDataHolder, flags);
        dest.writeParcelable(statsAvgOffensivesPerPlayerDataHolder, flags);
        dest.writeParcelable(statsDefensivePerPlayerDataHolder, flags);
        dest.writeParcelable(statsAvgDefensivePerPlayerDataHolder, flags);
        dest.writeParcelable(statsPassesPerPlayerDataHolder, flags);
        dest.writeParcelable(statsReceivedFoulsLostBallsPerPlayerDataHolder, flags);
        dest.writeParcelable(statsPenaltiesPerPlayerDataHolder, flags);
        dest.writeParcelable(statsFreeKickCornersPerPlayerDataHolder, flags);
        dest.writeParcelable(statsMinutesPlayedPerPlayerDataHolder, flags);
        dest.writeParcelable(statsTeamDataHolder, flags);
        dest.writeParcelable(statsBestTeamDataHolder, flags);
        dest.writeParcelable(statsStreaksTeamDataHolder, flags);
        // A typed list writes only the elements' own data, without their class names, which is why
        // the reading side must name Team.CREATOR explicitly.
        dest.writeTypedList(playedAwayTeams);
        dest.writeParcelable(statsAwayTeamStatsDataHolder, flags);
        dest.writeTypedList(playedFields);
        dest.writeParcelable(statsFieldTeamStatsDataHolder, flags);
        dest.writeTypedList(substitutes);
        dest.writeParcelable(statsSubstitutesDataHolder, flags);
    }
}
