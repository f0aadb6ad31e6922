/*
 * Stores matches and their players, comments and events in the local database, and reads them back
 * as match lists, single matches and team statistics. A backup of an unfinished match is kept
 * under match ID 0, along with a Bundle held by PreferenceService, and saving a real match
 * discards that backup first. Each public method opens the connection through getConnection, hands
 * work to MatchDB and the player, event and comment services, and calls closeConnection before it
 * returns or throws. The editing helpers rewrite an imported MatchDTO in memory, swapping
 * file-side team and player IDs for IDs found by name in the database and updating every event
 * that pointed at the old IDs.
 */
package com.dortador.futbol5.services.database;

import android.database.Cursor;
import android.os.Bundle;

import com.dortador.androidrz.enums.DateFormat;
import com.dortador.androidrz.utils.DateUtils;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.StringUtils;
import com.dortador.futbol5.adapters.data.holders.RestoreBackupDataHolder;
import com.dortador.futbol5.adapters.data.holders.SaveMatchDataHolder;
import com.dortador.futbol5.database.MatchDB;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Label;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Result;
import com.dortador.futbol5.domain.SortMatch;
import com.dortador.futbol5.domain.TaskResult;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.dto.EventDTO;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.errors.MatchErrors;
import com.dortador.futbol5.services.PreferenceService;
import com.dortador.futbol5.utils.PlayerUtils;
import com.dortador.futbol5.utils.TeamsUtils;

import java.util.List;

public class MatchDatabaseService extends BaseDatabaseService {

    public MatchDatabaseService() {
        super();
    }

    /**
     * Replaces any earlier backup with this match under ID 0: the match row is inserted first,
     * then the Bundle, the two team line-ups and the events. Returns a TaskResult built with code
     * 1 if the match row insert fails, and then nothing else is written.
     */
    public TaskResult saveBackup(Match match, Bundle bundle) {
        TaskResult result;

        removeBackup();

        if (MatchDB.getMatchDB().insertBackupMatch(getConnection(), match.getHome(), match.getAway(), match.getDate())) {
            EventDatabaseService eventService = new EventDatabaseService();
            MatchPlayerDatabaseService matchPlayerService = new MatchPlayerDatabaseService();

            PreferenceService.getPreferenceServices(getContext()).saveBackup(bundle);
            // Clears events still stored under ID 0 before the current events are written, so
            // events from an older backup are not mixed in.
            eventService.deleteEventsOfMatch(0);
            matchPlayerService.saveTeamInMatch(match, 0, match.getHome());
            matchPlayerService.saveTeamInMatch(match, 0, match.getAway());
            eventService.saveEventsMatch(match.getEvents(), 0);

            closeConnection();
            result = new TaskResult();
        } else {
            closeConnection();
            result = new TaskResult(1);
        }
        return result;
    }

    /**
     * Always reports success: it gives no sign of whether the database rows or the preference
     * entry actually existed.
     */
    public TaskResult removeBackup() {
        deleteBackup();
        PreferenceService.getPreferenceServices(getContext()).removeBackup();
        return new TaskResult();
    }

    /**
     * Deletes the backup match row, its player rows and its events, all keyed by the reserved ID
     * 0.
     */
    private void deleteBackup() {
        EventDatabaseService eventService = new EventDatabaseService();
        MatchPlayerDatabaseService matchPlayerService = new MatchPlayerDatabaseService();
        MatchDB.getMatchDB().delete(getConnection(), 0);
        matchPlayerService.deleteMatch(0);
        eventService.deleteEventsOfMatch(0);
        closeConnection();
    }

    /**
     * Pairs the match rebuilt from the ID 0 rows with the Bundle saved in preferences. Neither
     * part is checked here, so the holder may carry whatever those services return when no backup
     * exists.
     */
    public RestoreBackupDataHolder restoreBackup() {
        MatchPlayerDatabaseService matchPlayerService = new MatchPlayerDatabaseService();

        Match match = matchPlayerService.getBackupMatch();
        Bundle bundle = PreferenceService.getPreferenceServices(getContext()).getBackup();

        return new RestoreBackupDataHolder(match, bundle);
    }

    /**
     * Drops the backup, then inserts the match. The new ID is read with getLastID before the
     * connection is closed, because it depends on the insert just made on that connection. If
     * either step fails, the connection is closed and a MatchErrors.ERROR_SAVING_MATCH exception
     * is thrown.
     */
    public SaveMatchDataHolder saveMatch(Match match) {
        int matchID;

        if (removeBackup().isOk() && saveMatchOnDB(match)) {
            matchID = getLastID();
            getAnalyticsService().saveMatch(match, getContext());
        } else {
            closeConnection();
            throw getErrorCodeException(MatchErrors.ERROR_SAVING_MATCH);
        }

        closeConnection();

        return new SaveMatchDataHolder(matchID);
    }

    /**
     * Updates the stored match in place and returns the same DTO object it was given. Analytics
     * are only recorded after a successful update and after the connection is closed.
     */
    public MatchDTO editMatch(MatchDTO matchDTO) {
        MatchDTO match = matchDTO;

        if (!editMatchOnDB(matchDTO)) {
            closeConnection();
            throw getErrorCodeException(MatchErrors.ERROR_SAVING_MATCH);
        }

        closeConnection();
        getAnalyticsService().editMatch(matchDTO, getContext());

        return match;
    }

    /**
     * Closes the connection before checking the outcome, so both the success path and the throw
     * leave no connection open.
     */
    public MatchDTO saveMatchFromFile(MatchDTO matchDTO) {
        boolean saveAllWell = saveMatchFromFileOnDB(matchDTO);
        closeConnection();
        if (!saveAllWell) {
            throw getErrorCodeException(MatchErrors.ERROR_SAVING_MATCH);
        }
        getAnalyticsService().editMatch(matchDTO, getContext());
        return matchDTO;
    }

    /**
     * Inserts a match read from a file. Its rows are keyed by the newly generated ID, never by the
     * ID carried in the DTO, so an imported match cannot overwrite an existing one.
     */
    private boolean saveMatchFromFileOnDB(MatchDTO matchDTO) {
        boolean addsExpenses = MatchDB.getMatchDB().insertMatch(getConnection(), matchDTO);
        if (addsExpenses) {
            int matchID = getLastID();

            EventDatabaseService eventService = new EventDatabaseService();
            CommentDatabaseService commentService = new CommentDatabaseService();
            MatchPlayerDatabaseService matchPlayerService = new MatchPlayerDatabaseService();

            matchPlayerService.saveTeamInMatch(matchID, matchDTO.getHome());
            matchPlayerService.saveTeamInMatch(matchID, matchDTO.getAway());
            commentService.saveCommentsForMatch(matchDTO.getComments(), matchID);
            eventService.saveEventsDtoMatch(matchDTO.getEvents(), matchID);
        }
        return addsExpenses;
    }

    private int getLastID() {
        return MatchDB.getMatchDB().getLastID(getConnection());
    }

    /**
     * Writes the match row and then its dependent rows under the generated ID. Penalty shoot-out
     * kicks are stored as ordinary events for the same match, after the regular events.
     */
    private boolean saveMatchOnDB(Match match) {
        boolean addsExpenses = MatchDB.getMatchDB().insertMatch(getConnection(), match);

        if (addsExpenses) {
            int matchID = getLastID();

            EventDatabaseService eventService = new EventDatabaseService();
            CommentDatabaseService commentService = new CommentDatabaseService();
            MatchPlayerDatabaseService matchPlayerService = new MatchPlayerDatabaseService();

            // Removes any events already stored under the freshly assigned ID before new ones are
            // written, so the match starts with only its own events.
            eventService.deleteEventsOfMatch(matchID);

            matchPlayerService.saveTeamInMatch(match, matchID, match.getHome());
            matchPlayerService.saveTeamInMatch(match, matchID, match.getAway());
            commentService.saveCommentsForMatch(match.getComments(), matchID);
            eventService.saveEventsMatch(match.getEvents(), matchID);
            eventService.saveEventsMatch(match.getResult().getPenalties(), matchID);
        }
        return addsExpenses;
    }

    /**
     * Replaces all dependent data by deleting the players, comments and events for the match ID
     * and inserting them again from the DTO. This only happens if the match row update succeeds;
     * otherwise the old rows stay as they are.
     */
    private boolean editMatchOnDB(MatchDTO matchDTO) {
        boolean addsExpenses = MatchDB.getMatchDB().updateMatch(getConnection(), matchDTO);
        if (addsExpenses) {
            EventDatabaseService eventService = new EventDatabaseService();
            CommentDatabaseService commentService = new CommentDatabaseService();
            MatchPlayerDatabaseService matchPlayerService = new MatchPlayerDatabaseService();

            matchPlayerService.deleteMatch(matchDTO.getID());
            commentService.deleteCommentsOfMatch(matchDTO.getID());
            eventService.deleteEventsOfMatch(matchDTO.getID());

            matchPlayerService.saveTeamInMatch(matchDTO.getID(), matchDTO.getHome());
            matchPlayerService.saveTeamInMatch(matchDTO.getID(), matchDTO.getAway());
            commentService.saveCommentsForMatch(matchDTO.getComments(), matchDTO.getID());
            eventService.saveEventsDtoMatch(matchDTO.getEvents(), matchDTO.getID());
        }
        return addsExpenses;
    }

    /**
     * Each getMatches overload differs only in the filter it passes to MatchDB; all of them build
     * their result through makeMatches, which also closes the cursor and the connection.
     */
    public List<Match> getMatches(List<Category> categories, SortMatch sort) {
        Cursor cursor = MatchDB.getMatchDB().getMatches(getConnection(), categories, sort);
        return makeMatches(cursor);
    }

    public List<Match> getMatches(List<Category> categories, SortMatch sort, TeamDTO teamDTO) {
        Cursor cursor = MatchDB.getMatchDB().getMatches(getConnection(), categories, sort, teamDTO);
        return makeMatches(cursor);
    }

    public List<Match> getMatches(List<Category> categories, SortMatch sort, Field field) {
        Cursor cursor = MatchDB.getMatchDB().getMatches(getConnection(), categories, sort, field);
        return makeMatches(cursor);
    }

    public List<Match> getMatches(List<Category> categories, SortMatch sort, PlayerDTO playerDTO) {
        Cursor cursor = MatchDB.getMatchDB().getMatches(getConnection(), categories, sort, playerDTO);
        return makeMatches(cursor);
    }

    /**
     * Converts the Player to a PlayerDTO and delegates, so it uses the same query as the PlayerDTO
     * overload.
     */
    public List<Match> getMatches(List<Category> categories, SortMatch sort, Player player) {
        return getMatches(categories, sort, PlayerUtils.getPlayerDTO(player));
    }

    public List<Match> getMatches(List<Category> categories, SortMatch sort, Player player, Field field) {
        Cursor cursor = MatchDB.getMatchDB().getMatches(getConnection(), categories, sort, player, field);
        return makeMatches(cursor);
    }

    public List<Match> getMatches(List<Category> categories, SortMatch sort, Player player, TeamDTO teamDTO) {
        Cursor cursor = MatchDB.getMatchDB().getMatches(getConnection(), categories, sort, player, teamDTO);
        return makeMatches(cursor);
    }

    /**
     * Builds one Match per cursor row. An empty cursor gives an empty list, because moveToFirst
     * returns false and the loop is skipped. Column indexes are looked up once by name, on the
     * first row, and reused for every row.
     */
    private List<Match> makeMatches(Cursor cursor) {
        List<Match> matches = ListsUtils.newArrayList();

        int matchIDColumn;
        int dateColumn;
        int homeColumn;
        int homeIDColumn;
        int awayColumn;
        int awayIDColumn;
        int homeResultColumn;
        int awayResultColumn;
        int hasPenaltyColumn;
        int homePenaltyColumn;
        int awayPenaltyColumn;
        int labelColumn;
        int labelIDColumn;
        int fieldColumn;
        int fieldIDColumn;

        if (cursor.moveToFirst()) {
            matchIDColumn = cursor.getColumnIndex("matchID");
            dateColumn = cursor.getColumnIndex("matchDate");
            homeColumn = cursor.getColumnIndex("homeTeamName");
            homeIDColumn = cursor.getColumnIndex("homeTeamID");
            awayColumn = cursor.getColumnIndex("awayTeamName");
            awayIDColumn = cursor.getColumnIndex("awayTeamID");
            homeResultColumn = cursor.getColumnIndex("homeGoals");
            awayResultColumn = cursor.getColumnIndex("awayGoals");
            hasPenaltyColumn = cursor.getColumnIndex("hasPenalties");
            homePenaltyColumn = cursor.getColumnIndex("homePenalties");
            awayPenaltyColumn = cursor.getColumnIndex("awayPenalties");
            labelColumn = cursor.getColumnIndex("labelName");
            labelIDColumn = cursor.getColumnIndex("labelID");
            fieldColumn = cursor.getColumnIndex("fieldName");
            fieldIDColumn = cursor.getColumnIndex("fieldID");

            do {
                Match match = new Match(cursor.getInt(matchIDColumn));
                match.setHome(new Team(cursor.getInt(homeIDColumn), cursor.getString(homeColumn)));
                match.setAway(new Team(cursor.getInt(awayIDColumn), cursor.getString(awayColumn)));
                // The stored date string is parsed with the DB date format. The value is stored
                // with that same format elsewhere, so the two must stay in step.
                match.setDate(DateUtils.getDate(cursor.getString(dateColumn), DateFormat.FOR_DB));
                match.setResult(new Result(cursor.getInt(homeResultColumn), cursor.getInt(awayResultColumn)));
                // Penalty values are read only when the flag column equals 1. Any other value
                // leaves the Result with the state its constructor gives it.
                if (cursor.getInt(hasPenaltyColumn) == 1) {
                    match.getResult().setHasPenalties(true);
                    match.getResult().setHomePenalties(cursor.getInt(homePenaltyColumn));
                    match.getResult().setAwayPenalties(cursor.getInt(awayPenaltyColumn));
                }
                // A NULL label or field ID means the match has none, and the Label or Field stays
                // unset rather than being built from null columns.
                if(!cursor.isNull(labelIDColumn)) {
                    match.setLabel(new Label(cursor.getInt(labelIDColumn), cursor.getString(labelColumn)));
                }
                if(!cursor.isNull(fieldIDColumn)) {
                    match.setField(new Field(cursor.getInt(fieldIDColumn), cursor.getString(fieldColumn)));
                }
                matches.add(match);
                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }
        cursor.close();
        closeConnection();

        return matches;
    }

    /**
     * Builds a full match by combining the players and teams from MatchPlayerDatabaseService with
     * the comments and events loaded separately for the same ID.
     */
    public MatchDTO getMatch(int matchID) {
        MatchPlayerDatabaseService matchPlayerService = new MatchPlayerDatabaseService();
        CommentDatabaseService commentService = new CommentDatabaseService();
        EventDatabaseService eventService = new EventDatabaseService();

        MatchDTO matchDTO = matchPlayerService.getMatch(matchID);
        matchDTO.setComments(commentService.getCommentsOfMatch(matchID));
        matchDTO.setEvents(eventService.getEvents(matchID));

        return matchDTO;
    }

    public PlayerDTO getFullPlayerInMatch(int playerID, int matchID, boolean isHomeTeam) {
        MatchPlayerDatabaseService matchPlayerService = new MatchPlayerDatabaseService();
        return matchPlayerService.getFullPlayerInMatch(playerID, matchID, isHomeTeam);
    }

    /**
     * Removes the match row and then its players, events and comments. The result is always a
     * success TaskResult, because none of the delete calls report back here.
     */
    public TaskResult deleteMatch(int matchID) {
        MatchPlayerDatabaseService matchPlayerService = new MatchPlayerDatabaseService();
        EventDatabaseService eventService = new EventDatabaseService();
        CommentDatabaseService commentService = new CommentDatabaseService();

        MatchDB.getMatchDB().delete(getConnection(), matchID);
        matchPlayerService.deleteMatch(matchID);
        eventService.deleteEventsOfMatch(matchID);
        commentService.deleteCommentsOfMatch(matchID);
        closeConnection();

        getAnalyticsService().deleteMatch();

        return new TaskResult();
    }

    /**
     * Runs three queries filtered by category: overall totals and the two record queries. The
     * totals go into the DTO first, then the scored and received records. Each max-goals cursor is
     * closed inside makeMaxGoalsStatistics, and the totals cursor is closed here.
     */
    public void setTeamStats(TeamDTO teamDTO, List<Category> categories) {
        Cursor cursorTeams = MatchDB.getMatchDB().getTeamsStats(getConnection(), categories);
        Cursor cursorMaxScored = MatchDB.getMatchDB().getTeamMaxGoalsScoredStats(getConnection(), categories);
        Cursor cursorMaxReceived = MatchDB.getMatchDB().getTeamMaxGoalsReceivedStats(getConnection(), categories);

        setTeamStats(teamDTO, cursorTeams);

        makeMaxGoalsStatistics(cursorMaxScored, teamDTO, "maxGoalsScored");
        makeMaxGoalsStatistics(cursorMaxReceived, teamDTO, "maxGoalsReceived");

        cursorTeams.close();

        closeConnection();
    }

    /**
     * Each row sets the record value again and appends its match ID, so a tie lists every match.
     * For example, rows (matchID 4, 5 goals) and (matchID 12, 5 goals) leave the record at 5 with
     * IDs [4, 12]. Any column name other than "maxGoalsScored" is treated as the received record.
     */
    private void makeMaxGoalsStatistics(Cursor cursor, TeamDTO teamDTO, String columnName) {
        int matchIDColumn;
        int maxGoalsColumn;

        if (cursor.moveToFirst()) {
            matchIDColumn = cursor.getColumnIndex("matchID");
            maxGoalsColumn = cursor.getColumnIndex(columnName);
            do {
                if (columnName.equals("maxGoalsScored")) {
                    teamDTO.setMaxScoredGoals(cursor.getInt(maxGoalsColumn));
                    teamDTO.getMaxScoredGoalsMatchIDs().add(cursor.getInt(matchIDColumn));
                } else {
                    teamDTO.setMaxReceivedGoals(cursor.getInt(maxGoalsColumn));
                    teamDTO.getMaxReceivedGoalsMatchIDs().add(cursor.getInt(matchIDColumn));
                }
                cursor.moveToNext();
            } while (!cursor.isAfterLast());
        }
        cursor.close();
    }

    /**
     * Reads only the first row and fills the totals, then derives the averages from them. An empty
     * cursor leaves the DTO untouched. The caller must close the cursor.
     */
    private void setTeamStats(TeamDTO teamDTO, Cursor cursor) {
        int matchesPlayedColumn;
        int scoredGoalsColumn;
        int receivedGoalsColumn;
        int winMatchesColumn;
        int lostMatchesColumn;
        int tiedMatchesColumn;

        if (cursor.moveToFirst()) {
            matchesPlayedColumn = cursor.getColumnIndex("matchesPlayed");
            scoredGoalsColumn = cursor.getColumnIndex("scoredGoals");
            receivedGoalsColumn = cursor.getColumnIndex("receivedGoals");
            winMatchesColumn = cursor.getColumnIndex("winMatches");
            lostMatchesColumn = cursor.getColumnIndex("lostMatches");
            tiedMatchesColumn = cursor.getColumnIndex("tiedMatches");

            teamDTO.setMatchesPlayed(cursor.getInt(matchesPlayedColumn));
            teamDTO.setScoredGoals(cursor.getInt(scoredGoalsColumn));
            teamDTO.setReceivedGoals(cursor.getInt(receivedGoalsColumn));
            teamDTO.setWinMatches(cursor.getInt(winMatchesColumn));
            teamDTO.setLostMatches(cursor.getInt(lostMatchesColumn));
            teamDTO.setTiedMatches(cursor.getInt(tiedMatchesColumn));
            // The averages are calculated after the played and goal counts are set, since they are
            // derived from those values.
            teamDTO.calculateAvgScoredGoals();
            teamDTO.calculateAvgReceivedGoals();
        }
    }

    /**
     * Fills a TeamDTO built from the given team with the records of matches against it, filtered
     * by category.
     */
    public TeamDTO getRecordsByAwayTeam(List<Category> categories, Team away) {
        Cursor cursor = MatchDB.getMatchDB().getTeamsStatsRecordsByTeam(getConnection(), categories, away);
        TeamDTO teamDTO = TeamsUtils.getTeam(away);
        setTeamStats(teamDTO, cursor);
        cursor.close();
        closeConnection();
        return teamDTO;
    }

    /**
     * Reuses the TeamDTO shape for a field: the field's ID and name stand in for a team, and the
     * records come from matches played on that field.
     */
    public TeamDTO getRecordsByField(List<Category> categories, Field field) {
        Cursor cursor = MatchDB.getMatchDB().getTeamsStatsRecordsByField(getConnection(), categories, field);
        TeamDTO teamDTO = new TeamDTO(field.getID(), field.getName());
        setTeamStats(teamDTO, cursor);
        cursor.close();
        closeConnection();
        return teamDTO;
    }

    /**
     * Deletes matches in which the team played away, then those in which it played at home.
     */
    public void deleteMatchesOfTeam(int teamID) {
        MatchDB.getMatchDB().deleteMatchesOfTeamAway(getConnection(), teamID);
        MatchDB.getMatchDB().deleteMatchesOfTeamLocal(getConnection(), teamID);
        closeConnection();
    }

    public void deleteLabel(int labelID) {
        MatchDB.getMatchDB().deleteLabel(getConnection(), labelID);
        closeConnection();
    }

    public void deleteField(int fieldID) {
        MatchDB.getMatchDB().deleteField(getConnection(), fieldID);
        closeConnection();
    }

    /* Editing Stuff */

    public void combineWithDatabase(MatchDTO matchDTO) {
        TeamDatabaseService teamService = new TeamDatabaseService();
        FieldDatabaseService fieldService = new FieldDatabaseService();
        LabelDatabaseService labelService = new LabelDatabaseService();

        int homeID;
        int awayID;
        int matchFieldID;
        int matchLabelID;

        combinePlayers(matchDTO.getHome(), matchDTO.getEvents());
        combinePlayers(matchDTO.getAway(), matchDTO.getEvents());

        homeID = teamService.getTeamID(matchDTO.getHome().getName());
        awayID = teamService.getTeamID(matchDTO.getAway().getName());

        if (homeID > 0) {
            // An empty name is passed so that changeHomeTeam keeps the imported team name and
            // changes only the ID and the checked flag.
            changeHomeTeam(matchDTO, homeID, "");
        }

        if (awayID > 0) {
            changeAwayTeam(matchDTO, awayID, "");
        }

        // Field and label are optional on an imported match, so each lookup runs only when the DTO
        // has one.
        if (matchDTO.getField() != null) {
            matchFieldID = fieldService.getFieldID(matchDTO.getField().getName());
            if (matchFieldID > 0) {
                matchDTO.getField().setID(matchFieldID);
                matchDTO.getField().setChecked(true);
            }
        }

        if (matchDTO.getLabel() != null) {
            matchLabelID = labelService.getLabelID(matchDTO.getLabel().getName());
            if (matchLabelID > 0) {
                matchDTO.getLabel().setID(matchLabelID);
                matchDTO.getLabel().setChecked(true);
            }
        }

    }

    /**
     * Events are remapped before the team ID is overwritten, because the old ID is what identifies
     * the events to change. A null or empty name leaves the current name in place.
     */
    public void changeHomeTeam(MatchDTO matchDTO, int teamID, String teamName) {
        changeTeamOnEvents(matchDTO.getEvents(), matchDTO.getHome().getID(), teamID);
        matchDTO.getHome().setID(teamID);
        if (!StringUtils.isNullOrEmpty(teamName)) {
            matchDTO.getHome().setName(teamName);
        }
        matchDTO.getHome().setChecked(true);
    }

    /**
     * Same steps as changeHomeTeam, applied to the away team.
     */
    public void changeAwayTeam(MatchDTO matchDTO, int teamID, String teamName) {
        changeTeamOnEvents(matchDTO.getEvents(), matchDTO.getAway().getID(), teamID);
        matchDTO.getAway().setID(teamID);
        if (!StringUtils.isNullOrEmpty(teamName)) {
            matchDTO.getAway().setName(teamName);
        }
        matchDTO.getAway().setChecked(true);
    }

    /**
     * Looks up the player by the old team and player IDs before anything changes, then points
     * every event that used the old player ID at the chosen player's ID and name. The DTO is then
     * marked checked.
     */
    public void changePlayers(MatchDTO matchDTO, int teamID, int playerID, Player player) {
        PlayerDTO playerDTO = matchDTO.getTeam(teamID).getPlayer(playerID);

        changePlayerOnEvents(matchDTO.getEvents(), playerID, player);

        playerDTO.setID(player.getID());
        playerDTO.setName(player.getName());
        playerDTO.setChecked(true);
    }

    /**
     * A null team is skipped. For each player whose name exists in the database, the events are
     * remapped from the file's ID to the stored ID before the player's own ID is replaced.
     */
    private void combinePlayers(TeamDTO teamDTO, List<EventDTO> events) {
        PlayerDatabaseService playerService = new PlayerDatabaseService();
        int playerID;

        if (teamDTO != null) {
            for (PlayerDTO oldPlayer : teamDTO.getPlayerDTOs()) {
                playerID = playerService.getPlayerID(oldPlayer.getName());
                if (playerID > 0) {
                    changePlayerOnEvents(events, oldPlayer.getID(), playerID);
                    oldPlayer.setID(playerID);
                    oldPlayer.setChecked(true);
                }
            }
        }
    }

    /**
     * Changes every event whose team ID equals the old ID. For example, with oldTeamID 2 and
     * newTeamID 7, an event for team 2 becomes team 7, and events for other teams are left alone.
     */
    private void changeTeamOnEvents(List<EventDTO> events, int oldTeamID, int newTeamID) {
        for (EventDTO event : events) {
            if (event.getTeamID() == oldTeamID) {
                event.setTeamID(newTeamID);
            }
        }
    }

    /**
     * Either player slot of an event can refer to the replaced player, so both are checked on
     * their own, and both the ID and the displayed name are copied.
     */
    private void changePlayerOnEvents(List<EventDTO> events, int playerID, Player player) {
        for (EventDTO event : events) {
            if (event.getPlayer1ID() == playerID) {
                event.setPlayer1ID(player.getID());
                event.setPlayer1(player.getName());
            }
            if (event.getPlayer2ID() == playerID) {
                event.setPlayer2ID(player.getID());
                event.setPlayer2(player.getName());
            }
        }
    }

    /**
     * Changes only the IDs. Event player names are left as imported, which matches the fact that
     * combinePlayers only links players whose names are already the same.
     */
    private void changePlayerOnEvents(List<EventDTO> events, int oldPlayerID, int newPlayerID) {
        for (EventDTO event : events) {
            if (event.getPlayer1ID() == oldPlayerID) {
                event.setPlayer1ID(newPlayerID);
            }
            if (event.getPlayer2ID() == oldPlayerID) {
                event.setPlayer2ID(newPlayerID);
            }
        }
    }
}
