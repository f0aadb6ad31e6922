/*
 * Row click callback by adapter position, plus home and away player-name lookups by ID.
 */
package com.dortador.futbol5.adapters.view.interfaces;

public interface EventViewTypeInterface {
    void onEventClick(int position);
    String getHomePlayerName(int playerID);
    String getAwayPlayerName(int playerID);
}
