/*
 * Holds one match's teams, timing, events, penalties, comments, result, field, label and facts,
 * and carries them between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, or every later value is read from the
 * wrong position. updatePenalties rebuilds per-player penalty tallies on the two teams from the
 * event list. Identity rests on the id alone, so instances with different content but the same id
 * are equal.
 */
package com.dortador.futbol5.domain.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.domain.Comment;
import com.dortador.futbol5.domain.Event;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Label;
import com.dortador.futbol5.domain.MatchFacts;
import com.dortador.futbol5.domain.Result;

import java.util.Date;
import java.util.List;

public class MatchDTO implements Parcelable {
    /**
     * Parcel uses this to rebuild instances through the protected Parcel constructor and to size
     * typed arrays.
     */
    public static final Creator<MatchDTO> CREATOR = new Creator<MatchDTO>() {
        @Override
        public MatchDTO createFromParcel(Parcel in) {
            return new MatchDTO(in);
        }

        @Override
        public MatchDTO[] newArray(int size) {
            return new MatchDTO[size];
        }
    };
    private int id;
    private TeamDTO home;
    private TeamDTO away;
    private String duration;
    private Date date;
    private List<EventDTO> events;
    private List<Event> penalties;
    private List<Comment> comments;
    private Result result;
    private Field field;
    private Label label;
    private MatchFacts matchFacts;

    /**
     * The three lists start empty so their getters return lists for a new match, while teams, date
     * and the other references stay null until set.
     */
    public MatchDTO(int id) {
        events = ListsUtils.newArrayList();
        penalties = ListsUtils.newArrayList();
        comments = ListsUtils.newArrayList();
        this.id = id;
    }

    /**
     * These empty lists are replaced by the lists that createTypedArrayList builds below; the
     * reads follow the exact order of writeToParcel.
     */
    protected MatchDTO(Parcel in) {
        events = ListsUtils.newArrayList();
        penalties = ListsUtils.newArrayList();
        comments = ListsUtils.newArrayList();
        id = in.readInt();
        home = in.readParcelable(TeamDTO.class.getClassLoader());
        away = in.readParcelable(TeamDTO.class.getClassLoader());
        duration = in.readString();
        events = in.createTypedArrayList(EventDTO.CREATOR);
        penalties = in.createTypedArrayList(Event.CREATOR);
        comments = in.createTypedArrayList(Comment.CREATOR);
        result = in.readParcelable(Result.class.getClassLoader());
        field = in.readParcelable(Field.class.getClassLoader());
        label = in.readParcelable(Label.class.getClassLoader());
        // The date travels as the millisecond value written by getTime in writeToParcel.
        date = new Date(in.readLong());
        matchFacts = in.readParcelable(MatchFacts.class.getClassLoader());
    }

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public TeamDTO getHome() {
        return home;
    }

    public void setHome(TeamDTO home) {
        this.home = home;
    }

    public TeamDTO getAway() {
        return away;
    }

    /**
     * Home is always placed first; away is added only when it is non-null and has players, so a
     * match with an empty away side yields one entry.
     */
    public List<TeamDTO> getTeams() {
        List<TeamDTO> ret = ListsUtils.newArrayList(home);
        if (away != null && away.hasPlayers())
            ret.add(away);
        return ret;
    }

    public void setAway(TeamDTO away) {
        this.away = away;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public List<EventDTO> getEvents() {
        return events;
    }

    public void setEvents(List<EventDTO> events) {
        this.events = events;
    }

    /**
     * Does nothing on a null or empty event list. Example: events [PENALTY_SCORED by 7,
     * PENALTY_SCORED by 7, PENALTY_SCORED_AWAY by 12] give home player 7 two PENALTY_SCORED
     * entries and away player 12 one PENALTY_SCORED_AWAY entry.
     */
    public void updatePenalties() {
        if (ListsUtils.isNullOrEmpty(events)) return;
        List<EventDTO> homePenalties = ListsUtils.newArrayList();
        List<EventDTO> awayPenalties = ListsUtils.newArrayList();

        // An event of either penalty type is routed to one side only, so a home penalty is never
        // credited to an away player with the same id.
        for (EventDTO event : events) {
            if (event.getEventType() == EventType.PENALTY_SCORED)
                homePenalties.add(event);
            if (event.getEventType() == EventType.PENALTY_SCORED_AWAY)
                awayPenalties.add(event);
        }

        // resetPenaltiesGoals runs only when this side has penalty events, so a side with none
        // keeps whatever tallies it already had.
        if (!ListsUtils.isNullOrEmpty(homePenalties)) {
            getHome().resetPenaltiesGoals();
            for (EventDTO penaltyEvent : homePenalties) {
                // The scorer is looked up by player1 id; an event whose player is not on this team
                // is skipped.
                if (getHome().getPlayer(penaltyEvent.getPlayer1ID()) != null) {
                    getHome().getPlayer(penaltyEvent.getPlayer1ID()).addEvent(EventType.PENALTY_SCORED);
                }
            }
        }
        if (!ListsUtils.isNullOrEmpty(awayPenalties)) {
            getAway().resetPenaltiesGoals();
            for (EventDTO penaltyEvent : awayPenalties) {
                if (getAway().getPlayer(penaltyEvent.getPlayer1ID()) != null) {
                    getAway().getPlayer(penaltyEvent.getPlayer1ID()).addEvent(EventType.PENALTY_SCORED_AWAY);
                }
            }
        }
    }

    public List<Event> getPenalties() {
        return penalties;
    }

    public void setPenalties(List<Event> penalties) {
        this.penalties = penalties;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public Field getField() {
        return field;
    }

    public void setField(Field field) {
        this.field = field;
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public MatchFacts getMatchFacts() {
        return matchFacts;
    }

    public void setMatchFacts(MatchFacts matchFacts) {
        this.matchFacts = matchFacts;
    }

    /**
     * Away is checked before home, so if both teams carry the same id the away team is returned;
     * null comes back when neither team is set or matches.
     */
    public TeamDTO getTeam(int id) {
        if (getAway() != null && getAway().getID() == id)
            return getAway();
        else if (getHome() != null && getHome().getID() == id)
            return getHome();
        return null;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no contents need special handling such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor; changing one without the other
        // breaks unparceling.
        dest.writeInt(id);
        dest.writeParcelable(home, flags);
        dest.writeParcelable(away, flags);
        dest.writeString(duration);
        dest.writeTypedList(events);
        dest.writeTypedList(penalties);
        dest.writeTypedList(comments);
        dest.writeParcelable(result, flags);
        dest.writeParcelable(field, flags);
        dest.writeParcelable(label, flags);
        dest.writeLong(date.getTime());
        dest.writeParcelable(matchFacts, flags);
    }

    @Override
    public boolean equals(Object obj) {
        // Only ids are compared, consistent with hashCode returning the id, so lists and sets
        // treat two copies of a match as the same entry.
        if (!(obj instanceof MatchDTO)) return false;
        MatchDTO other = (MatchDTO) obj;
        return other.getID() == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
