/*
 * Groups a team's id, name, favourite flag and ordered players, and travels between Android
 * components as a Parcel with its players nested via Player.CREATOR. Identity rests on the id.
 * Player lookups build a probe Player holding only the requested id and rely on Player.equals
 * matching ids. The same object backs a search entry and a text-field row, carrying error state
 * that is not parcelled.
 */
package com.dortador.futbol5.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.view.interfaces.TextFieldViewTypeInterface;

import java.util.Collections;
import java.util.List;

public class Team extends SearchItem implements Parcelable, TextFieldViewTypeInterface {

    private int id;
    private String name;
    private List<Player> players = ListsUtils.newArrayList();
    private boolean fav;

    public Team(int id, String name) {
        this.id = id;
        this.name = name;
        this.fav = false;
    }

    /**
     * Keeps the caller's list itself, as setPlayers does, so later changes to that list show up in
     * this team.
     */
    public Team(int id, String name, List<Player> players) {
        this.id = id;
        this.name = name;
        this.players = players;
        this.fav = false;
    }

    /**
     * Reads id, name, players and fav in writeToParcel's order; the error fields keep their
     * defaults.
     */
    protected Team(Parcel in) {
        id = in.readInt();
        name = in.readString();
        players = in.createTypedArrayList(Player.CREATOR);
        fav = in.readByte() != 0;
    }

    public static final Creator<Team> CREATOR = new Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };

    /**
     * Appends at the end without touching the player's orderNumber.
     */
    public void addPlayer(final Player player) {
        players.add(player);
    }

    public Player getLastPlayer(){
        if (!ListsUtils.isNullOrEmpty(players)){
            return players.get(players.size() - 1);
        }
        return null;
    }

    /**
     * The probe's empty name does not matter because indexOf compares ids. Returns the stored
     * instance, or null if no player has that id.
     */
    public Player getPlayer(int playerId) {
        Player p = new Player(playerId, "");
        int index = players.indexOf(p);
        if (index >= 0){
            return players.get(index);
        }
        return null;
    }

    public int getPlayerIndex(int playerId) {
        Player player = getPlayer(playerId);
        return players.indexOf(player);
    }

    /**
     * Removes the first player whose id matches, even if it is a different instance.
     */
    public void removePlayer(final Player player){
        players.remove(player);
    }

    public int getID() {
        return id;
    }

    public void setID(final int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public List<Player> getPlayers() {
        return players;
    }

    /**
     * Stops at the first bench-flagged player; an empty list gives false.
     */
    public boolean hasSubstitutes(){
        for(Player p : players){
            if(p.isBench())return true;
        }
        return false;
    }

    public boolean isEmpty(){
        return players.isEmpty();
    }

    public void setPlayers(List<Player> players) {
        this.players = players;
    }

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeTypedList(players);
        dest.writeByte((byte) (fav ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Metodos para identities

    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof Team) {
            final Team other = (Team) obj;
            return other.getID() == id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Integer.valueOf(id).hashCode();
    }

    public int getPlayersCount(){
        return players.size();
    }

    public boolean hasPlayers(){
        return !ListsUtils.isNullOrEmpty(players);
    }

    /**
     * Swaps rather than shifts, then renumbers only the two moved players. For example, [A,B,C]
     * with (0,2) becomes [C,B,A]: C gets orderNumber 0, A gets 2, and B keeps its value. An index
     * outside the list makes Collections.swap throw IndexOutOfBoundsException.
     */
    public void movePlayers(int fromPosition, int toPosition) {
        Collections.swap(players, fromPosition, toPosition);
        players.get(fromPosition).setOrderNumber(players.indexOf(players.get(fromPosition)));
        players.get(toPosition).setOrderNumber(players.indexOf(players.get(toPosition)));
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_team;
    }

    @Override
    public String getScreenName() {
        return name;
    }

    @Override
    public int getSearchID() {
        return id;
    }


    /* Estado de error para TextFieldViewTypeInterface */

    private boolean hasError = false;
    /**
     * hasError and showError are set independently, so an error can exist without being shown.
     * None of the three fields is written to the Parcel.
     */
    private boolean showError = false;
    private String error = "";

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public void setError(String error) {
        this.error = error;
    }

    @Override
    public boolean hasError() {
        return hasError;
    }

    @Override
    public boolean showError() {
        return showError;
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        // Prints the player count rather than the players themselves.
        return "Team{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", players=" + players.size() +
                '}';
    }
}
