/*
 * Every helper writes through the app's services and waits with blockingFirst, so the data is
 * stored before a test opens any screen. save() chains team(), match(), events() and save(Match)
 * to build the four matches and returns an instance that holds the created teams, label and
 * fields, plus the first match's ID for the best-goals link check.
 */
package com.dortador.futbol5.stats;

import com.dortador.futbol5.domain.Event;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Label;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Result;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.Time;
import com.dortador.futbol5.services.FieldService;
import com.dortador.futbol5.services.LabelService;
import com.dortador.futbol5.services.MatchService;
import com.dortador.futbol5.services.TeamPlayerService;
import com.dortador.futbol5.services.TeamService;

import java.util.GregorianCalendar;

/**
 * Saved matches for the stats tests, made as the scoreboard and save screens make them: teams and
 * players through the team services, a Match with the selected line-up, events added one by one,
 * rival, label, field, date and result set, then MatchService.saveMatch.
 * Leones (Ana, Beto, Caro titular; Dani substitute) play three matches; Zorros (Eva) play one:
 * 1) 2024-03-10 Leones 3-1 Tigres, label Liga, field Norte: Ana 3 goals, Beto 2 assists, Caro 1 assist, Dani on the bench.
 * 2) 2025-04-12 Leones 0-2 Pumas, field Sur.
 * 3) 2025-05-20 Leones 1-1 Tigres: Ana 1 goal, Caro 1 assist.
 * 4) 2025-06-01 Zorros 2-0 Pumas: Eva 2 goals.
 */
class SavedMatches {

    Team leones;
    Team zorros;
    Team tigres;
    Team pumas;
    Label liga;
    Field norte;
    Field sur;
    int firstMatchID;

    static SavedMatches save() {
        SavedMatches saved = new SavedMatches();
        saved.leones = team("Leones", "Ana", "Beto", "Caro");
        // Dani is added as non-titular at position 3, after Ana, Beto and Caro at positions 0 to 2
        // from team().
        new TeamPlayerService().addPlayerToTeam("Dani", saved.leones.getID(), false, 3).blockingFirst();
        saved.zorros = team("Zorros", "Eva");
        saved.tigres = team("Tigres");
        saved.pumas = team("Pumas");
        saved.liga = new LabelService().createLabel("Liga").blockingFirst();
        saved.norte = new FieldService().createField("Norte").blockingFirst();
        saved.sur = new FieldService().createField("Sur").blockingFirst();

        Match first = match(saved.leones, saved.tigres, 2024, 3, 10, 3, 1);
        events(first, EventType.GOAL, "Ana", 3);
        events(first, EventType.ASSIST, "Beto", 2);
        events(first, EventType.ASSIST, "Caro", 1);
        // These flags change the player objects inside this match's home team, loaded in match(),
        // and not the stored team.
        player(first, "Dani").setTitular(true);
        player(first, "Dani").setBench(true);
        first.setLabel(saved.liga);
        first.setField(saved.norte);
        // The first match's ID is kept because PlayerStatsTest expects the best-goals link to
        // point at it.
        saved.firstMatchID = save(first);

        Match second = match(saved.leones, saved.pumas, 2025, 4, 12, 0, 2);
        second.setField(saved.sur);
        save(second);

        Match third = match(saved.leones, saved.tigres, 2025, 5, 20, 1, 1);
        events(third, EventType.GOAL, "Ana", 1);
        events(third, EventType.ASSIST, "Caro", 1);
        save(third);

        Match fourth = match(saved.zorros, saved.pumas, 2025, 6, 1, 2, 0);
        events(fourth, EventType.GOAL, "Eva", 2);
        save(fourth);
        return saved;
    }

    static Team team(String name, String... players) {
        Team team = new TeamService().createTeam(new Team(0, name)).blockingFirst();
        for (int i = 0; i < players.length; i++) {
            // Each player is added as titular, with its index in the argument list as the
            // position.
            new TeamPlayerService().addPlayerToTeam(players[i], team.getID(), true, i).blockingFirst();
        }
        return team;
    }

    static Match match(Team home, Team away, int year, int month, int day, int homeGoals, int awayGoals) {
        Match match = new Match(0);
        // The home team is reloaded so that the match carries the players that team() added after
        // creating it.
        match.setHome(new TeamService().getTeam(home.getID()).blockingFirst());
        match.setAway(away);
        // GregorianCalendar counts months from 0, so month 3 is passed as 2.
        match.setDate(new GregorianCalendar(year, month - 1, day).getTime());
        match.setResult(new Result(homeGoals, awayGoals));
        return match;
    }

    static void events(Match match, EventType type, String playerName, int count) {
        for (int i = 0; i < count; i++) {
            // Every event is credited to the home team, and an unknown player name throws from
            // player().
            Event event = new Event(type, player(match, playerName).getID(), match.getHome().getID());
            // Repeated events get successive times, for example (10,0), (11,0) and (12,0) for
            // three goals.
            event.setTime(new Time(10 + i, 0));
            match.addEvent(event);
        }
    }

    static Player player(Match match, String name) {
        for (Player player : match.getHome().getPlayers()) {
            if (player.getName().equals(name)) {
                return player;
            }
        }
        throw new IllegalArgumentException(name);
    }

    static int save(Match match) {
        // The saved match's ID comes from the match that saveMatch emits.
        return new MatchService().saveMatch(match).blockingFirst().getMatchID();
    }

    Player leonesPlayer(String name) {
        // The player is read from the stored team, so the returned player carries its stored ID.
        for (Player player : new TeamService().getTeam(leones.getID()).blockingFirst().getPlayers()) {
            if (player.getName().equals(name)) {
                return player;
            }
        }
        throw new IllegalArgumentException(name);
    }
}
