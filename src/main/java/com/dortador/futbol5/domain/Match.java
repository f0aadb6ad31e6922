package com.dortador.futbol5.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.utils.EventsUtils;

import java.util.Date;
import java.util.List;
import java.util.ListIterator;

/**
 * Class corresponding to a match. It implements {@link Parcelable} so it can be passed between components
 */
public class Match implements Parcelable, Comparable<Match> {
    private int id;
    private Team home;
    private Team away;
    private Time duration;
    private Field field;
    private Label label;
    private List<Event> events = ListsUtils.newArrayList();
    private List<Comment> comments = ListsUtils.newArrayList();
    private Date date = new Date();
    private Result result;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to one must be made to
     * the other.
     */
    protected Match(Parcel in) {
        id       = in.readInt();
        home     = in.readParcelable(Team.class.getClassLoader());
        away     = in.readParcelable(Team.class.getClassLoader());
        duration = in.readParcelable(Time.class.getClassLoader());
        field    = in.readParcelable(Field.class.getClassLoader());
        label    = in.readParcelable(Label.class.getClassLoader());
        events   = in.createTypedArrayList(Event.CREATOR);
        comments   = in.createTypedArrayList(Comment.CREATOR);
        // The date travels as milliseconds since the epoch.
        date     = new Date(in.readLong());
        result   = in.readParcelable(Result.class.getClassLoader());
    }

    public static final Creator<Match> CREATOR = new Creator<Match>() {
        @Override
        public Match createFromParcel(Parcel in) {
            return new Match(in);
        }

        @Override
        public Match[] newArray(int size) {
            return new Match[size];
        }
    };

    public Match(int id) {
        this.id = id;
    }

    /**
     * Add an event to the match
     *
     * It cleans unnecessary events, like a third yellow card, adds the red card to the list
     * or adds a shoot to the player who scored a goal
     * @param event to add to the match
     */
    public void addEvent(Event event) {
        // Derived events go back through addEvent, so one home GOAL for a player on the field
        // stores GOAL, SHOOT_ON_TARGET and SHOOT, all with the goal's time.
        switch (event.getEventType()) {
            case YELLOW:
                // A yellow is dropped when the player already has two or is out. The home player
                // must exist, since the result of getPlayer is dereferenced.
                if (countEventsForPlayer(EventType.YELLOW, event.getPlayerID()) != 2 && !getHome().getPlayer(event.getPlayerID()).isOut()) {
                    this.events.add(event);
                    // Counted again after adding: two now means this was the second yellow, which
                    // brings a red with the same time.
                    if (countEventsForPlayer(EventType.YELLOW, event.getPlayerID()) == 2) {
                        Event redEvent = new Event(EventType.RED, event.getPlayerID(), event.getTeamID());
                        redEvent.setTime(event.getTime());
                        addEvent(redEvent);
                    }
                }
                break;
            case YELLOW_AWAY:
                // Without an away team object, away events are stored with no card or player
                // checks.
                if (this.getAway() == null) {
                    this.events.add(event);
                } else if (countEventsForPlayer(EventType.YELLOW_AWAY, event.getPlayerID()) != 2 && !getAway().getPlayer(event.getPlayerID()).isOut()) {
                    this.events.add(event);
                    if (countEventsForPlayer(EventType.YELLOW_AWAY, event.getPlayerID()) == 2) {
                        Event redEvent = new Event(EventType.RED_AWAY, event.getPlayerID(), event.getTeamID());
                        redEvent.setTime(event.getTime());
                        addEvent(redEvent);
                    }
                }
                break;
            case RED:
                // A player gets at most one red. It marks the home player out before the event is
                // stored.
                if (countEventsForPlayer(EventType.RED, event.getPlayerID()) != 1) {
                    getHome().getPlayer(event.getPlayerID()).setOut(true);
                    this.events.add(event);
                }
                break;
            case RED_AWAY:
                if (this.getAway() == null) {
                    this.events.add(event);
                } else if (countEventsForPlayer(EventType.RED_AWAY, event.getPlayerID()) != 1) {
                    getAway().getPlayer(event.getPlayerID()).setOut(true);
                    this.events.add(event);
                }
                break;
            case GOAL:
                if (canAddEvent(getHome().getPlayer(event.getPlayerID()))) {
                    this.events.add(event);

                    Event shootEvent = new Event(EventType.SHOOT_ON_TARGET, event.getPlayerID(), event.getTeamID());
                    shootEvent.setTime(event.getTime());
                    addEvent(shootEvent);
                }
                break;
            case GOAL_AWAY:
                // Unlike GOAL, the away goal is always stored; only the derived shot on target
                // depends on the away team and player.
                this.events.add(event);
                if (getAway() != null && canAddEvent(getAway().getPlayer(event.getPlayerID()))) {
                    Event shootEvent = new Event(EventType.SHOOT_ON_TARGET_AWAY, event.getPlayerID(), event.getTeamID());
                    shootEvent.setTime(event.getTime());
                    addEvent(shootEvent);
                }
                break;
            case SHOOT_ON_TARGET:
                if (canAddEvent(getHome().getPlayer(event.getPlayerID()))) {
                    this.events.add(event);

                    Event shootEvent = new Event(EventType.SHOOT, event.getPlayerID(), event.getTeamID());
                    shootEvent.setTime(event.getTime());
                    // Added straight to the list, so the shot skips the player checks already
                    // passed above.
                    this.events.add(shootEvent);
                }
                break;
            case SHOOT_ON_TARGET_AWAY:
                if (getAway() != null && canAddEvent(getAway().getPlayer(event.getPlayerID()))) {
                    this.events.add(event);

                    Event shootEvent = new Event(EventType.SHOOT_AWAY, event.getPlayerID(), event.getTeamID());
                    shootEvent.setTime(event.getTime());
                    this.events.add(shootEvent);
                }
                break;
            default:
                // Events tied to a player are stored only when that player can act in their team;
                // events without a player are always stored.
                if (EventsUtils.eventNeedsPlayer(event.getEventType())) {
                    if (EventsUtils.isAwayEvent(event.getEventType())) {
                        if (getAway() == null) {
                            this.events.add(event);
                        } else if (canAddEvent(getAway().getPlayer(event.getPlayerID()))) {
                            this.events.add(event);
                        }
                    } else if (canAddEvent(getHome().getPlayer(event.getPlayerID()))) {
                        this.events.add(event);
                    }
                } else {
                    this.events.add(event);
                }
                break;

        }

        // Runs whether or not the switch stored the event.
        if (EventsUtils.isSubstitution(event.getEventType())) {
            makeSubstitution(event);
        }
    }

    /**
     * A player can act only when found, not sent off and not on the bench.
     */
    private boolean canAddEvent(Player player) {
        return player != null && !player.isOut() && !player.isBench();
    }

    /**
     * Remove an event from the match
     *
     * After an event is removed, depending on its value it proceeds to "clean" the match paying
     * attention to cards for example
     * @param event to remove
     */
    public void removeEvent(Event event) {
        // Scans from the end, so the latest event with the same ID and first player is the one
        // removed. At most one event is removed per call.
        ListIterator<Event> iterator = this.events.listIterator(this.events.size());
        while (iterator.hasPrevious()) {
            Event currentEvent = iterator.previous();
            if (currentEvent.getID() == event.getID() && currentEvent.getPlayerID() == event.getPlayerID()) {
                iterator.remove();
                // Cleans up using the given event, not the stored one.
                onRemoveEvent(event);
                break;
            }
        }
    }

    /**
     * After an event is removed from the list, this method is called to keep consistency between
     * the elements
     * @param event to be removed from the match
     */
    private void onRemoveEvent(Event event) {
        // Removing a yellow also removes that player's latest red. Removing a red puts the player
        // back in and, if two yellows remain, removes the latest one; that removal finds no red
        // left, so the recursion ends.
        switch (event.getEventType()) {
            case YELLOW:
                removeEvent(new Event(EventType.RED, event.getPlayerID(), event.getTeamID()));
                break;
            case YELLOW_AWAY:
                removeEvent(new Event(EventType.RED_AWAY, event.getPlayerID(), event.getTeamID()));
                break;
            case RED:
                // The home player must exist here, as for a home red in addEvent.
                getHome().getPlayer(event.getPlayerID()).setOut(false);
                if (countEventsForPlayer(EventType.YELLOW, event.getPlayerID()) == 2) {
                    //We remove an event from the list that has not been added
                    removeEvent(new Event(EventType.YELLOW, event.getPlayerID(), event.getTeamID()));
                }
                break;
            case RED_AWAY:
                if (getAway() != null) {
                    getAway().getPlayer(event.getPlayerID()).setOut(false);
                }
                if (countEventsForPlayer(EventType.YELLOW_AWAY, event.getPlayerID()) == 2) {
                    //We remove an event from the list that has not been added
                    removeEvent(new Event(EventType.YELLOW_AWAY, event.getPlayerID(), event.getTeamID()));
                }
                break;
            case SHOOT_ON_TARGET:
                //A shoot on target also generates a shoot, so it is removed as well
                removeEvent(new Event(EventType.SHOOT, event.getPlayerID(), event.getTeamID()));
                break;
            case SHOOT_ON_TARGET_AWAY:
                //A shoot on target also generates a shoot, so it is removed as well
                removeEvent(new Event(EventType.SHOOT_AWAY, event.getPlayerID(), event.getTeamID()));
            default:
                break;
        }
    }

    /**
     * Count how many events of a type have been added to this match
     * @param eventType to count
     * @return the number of times the event was added
     */
    public int countEvents(EventType eventType) {
        int count = 0;
        for (Event event : this.events) {
            if (event.getEventType() == eventType) {
                count++;
            }
        }

        return count;
    }

    /**
     * Gets the away Team if teamID belongs to it, otherwise the home Team if teamID belongs to it,
     * if neither of them match then it returns null;
     * @param teamID id to look for in both teams
     * @return The Team that has the id teamID, or null if none of them match it
     */
    public Team getTeam(int teamID){
        // Away is checked first, so if both teams share the ID the away team is returned.
        if (this.getAway() != null && this.getAway().getID() == teamID) {
            return getAway();
        } else if (this.getHome() != null && this.getHome().getID() == teamID) {
            return getHome();
        }
        return null;
    }
    public int countEventsForPlayer(EventType eventType, Player player) {
        return countEventsForPlayer(eventType, player.getID());
    }
    /**
     * Count how many events of a type have been added to this match for a player
     * @param eventType to count
     * @param playerId id of the player involved in the event
     * @return the number of times the event was added
     */
    private int countEventsForPlayer(EventType eventType, int playerId) {
        int count = 0;
        for (Event event : this.events) {
            // Matches either player, so a two-player event counts for both.
            if (event.getEventType() == eventType && (event.getPlayerID() == playerId || event.getPlayerID2() == playerId)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Makes a substitution from an event
     * @param event to generate a substitution
     */
    private void makeSubstitution(Event event) {
        // Any team ID other than the home one is treated as away. The first player goes to the
        // bench and the second comes on. An away team with no players is left alone.
        if (event.getTeamID() == home.getID()) {
            home.getPlayer(event.getPlayerID()).setBench(true);
            home.getPlayer(event.getPlayerID2()).setBench(false);
        } else {
            if (away != null  && !away.getPlayers().isEmpty()) {
                away.getPlayer(event.getPlayerID()).setBench(true);
                away.getPlayer(event.getPlayerID2()).setBench(false);
            }
        }
    }

    /**
     * Clears events only; comments, result and player flags stay as they are.
     */
    public void reset() {
        this.events.clear();
    }

    public int getID() {
        return id;
    }

    public void setID(int ID) {
        this.id = ID;
    }

    public Team getHome() {
        return home;
    }

    public void setHome(Team home) {
        this.home = home;
    }

    public Team getAway() {
        return away;
    }

    public void setAway(Team away) {
        this.away = away;
    }

    public Time getDuration() {
        return duration;
    }

    public void setDuration(Time duration) {
        this.duration = duration;
    }

    public Field getField() {
        return field;
    }

    public void setField(Field field) {
        this.field = field;
    }

    public List<Event> getEvents() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Goals plus scored penalties per side, e.g. 3 GOAL and 1 PENALTY_SCORED against 2 GOAL_AWAY
     * gives 4-2. An existing result is never overwritten.
     */
    public void predictResult() {
        int goalsHome = this.countEvents(EventType.GOAL) + this.countEvents(EventType.PENALTY_SCORED);
        int goalsAway = this.countEvents(EventType.GOAL_AWAY) + this.countEvents(EventType.PENALTY_SCORED_AWAY);
        if (result == null) {
            this.result = new Result(goalsHome, goalsAway);
        }
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public List<Comment> getComments(){
        return comments;
    }

    public List<Team> getTeams() {
        // Home is always first; the list has one entry when there is no away team.
        List<Team> teams = ListsUtils.newArrayList(home);
        if (away != null) {
            teams.add(away);
        }

        return teams;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    /**
     * Rebuilds each player's out flag from the stored red events, e.g. after setEvents. A player
     * with exactly one red is out. Bench flags are untouched.
     */
    public void updatePlayers() {
        for (Player player : home.getPlayers()) {
            player.setOut(countEventsForPlayer(EventType.RED, player) == 1);
        }
        if (away != null) {
            for (Player player : away.getPlayers()) {
                player.setOut(countEventsForPlayer(EventType.RED_AWAY, player) == 1);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor. The date must not be null here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(home, flags);
        dest.writeParcelable(away, flags);
        dest.writeParcelable(duration, flags);
        dest.writeParcelable(field, flags);
        dest.writeParcelable(label, flags);
        dest.writeTypedList(events);
        dest.writeTypedList(comments);
        dest.writeLong(date.getTime());
        dest.writeParcelable(result, flags);
    }

    @Override
    public boolean equals(Object o) {
        // Matches are equal by ID alone, which hashCode follows.
        if (!(o instanceof Match)) return false;

        return ((Match) o).getID() == this.id;
    }

    @Override
    public int hashCode() {
        return Integer.valueOf(this.id).hashCode();
    }

    @Override
    public int compareTo(@NonNull Match o) {
        // Orders by result, so this match's result must be set, e.g. by predictResult.
        return this.result.compareTo(o.getResult());
    }


}
