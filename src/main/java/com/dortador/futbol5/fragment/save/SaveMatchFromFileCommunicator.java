package com.dortador.futbol5.fragment.save;

/**
 * Tab communicators are registered per team ID. Player clicks report that team ID together with
 * the player's ID.
 */
public interface SaveMatchFromFileCommunicator {

    void addCommunicator(SaveMatchFromFileTabCommunicator communicator, int teamID);
    void onPlayerClick(int teamID, int playerID);

}
