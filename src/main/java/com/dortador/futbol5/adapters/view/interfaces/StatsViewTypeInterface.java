package com.dortador.futbol5.adapters.view.interfaces;

/**
 * Per-position callbacks. shouldUpdatePlayers and setPlayersUpdated work as a check-then-mark pair
 * for the same row position.
 */
public interface StatsViewTypeInterface {

    void onStatsClick(int position, boolean makeAnimation);
    boolean showStats(int position);
    boolean shouldUpdatePlayers(int position);
    void setPlayersUpdated(int position);

}
