/*
 * Persists football matches in one SQLite table and builds the read queries that lists, season
 * pickers and statistics run against it. Writes come from domain Match or MatchDTO objects and
 * store each date twice: as slash text and as FOR_DB text. The queries sort, group and compare on
 * the FOR_DB copy. Public read overloads build " and ..." where fragments and optional joins to
 * the match-player table, then pass them to private builders. Those builders add the ID > 0 test,
 * the FilterUtils category filter and any ordering, so most read queries skip the ID 0 backup row.
 * Callers get the shared instance from getMatchDB and pass in an open database.
 */
package com.dortador.futbol5.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dortador.androidrz.enums.DateFormat;
import com.dortador.androidrz.utils.DateUtils;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.SortMatch;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.utils.FilterUtils;
import com.dortador.futbol5.utils.MatchUtils;

import java.util.Date;
import java.util.List;

public class MatchDB extends EntitiesStatsDB {

    private static final String TABLE_NAME = "Partidos";

    public static final String LABEL_ID_KEY = "idEtiqueta";
    static final String MATCH_ID_KEY = "idPartido";
    /**
     * Home side's team; the statistics queries pair this column with HOME_RESULT_KEY as that
     * side's goals.
     */
    public static final String HOME_TEAM_KEY = "idEquipo";
    public static final String AWAY_TEAM_KEY = "idEquipoContrario";
    /**
     * FOR_DB copy of the match date; the read queries order, group and take min and max on this
     * column rather than on DATE_KEY.
     */
    public static final String DATE_DB_KEY = "fechaDate";

    static final String FIELD_ID_KEY = "idCancha";
    static final String MATCH_DURATION_KEY = "duracionPartido";

    
    /**
     * Date as WITH_SLASH_YEAR text, kept in step with DATE_DB_KEY on every insert and update, and
     * the source onUpgrade reads to fill DATE_DB_KEY.
     */
    private static final String DATE_KEY = "fecha";
    
    static final String HOME_RESULT_KEY = "marcadorNosotros";
    static final String AWAY_RESULT_KEY = "marcadorEllos";
    
    /**
     * Written from MatchUtils.getPenalties applied to the result's hasPenalties flag; the two
     * penalty score columns below default to 0 when not given.
     */
    static final String HAS_PENALTIES_KEY = "penales";
    static final String HOME_PENALTIES_KEY = "marPenNos";
    static final String AWAY_PENALTIES_KEY = "marPenEllos";

    /**
     * Column definitions handed to the base class through getStructure; onUpgrade adds the same
     * columns with the same types, so a fresh install and an upgraded database end with the same
     * set of columns.
     */
    private static final String STRUCTURE = "(" + MATCH_ID_KEY + " INTEGER primary key, " + HOME_TEAM_KEY + " INTEGER " +
            " not null, " + AWAY_TEAM_KEY + " INTEGER not null, " + HOME_RESULT_KEY + " INTEGER not null, " + AWAY_RESULT_KEY + " INTEGER not null, " +
            DATE_KEY + " String not null, " + DATE_DB_KEY + " TEXT not null, " + HAS_PENALTIES_KEY + " INTEGER NOT NULL DEFAULT (0), " +
            HOME_PENALTIES_KEY +" INTEGER NOT NULL DEFAULT (0), " + AWAY_PENALTIES_KEY + " INTEGER NOT NULL DEFAULT (0), " +
            LABEL_ID_KEY + " INTEGER NOT NULL DEFAULT (0), " + FIELD_ID_KEY + " INTEGER NOT NULL DEFAULT (0), " +
            MATCH_DURATION_KEY + " TEXT NOT NULL DEFAULT (0))";


    private static MatchDB instance;

    private MatchDB() {}

    /**
     * Lazily creates the one instance on its first call; the private constructor keeps other
     * classes from making more.
     */
    public static MatchDB getMatchDB() {
        if (instance == null) instance = new MatchDB();
        return instance;
    }

    @Override
    protected String getStructure() {
        return STRUCTURE;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // Cases fall through with no break until the last group, so a database at any listed
        // version receives every later change. From version 3, for example, it adds the label,
        // field and duration columns, then the FOR_DB date column and its backfill. Versions not
        // listed, such as 9, reach default and change nothing here.
        switch (oldVersion) {
            case 1:
            case 2:
                alterTable(db, "ADD " + HAS_PENALTIES_KEY + " INTEGER NOT NULL DEFAULT (0)");
                alterTable(db, "ADD " + HOME_PENALTIES_KEY + " INTEGER NOT NULL DEFAULT (0)");
                alterTable(db, "ADD " + AWAY_PENALTIES_KEY + " INTEGER NOT NULL DEFAULT (0)");
            case 3:
            case 4:
                alterTable(db, "ADD " + LABEL_ID_KEY + " INTEGER NOT NULL DEFAULT (0)");
                alterTable(db, "ADD " + FIELD_ID_KEY + " INTEGER NOT NULL DEFAULT (0)");
                alterTable(db, "ADD " + MATCH_DURATION_KEY + " TEXT NOT NULL DEFAULT (0)");
            case 5:
            case 6:
            case 7:
            case 8:
                alterTable(db, "ADD "+ DATE_DB_KEY + " TEXT NOT NULL DEFAULT ('" + DATE_KEY +"')");
                // The default is only a placeholder; each match gets its own date in the FOR_DB form.
                Cursor cursor = db.query(getTableName(), new String[]{MATCH_ID_KEY, DATE_KEY}, null, null, null, null, null);
                // Each row's slash date is parsed and written back in FOR_DB form, matched to its
                // row by the match ID read in the same cursor.
                while (cursor.moveToNext()) {
                    ContentValues c = new ContentValues();
                    c.put(DATE_DB_KEY, DateUtils.getText(DateUtils.getDate(cursor.getString(1), DateFormat.WITH_SLASH_YEAR), DateFormat.FOR_DB));
                    db.update(getTableName(), c, MATCH_ID_KEY + " = ?", new String[]{cursor.getString(0)});
                }
                cursor.close();
                break;
        default:
        }
    }

    // The backup row uses match ID 0; -2 marks values that are not set
    public boolean insertBackupMatch(SQLiteDatabase db, Team homeTeam, Team awayTeam, Date date){
        ContentValues c = new ContentValues();
        c.put(MATCH_ID_KEY, 0);
        c.put(HOME_TEAM_KEY, homeTeam.getID());
        // A missing away team is stored as -2 too, so the row still meets the not-null constraint
        // on that column.
        c.put(AWAY_TEAM_KEY, (awayTeam != null ? awayTeam.getID() : -2));
        c.put(HOME_RESULT_KEY , -2);
        c.put(AWAY_RESULT_KEY, -2);
        // Both date columns are set because neither has a default in a freshly created table.
        c.put(DATE_KEY , DateUtils.getText(date, DateFormat.WITH_SLASH_YEAR));
        c.put(DATE_DB_KEY , DateUtils.getText(date, DateFormat.FOR_DB));
        c.put(HAS_PENALTIES_KEY , -2);
        c.put(HOME_PENALTIES_KEY, -2);
        c.put(AWAY_PENALTIES_KEY, -2);
        c.put(LABEL_ID_KEY , -2);
        c.put(FIELD_ID_KEY , -2);
        c.put(MATCH_DURATION_KEY , MatchUtils.NO_MATCH_DURATION);
        return makeInsert(db,c);
    }

    /**
     * Takes the next ID as one above getMaxID for the ID column, e.g. 41 when the highest stored
     * is 40, then fills every column from the match and its result.
     */
    public boolean insertMatch(SQLiteDatabase db, Match match){
        int matchID = getMaxID(db,MATCH_ID_KEY) +1;
        ContentValues c = new ContentValues();
        c.put(MATCH_ID_KEY, matchID);
        c.put(HOME_TEAM_KEY, match.getHome().getID());
        c.put(AWAY_TEAM_KEY, match.getAway().getID());
        c.put(HOME_RESULT_KEY , match.getResult().getHomeScore());
        c.put(AWAY_RESULT_KEY, match.getResult().getAwayScore());
        c.put(DATE_KEY , DateUtils.getText(match.getDate(), DateFormat.WITH_SLASH_YEAR));
        c.put(DATE_DB_KEY , DateUtils.getText(match.getDate(), DateFormat.FOR_DB));
        c.put(HAS_PENALTIES_KEY , MatchUtils.getPenalties(match.getResult().hasPenalties()));
        c.put(HOME_PENALTIES_KEY, match.getResult().getHomePenalties());
        c.put(AWAY_PENALTIES_KEY, match.getResult().getAwayPenalties());
        // A match with no label or field stores 0, the same as the column default; getMatches
        // reaches label and field through left joins, so such matches still come back, with null
        // names.
        c.put(LABEL_ID_KEY , (match.getLabel() != null ? match.getLabel().getID() : 0));
        c.put(FIELD_ID_KEY , (match.getField() != null ? match.getField().getID() : 0));
        c.put(MATCH_DURATION_KEY , (match.getDuration() != null ? match.getDuration().getTime() : MatchUtils.NO_MATCH_DURATION));
        return makeInsert(db,c);
    }


    /**
     * Sets the label column to "-" on every match carrying this label ID, in a single update; the
     * matches themselves stay in the table.
     */
    public boolean deleteLabel(SQLiteDatabase db, int labelID){
        ContentValues c = new ContentValues();
        String where = LABEL_ID_KEY + "="+labelID;
        c.put(LABEL_ID_KEY, "-");
        return makeUpdate(db, c, where);
    }

    /**
     * Same approach for fields: every match on this field ID gets "-" in its field column in one
     * update.
     */
    public boolean deleteField(SQLiteDatabase db, int fieldID){
        ContentValues c = new ContentValues();
        String where = FIELD_ID_KEY + "="+fieldID;
        c.put(FIELD_ID_KEY, "-");
        return makeUpdate(db, c, where);
    }
    
    /**
     * Rewrites every column except the ID on the row whose ID equals the DTO's; since the ID is
     * the primary key, at most one row changes.
     */
    public boolean updateMatch(SQLiteDatabase db, MatchDTO matchUpdated){
        ContentValues c = new ContentValues();
        String where = MATCH_ID_KEY +"=" + matchUpdated.getID();
        c.put(HOME_TEAM_KEY,matchUpdated.getHome().getID());
        c.put(AWAY_TEAM_KEY,matchUpdated.getAway().getID());
        c.put(HOME_RESULT_KEY,matchUpdated.getResult().getHomeScore());
        c.put(AWAY_RESULT_KEY,matchUpdated.getResult().getAwayScore());
        c.put(DATE_KEY , DateUtils.getText(matchUpdated.getDate(), DateFormat.WITH_SLASH_YEAR));
        c.put(DATE_DB_KEY , DateUtils.getText(matchUpdated.getDate(), DateFormat.FOR_DB));
        c.put(HAS_PENALTIES_KEY , MatchUtils.getPenalties(matchUpdated.getResult().hasPenalties()));
        c.put(HOME_PENALTIES_KEY, matchUpdated.getResult().getHomePenalties());
        c.put(AWAY_PENALTIES_KEY, matchUpdated.getResult().getAwayPenalties());
        c.put(LABEL_ID_KEY , (matchUpdated.getLabel() != null ? matchUpdated.getLabel().getID() : 0));
        c.put(FIELD_ID_KEY , (matchUpdated.getField() != null ? matchUpdated.getField().getID() : 0));
        c.put(MATCH_DURATION_KEY , (matchUpdated.getDuration() != null ? matchUpdated.getDuration() : MatchUtils.NO_MATCH_DURATION));
        return makeUpdate(db, c, where);
    }

    /**
     * Same column mapping as the Match overload, read from a DTO; the duration goes in as the DTO
     * returns it, or NO_MATCH_DURATION when null.
     */
    public boolean insertMatch(SQLiteDatabase db, MatchDTO match){
        int matchID = getMaxID(db,MATCH_ID_KEY) +1;
        ContentValues c = new ContentValues();
        c.put(MATCH_ID_KEY, matchID);
        c.put(HOME_TEAM_KEY, match.getHome().getID());
        c.put(AWAY_TEAM_KEY, match.getAway().getID());
        c.put(HOME_RESULT_KEY , match.getResult().getHomeScore());
        c.put(AWAY_RESULT_KEY, match.getResult().getAwayScore());
        c.put(DATE_KEY , DateUtils.getText(match.getDate(), DateFormat.WITH_SLASH_YEAR));
        c.put(DATE_DB_KEY , DateUtils.getText(match.getDate(), DateFormat.FOR_DB));
        c.put(HAS_PENALTIES_KEY , MatchUtils.getPenalties(match.getResult().hasPenalties()));
        c.put(HOME_PENALTIES_KEY, match.getResult().getHomePenalties());
        c.put(AWAY_PENALTIES_KEY, match.getResult().getAwayPenalties());
        c.put(LABEL_ID_KEY , (match.getLabel() != null ? match.getLabel().getID() : 0));
        c.put(FIELD_ID_KEY , (match.getField() != null ? match.getField().getID() : 0));
        c.put(MATCH_DURATION_KEY , (match.getDuration() != null ? match.getDuration() : MatchUtils.NO_MATCH_DURATION));
        return makeInsert(db,c);
    }

    public int getLastID(SQLiteDatabase db){
        return getMaxID(db,MATCH_ID_KEY);
    }

    /**
     * True only when exactly one row has ID 0, the slot insertBackupMatch writes.
     */
    public boolean hasBackup(SQLiteDatabase db){
        String where = MATCH_ID_KEY + " = 0";
        return getQuantity(db, where) == 1;
    }

    /**
     * Deletes by ID; passing 0 removes the backup row that hasBackup checks for.
     */
    public boolean delete(SQLiteDatabase db, int id){
        String where = MATCH_ID_KEY +"=" + id;
        return makeDelete(db,where);
    }

    /**
     * Yields one row with minDate and maxDate, the smallest and largest FOR_DB date texts in the
     * table.
     */
    public Cursor getMinAndMaxDate(SQLiteDatabase db){
        String sql = "select ";
        sql += "min(p." + DATE_DB_KEY + ") as minDate";
        sql += ",max(p." + DATE_DB_KEY + ") as maxDate";
        sql += " from " + getTableName() + " p ";
        return makeRawQuery("getMinAndMaxDate", db,sql);
    }

    public Cursor getAllSeasons(SQLiteDatabase db){
        return getSeasons(db,"","");
    }

    /**
     * Shared season query. strftime('%Y') takes the year of each FOR_DB date, and grouping gives
     * one row per year in ascending order. The where argument must start with " and" because it is
     * appended after the ID > 0 test, and join is placed before the where.
     */
    private Cursor getSeasons(SQLiteDatabase db, String where, String join){
        String sql = "select ";
        sql += "strftime('%Y', p." + DATE_DB_KEY + ") as season";
        sql += " from " + getTableName() + " p ";
        sql += join;
        where = "p." + MATCH_ID_KEY + " > 0 " + where;
        sql += " where " + where;
        sql += " group by season";
        sql += " order by season";
        return makeRawQuery("getSeasons", db,sql);
    }

    /**
     * Seasons in which the team played on either side.
     */
    public Cursor getSeasonsOf(SQLiteDatabase db, Team team){
        String where = "and (p." + HOME_TEAM_KEY + " = ";
        where += team.getID() + " or p." + AWAY_TEAM_KEY + " = "+ team.getID() +") ";
        return getSeasons(db,where,"");
    }

    /**
     * The inner join keeps only matches with a match-player row for this player; several matches
     * in one year collapse into one season through the grouping.
     */
    public Cursor getSeasonsOf(SQLiteDatabase db, Player player){
        MatchPlayerDB matchPlayerDB = MatchPlayerDB.getMatchPlayerDB();
        String where = " and pj.idJugador = "+ player.getID();
        String join = " inner join " + matchPlayerDB.getTableName() + " pj on pj.idPartido";
        join += " = " + "p." + MATCH_ID_KEY;
        return getSeasons(db,where,join);
    }

    /**
     * Narrows the player case to rows where the player was recorded under the given team ID.
     */
    public Cursor getSeasonsOf(SQLiteDatabase db, Team team, Player player){
        MatchPlayerDB matchPlayerDB = MatchPlayerDB.getMatchPlayerDB();
        String where = " and pj.idJugador = "+ player.getID();
        where += " and pj.idEquipo = "+ team.getID();
        String join = " inner join " + matchPlayerDB.getTableName() + " pj on pj.idPartido";
        join += " = " + "p." + MATCH_ID_KEY;
        return getSeasons(db,where,join);
    }

    public Cursor getMatches(SQLiteDatabase db, List<Category> categories, SortMatch sortMatch){
        return getMatches(db,categories,"","",MatchUtils.getOrderSQL(sortMatch));
    }

    /**
     * The IN list holds the single team ID, so this matches games where the team was home or away.
     */
    public Cursor getMatches(SQLiteDatabase db, List<Category> categories, SortMatch sortMatch, TeamDTO teamDTO){
        String where = " and (" + "p." + HOME_TEAM_KEY + " IN (" + teamDTO.getID() + ") ";
        where += "or " + "p." + AWAY_TEAM_KEY + " IN (" + teamDTO.getID() + " ))";
        return getMatches(db,categories,where,"",MatchUtils.getOrderSQL(sortMatch));
    }

    public Cursor getMatches(SQLiteDatabase db, List<Category> categories, SortMatch sortMatch, Field field){
        // Unlike the player filters, this needs no join, as the field ID sits on the match row
        // itself.
        String where = " and " + "p." + FIELD_ID_KEY + "=" + field.getID();
        return getMatches(db,categories,where,"",MatchUtils.getOrderSQL(sortMatch));
    }

    /**
     * Only matches joined to a match-player row for this player come back.
     */
    public Cursor getMatches(SQLiteDatabase db, List<Category> categories, SortMatch sortMatch, PlayerDTO playerDTO){
        MatchPlayerDB matchPlayerDB = MatchPlayerDB.getMatchPlayerDB();
        String where = " and pj.idJugador = "+ playerDTO.getID();
        String join = " inner join " + matchPlayerDB.getTableName() + " pj on p." + MATCH_ID_KEY;
        join += " = " + "pj.idPartido";
        return getMatches(db,categories,where,join,MatchUtils.getOrderSQL(sortMatch));
    }

    /**
     * Combines the field condition with the player join; both conditions must hold.
     */
    public Cursor getMatches(SQLiteDatabase db, List<Category> categories, SortMatch sortMatch, Player player, Field field){
        String where = " and " + "p." + FIELD_ID_KEY + " = "+ field.getID();
        MatchPlayerDB matchPlayerDB = MatchPlayerDB.getMatchPlayerDB();
        where += " and pj.idJugador = "+ player.getID();
        String join = " inner join " + matchPlayerDB.getTableName() + " pj on pj.idPartido";
        join += " = " + "p." + MATCH_ID_KEY;
        return getMatches(db,categories,where,join,MatchUtils.getOrderSQL(sortMatch));
    }

    /**
     * Combines the home-or-away team condition with the player join.
     */
    public Cursor getMatches(SQLiteDatabase db, List<Category> categories, SortMatch sortMatch, Player player, TeamDTO teamDTO){
        String where =  " and (" + "p." + HOME_TEAM_KEY + " IN (" + teamDTO.getID() + ") ";
        where += "or " + "p." + AWAY_TEAM_KEY + " IN (" + teamDTO.getID() + " ))";
        MatchPlayerDB matchPlayerDB = MatchPlayerDB.getMatchPlayerDB();
        where += " and pj.idJugador = "+ player.getID();
        String join = " inner join " + matchPlayerDB.getTableName() + " pj on pj.idPartido";
        join += " = " + "p." + MATCH_ID_KEY;
        return getMatches(db,categories,where,join,MatchUtils.getOrderSQL(sortMatch));
    }

    /**
     * Builds the one list query every public getMatches overload uses. Both team joins are inner,
     * so a match whose home or away ID has no team row is dropped, while field and label use left
     * joins that give null names for IDs with no row. The caller's join goes between them; its
     * where text follows the ID > 0 test, then the category filter, then the order clause. Aliases
     * such as matchID and homeTeamName are the names callers read from the cursor.
     */
    private Cursor getMatches(SQLiteDatabase db, List<Category> categories, String where, String join, String order){
        String sql = "select ";
        sql += "p." + MATCH_ID_KEY + " as matchID";
        sql += ",p." + HOME_TEAM_KEY + " as homeTeamID";
        sql += ",p." + AWAY_TEAM_KEY + " as awayTeamID";
        sql += ",p." + DATE_DB_KEY + " as matchDate";

        sql += ",p." + HOME_RESULT_KEY + " as homeGoals";
        sql += ",p." + AWAY_RESULT_KEY + " as awayGoals";
        sql += ",p." + HAS_PENALTIES_KEY + " as hasPenalties";
        sql += ",p." + HOME_PENALTIES_KEY + " as homePenalties";
        sql += ",p." + AWAY_PENALTIES_KEY + " as awayPenalties";

        sql += ",e.nombre as homeTeamName";
        sql += ",ec.nombre as awayTeamName";
        sql += ",c.nombre as fieldName";
        sql += ",c.idCancha as fieldID";
        sql += ",et.nombre as labelName";
        sql += ",et.idEtiqueta as labelID";
        sql += " from " + getTableName() + " p ";
        sql += " inner join " + TeamDB.getTeamDB().getTableName() + " e ";
        sql += " on p." + HOME_TEAM_KEY + " = e.idEquipo";
        sql += " inner join " + TeamDB.getTeamDB().getTableName() + " ec ";
        sql += " on p." + AWAY_TEAM_KEY + " = ec.idEquipo";
        sql += join;
        sql += " left join " + FieldDB.getFieldDB().getTableName() + " c ";
        sql += " on p." + FIELD_ID_KEY + " = c.idCancha";
        sql += " left join " + LabelDB.getLabelDB().getTableName() + " et ";
        sql += " on p." + LABEL_ID_KEY + " = et.idEtiqueta";
        where = " p." + MATCH_ID_KEY + " > 0" + where;
        where += FilterUtils.getWhereSQL(categories);
        sql += " where " + where;
        sql += order;
        return makeRawQuery("getMatches", db,sql);
    }

    public Cursor getTeamsStats(SQLiteDatabase db, List<Category> categories){
        return getTeamsStats(db, categories,"","");
    }

    /**
     * Head-to-head: home-half rows must have otherTeam away, and away-half rows must have it at
     * home.
     */
    public Cursor getTeamsStatsRecordsByTeam(SQLiteDatabase db, List<Category> categories, Team otherTeam){
        String where_1 = " and p." + AWAY_TEAM_KEY + " = " + otherTeam.getID();
        String where_2 = " and p." + HOME_TEAM_KEY + " = " + otherTeam.getID();
        return getTeamsStats(db, categories,where_1, where_2);
    }

    /**
     * The same field condition applies to both halves.
     */
    public Cursor getTeamsStatsRecordsByField(SQLiteDatabase db, List<Category> categories, Field field){
        String where = " and p." + FIELD_ID_KEY + "=" + field.getID();
        return getTeamsStats(db, categories,where, where);
    }

    /**
     * Counts results from both sides of each match with union all. The first select reads rows
     * through the home column under the category filter, and the second reads them through the
     * away column with the scores swapped. The outer select sums the two partial rows, and neither
     * level groups by team. Wins, losses and ties compare only the regular scores, so a draw
     * settled on penalties counts as tied. where_1 goes to the home half, where_2 to the away
     * half.
     */
    private Cursor getTeamsStats(SQLiteDatabase db, List<Category> categories, String where_1, String where_2){
        String sql = "select ";
        sql += "teamID";
        sql += ",sum(matchesPlayed) as matchesPlayed";
        sql += ",sum(scoredGoals) as scoredGoals";
        sql += ",sum(receivedGoals) as receivedGoals";
        sql += ",sum(winMatches) as winMatches";
        sql += ",sum(lostMatches) as lostMatches";
        sql += ",sum(tiedMatches) as tiedMatches";

        sql += " from (";

        sql += "select ";
        sql += "p." + HOME_TEAM_KEY + " as teamID";
        sql += ",count(p." + MATCH_ID_KEY + ") as matchesPlayed";
        sql += ",sum(p." + HOME_RESULT_KEY + ") as scoredGoals";
        sql += ",sum(p." + AWAY_RESULT_KEY + ") as receivedGoals";
        sql += ",sum(CASE WHEN p." + HOME_RESULT_KEY + " > p."+ AWAY_RESULT_KEY + " THEN 1 ELSE 0 END) as winMatches";
        sql += ",sum(CASE WHEN p." + HOME_RESULT_KEY + " < p."+ AWAY_RESULT_KEY + " THEN 1 ELSE 0 END) as lostMatches";
        sql += ",sum(CASE WHEN p." + HOME_RESULT_KEY + " = p."+ AWAY_RESULT_KEY + " THEN 1 ELSE 0 END) as tiedMatches";
        sql += " from " + this.getTableName() + " p ";
        String whereSQL = " where " + "p." + MATCH_ID_KEY + " > 0 " + FilterUtils.getWhereSQL(categories,HOME_TEAM_KEY) + where_1;
        sql += whereSQL;

        sql += " union all ";

        // Away-side view of the same rows: a 3-1 match found here adds one match, 1 scored, 3
        // received and one loss, where the home half would have counted 3 scored, 1 received and
        // one win.
        sql += "select ";
        sql += "p." + AWAY_TEAM_KEY + " as teamID";
        sql += ",count(p." + MATCH_ID_KEY + ") as matchesPlayed";
        sql += ",sum(p." + AWAY_RESULT_KEY + ") as scoredGoals";
        sql += ",sum(p." + HOME_RESULT_KEY + ") as receivedGoals";
        sql += ",sum(CASE WHEN p." + HOME_RESULT_KEY + " < p."+ AWAY_RESULT_KEY + " THEN 1 ELSE 0 END) as winMatches";
        sql += ",sum(CASE WHEN p." + HOME_RESULT_KEY + " > p."+ AWAY_RESULT_KEY + " THEN 1 ELSE 0 END) as lostMatches";
        sql += ",sum(CASE WHEN p." + HOME_RESULT_KEY + " = p."+ AWAY_RESULT_KEY + " THEN 1 ELSE 0 END) as tiedMatches";
        sql += " from " + this.getTableName() + " p ";
        whereSQL = " where " + "p." + MATCH_ID_KEY + " > 0 " + FilterUtils.getWhereSQL(categories,AWAY_TEAM_KEY) + where_2;
        sql += whereSQL;
        sql += ")";
        return makeRawQuery("getTeamStats", db,sql);
    }


    public Cursor getTeamMaxGoalsScoredStats(SQLiteDatabase db, List<Category> categories){
        return getTeamMaxStats(db, categories, "maxGoalsScored");
    }

    public Cursor getTeamMaxGoalsReceivedStats(SQLiteDatabase db, List<Category> categories){
        return getTeamMaxStats(db, categories, "maxGoalsReceived");
    }

    /**
     * Finds the match or matches holding the record score. Inner selects take the highest side
     * score over home-filtered rows and over away-filtered rows, and the outer max keeps the
     * larger. Each half then keeps rows whose own side score equals it. With maxGoalsScored, if
     * the best home-side score is 5 and the best away-side score is 4, the record is 5, and every
     * match where the filtered side scored 5 comes back, from either half.
     */
    private Cursor getTeamMaxStats(SQLiteDatabase db, List<Category> categories, String keyScored){
        String whereHome = FilterUtils.getWhereSQL(categories,HOME_TEAM_KEY);
        String whereAway = FilterUtils.getWhereSQL(categories,AWAY_TEAM_KEY);

        String sql = "select ";
        sql += "matchID as matchID";
        sql += "," + keyScored + " as " + keyScored;

        sql += " from (";

        sql += "select p." + MATCH_ID_KEY + " as matchID";
        sql += "," + keyScored + " as " + keyScored;
        sql += " from " + this.getTableName() + " p ";
        // The joined subquery has one row, the record value, so each match row is paired with it
        // and the where clause alone does the filtering.
        sql += " inner join (select max(" + keyScored + ") as " + keyScored;
        sql += " from (";

        sql += "select max(" + getTeamScore(keyScored) + ") as " + keyScored;
        sql += " from " + this.getTableName() + " p ";
        sql += " where " + "p." + MATCH_ID_KEY + " > 0 " + whereHome;

        sql += " union all ";

        sql += "select max(" + getAwayTeamScore(keyScored) + ") as " + keyScored;
        sql += " from " + this.getTableName() + " p ";
        sql += " where " + "p." + MATCH_ID_KEY + " > 0 " + whereAway;

        sql += ")";

        sql += ") where " + getTeamScore(keyScored) + " = " + keyScored + whereHome;

        sql += " union all ";

        sql += "select p." + MATCH_ID_KEY + " as matchID";
        sql += "," + keyScored + " as " + keyScored;
        sql += " from " + this.getTableName() + " p ";
        sql += " inner join (select max(" + keyScored + ") as " + keyScored;
        sql += " from (";

        sql += "select max(" + getTeamScore(keyScored) + ") as " + keyScored;
        sql += " from " + this.getTableName() + " p ";
        sql += " where " + "p." + MATCH_ID_KEY + " > 0 " + whereHome;

        sql += " union all ";

        sql += "select max(" + getAwayTeamScore(keyScored) + ") as " + keyScored;
        sql += " from " + this.getTableName() + " p ";
        sql += " where " + "p." + MATCH_ID_KEY + " > 0 " + whereAway;

        sql += ")";

        sql += ") where " + getAwayTeamScore(keyScored) + " = " + keyScored + whereAway;

        sql += ")";
        return makeRawQuery("getTeamMaxStats", db,sql);

    }

    /**
     * Column with the filtered home side's figure: its goals for maxGoalsScored, goals conceded
     * for any other key.
     */
    private String getTeamScore(String keyScored){
        return (keyScored.equals("maxGoalsScored") ? "p." + HOME_RESULT_KEY : "p." + AWAY_RESULT_KEY);
    }


    /**
     * Mirror of getTeamScore for the filtered away side.
     */
    private String getAwayTeamScore(String keyScored){
        return (keyScored.equals("maxGoalsScored") ? "p." + AWAY_RESULT_KEY : "p." + HOME_RESULT_KEY);
    }

    public Cursor getPlayedAwayTeams(SQLiteDatabase db, List<Category> categories){
        return getPlayedAwayTeams(db, categories,"","");
    }

    /**
     * Keeps only matches with a match-player row for this player.
     */
    public Cursor getPlayedAwayTeams(SQLiteDatabase db, List<Category> categories, Player player){
        String join = " inner join " + MatchPlayerDB.getMatchPlayerDB().getTableName() + " as pj on ";
        join += "p." + MATCH_ID_KEY + " = pj.idPartido";
        String where = " and pj.idJugador = " + player.getID() + " ";
        return getPlayedAwayTeams(db, categories,where, join);
    }

    /**
     * Lists opponents. The first half takes rows where the filtered side is home and names the
     * away team; the second takes rows where it is away and names the home team. Both halves
     * report the filtered side's ID as homeTeamID. Each half and then the union are grouped by
     * teamID, so an opponent met on both sides appears once, sorted by name.
     */
    private Cursor getPlayedAwayTeams(SQLiteDatabase db, List<Category> categories, String where, String join){
        String whereHome = FilterUtils.getWhereSQL(categories,HOME_TEAM_KEY);
        String whereAway = FilterUtils.getWhereSQL(categories,AWAY_TEAM_KEY);

        String sql = "select ";
        sql += "homeTeamID";
        sql += ",teamID";
        sql += ",teamName";
        sql += " from ";
        sql += "(select ";

        sql += "p." + HOME_TEAM_KEY + " as homeTeamID";
        sql += ",p." + AWAY_TEAM_KEY + " as teamID";
        sql += ",e.nombre as teamName";

        sql += " from " + this.getTableName() + " as p";
        sql += " inner join " + TeamDB.getTeamDB().getTableName() + " as e";
        sql += " on p." + AWAY_TEAM_KEY + " = e.idEquipo";
        sql += " " + join;
        sql += " where p." + MATCH_ID_KEY + " > 0 ";
        sql += whereHome + where;
        sql += " group by teamID";

        sql += " union all ";

        sql += " select ";
        sql += "p." + AWAY_TEAM_KEY + " as homeTeamID";
        sql += "," + "p." + HOME_TEAM_KEY + " as teamID";
        sql += ",e.nombre as teamName";

        sql += " from " + this.getTableName() + " as p";
        sql += " inner join " + TeamDB.getTeamDB().getTableName() + " as e";
        sql += " on p." + HOME_TEAM_KEY + " = e.idEquipo";
        sql += " " + join;
        sql += " where p." + MATCH_ID_KEY + " > 0 ";
        sql += whereAway + where;
        sql += " group by teamID)";
        sql += " group by teamID";
        sql += " order by teamName";

        return makeRawQuery("getPlayedAwayTeams", db,sql);
    }


    public Cursor getPlayedFields(SQLiteDatabase db, List<Category> categories){
        return getPlayedFields(db, categories,"","");
    }

    /**
     * Passes join before where, the order the private method takes them in.
     */
    public Cursor getPlayedFields(SQLiteDatabase db, List<Category> categories, Player player){
        MatchPlayerDB matchPlayerDB = MatchPlayerDB.getMatchPlayerDB();
        String join = " inner join " + matchPlayerDB.getTableName() + " as pj on ";
        join += "p." + MATCH_ID_KEY + " = pj.idPartido";
        String where = " and pj.idJugador = " + player.getID() + " ";
        return getPlayedFields(db, categories,join, where);
    }

    /**
     * Same two-sided pattern for fields. The inner join to the field table keeps only matches
     * whose field ID has a row there, and grouping by fieldID lists each field once, ordered by
     * name.
     */
    private Cursor getPlayedFields(SQLiteDatabase db, List<Category> categories, String join, String where){
        String whereHome = FilterUtils.getWhereSQL(categories,HOME_TEAM_KEY);
        String whereAway = FilterUtils.getWhereSQL(categories,AWAY_TEAM_KEY);

        String sql = "select ";
        sql += "homeTeamID";
        sql += ",fieldID";
        sql += ",fieldName";
        sql += " from ";
        sql += "(select ";

        sql += "p." + HOME_TEAM_KEY + " as homeTeamID";
        sql += ",p." + FIELD_ID_KEY + " as fieldID";
        sql += ",c.nombre as fieldName";

        sql += " from " + this.getTableName() + " as p";
        sql += " inner join " + FieldDB.getFieldDB().getTableName() + " as c";
        sql += " on p." + FIELD_ID_KEY + " = c.idCancha";
        sql += join;
        sql += " where p." + MATCH_ID_KEY + " > 0 ";
        sql += whereHome + where;
        sql += " group by fieldID";

        sql += " union all ";

        sql += " select ";
        sql += "p." + AWAY_TEAM_KEY + " as homeTeamID";
        sql += "," + "p." + FIELD_ID_KEY + " as fieldID";
        sql += ",c.nombre as fieldName";

        sql += " from " + this.getTableName() + " as p";
        sql += " inner join " + FieldDB.getFieldDB().getTableName() + " as c";
        sql += " on p." + FIELD_ID_KEY + " = c.idCancha";
        sql += join;
        sql += " where p." + MATCH_ID_KEY + " > 0 ";
        sql += whereAway + where;
        sql += " group by fieldID)";
        sql += " group by fieldID";
        sql += " order by fieldName";

        return makeRawQuery("getPlayedFields", db,sql);
    }

    /**
     * Removes every match with this team at home; deleteMatchesOfTeamAway covers the away side, so
     * both are needed to clear all of a team's matches.
     */
    public boolean deleteMatchesOfTeamLocal(SQLiteDatabase db, int teamID){
        String where = HOME_TEAM_KEY + " = " + teamID;
        return makeDelete(db,where);
    }

    public boolean deleteMatchesOfTeamAway(SQLiteDatabase db, int teamID){
        String where = AWAY_TEAM_KEY + " = " + teamID;
        return makeDelete(db,where);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }



}
