/*
 * Enum of two behavior constants with no fields or methods.
 */
package com.dortador.futbol5.domain;

public enum PerformanceByPlayerFragmentBehavior {
    STATS_AWAY_TEAM_MATCHES,
    STATS_FIELD_MATCHES;
}
