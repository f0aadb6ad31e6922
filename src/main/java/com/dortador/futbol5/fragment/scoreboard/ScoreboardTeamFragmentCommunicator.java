/*
 * Updates a parent pushes to a team child: refresh its players, or replace its team.
 */
package com.dortador.futbol5.fragment.scoreboard;

import com.dortador.futbol5.domain.Team;

public interface ScoreboardTeamFragmentCommunicator {
    void updatePlayers();

    void updateTeam(Team updatedTeam);
}
