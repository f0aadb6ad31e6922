/*
 * Lets the parent refresh this team's player list or replace the team.
 */
package com.dortador.futbol5.fragment.edit;

import com.dortador.futbol5.domain.dto.TeamDTO;

public interface EditMatchTeamFragmentCommunicator {

    void updatePlayers();

    void updateTeam(TeamDTO team);
}
