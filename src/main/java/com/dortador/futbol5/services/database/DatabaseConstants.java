/*
 * Holds the string keys that queries and cursor readers share. The readers here look columns up by
 * these values with Cursor.getColumnIndex, so a value must match the column name the SQL produces.
 * If a value is changed without changing the query, getColumnIndex returns -1 for that column and
 * the read at that index fails. The class only holds constants, and its private constructor blocks
 * instantiation.
 */
package com.dortador.futbol5.services.database;

public class DatabaseConstants {

    /**
     * Keys for per-player figures: minutes, complete and incomplete passes, shots, shots on
     * target, and three penalty outcomes.
     */
    public static final String MINUTES_PLAYED = "minutesPlayed";
    public static final String COMPLETE_PASSES = "completePasses";
    public static final String INCOMPLETE_PASSES = "incompletePasses";
    public static final String SHOOTS = "shoots";
    public static final String SHOOTS_ON_TARGET = "shootsOnTarget";
    public static final String HAS_PENALTIES = "hasPenalties";
    public static final String PENALTY_SCORED = "penaltyScored";
    public static final String PENALTY_SAVED = "penaltySaved";
    public static final String PENALTY_DEFLECTED = "penaltyDeflected";

    /**
     * TEAM_ID is also read by the event readers to attach each event to its team.
     */
    public static final String TEAM_ID = "teamID";
    public static final String SCORED_GOALS = "scoredGoals";
    public static final String RECEIVED_GOALS = "receivedGoals";
    public static final String MATCHES_PLAYED = "matchesPlayed";
    /**
     * MIN_DATE and MAX_DATE are two separate keys for the two ends of a date range.
     */
    public static final String MIN_DATE = "minDate";
    public static final String MAX_DATE = "maxDate";
    public static final String MATCH_WINS = "matchWins";
    public static final String MATCH_WINS_AWAY = "matchWinsAway";
    public static final String MATCH_TIES = "matchTies";
    public static final String MATCH_LOST = "matchLost";
    public static final String MATCH_LOST_AWAY = "matchLostAway";
    public static final String AG = "ag";
    public static final String FOULS = "fouls";
    public static final String RECEIVED_FOULS = "receivedFouls";
    public static final String LOST_BALLS = "lostBalls";
    public static final String SAVES = "saves";
    public static final String ASSISTS = "assists";
    public static final String OFFSIDES = "offsides";
    /**
     * The average* keys and the avg* keys below are different strings, so a reader must use the
     * exact spelling its query produces.
     */
    public static final String AVERAGE_SCORED_GOALS = "averageScoredGoals";
    public static final String AVERAGE_RECEIVED_GOALS = "averageReceivedGoals";
    public static final String FIELD_ADDRESS = "fieldAddress";
    public static final String FIELD_PHONE = "fieldPhone";
    public static final String FIELD_NAME = "fieldName";

    public static final String MAX_GOALS = "maxGoals";
    public static final String AVG_GOALS = "avgGoals";
    public static final String AVG_ASSISTS = "avgAssists";
    public static final String AVG_SHOOTS = "avgShoots";
    public static final String AVG_SHOOTS_ON_TARGET = "avgShootsOnTarget";
    /**
     * The constant names are singular but the values are plural ("yellowCards", "redCards"), and
     * only the value reaches the database.
     */
    public static final String YELLOW_CARD = "yellowCards";
    public static final String RED_CARD = "redCards";
    public static final String AVG_SAVES = "avgSaves";
    public static final String AVG_FOULS = "avgFouls";
    public static final String MAX_GOALS_RECEIVED = "maxGoalsReceived";
    public static final String MAX_GOALS_SCORED = "maxGoalsScored";
    public static final String STEALS = "steals";
    public static final String AVG_STEALS = "avgSteals";
    public static final String CORNER = "corner";
    public static final String FREE_KICK = "freeKick";
    public static final String GOAL_KICK = "goalKick";
    public static final String MAX_ASSISTS = "maxAssists";
    public static final String AVG_OFFSIDES = "avgOffsides";
    /**
     * Both favourite keys are shortened in their values, to "fieldFav" and "teamFav".
     */
    public static final String FIELD_FAVORITE = "fieldFav";
    public static final String TEAM_FAVORITE = "teamFav";
    public static final String FIELD_ID = "fieldID";
    public static final String SEASON = "season";
    /**
     * Home and away keys come in pairs for goals, team IDs, team names and penalties.
     */
    public static final String AWAY_GOALS = "awayGoals";
    public static final String AWAY_TEAM_ID = "awayTeamID";
    public static final String AWAY_TEAM_NAME = "awayTeamName";
    public static final String HOME_GOALS = "homeGoals";
    public static final String WIN_MATCHES = "winMatches";
    public static final String TIED_MATCHES = "tiedMatches";
    public static final String LOST_MATCHES = "lostMatches";
    public static final String HOME_TEAM_ID = "homeTeamID";
    public static final String GOALS = "goals";
    public static final String SUBSTITUTION = "substitution";
    /**
     * PLAYER_ONE_* and PLAYER_TWO_* are the two player slots of an event. The event readers map
     * the IDs to the first and second player fields and read the names only for EventDTO.
     */
    public static final String PLAYER_ONE_ID = "playerOneID";
    public static final String PLAYER_TWO_ID = "playerTwoID";
    public static final String PLAYER_ONE_NAME = "playerOneName";
    public static final String PLAYER_TWO_NAME = "playerTwoName";
    public static final String PLAYER_ID = "playerID";
    public static final String MATCH_DATE = "matchDate";
    /**
     * Read by CommentDatabaseService for both match and field comments. For a new field comment
     * the code sets the parent ID to the field ID.
     */
    public static final String COMMENT_ID = "commentID";
    public static final String COMMENT = "comment";
    public static final String PARENT_ID = "parentID";
    public static final String LABEL_NAME = "labelName";
    public static final String LABEL_ID = "labelID";
    public static final String HOME_PENALTIES = "homePenalties";
    public static final String AWAY_PENALTIES = "awayPenalties";
    public static final String MATCH_ID = "matchID";
    public static final String MATCH_DURATION = "matchDuration";
    /**
     * Stored as an int and turned back into an EventType with EventType.valueOf(int).
     */
    public static final String EVENT_TYPE = "eventType";
    public static final String PLAYER_NAME = "playerName";
    public static final String BENCH = "bench";
    public static final String TEAM_NAME = "teamName";
    public static final String TEAM_TYPE = "teamType";
    public static final String HOME_TEAM_NAME = "homeTeamName";
    /**
     * EVENT_ORDER becomes the EventDTO event number. EVENT_TIME is read as a string.
     */
    public static final String EVENT_ORDER = "eventOrder";
    public static final String PLAYER_TYPE = "playerType";
    public static final String EVENT_TIME = "eventTime";
    public static final String PLAYER_POSITION = "playerPosition";

    /**
     * The private constructor keeps the class to static constants only.
     */
    private DatabaseConstants(){}
}
