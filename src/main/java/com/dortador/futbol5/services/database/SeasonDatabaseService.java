/*
 * Reads season lists and the overall match date range through the MatchDB singleton and maps the
 * cursors to Season and Date lists. Each public method opens a connection and passes the query
 * cursor to a private mapper, which closes the cursor and then calls closeConnection. The four
 * getSeasons overloads differ only in the filter: none, a team, a player, or both.
 */
package com.dortador.futbol5.services.database;

import android.database.Cursor;

import com.dortador.androidrz.enums.DateFormat;
import com.dortador.androidrz.utils.DateUtils;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.database.MatchDB;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Season;
import com.dortador.futbol5.domain.Team;

import java.util.Date;
import java.util.List;

public class SeasonDatabaseService extends BaseDatabaseService {

    public List<Season> getSeasons() {
        return makeSeasons(MatchDB.getMatchDB().getAllSeasons(getConnection()));
    }

    public List<Season> getSeasons(Team team) {
        return makeSeasons(MatchDB.getMatchDB().getSeasonsOf(getConnection(), team));
    }

    public List<Season> getSeasons(Player player) {
        return makeSeasons(MatchDB.getMatchDB().getSeasonsOf(getConnection(), player));
    }

    public List<Season> getSeasons(Team team, Player player) {
        return makeSeasons(MatchDB.getMatchDB().getSeasonsOf(getConnection(), team, player));
    }

    public List<Date> getMinAndMaxMatchDate() {
        return makeDates(MatchDB.getMatchDB().getMinAndMaxDate(getConnection()));
    }

    /**
     * Each row adds two entries, min date first and then max date, so the list holds 2 × rows
     * Dates. One row gives [min, max]; an empty cursor gives an empty list. Both columns are
     * parsed with the FOR_DB format.
     */
    private List<Date> makeDates(Cursor cursor) {
        List<Date> dates = ListsUtils.newArrayList();
        if (cursor.moveToFirst()) {
            do {
                int columnMinIndex = cursor.getColumnIndex("minDate");
                int columnMaxIndex = cursor.getColumnIndex("maxDate");
                Date minDate = DateUtils.getDate(cursor.getString(columnMinIndex), DateFormat.FOR_DB);
                Date maxDate = DateUtils.getDate(cursor.getString(columnMaxIndex), DateFormat.FOR_DB);
                dates.add(minDate);
                dates.add(maxDate);

                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }

        cursor.close();
        closeConnection();
        return dates;
    }

    /**
     * Maps each row's "season" column to a Season whose second constructor argument is always 0.
     * An empty cursor returns an empty list after the cursor and connection are closed.
     */
    private List<Season> makeSeasons(Cursor cursor) {
        List<Season> seasons = ListsUtils.newArrayList();
        if (cursor.moveToFirst()) {
            do {
                int columnIndex = cursor.getColumnIndex("season");
                Season season = new Season(cursor.getString(columnIndex), 0);
                seasons.add(season);

                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }

        cursor.close();
        closeConnection();
        return seasons;
    }
}
