/*
 * Lets a match page hand its match ID and title to its host.
 */
package com.dortador.futbol5.fragment.matches;

public interface MultipleMatchesFragmentCommunicator {

    void setMatchTitle(int matchID, String title);
}
