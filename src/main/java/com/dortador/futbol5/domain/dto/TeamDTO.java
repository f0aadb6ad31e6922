/*
 * Holds one team's identity, its players and its running match statistics (totals, averages,
 * record values, streaks) as plain mutable fields, so it can be shown as a search item and passed
 * between Android components as a Parcel. Nothing recomputes itself: callers set totals and call
 * the calculateAvg methods when they want the averages refreshed. Equality, hashing and the search
 * id all depend on the id alone. The Parcel constructor must read fields in exactly the order that
 * writeToParcel writes them.
 */
package com.dortador.futbol5.domain.dto;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;

import java.util.Collections;
import java.util.List;

public class TeamDTO extends SearchItem implements Parcelable {

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<TeamDTO> CREATOR = new Parcelable.Creator<TeamDTO>() {
        public TeamDTO createFromParcel(Parcel in) {
            return new TeamDTO(in);
        }

        public TeamDTO[] newArray(int size) {
            return new TeamDTO[size];
        }
    };

    private int id;
    private String name;
    /**
     * Created up front so addPlayer works right after the public constructor; the Parcel
     * constructor replaces it with a freshly built list.
     */
    private List<PlayerDTO> playerDTOs = ListsUtils.newArrayList();
    private int matchesPlayed;
    private int scoredGoals;
    private int receivedGoals;
    private float avgScoredGoals;
    private float avgReceivedGoals;
    private int winMatches;
    private int lostMatches;
    private int tiedMatches;
    private int maxScoredGoals;
    private int maxReceivedGoals;
    private int maxWinningStreak;
    private int maxLostStreak;
    private int maxNotLostStreak;
    private int maxNotWinningStreak;
    /**
     * There is no setter, so callers fill this list through its getter, and the Parcel constructor
     * reads into it in place; both rely on this initializer having created it.
     */
    private List<Integer> maxScoredGoalsMatchIDs = ListsUtils.newArrayList();
    private List<Integer> maxReceivedGoalsMatchIDs = ListsUtils.newArrayList();
    private int actualWinningStreak;
    private int actualLostStreak;
    private int actualNotWinningStreak;
    private int actualNotLostStreak;
    /**
     * Selection flag travelling with the team; it is parceled as a single byte, 1 for true and 0
     * for false.
     */
    private boolean checked;

    /**
     * Only id and name are set; every counter starts at 0, every average at 0.0, and both id lists
     * start empty.
     */
    public TeamDTO(int id, String name) {
        super();

        this.id = id;
        this.name = name;
    }

    /**
     * Each read must match the type and position of the corresponding write in writeToParcel; one
     * read out of order shifts every later value into the wrong field.
     */
    protected TeamDTO(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // Pairs with writeTypedList and rebuilds each player through PlayerDTO.CREATOR, giving a
        // new list.
        playerDTOs = in.createTypedArrayList(PlayerDTO.CREATOR);
        matchesPlayed = in.readInt();
        scoredGoals = in.readInt();
        receivedGoals = in.readInt();
        avgScoredGoals = in.readFloat();
        avgReceivedGoals = in.readFloat();
        winMatches = in.readInt();
        lostMatches = in.readInt();
        tiedMatches = in.readInt();
        maxScoredGoals = in.readInt();
        maxReceivedGoals = in.readInt();
        maxWinningStreak = in.readInt();
        maxLostStreak = in.readInt();
        maxNotLostStreak = in.readInt();
        maxNotWinningStreak = in.readInt();
        // readList appends into the existing list rather than assigning one, and uses Integer's
        // class loader to rebuild the boxed values.
        in.readList(maxScoredGoalsMatchIDs, Integer.class.getClassLoader());
        in.readList(maxReceivedGoalsMatchIDs, Integer.class.getClassLoader());
        actualWinningStreak = in.readInt();
        actualLostStreak = in.readInt();
        actualNotWinningStreak = in.readInt();
        actualNotLostStreak = in.readInt();
        // Any non-zero byte is read as true, matching the 1 or 0 written for the flag.
        checked = in.readByte() != 0;
    }

    public void addPlayer(PlayerDTO playerDTO) {
        this.playerDTOs.add(playerDTO);
    }

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the live list, so changes the caller makes show up in this team.
     */
    public List<PlayerDTO> getPlayerDTOs() {
        return this.playerDTOs;
    }

    /**
     * hasPlayers and resetPenaltiesGoals check for a null list, while addPlayer, getPlayer,
     * getPlayersCount and movePlayers use it directly and need it non-null.
     */
    public void setPlayerDTOs(List<PlayerDTO> playerDTOs) {
        this.playerDTOs = playerDTOs;
    }

    public int getMatchesPlayed() {
        return matchesPlayed;
    }

    public void setMatchesPlayed(int matchesPlayed) {
        this.matchesPlayed = matchesPlayed;
    }

    public int getScoredGoals() {
        return scoredGoals;
    }

    public void setScoredGoals(int scoredGoals) {
        this.scoredGoals = scoredGoals;
    }

    public int getReceivedGoals() {
        return receivedGoals;
    }

    public void setReceivedGoals(int receivedGoals) {
        this.receivedGoals = receivedGoals;
    }

    public float getAvgScoredGoals() {
        return avgScoredGoals;
    }

    public void calculateAvgScoredGoals() {
        // Float division, so a team with no matches gets NaN for 0 goals or Infinity for any
        // goals, not an exception; with 12 goals over 5 matches the average is 2.4.
        this.avgScoredGoals = (float) getScoredGoals() / (float) getMatchesPlayed();
    }

    public void calculateAvgReceivedGoals() {
        // Same rule as the scored average; 7 goals received over 4 matches gives 1.75.
        this.avgReceivedGoals = (float) getReceivedGoals() / (float) getMatchesPlayed();
    }

    public void setAvgScoredGoals(float avgScoredGoals) {
        this.avgScoredGoals = avgScoredGoals;
    }

    public float getAvgReceivedGoals() {
        return avgReceivedGoals;
    }

    public void setAvgReceivedGoals(float avgReceivedGoals) {
        this.avgReceivedGoals = avgReceivedGoals;
    }

    public int getWinMatches() {
        return winMatches;
    }

    public void setWinMatches(int winMatches) {
        this.winMatches = winMatches;
    }

    public int getLostMatches() {
        return lostMatches;
    }

    public void setLostMatches(int lostMatches) {
        this.lostMatches = lostMatches;
    }

    public int getTiedMatches() {
        return tiedMatches;
    }

    public void setTiedMatches(int tiedMatches) {
        this.tiedMatches = tiedMatches;
    }

    public int getMaxScoredGoals() {
        return maxScoredGoals;
    }

    public void setMaxScoredGoals(int maxScoredGoals) {
        this.maxScoredGoals = maxScoredGoals;
    }

    public int getMaxReceivedGoals() {
        return maxReceivedGoals;
    }

    public void setMaxReceivedGoals(int maxReceivedGoals) {
        this.maxReceivedGoals = maxReceivedGoals;
    }

    public int getMaxWinningStreak() {
        return maxWinningStreak;
    }

    public void setMaxWinningStreak(int maxWinningStreak) {
        this.maxWinningStreak = maxWinningStreak;
    }

    public int getMaxLostStreak() {
        return maxLostStreak;
    }

    public void setMaxLostStreak(int maxLostStreak) {
        this.maxLostStreak = maxLostStreak;
    }

    public int getMaxNotLostStreak() {
        return maxNotLostStreak;
    }

    public void setMaxNotLostStreak(int maxNotLostStreak) {
        this.maxNotLostStreak = maxNotLostStreak;
    }

    public int getMaxNotWinningStreak() {
        return maxNotWinningStreak;
    }

    public void setMaxNotWinningStreak(int maxNotWinningStreak) {
        this.maxNotWinningStreak = maxNotWinningStreak;
    }

    public List<Integer> getMaxScoredGoalsMatchIDs() {
        // Returns the live list; callers add match ids here because no setter exists.
        return maxScoredGoalsMatchIDs;
    }

    public List<Integer> getMaxReceivedGoalsMatchIDs() {
        return maxReceivedGoalsMatchIDs;
    }

    public int getActualWinningStreak() {
        return actualWinningStreak;
    }

    public void setActualWinningStreak(int actualWinningStreak) {
        this.actualWinningStreak = actualWinningStreak;
    }

    public int getActualLostStreak() {
        return actualLostStreak;
    }

    public void setActualLostStreak(int actualLostStreak) {
        this.actualLostStreak = actualLostStreak;
    }

    public int getActualNotWinningStreak() {
        return actualNotWinningStreak;
    }

    public void setActualNotWinningStreak(int actualNotWinningStreak) {
        this.actualNotWinningStreak = actualNotWinningStreak;
    }

    public int getActualNotLostStreak() {
        return actualNotLostStreak;
    }

    public void setActualNotLostStreak(int actualNotLostStreak) {
        this.actualNotLostStreak = actualNotLostStreak;
    }

    public int getGoalDifference() {
        // Can be negative; 10 scored and 14 received gives -4.
        return this.scoredGoals - this.receivedGoals;
    }

    public boolean hasPlayers() {
        return !ListsUtils.isNullOrEmpty(playerDTOs);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void resetPenaltiesGoals() {
        // Sets each player's penalty count to 0 and does nothing when the list is null or empty.
        if (!ListsUtils.isNullOrEmpty(this.playerDTOs))
            for (PlayerDTO playerDTO : this.playerDTOs)
                playerDTO.setPenaltyScored(0);
    }

    /**
     * Retrieves a player.
     *
     * @param playerId The Player ID to search.
     * @return The corresponding player or null if can't find it.
     */
    public PlayerDTO getPlayer(int playerId) {
        // The probe carries only the requested id; indexOf uses PlayerDTO's equals, so the first
        // element equal to the probe is returned, or null when none matches.
        PlayerDTO aux = new PlayerDTO(playerId, "");

        int index = playerDTOs.indexOf(aux);
        if (index >= 0)
            return playerDTOs.get(index);

        return null;
    }

    public int getPlayersCount() {
        return playerDTOs.size();
    }

    public void movePlayers(int fromPosition, int toPosition) {
        // Exchanges the two entries instead of shifting the rest: moving 0 to 2 in [A, B, C] gives
        // [C, B, A]; an index outside the list makes Collections.swap throw
        // IndexOutOfBoundsException.
        Collections.swap(this.playerDTOs, fromPosition, toPosition);
    }

    @Override
    public boolean equals(Object o) {
        // Two teams with the same id are equal even if their names or stats differ; this matches
        // hashCode returning the id.
        return o instanceof TeamDTO && ((TeamDTO) o).getID() == this.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String getScreenName() {
        return this.name;
    }

    @Override
    public int getSearchID() {
        return this.id;
    }

    @Override
    @DrawableRes
    public int getIcon() {
        return R.drawable.ic_team;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        // Each player is written through its own writeToParcel, which is what createTypedArrayList
        // with PlayerDTO.CREATOR expects when reading back.
        dest.writeTypedList(playerDTOs);
        dest.writeInt(matchesPlayed);
        dest.writeInt(scoredGoals);
        dest.writeInt(receivedGoals);
        dest.writeFloat(avgScoredGoals);
        dest.writeFloat(avgReceivedGoals);
        dest.writeInt(winMatches);
        dest.writeInt(lostMatches);
        dest.writeInt(tiedMatches);
        dest.writeInt(maxScoredGoals);
        dest.writeInt(maxReceivedGoals);
        dest.writeInt(maxWinningStreak);
        dest.writeInt(maxLostStreak);
        dest.writeInt(maxNotLostStreak);
        dest.writeInt(maxNotWinningStreak);
        // writeList tags each element with its type, so readList can restore the Integer values.
        dest.writeList(maxScoredGoalsMatchIDs);
        dest.writeList(maxReceivedGoalsMatchIDs);
        dest.writeInt(actualWinningStreak);
        dest.writeInt(actualLostStreak);
        dest.writeInt(actualNotWinningStreak);
        dest.writeInt(actualNotLostStreak);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
