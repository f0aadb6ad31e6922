/*
 * Builds test matches in memory and stores teams, players, labels, fields and matches through the
 * app's database services, so the screens under test read rows written the way the app writes
 * them. team, label and field create rows at once. match assembles goals, result and duration, and
 * its overload adds label, field and comments. Only save writes the match, returning its new ID.
 */
package com.dortador.futbol5.matches;

import com.dortador.futbol5.domain.Comment;
import com.dortador.futbol5.domain.Event;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Label;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Result;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.Time;
import com.dortador.futbol5.services.database.FieldDatabaseService;
import com.dortador.futbol5.services.database.LabelDatabaseService;
import com.dortador.futbol5.services.database.MatchDatabaseService;
import com.dortador.futbol5.services.database.TeamDatabaseService;
import com.dortador.futbol5.services.database.TeamPlayerDatabaseService;

import java.util.Calendar;
import java.util.Date;

/**
 * Seeds teams, labels, fields and saved matches through the app's own database services, building
 * the Match the way the scoreboard and the save screen do (teams with titular players, events
 * stamped with the chronometer time, result, date, label, field and comments).
 */
final class MatchSeed {

    private MatchSeed() {
    }

    /**
     * Each player is added as titular with its index as position, so "Ana" and "Beto" get 0 and 1.
     * The returned team carries the database ID that addPlayerToTeam uses.
     */
    static Team team(String name, String... players) {
        Team team = new TeamDatabaseService().createTeam(new Team(0, name));
        for (int i = 0; i < players.length; i++) {
            team.addPlayer(new TeamPlayerDatabaseService().addPlayerToTeam(team.getID(), players[i], true, i));
        }
        return team;
    }

    static Label label(String name) {
        return new LabelDatabaseService().createLabel(name);
    }

    static Field field(String name) {
        return new FieldDatabaseService().createField(name);
    }

    static Date date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time of day and milliseconds, so two calls for the same day give
        // equal Dates. Tests rely on this when comparing read-back dates and calendar days.
        calendar.clear();
        // Calendar months are 0-based, so date(2023, 5, 1) is May 1, 2023.
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    static Match match(Team home, Team away, Date date, int homeGoals, int awayGoals) {
        Match match = new Match(0);
        match.setHome(home);
        match.setAway(away);
        match.setDate(date);
        for (int i = 0; i < homeGoals; i++) {
            // Scorers cycle through the home players by i modulo their count. A home team with no
            // players and at least one home goal throws ArithmeticException here.
            Player scorer = home.getPlayers().get(i % home.getPlayers().size());
            // Home goals are stamped from minute 10 upward and away goals from minute 30, so 2-1
            // gives goals at 10', 11' and 30'.
            match.addEvent(event(new Event(EventType.GOAL, scorer.getID(), home.getID()), 10 + i));
        }
        for (int i = 0; i < awayGoals; i++) {
            // An away team with no players gets scorer ID 0 for each of its goals.
            int scorer = away.hasPlayers() ? away.getPlayers().get(i % away.getPlayers().size()).getID() : 0;
            match.addEvent(event(new Event(EventType.GOAL_AWAY, scorer, away.getID()), 30 + i));
        }
        match.setResult(new Result(homeGoals, awayGoals));
        // Every seeded match lasts 50:00, whatever its events.
        match.setDuration(new Time(50, 0));
        return match;
    }

    /**
     * label and field may be null, as callers pass them. Each comment is added with ID 0.
     */
    static Match match(Team home, Team away, Date date, int homeGoals, int awayGoals, Label label, Field field, String... comments) {
        Match match = match(home, away, date, homeGoals, awayGoals);
        match.setLabel(label);
        match.setField(field);
        for (String comment : comments) {
            match.getComments().add(new Comment(0, comment));
        }
        return match;
    }

    static Event event(Event event, int minute) {
        event.setTime(new Time(minute, 0));
        return event;
    }

    static int save(Match match) {
        return new MatchDatabaseService().saveMatch(match).getMatchID();
    }
}
