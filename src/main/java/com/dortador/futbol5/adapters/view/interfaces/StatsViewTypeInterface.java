package com.dortador.futbol5.adapters.view.interfaces;

/**
 * Per-table callbacks, keyed by each view type's stats ID. shouldUpdatePlayers and
 * setPlayersUpdated work as a check-then-mark pair for the same ID.
 */
public interface StatsViewTypeInterface {

    void onStatsClick(int statsId, boolean show);
    boolean showStats(int statsId);
    boolean shouldUpdatePlayers(int statsId);
    void setPlayersUpdated(int statsId);

}
