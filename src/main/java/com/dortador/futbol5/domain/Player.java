/*
 * Models one squad member: id, name, shirt number, role flags, field position, minutes played and
 * list order. The object crosses Android component boundaries through Parcel, so the Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. Equality and
 * hashing depend on the id alone, which lets a bare Player(id, "") act as a lookup key in lists.
 * As a SearchItem it offers its name, id and a player icon to search adapters.
 */
package com.dortador.futbol5.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.futbol5.R;

public class Player extends SearchItem implements Parcelable {

    /**
     * Index of the player in its team's list. Team.movePlayers resets it to the new index after a
     * swap, and the public constructor starts it at 0.
     */
    private int orderNumber;
    private int id;
    private String name;
    private int number;
    //Indica si el jugador es titular
    private boolean titular;
    //Indica si el jugador es capitan
    private boolean captain;
    //Indica si el jugador está en el banco de suplentes
    private boolean bench;
    //Indica si el jugador no está participando momentáneamente (ej: Expulsado)
    private boolean out;
    /**
     * The public constructor does not set it, so it stays null until setPosition; writeParcelable
     * and readParcelable carry that null across.
     */
    private Position position;
    private MinutesPlayed minutesPlayed;

    public Player(int id, String name) {
        this.id = id;
        this.name = name;
        this.number = 0;
        this.titular = false;
        this.captain = false;
        this.bench = false;
        this.out = false;
        this.orderNumber = 0;
        this.minutesPlayed = new MinutesPlayed(0);
    }

    /**
     * Reads in writeToParcel's order, with orderNumber last even though it is declared first;
     * moving one read shifts every later field onto the wrong bytes.
     */
    protected Player(Parcel in) {
        id = in.readInt();
        name = in.readString();
        number = in.readInt();
        // Each boolean travels as one byte, and any non-zero byte reads back as true.
        titular = in.readByte() != 0;
        captain = in.readByte() != 0;
        bench = in.readByte() != 0;
        out = in.readByte() != 0;
        position = in.readParcelable(Position.class.getClassLoader());
        minutesPlayed = in.readParcelable(MinutesPlayed.class.getClassLoader());
        orderNumber = in.readInt();
    }

    public static final Creator<Player> CREATOR = new Creator<Player>() {
        @Override
        public Player createFromParcel(Parcel in) {
            return new Player(in);
        }

        @Override
        public Player[] newArray(int size) {
            return new Player[size];
        }
    };

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isTitular() {
        return titular;
    }

    public void setTitular(boolean titular) {
        this.titular = titular;
    }

    public boolean isCaptain() {
        return captain;
    }

    public MinutesPlayed getMinutesPlayed() {
        return minutesPlayed;
    }

    public void setMinutesPlayed(MinutesPlayed minutesPlayed) {
        this.minutesPlayed = minutesPlayed;
    }

    public void setCaptain(boolean captain) {
        this.captain = captain;
    }

    public boolean isOut() {
        return out;
    }

    public void setOut(boolean out) {
        this.out = out;
    }

    public boolean isBench() {
        return bench;
    }

    public void setBench(boolean bench) {
        this.bench = bench;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeInt(number);
        parcel.writeByte((byte) (titular ? 1 : 0));
        parcel.writeByte((byte) (captain ? 1 : 0));
        parcel.writeByte((byte) (bench ? 1 : 0));
        parcel.writeByte((byte) (out ? 1 : 0));
        parcel.writeParcelable(position, i);
        parcel.writeParcelable(minutesPlayed, i);
        parcel.writeInt(orderNumber);
    }

    /**
     * Only the id is compared, so Player(5, "") equals a fully filled player with id 5 whatever
     * its name or flags.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof Player) {
            final Player other = (Player) obj;
            return other.getID() == id;
        }
        return false;
    }

    /**
     * Hashes the id alone to stay consistent with equals, so hash-based collections agree with
     * list lookups.
     */
    @Override
    public int hashCode() {
        return Integer.valueOf(id).hashCode();
    }

    @Override
    public String getScreenName() {
        return name;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_player;
    }

    @Override
    public int getSearchID() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
