/*
 * Helpers for showing and storing match data: score text and winner checks from a Result, the "-"
 * placeholder for empty text fields, an ORDER BY clause for each sort choice, a time text format
 * and its parser, per-team event totals and a 1/0 encoding of the penalties flag.
 */
package com.dortador.futbol5.utils;

import android.content.Context;
import android.widget.TextView;

import com.dortador.androidrz.enums.DateFormat;
import com.dortador.androidrz.utils.DateUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Result;
import com.dortador.futbol5.domain.SortMatch;
import com.dortador.futbol5.domain.Time;
import com.dortador.futbol5.domain.dto.EventDTO;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;

import java.util.Date;
import java.util.List;

public class MatchUtils {

    public static final int REPLACE_FOR_AWAY_TEAM_ID = -2;
    public static final int NO_ID = 0;

    /**
     * Placeholder text for an absent value. The has... checks compare against these, so a stored
     * "-" reads as empty.
     */
    public static final String NO_LABEL = "-";
    public static final String NO_FIELD = "-";
    public static final String NO_MATCH_DURATION = "-";
    public static final String NO_TIME_EVENT = "-";

    private static final int HAS_PENALTIES = 1;
    private static final int NO_PENALTIES = 0;

    public static final int MATCH_BACKUP_ID = 0;

    private MatchUtils() {

    }

    /**
     * With penalties, the format gets home score, home penalties, away penalties and away score in
     * that order.
     */
    public static String getMatchResult(Context context, Result result) {
        if (result.hasPenalties()) {
            return context.getString(R.string.match_result_penalties, result.getHomeScore(), result.getHomePenalties(), result.getAwayPenalties(), result.getAwayScore());
        } else {
            return context.getString(R.string.match_result, result.getHomeScore(), result.getAwayScore());
        }
    }

    /**
     * Penalties decide only when the score is level and penalties were taken: 2-2 with penalties
     * 4-3 is a home win. A tie without penalties is neither a home nor an away win.
     */
    public static boolean isHomeVictory(Result result) {
        if (result.isTie() && result.hasPenalties()) {
            return result.getHomePenalties() > result.getAwayPenalties();
        } else {
            return result.getHomeScore() > result.getAwayScore();
        }
    }

    public static boolean isAwayVictory(Result result) {
        if (result.isTie() && result.hasPenalties()) {
            return result.getHomePenalties() < result.getAwayPenalties();
        } else {
            return result.getHomeScore() < result.getAwayScore();
        }
    }

    /**
     * Penalty counts are shown next to the score only when both hasPenalties and isTie hold;
     * otherwise each view gets its plain score.
     */
    public static void setResult(TextView txtGolesLocal, TextView txtGolesVisitante, Result result, Context context) {
        if (result.hasPenalties() && result.isTie()) {
            txtGolesLocal.setText(context.getString(R.string.match_score_penalties, result.getHomeScore(), result.getHomePenalties()));
            txtGolesVisitante.setText(context.getString(R.string.match_score_penalties, result.getAwayScore(), result.getAwayPenalties()));
        } else {
            txtGolesLocal.setText(String.valueOf(result.getHomeScore()));
            txtGolesVisitante.setText(String.valueOf(result.getAwayScore()));
        }
    }

    public static String getDate(Date date) {
        return DateUtils.getText(date, DateFormat.WITH_SLASH_YEAR);
    }

    public static boolean hasDuration(String matchDuration) {
        return !matchDuration.equals(NO_MATCH_DURATION);
    }

    /**
     * The leading and trailing spaces let the clause be concatenated directly. Any other sort adds
     * nothing, leaving the query's order unchanged.
     */
    public static String getOrderSQL(SortMatch sort) {
        switch (sort) {
            case DATE_FIRST:
                return " order by fechaDate asc ";
            case DATE_LAST:
                return " order by fechaDate desc ";
            default:
                return "";
        }
    }

    /**
     * Example: 1 and 30 give "1' 30''", the text that getTime(String) parses back.
     */
    public static String getTime(long h, long min) {
        return h + "' " + min + "''";
    }

    /**
     * "1' 30''" splits on the apostrophe into "1" and " 30", because String.split drops trailing
     * empty parts, giving Time(1, 30). Text without an apostrophe, or that does not split into
     * exactly two parts, returns null. Non-numeric parts throw NumberFormatException.
     */
    public static Time getTime(String timeText) {
        if (timeText.contains("'")) {
            String[] split = timeText.split("'");
            if (split.length == 2) {
                int h = Integer.parseInt(split[0]);
                int min = Integer.parseInt(split[1].replace(" ", ""));
                return new Time(h, min);
            }
        }
        return null;
    }

    /**
     * When the team has players, the total is the sum of each player's value for the event type
     * from EventsUtils. Otherwise it counts the entries in events whose type matches, so events is
     * read only in that case.
     */
    public static int calculateEvents(TeamDTO teamDTO, List<EventDTO> events, EventType eventType) {
        int eventsCount = 0;
        if (teamDTO.hasPlayers()) {
            for (PlayerDTO playerDTO : teamDTO.getPlayerDTOs()) {
                eventsCount += EventsUtils.getValueForEvent(eventType, playerDTO);
            }
        } else {
            for (EventDTO event : events) {
                if (event.getEventType() == eventType) {
                    eventsCount++;
                }
            }
        }
        return eventsCount;
    }

    public static boolean hasField(String fieldName) {
        return !fieldName.equals(NO_FIELD);
    }

    public static boolean hasLabel(String labelName) {
        return !labelName.equals(NO_LABEL);
    }

    public static boolean eventHasPlayer(String playerNameShirt) {
        return !playerNameShirt.equals(NO_TIME_EVENT);
    }

    /**
     * Stores the penalties flag as 1 or 0; hasPenalties treats any value other than 1 as no
     * penalties.
     */
    public static int getPenalties(boolean hasPenalties) {
        return hasPenalties ? HAS_PENALTIES : NO_PENALTIES;
    }

    public static boolean hasPenalties(int penalties) {
        return penalties == HAS_PENALTIES;
    }

}
