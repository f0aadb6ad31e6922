package com.dortador.futbol5.fragment.edit;

import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;

/**
 * Implemented by the edit-match host. Team communicators register with their team ID, the same ID
 * isHomeTeam takes.
 */
public interface EditMatchFragmentCommunicator {

    void addTeamCommunicator(EditMatchTeamFragmentCommunicator editMatchTeamFragmentCommunicator, int teamID);
    void setToolbarBehavior(boolean enableScrolling);
    boolean isHomeTeam(int teamID);
    void addEvent(PlayerDTO player, EventType eventType);
    void removeEvent(PlayerDTO player, EventType eventType);
    int countEventForPlayer(PlayerDTO player, EventType eventType);
    void onPlayerDrop(boolean isHomeTeam, TeamDTO teamBefore);

}
