/*
 * Holds one match's statistics side by side for home and away: team names as plain strings, the
 * Result, and for each side shots, shots on target, steals, fouls, corners, two float precision
 * values and yellow and red card counts. The public constructor sets only the names and the
 * result, and every statistic is filled in later through its setter. The class implements
 * Parcelable so Android components can pass it, and the parcel constructor must read the fields in
 * exactly the order writeToParcel writes them.
 */
package com.dortador.futbol5.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchFacts implements Parcelable {
    /**
     * The home and away names are only strings, not Team objects, so nothing here links back to a
     * team's players or id.
     */
    private String home;
    private String away;
    private Result result;
    private int shootsHome;
    private int shootsOnTargetHome;
    private int stealsHome;
    private int foulsHome;
    private int cornersHome;
    /**
     * The class does no arithmetic on the precision values; each holds whatever float its setter
     * is given, in whatever scale the caller uses.
     */
    private float precisionShootsHome;
    private float precisionPassesHome;

    private int yellowCardsHome;
    private int redCardsHome;

    private int shootsAway;
    private int shootsOnTargetAway;
    private int stealsAway;
    private int foulsAway;
    private int cornersAway;
    private float precisionShootsAway;
    private float precisionPassesAway;

    private int yellowCardsAway;
    private int redCardsAway;

    /**
     * Every counter starts at 0 and every precision at 0.0f until its setter is called, so a fresh
     * instance reads as a goalless, eventless match apart from the given result.
     */
    public MatchFacts(String home, String away, Result result) {
        this.home = home;
        this.away = away;
        this.result = result;
    }

    /**
     * Parcelable requires this static CREATOR, which the parcel reader uses to rebuild the object;
     * it delegates to the protected parcel constructor.
     */
    public static final Creator<MatchFacts> CREATOR = new Creator<MatchFacts>() {
        @Override
        public MatchFacts createFromParcel(Parcel in) {
            return new MatchFacts(in);
        }

        @Override
        public MatchFacts[] newArray(int size) {
            // The returned array holds only nulls; the framework fills it in.
            return new MatchFacts[size];
        }
    };

    /**
     * The read order is home, away, result, then nine home values (five ints, two floats, two
     * ints), then the same nine for away, matching writeToParcel exactly; reordering either side
     * without the other would shift every later value into the wrong field.
     */
    protected MatchFacts(Parcel in) {
        home = in.readString();
        away = in.readString();
        // Result is read with its own class loader; a null result written by writeParcelable comes
        // back as null.
        result = in.readParcelable(Result.class.getClassLoader());
        shootsHome = in.readInt();
        shootsOnTargetHome = in.readInt();
        stealsHome = in.readInt();
        foulsHome = in.readInt();
        cornersHome = in.readInt();
        // These two must stay readFloat, because reading a float slot with readInt would give the
        // raw bits as a wrong number and offset nothing, yet corrupt the value silently.
        precisionShootsHome = in.readFloat();
        precisionPassesHome = in.readFloat();
        yellowCardsHome = in.readInt();
        redCardsHome = in.readInt();
        shootsAway = in.readInt();
        shootsOnTargetAway = in.readInt();
        stealsAway = in.readInt();
        foulsAway = in.readInt();
        cornersAway = in.readInt();
        precisionShootsAway = in.readFloat();
        precisionPassesAway = in.readFloat();
        yellowCardsAway = in.readInt();
        redCardsAway = in.readInt();
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getAway() {
        return away;
    }

    public void setAway(String away) {
        this.away = away;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public int getShootsHome() {
        return shootsHome;
    }

    public void setShootsHome(int shootsHome) {
        this.shootsHome = shootsHome;
    }

    public int getShootsOnTargetHome() {
        return shootsOnTargetHome;
    }

    public void setShootsOnTargetHome(int shootsOnTargetHome) {
        this.shootsOnTargetHome = shootsOnTargetHome;
    }

    public int getStealsHome() {
        return stealsHome;
    }

    public void setStealsHome(int stealsHome) {
        this.stealsHome = stealsHome;
    }

    public int getFoulsHome() {
        return foulsHome;
    }

    public void setFoulsHome(int foulsHome) {
        this.foulsHome = foulsHome;
    }

    public int getCornersHome() {
        return cornersHome;
    }

    public void setCornersHome(int cornersHome) {
        this.cornersHome = cornersHome;
    }

    public float getPrecisionShootsHome() {
        return precisionShootsHome;
    }

    public void setPrecisionShootsHome(float precisionShootsHome) {
        this.precisionShootsHome = precisionShootsHome;
    }

    public float getPrecisionPassesHome() {
        return precisionPassesHome;
    }

    public void setPrecisionPassesHome(float precisionPassesHome) {
        this.precisionPassesHome = precisionPassesHome;
    }

    public int getYellowCardsHome() {
        return yellowCardsHome;
    }

    public void setYellowCardsHome(int yellowCardsHome) {
        this.yellowCardsHome = yellowCardsHome;
    }

    public int getRedCardsHome() {
        return redCardsHome;
    }

    public void setRedCardsHome(int redCardsHome) {
        this.redCardsHome = redCardsHome;
    }

    public int getShootsAway() {
        return shootsAway;
    }

    public void setShootsAway(int shootsAway) {
        this.shootsAway = shootsAway;
    }

    public int getShootsOnTargetAway() {
        return shootsOnTargetAway;
    }

    public void setShootsOnTargetAway(int shootsOnTargetAway) {
        this.shootsOnTargetAway = shootsOnTargetAway;
    }

    public int getStealsAway() {
        return stealsAway;
    }

    public void setStealsAway(int stealsAway) {
        this.stealsAway = stealsAway;
    }

    public int getFoulsAway() {
        return foulsAway;
    }

    public void setFoulsAway(int foulsAway) {
        this.foulsAway = foulsAway;
    }

    public int getCornersAway() {
        return cornersAway;
    }

    public void setCornersAway(int cornersAway) {
        this.cornersAway = cornersAway;
    }

    public float getPrecisionShootsAway() {
        return precisionShootsAway;
    }

    public void setPrecisionShootsAway(float precisionShootsAway) {
        this.precisionShootsAway = precisionShootsAway;
    }

    public float getPrecisionPassesAway() {
        return precisionPassesAway;
    }

    public void setPrecisionPassesAway(float precisionPassesAway) {
        this.precisionPassesAway = precisionPassesAway;
    }

    public int getYellowCardsAway() {
        return yellowCardsAway;
    }

    public void setYellowCardsAway(int yellowCardsAway) {
        this.yellowCardsAway = yellowCardsAway;
    }

    public int getRedCardsAway() {
        return redCardsAway;
    }

    public void setRedCardsAway(int redCardsAway) {
        this.redCardsAway = redCardsAway;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(home);
        dest.writeString(away);
        // The flags are passed on so Result writes itself under the same parcelling mode.
        dest.writeParcelable(result, flags);
        dest.writeInt(shootsHome);
        dest.writeInt(shootsOnTargetHome);
        dest.writeInt(stealsHome);
        dest.writeInt(foulsHome);
        dest.writeInt(cornersHome);
        dest.writeFloat(precisionShootsHome);
        dest.writeFloat(precisionPassesHome);
        dest.writeInt(yellowCardsHome);
        dest.writeInt(redCardsHome);
        dest.writeInt(shootsAway);
        dest.writeInt(shootsOnTargetAway);
        dest.writeInt(stealsAway);
        dest.writeInt(foulsAway);
        dest.writeInt(cornersAway);
        dest.writeFloat(precisionShootsAway);
        dest.writeFloat(precisionPassesAway);
        dest.writeInt(yellowCardsAway);
        dest.writeInt(redCardsAway);
    }
}
