/*
 * Callbacks that a parent scoreboard fragment exposes to its per-team child fragments: adding and
 * removing match events, resolving home or away from a team ID, registering a child under its team
 * ID, reporting a reordered team after a drag, counting events per player, toolbar behavior, and
 * whether the screen is the save-match screen.
 */
package com.dortador.futbol5.fragment.scoreboard;

import com.dortador.futbol5.domain.Event;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;

public interface ScoreboardFragmentCommunicator {
    void addEvent(Event event);

    void removeEvent(Event event);

    boolean isHomeTeam(int teamId);

    void addTeamCommunicator(ScoreboardTeamFragmentCommunicator communicator, int teamId);

    void onPlayerDrop(boolean isHomeTeam, Team orderedTeam);

    int countEventForPlayer(Player player, EventType eventType);

    void setToolbarBehavior(boolean enable);

    boolean isSaveMatchScreen();
}
