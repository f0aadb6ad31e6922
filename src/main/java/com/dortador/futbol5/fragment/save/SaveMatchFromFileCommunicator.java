package com.dortador.futbol5.fragment.save;

/**
 * Tab communicators are registered per team ID. Player clicks report the adapter position together
 * with that team ID.
 */
public interface SaveMatchFromFileCommunicator {

    void addCommunicator(SaveMatchFromFileTabCommunicator communicator, int teamId);
    void onPlayerClick(int positionInAdapter, int teamId);

}
