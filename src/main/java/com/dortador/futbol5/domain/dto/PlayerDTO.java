/*
 * Holds one player's match and season statistics: raw counters, derived averages, achievement
 * flags and the match IDs of record performances. Live match events reach the counters through
 * addEvent and removeEvent, which keep linked counters consistent: a second yellow brings a red
 * card, and a shot on target also counts as a shot. A few getters compute ratios from the counters
 * on each call instead of reading stored fields. Instances cross Android component boundaries as
 * Parcels, so writeToParcel and the Parcel constructor must handle every field in the same order
 * and with the same types.
 */
package com.dortador.futbol5.domain.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.domain.EventType;

import java.util.List;

/**
 * Identity is the numeric id alone, so two instances with the same id but different statistics are
 * equal and share a hash bucket.
 */
public class PlayerDTO implements Parcelable {

    /**
     * Android uses this creator to rebuild instances from a Parcel, so its createFromParcel must
     * go through the Parcel constructor that mirrors writeToParcel.
     */
    public static final Creator<PlayerDTO> CREATOR = new Creator<PlayerDTO>() {
        @Override
        public PlayerDTO createFromParcel(Parcel in) {
            return new PlayerDTO(in);
        }

        @Override
        public PlayerDTO[] newArray(int size) {
            return new PlayerDTO[size];
        }
    };
    private int id;
    private String name;
    private boolean bench;
    private boolean substitution;
    /**
     * Kept as a String rather than an int, so any arithmetic on it first goes through
     * getMinutesPlayed and Integer.valueOf.
     */
    private String minutesPlayed;
    private int goals;
    private int assists;
    private int ownGoals;
    private int yellowCard;
    private int redCard;
    private int shoots;
    private int shootsOnTarget;
    private int fouls;
    private int steals;
    private int saves;
    private int offsides;
    private int receivedFouls;
    private int lostBalls;
    private int incompletePasses;
    private int completePasses;
    /**
     * Set only through setTotalPasses; addEvent changes completePasses and incompletePasses but
     * never this total, so getCompletePassesPercentage uses whatever total was last assigned.
     */
    private int totalPasses;
    private int penaltySaved;
    private int penaltyDeflected;
    private int penaltyScored;
    private int freeKick;
    private int corners;
    private int matchWins;
    private int matchLost;
    private int matchTies;

    /**
     * Written to and read from the Parcel, but getMatchWonPercentage computes its result from the
     * win, loss and tie counters, so the value stored here only travels through parceling.
     */
    private float matchWonPercentage;
    private float avgGoals;
    private float avgAssists;
    private float avgShoots;
    private float avgShootsOnTarget;
    private float avgFouls;
    private float avgSteals;
    private float avgOffsides;
    private float avgSaves;
    private float goalsPerMinute;
    private float assistPerMinute;

    /**
     * Read and written by both isTitular/setTitular and isPlays/setPlays, so the two pairs of
     * accessors are the same flag under two names.
     */
    private boolean plays;

    private int maxGoalsScored;

    private int maxAssistsMade;

    /**
     * Initialised at declaration so the list already exists before any constructor body runs; the
     * Parcel constructor relies on this when it calls readList into it.
     */
    private List<Integer> maxGoalsScoredMatchIDs = ListsUtils.newArrayList();

    private List<Integer> maxAssistsMadeMatchIDs = ListsUtils.newArrayList();

    private int maxGoalsOnSeason;

    private boolean fairPlayAchievement;

    private boolean goalKeeperAchievement;
    private boolean checked;
    private int goalKick;

    /**
     * Every counter, average and flag starts at its Java default (0, 0f or false), the minutes
     * string starts as null, and both match-ID lists start empty.
     */
    public PlayerDTO(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; inserting, removing or
     * reordering a field on one side alone shifts every later read onto the wrong bytes.
     */
    protected PlayerDTO(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // Booleans travel as a single byte, with any nonzero value read back as true to match the
        // 1/0 written by writeToParcel.
        bench = in.readByte() != 0;
        substitution = in.readByte() != 0;
        minutesPlayed = in.readString();
        goals = in.readInt();
        assists = in.readInt();
        ownGoals = in.readInt();
        yellowCard = in.readInt();
        redCard = in.readInt();
        shoots = in.readInt();
        shootsOnTarget = in.readInt();
        fouls = in.readInt();
        steals = in.readInt();
        saves = in.readInt();
        offsides = in.readInt();
        receivedFouls = in.readInt();
        lostBalls = in.readInt();
        incompletePasses = in.readInt();
        completePasses = in.readInt();
        totalPasses = in.readInt();
        penaltySaved = in.readInt();
        penaltyDeflected = in.readInt();
        penaltyScored = in.readInt();
        freeKick = in.readInt();
        corners = in.readInt();
        matchWins = in.readInt();
        matchLost = in.readInt();
        matchTies = in.readInt();
        matchWonPercentage = in.readFloat();
        avgGoals = in.readFloat();
        avgAssists = in.readFloat();
        avgShoots = in.readFloat();
        avgShootsOnTarget = in.readFloat();
        avgFouls = in.readFloat();
        avgSteals = in.readFloat();
        avgOffsides = in.readFloat();
        avgSaves = in.readFloat();
        goalsPerMinute = in.readFloat();
        assistPerMinute = in.readFloat();
        plays = in.readByte() != 0;
        maxGoalsScored = in.readInt();
        maxAssistsMade = in.readInt();
        // readList appends into the list that already exists, so after this call it holds only the
        // parcelled IDs because the field was empty beforehand; the Integer class loader is enough
        // for boxed integers.
        in.readList(maxGoalsScoredMatchIDs, Integer.class.getClassLoader());
        in.readList(maxAssistsMadeMatchIDs, Integer.class.getClassLoader());
        maxGoalsOnSeason = in.readInt();
        fairPlayAchievement = in.readByte() != 0;
        goalKeeperAchievement = in.readByte() != 0;
        checked = in.readByte() != 0;
        goalKick = in.readInt();
    }

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * Reports the plays flag, the same value isPlays returns.
     */
    public boolean isTitular() {
        return plays;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isBench() {
        return bench;
    }

    public void setTitular(boolean titular) {
        this.plays = titular;
    }

    public void setBench(boolean bench) {
        this.bench = bench;
    }

    public boolean isSubstitution() {
        return substitution;
    }

    public void setSubstitution(boolean substitution) {
        this.substitution = substitution;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * A null string is reported as "0", so callers that parse this value never receive null.
     */
    public String getMinutesPlayed() {
        return (minutesPlayed == null) ? "0" : minutesPlayed;
    }

    /**
     * Parses the minutes string and divides it in float arithmetic by the goal count. For example,
     * "90" minutes and 3 goals give 30.0. With 0 goals the float division gives Infinity, or NaN
     * when minutes are also 0. A non-numeric minutes string makes Integer.valueOf throw
     * NumberFormatException.
     */
    public float getGoalsEvery() {
        return (float) Integer.valueOf(getMinutesPlayed()) / getGoals();
    }

    /**
     * Works the same way as getGoalsEvery, but divides by assists: "120" minutes and 4 assists
     * give 30.0, and 0 assists give Infinity or NaN rather than an exception.
     */
    public float getAssistsEvery() {
        return (float) Integer.valueOf(getMinutesPlayed()) / getAssists();
    }

    public void setMinutesPlayed(String minutesPlayed) {
        this.minutesPlayed = minutesPlayed;
    }

    public int getGoals() {
        return goals;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    public int getAssists() {
        return assists;
    }

    public void setAssists(int assists) {
        this.assists = assists;
    }

    public int getOwnGoals() {
        return ownGoals;
    }

    public void setOwnGoals(int ownGoals) {
        this.ownGoals = ownGoals;
    }

    public int getYellowCard() {
        return yellowCard;
    }

    public void setYellowCard(int yellowCard) {
        this.yellowCard = yellowCard;
    }

    public int getRedCard() {
        return redCard;
    }

    public void setRedCard(int redCard) {
        this.redCard = redCard;
    }

    public int getShoots() {
        return shoots;
    }

    public void setShoots(int shoots) {
        this.shoots = shoots;
    }

    public int getShootsOnTarget() {
        return shootsOnTarget;
    }

    public void setShootsOnTarget(int shootsOnTarget) {
        this.shootsOnTarget = shootsOnTarget;
    }

    public int getFouls() {
        return fouls;
    }

    public void setFouls(int fouls) {
        this.fouls = fouls;
    }

    public int getSteals() {
        return steals;
    }

    public void setSteals(int steals) {
        this.steals = steals;
    }

    public int getSaves() {
        return saves;
    }

    public void setSaves(int saves) {
        this.saves = saves;
    }

    public int getOffsides() {
        return offsides;
    }

    public void setOffsides(int offsides) {
        this.offsides = offsides;
    }

    public int getReceivedFouls() {
        return receivedFouls;
    }

    public void setReceivedFouls(int receivedFouls) {
        this.receivedFouls = receivedFouls;
    }

    public int getLostBalls() {
        return lostBalls;
    }

    public void setLostBalls(int lostBalls) {
        this.lostBalls = lostBalls;
    }

    public int getIncompletePasses() {
        return incompletePasses;
    }

    public void setIncompletePasses(int incompletePasses) {
        this.incompletePasses = incompletePasses;
    }

    public int getCompletePasses() {
        return completePasses;
    }

    public void setCompletePasses(int completePasses) {
        this.completePasses = completePasses;
    }

    public void setTotalPasses(int totalPasses) {
        this.totalPasses = totalPasses;
    }

    public int getTotalPasses() {
        return totalPasses;
    }

    public int getPenaltyDeflected() {
        return penaltyDeflected;
    }

    public void setPenaltyDeflected(int penaltyDeflected) {
        this.penaltyDeflected = penaltyDeflected;
    }

    public int getPenaltySaved() {
        return penaltySaved;
    }

    public void setPenaltySaved(int penaltySaved) {
        this.penaltySaved = penaltySaved;
    }

    public int getPenaltyScored() {
        return penaltyScored;
    }

    /**
     * Stores the new count and also adds that whole count to goals, not just the difference from
     * the old count. From goals 3, setPenaltyScored(2) leaves goals at 5, and a second call with 2
     * leaves goals at 7. Use setOnlyPenaltyScored to change the penalty count without touching
     * goals.
     */
    public void setPenaltyScored(int penaltyScored) {
        this.penaltyScored = penaltyScored;
        this.goals += this.penaltyScored;
    }

    /**
     * Changes only the penalty counter; addEvent uses this so that recording a penalty event never
     * also changes goals.
     */
    public void setOnlyPenaltyScored(int penaltyScored) {
        this.penaltyScored = penaltyScored;
    }

    /**
     * Sums deflected, scored and saved penalties, for example 1 + 2 + 1 = 4.
     */
    public int getTotalPenalties() {
        return this.penaltyDeflected + this.penaltyScored + this.penaltySaved;
    }

    public int getFreeKick() {
        return freeKick;
    }

    public void setFreeKick(int freeKick) {
        this.freeKick = freeKick;
    }

    public int getCorners() {
        return corners;
    }

    public void setCorners(int corners) {
        this.corners = corners;
    }

    /**
     * Derived on every call from wins, losses and ties; there is no stored played-matches field,
     * so changing any of the three counters changes this total.
     */
    public int getPlayedMatches() {
        return this.matchWins + this.matchLost + this.matchTies;
    }

    public int getMatchWins() {
        return matchWins;
    }

    public void setMatchWins(int matchWins) {
        this.matchWins = matchWins;
    }

    public int getMatchLost() {
        return matchLost;
    }

    public void setMatchLost(int matchLost) {
        this.matchLost = matchLost;
    }

    public int getMatchTies() {
        return matchTies;
    }

    public void setMatchTies(int matchTies) {
        this.matchTies = matchTies;
    }

    public float getAvgGoals() {
        return avgGoals;
    }

    public void setAvgGoals(float avgGoals) {
        this.avgGoals = avgGoals;
    }

    public float getAvgAssists() {
        return avgAssists;
    }

    public void setAvgAssists(float avgAssists) {
        this.avgAssists = avgAssists;
    }

    public float getAvgShoots() {
        return avgShoots;
    }

    public void setAvgShoots(float avgShoots) {
        this.avgShoots = avgShoots;
    }

    public float getAvgShootsOnTarget() {
        return avgShootsOnTarget;
    }

    public void setAvgShootsOnTarget(float avgShootsOnTarget) {
        this.avgShootsOnTarget = avgShootsOnTarget;
    }

    public float getAvgFouls() {
        return avgFouls;
    }

    public void setAvgFouls(float avgFouls) {
        this.avgFouls = avgFouls;
    }

    public float getAvgSteals() {
        return avgSteals;
    }

    public void setAvgSteals(float avgSteals) {
        this.avgSteals = avgSteals;
    }

    public float getAvgOffsides() {
        return avgOffsides;
    }

    public void setAvgOffsides(float avgOffsides) {
        this.avgOffsides = avgOffsides;
    }

    public float getAvgSaves() {
        return avgSaves;
    }

    public void setAvgSaves(float avgSaves) {
        this.avgSaves = avgSaves;
    }

    public float getGoalsPerMinute() {
        return goalsPerMinute;
    }

    public void setGoalsPerMinute(float goalsPerMinute) {
        this.goalsPerMinute = goalsPerMinute;
    }

    public float getAssistPerMinute() {
        return assistPerMinute;
    }

    public void setAssistPerMinute(float assistPerMinute) {
        this.assistPerMinute = assistPerMinute;
    }

    public boolean isPlays() {
        return plays;
    }

    public void setPlays(boolean plays) {
        this.plays = plays;
    }

    public int getMaxGoalsScored() {
        return maxGoalsScored;
    }

    public int getMaxAssistsMade() {
        return maxAssistsMade;
    }

    /**
     * Returns the list field itself, so callers add or remove match IDs directly on it, and those
     * changes are what writeToParcel sends.
     */
    public List<Integer> getMaxGoalsScoredMatchIDs() {
        return maxGoalsScoredMatchIDs;
    }

    public List<Integer> getMaxAssistsMadeMatchIDs() {
        return maxAssistsMadeMatchIDs;
    }

    public void setMaxGoalsScored(int maxGoalsScored) {
        this.maxGoalsScored = maxGoalsScored;
    }

    public void setMaxAssistsMade(int maxAssistsMade) {
        this.maxAssistsMade = maxAssistsMade;
    }

    /**
     * Returns a fraction between 0 and 1, not a 0–100 percentage: 3 wins with 1 loss and 0 ties
     * give 3 / 4 = 0.75. With no played matches the float division 0 / 0 gives NaN.
     */
    public float getMatchWonPercentage() {
        return (float) this.matchWins / this.getPlayedMatches();
    }

    /**
     * Divides complete passes by the separately set totalPasses as floats: 8 complete of 10 total
     * give 0.8. A total of 0 gives NaN or Infinity instead of throwing.
     */
    public float getCompletePassesPercentage() {
        return (float) completePasses / getTotalPasses();
    }

    public void setMatchWonPercentage(float matchWonPercentage) {
        this.matchWonPercentage = matchWonPercentage;
    }

    public int getMaxGoalsOnSeason() {
        return maxGoalsOnSeason;
    }

    public void setMaxGoalsOnSeason(int maxGoalsOnSeason) {
        this.maxGoalsOnSeason = maxGoalsOnSeason;
    }

    public boolean isFairPlayAchievement() {
        return fairPlayAchievement;
    }

    public void setFairPlayAchievement(boolean fairPlayAchievement) {
        this.fairPlayAchievement = fairPlayAchievement;
    }

    public boolean isGoalKeeperAchievement() {
        return goalKeeperAchievement;
    }

    public void setGoalKeeperAchievement(boolean goalKeeperAchievement) {
        this.goalKeeperAchievement = goalKeeperAchievement;
    }

    public int getGoalKick() {
        return goalKick;
    }

    public void setGoalKick(int goalKick) {
        this.goalKick = goalKick;
    }

    /**
     * Increments the counter that matches a live match event. Each home event and its _AWAY twin
     * update the same counter, because the counters here do not separate home from away. Event
     * types with no case leave every counter unchanged.
     */
    public void addEvent(EventType event) {
        switch (event) {
            case GOAL:
                this.setGoals(this.getGoals() + 1);
                break;
            case GOAL_AWAY:
                this.setGoals(this.getGoals() + 1);
                break;
            case ASSIST:
                this.setAssists(this.getAssists() + 1);
                break;
            case ASSIST_AWAY:
                this.setAssists(this.getAssists() + 1);
                break;
            case AG:
                this.setOwnGoals(this.getOwnGoals() + 1);
                break;
            case AG_AWAY:
                this.setOwnGoals(this.getOwnGoals() + 1);
                break;
            case YELLOW:
                // Yellow cards stop at 2, so repeated YELLOW events after the second one change
                // nothing.
                if (this.getYellowCard() < 2) {
                    this.setYellowCard(this.getYellowCard() + 1);
                    // The increment that reaches 2 calls addEvent(RED) recursively, so two yellows
                    // always bring one red card and isOut becomes true.
                    if (this.getYellowCard() == 2) addEvent(EventType.RED);
                }
                break;
            case YELLOW_AWAY:
                if (this.getYellowCard() < 2) {
                    this.setYellowCard(this.getYellowCard() + 1);
                    if (this.getYellowCard() == 2) addEvent(EventType.RED_AWAY);
                }
                break;
            case RED:
            case RED_AWAY:
                // The red card counter never goes above 1, whether the red comes straight or from
                // a second yellow, which keeps the isOut check of redCard == 1 valid.
                if (this.getRedCard() < 1) this.setRedCard(this.getRedCard() + 1);
                break;
            case SHOOT_ON_TARGET:
                // A shot on target is first counted as a plain shot through the recursive call, so
                // shoots always stays at least as large as shootsOnTarget.
                addEvent(EventType.SHOOT);
                this.setShootsOnTarget(this.getShootsOnTarget() + 1);
                break;
            case SHOOT_ON_TARGET_AWAY:
                addEvent(EventType.SHOOT_AWAY);
                this.setShootsOnTarget(this.getShootsOnTarget() + 1);
                break;
            case SHOOT:
                this.setShoots(this.getShoots() + 1);
                break;
            case SHOOT_AWAY:
                this.setShoots(this.getShoots() + 1);
                break;
            case FOUL:
                this.setFouls(this.getFouls() + 1);
                break;
            case FOUL_AWAY:
                this.setFouls(this.getFouls() + 1);
                break;
            case RECEIVED_FOUL:
                this.setReceivedFouls(this.getReceivedFouls() + 1);
                break;
            case RECEIVED_FOUL_AWAY:
                this.setReceivedFouls(this.getReceivedFouls() + 1);
                break;
            case SAVE:
                this.setSaves(this.getSaves() + 1);
                break;
            case SAVE_AWAY:
                this.setSaves(this.getSaves() + 1);
                break;
            case GOAL_KICK:
                this.setGoalKick(this.getGoalKick() + 1);
                break;
            case GOAL_KICK_AWAY:
                this.setGoalKick(this.getGoalKick() + 1);
                break;
            case OFFSIDE:
                this.setOffsides(this.getOffsides() + 1);
                break;
            case OFFSIDE_AWAY:
                this.setOffsides(this.getOffsides() + 1);
                break;
            case COMPLETE_PASS:
                this.setCompletePasses(this.getCompletePasses() + 1);
                break;
            case INCOMPLETE_PASS:
                this.setIncompletePasses(this.getIncompletePasses() + 1);
                break;
            case STEAL:
                this.setSteals(this.getSteals() + 1);
                break;
            case STEAL_AWAY:
                this.setSteals(this.getSteals() + 1);
                break;
            case LOST_BALL:
                this.setLostBalls(this.getLostBalls() + 1);
                break;
            case LOST_BALL_AWAY:
                this.setLostBalls(this.getLostBalls() + 1);
                break;
            // Uses setOnlyPenaltyScored so the goal count is left alone; a scored penalty that
            // should also count as a goal needs its own GOAL event.
            case PENALTY_SCORED:
                this.setOnlyPenaltyScored(this.getPenaltyScored() + 1);
                break;
            case PENALTY_SCORED_AWAY:
                this.setOnlyPenaltyScored(this.getPenaltyScored() + 1);
                break;
        }
    }

    /**
     * Undoes one event, the reverse of addEvent, but never takes a counter below zero: when a
     * counter is already 0 its case does nothing. Linked counters are undone through recursive
     * calls so that card and shot counts stay consistent.
     */
    public void removeEvent(EventType event) {
        switch (event) {
            case GOAL:
                if (this.getGoals() > 0) this.setGoals(this.getGoals() - 1);
                break;
            case GOAL_AWAY:
                if (this.getGoals() > 0) this.setGoals(this.getGoals() - 1);
                break;
            case ASSIST:
                if (this.getAssists() > 0) this.setAssists(this.getAssists() - 1);
                break;
            case ASSIST_AWAY:
                if (this.getAssists() > 0) this.setAssists(this.getAssists() - 1);
                break;
            case AG:
                if (this.getOwnGoals() > 0) this.setOwnGoals(this.getOwnGoals() - 1);
                break;
            case AG_AWAY:
                if (this.getOwnGoals() > 0) this.setOwnGoals(this.getOwnGoals() - 1);
                break;
            case YELLOW:
                // Removing a yellow also removes the red through removeEvent(RED). Starting from 2
                // yellows and 1 red, this leaves 1 yellow and 0 red; the RED case then sees only
                // one yellow, so the recursion stops.
                if (this.getYellowCard() > 0) {
                    this.setYellowCard(this.getYellowCard() - 1);
                    removeEvent(EventType.RED);
                }
                break;
            case YELLOW_AWAY:
                if (this.getYellowCard() > 0) {
                    this.setYellowCard(this.getYellowCard() - 1);
                    removeEvent(EventType.RED_AWAY);
                }
                break;
            case RED:
                // When a red card is removed and the player has 2 yellows, one yellow is also
                // removed. From 2 yellows and 1 red, the result is 1 yellow and 0 red, the same as
                // removing the yellow first. The nested removeEvent(RED) finds the red already at
                // 0 and does nothing.
                if (this.getRedCard() > 0) {
                    this.setRedCard(this.getRedCard() - 1);
                    if (this.getYellowCard() == 2) removeEvent(EventType.YELLOW);
                }
                break;
            case RED_AWAY:
                if (this.getRedCard() > 0) {
                    this.setRedCard(this.getRedCard() - 1);
                    if (this.getYellowCard() == 2) removeEvent(EventType.YELLOW_AWAY);
                }
                break;
            case SHOOT_ON_TARGET:
                // The guard checks only shootsOnTarget. Because addEvent keeps shoots at least as
                // large, the plain shot is also decremented, and its own zero guard keeps it from
                // going negative.
                if (this.getShootsOnTarget() > 0) {
                    removeEvent(EventType.SHOOT);
                    this.setShootsOnTarget(this.getShootsOnTarget() - 1);
                }
                break;
            case SHOOT_ON_TARGET_AWAY:
                if (this.getShootsOnTarget() > 0) {
                    removeEvent(EventType.SHOOT_AWAY);
                    this.setShootsOnTarget(this.getShootsOnTarget() - 1);
                }
                break;
            case SHOOT:
                if (this.getShoots() > 0) this.setShoots(this.getShoots() - 1);
                break;
            case SHOOT_AWAY:
                if (this.getShoots() > 0) this.setShoots(this.getShoots() - 1);
                break;
            case FOUL:
                if (this.getFouls() > 0) this.setFouls(this.getFouls() - 1);
                break;
            case FOUL_AWAY:
                if (this.getFouls() > 0) this.setFouls(this.getFouls() - 1);
                break;
            case RECEIVED_FOUL:
                if (this.getReceivedFouls() > 0) this.setReceivedFouls(this.getReceivedFouls() - 1);
                break;
            case RECEIVED_FOUL_AWAY:
                if (this.getReceivedFouls() > 0) this.setReceivedFouls(this.getReceivedFouls() - 1);
                break;
            case SAVE:
                if (this.getSaves() > 0) this.setSaves(this.getSaves() - 1);
                break;
            case SAVE_AWAY:
                if (this.getSaves() > 0) this.setSaves(this.getSaves() - 1);
                break;
            case GOAL_KICK:
                if (this.getGoalKick() > 0) this.setGoalKick(this.getGoalKick() - 1);
                break;
            case GOAL_KICK_AWAY:
                if (this.getGoalKick() > 0) this.setGoalKick(this.getGoalKick() - 1);
                break;
            case OFFSIDE:
                if (this.getOffsides() > 0) this.setOffsides(this.getOffsides() - 1);
                break;
            case OFFSIDE_AWAY:
                if (this.getOffsides() > 0) this.setOffsides(this.getOffsides() - 1);
                break;
            case COMPLETE_PASS:
                if (this.getCompletePasses() > 0) this.setCompletePasses(this.getCompletePasses() - 1);
                break;
            case INCOMPLETE_PASS:
                if (this.getIncompletePasses() > 0) this.setIncompletePasses(this.getIncompletePasses() - 1);
                break;
            case STEAL:
                if (this.getSteals() > 0) this.setSteals(this.getSteals() - 1);
                break;
            case STEAL_AWAY:
                if (this.getSteals() > 0) this.setSteals(this.getSteals() - 1);
                break;
            case LOST_BALL:
                if (this.getLostBalls() > 0) this.setLostBalls(this.getLostBalls() - 1);
                break;
            case LOST_BALL_AWAY:
                if (this.getLostBalls() > 0) this.setLostBalls(this.getLostBalls() - 1);
                break;
        }
    }

    /**
     * True only when exactly one red card is recorded; addEvent never pushes the counter past 1.
     */
    public boolean isOut() {
        return redCard == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (bench ? 1 : 0));
        dest.writeByte((byte) (substitution ? 1 : 0));
        dest.writeString(minutesPlayed);
        dest.writeInt(goals);
        dest.writeInt(assists);
        dest.writeInt(ownGoals);
        dest.writeInt(yellowCard);
        dest.writeInt(redCard);
        dest.writeInt(shoots);
        dest.writeInt(shootsOnTarget);
        dest.writeInt(fouls);
        dest.writeInt(steals);
        dest.writeInt(saves);
        dest.writeInt(offsides);
        dest.writeInt(receivedFouls);
        dest.writeInt(lostBalls);
        dest.writeInt(incompletePasses);
        dest.writeInt(completePasses);
        dest.writeInt(totalPasses);
        dest.writeInt(penaltySaved);
        dest.writeInt(penaltyDeflected);
        dest.writeInt(penaltyScored);
        dest.writeInt(freeKick);
        dest.writeInt(corners);
        dest.writeInt(matchWins);
        dest.writeInt(matchLost);
        dest.writeInt(matchTies);
        dest.writeFloat(matchWonPercentage);
        dest.writeFloat(avgGoals);
        dest.writeFloat(avgAssists);
        dest.writeFloat(avgShoots);
        dest.writeFloat(avgShootsOnTarget);
        dest.writeFloat(avgFouls);
        dest.writeFloat(avgSteals);
        dest.writeFloat(avgOffsides);
        dest.writeFloat(avgSaves);
        dest.writeFloat(goalsPerMinute);
        dest.writeFloat(assistPerMinute);
        dest.writeByte((byte) (plays ? 1 : 0));
        dest.writeInt(maxGoalsScored);
        dest.writeInt(maxAssistsMade);
        // writeList writes each Integer element, and the Parcel constructor's readList call
        // rebuilds the list from these values.
        dest.writeList(maxGoalsScoredMatchIDs);
        dest.writeList(maxAssistsMadeMatchIDs);
        dest.writeInt(maxGoalsOnSeason);
        dest.writeByte((byte) (fairPlayAchievement ? 1 : 0));
        dest.writeByte((byte) (goalKeeperAchievement ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeInt(goalKick);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PlayerDTO && ((PlayerDTO) obj).getID() == this.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
