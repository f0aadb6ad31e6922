package com.dortador.futbol5.fragment.edit;

import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;

/**
 * Implemented by the edit-match host. Team communicators register with an adapter position, the
 * same position isHomeTeam takes.
 */
public interface EditMatchFragmentCommunicator {

    void addTeamCommunicator(EditMatchTeamFragmentCommunicator editMatchTeamFragmentCommunicator, int adapterPosition);
    void setToolbarBehavior(boolean enableScrolling);
    boolean isHomeTeam(int adapterPosition);
    void addEvent(PlayerDTO player, EventType eventType);
    void removeEvent(PlayerDTO player, EventType eventType);
    int countEventForPlayer(PlayerDTO player, EventType eventType);
    void onPlayerDrop(boolean isHomeTeam, TeamDTO teamBefore);

}
