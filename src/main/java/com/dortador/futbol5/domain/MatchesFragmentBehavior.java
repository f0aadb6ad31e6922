package com.dortador.futbol5.domain;

/**
 * Enum representing all different behaviors that the fragment representing all matches can take
 */
public enum MatchesFragmentBehavior {
    /**
     * Only DEFAULT lacks the STATS_ prefix that every other value carries.
     */
    DEFAULT,
    STATS_AWAY_TEAM_MATCHES,
    STATS_FIELD_MATCHES,
    STATS_SUBSTITUTE_MATCHES,
    STATS_PLAYER_MATCHES,
    STATS_PLAYER_FIELD_MATCHES,
    STATS_PLAYER_AWAY_TEAM_MATCHES;
}
