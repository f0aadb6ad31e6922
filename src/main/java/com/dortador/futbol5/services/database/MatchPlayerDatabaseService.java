/*
 * Reads and writes the per-player rows of matches through the MatchPlayerDB singleton and turns
 * query cursors into Match, MatchDTO, PlayerDTO and Player objects. The write methods store
 * lineups, delete matches or swap a player ID. The read methods rebuild one match, a saved backup
 * match, career statistics, achievements and leaderboards. Matches come back with players grouped
 * by team: consecutive cursor rows that share a team ID form one team, the first group being home
 * and the second away. Each public method gets a connection from the base service and calls
 * closeConnection when it is done.
 */
package com.dortador.futbol5.services.database;

import android.database.Cursor;

import com.dortador.androidrz.enums.DateFormat;
import com.dortador.androidrz.utils.DateUtils;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.database.MatchPlayerDB;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Label;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Result;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.TopType;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.utils.FilterUtils;
import com.dortador.futbol5.utils.MatchUtils;
import com.dortador.futbol5.utils.PlayerUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MatchPlayerDatabaseService extends BaseDatabaseService{

    /**
     * Stores one row per player who is titular or on the bench; other players of the team are left
     * out of the match. A null team does nothing and never requests a connection. Otherwise the
     * connection is closed once, after the whole loop.
     */
    public void saveTeamInMatch(Match match, int matchID, Team team){
        if(team!=null){
            for(Player player : team.getPlayers())
                if(player.isTitular() || player.isBench())
                    MatchPlayerDB.getMatchPlayerDB().insert(getConnection(),match,player,team.getID(),matchID);
            closeConnection();
        }
    }

    /**
     * Works like the Match/Team overload, but reads the lineup flags and team ID from DTOs and
     * passes no Match object to the insert.
     */
    public void saveTeamInMatch(int matchID, TeamDTO teamDTO){
        if(teamDTO!=null){
            for(PlayerDTO player : teamDTO.getPlayerDTOs())
                if(player.isTitular() || player.isBench())
                    MatchPlayerDB.getMatchPlayerDB().insert(getConnection(),player,teamDTO.getID(),matchID);
            closeConnection();
        }
    }

    /**
     * Returns whatever boolean the MatchPlayerDB delete reports for this match ID.
     */
    public boolean deleteMatch(int matchID){
        boolean result = MatchPlayerDB.getMatchPlayerDB().delete(getConnection(),matchID);
        closeConnection();
        return result;
    }

    /**
     * Rebuilds the in-progress match kept under match ID 0. Cursor rows give the home and away
     * team IDs and, grouped by team, the players saved with their bench flag. Each team is then
     * reloaded in full from TeamDatabaseService, and only the saved players are marked as titular.
     * Finally the backup events are attached and updatePlayers is run on the finished match.
     */
    public Match getBackupMatch(){
        TeamDatabaseService teamDatabaseService = new TeamDatabaseService();
        EventDatabaseService eventDatabaseService = new EventDatabaseService();
        Cursor cursor = MatchPlayerDB.getMatchPlayerDB().getMatch(getConnection(),0);

        Match match = new Match(0);
        List<Team> teamBackups = ListsUtils.newArrayList();
        if(cursor.moveToFirst()){
            int homeTeamID = cursor.getColumnIndex("homeTeamID");
            int awayTeamID = cursor.getColumnIndex("awayTeamID");
            int homeTeamName = cursor.getColumnIndex("homeTeamName");
            int awayTeamName = cursor.getColumnIndex("awayTeamName");
            int playerID = cursor.getColumnIndex("playerID");
            int playerName = cursor.getColumnIndex("playerName");
            int bench = cursor.getColumnIndex("bench");
            match.setHome(new Team(cursor.getInt(homeTeamID), cursor.getString(homeTeamName)));
            // An away team ID of -2 means the backup has no away team
            if(cursor.getInt(awayTeamID)!=(-2)) match.setAway(new Team(cursor.getInt(awayTeamID), cursor.getString(awayTeamName)));
            // Consecutive rows with the same team ID form one team
            do{
                // The team ID is read from the homeTeamID column on every row, so each row's value
                // decides which group it joins. The name is left empty because these groups only
                // carry players.
                Team team = new Team(cursor.getInt(homeTeamID),"");
                teamBackups.add(team);
                do{
                    Player player = new Player(cursor.getInt(playerID), cursor.getString(playerName));
                    player.setBench(PlayerUtils.isBench(cursor.getInt(bench)));
                    team.addPlayer(player);
                    cursor.moveToNext();
                }while(!cursor.isAfterLast() && cursor.getInt(homeTeamID)==team.getID());
            }while(!cursor.isAfterLast());
        }
        cursor.close();
        // Replaces the provisional home team with the full stored team, so the roster includes
        // players who were not in the backup. setTitularPlayers then flags which of them were
        // saved.
        match.setHome(teamDatabaseService.getTeam(match.getHome().getID()));
        setTitularPlayers(match.getHome(),teamBackups.get(0).getPlayers());
        // A second group exists only when the backup saved players for another team, and only then
        // is the away team reloaded and flagged.
        if(teamBackups.size()==2){
            match.setAway(teamDatabaseService.getTeam(match.getAway().getID()));
            setTitularPlayers(match.getAway(),teamBackups.get(1).getPlayers());
        }
        // Events are attached after both rosters are final, and updatePlayers runs last so it sees
        // the complete teams and events.
        match.setEvents(eventDatabaseService.getEventsOfBackupMatch());
        match.updatePlayers();
        return match;
    }

    /**
     * Marks each roster player as titular exactly when the saved list contains them, using
     * List.contains and therefore Player equality. For players who match, the bench flag is copied
     * from the saved entry. Players not in the list keep their current bench value but lose
     * titular status.
     */
    private void setTitularPlayers(Team team, List<Player> players){
        for(Player player : team.getPlayers()) {
            player.setTitular(players.contains(player));
            if(players.contains(player)) player.setBench(players.get(players.indexOf(player)).isBench());
        }
    }

    /**
     * Builds the match header and lineups first, then swaps each side's player list for full
     * per-match statistics. The home/away flag passed along picks the side those statistics are
     * queried for.
     */
    public MatchDTO getMatch(int matchID){
        MatchDTO match = makeMatch(MatchPlayerDB.getMatchPlayerDB().getMatch(getConnection(),matchID), matchID);
        match.getHome().setPlayerDTOs(getCompletePlayers(matchID,match.getHome(),true));
        match.getAway().setPlayerDTOs(getCompletePlayers(matchID,match.getAway(),false));
        return match;
    }

    /**
     * Reads the match header (date, result, penalties, duration, teams, label, field) from the
     * first row only. It then groups rows into teams the same way getBackupMatch does. Every
     * listed player is marked as playing, with substitution and bench flags decoded by
     * PlayerUtils.
     */
    private MatchDTO makeMatch(Cursor cursor, int matchID){
        MatchDTO match = new MatchDTO(matchID);
        List<TeamDTO> teams = ListsUtils.newArrayList();
        if(cursor.moveToFirst()){
            int matchDate = cursor.getColumnIndex("matchDate");
            int homeTeamID = cursor.getColumnIndex("homeTeamID");
            int awayTeamID = cursor.getColumnIndex("awayTeamID");
            int homeTeamName = cursor.getColumnIndex("homeTeamName");
            int awayTeamName = cursor.getColumnIndex("awayTeamName");
            int playerID = cursor.getColumnIndex("playerID");
            int playerName = cursor.getColumnIndex("playerName");
            int homeGoals = cursor.getColumnIndex("homeGoals");
            int awayGoals = cursor.getColumnIndex("awayGoals");
            int hasPenalties = cursor.getColumnIndex("hasPenalties");
            int homePenalties = cursor.getColumnIndex("homePenalties");
            int awayPenalties = cursor.getColumnIndex("awayPenalties");
            int labelName = cursor.getColumnIndex("labelName");
            int labelID = cursor.getColumnIndex("labelID");
            int fieldName = cursor.getColumnIndex("fieldName");
            int fieldID = cursor.getColumnIndex("fieldID");
            int duration = cursor.getColumnIndex("matchDuration");
            int bench = cursor.getColumnIndex("bench");
            int substitution = cursor.getColumnIndex("substitution");
            match.setDate(DateUtils.getDate(cursor.getString(matchDate), DateFormat.FOR_DB));
            Result result = new Result(cursor.getInt(homeGoals),cursor.getInt(awayGoals),cursor.getInt(homePenalties),cursor.getInt(awayPenalties));
            result.setHasPenalties(MatchUtils.hasPenalties(cursor.getInt(hasPenalties)));
            match.setResult(result);
            match.setDuration(cursor.getString(duration));
            match.setHome(new TeamDTO(cursor.getInt(homeTeamID), cursor.getString(homeTeamName)));
            match.setAway(new TeamDTO(cursor.getInt(awayTeamID), cursor.getString(awayTeamName)));
            // A label ID of 0 means the match has no label, so the label stays unset.
            if(cursor.getInt(labelID) != 0) match.setLabel(new Label(cursor.getInt(labelID), cursor.getString(labelName)));
            // A field ID of 0 likewise leaves the field unset.
            if(cursor.getInt(fieldID) != 0) match.setField(new Field(cursor.getInt(fieldID), cursor.getString(fieldName)));
            do{
                TeamDTO team = new TeamDTO(cursor.getInt(homeTeamID), "");
                teams.add(team);
                do{
                    PlayerDTO player = new PlayerDTO(cursor.getInt(playerID), cursor.getString(playerName));
                    player.setSubstitution(PlayerUtils.isSubstitution(cursor.getInt(substitution)));
                    player.setBench(PlayerUtils.isBench(cursor.getInt(bench)));
                    player.setPlays(true);
                    team.addPlayer(player);
                    cursor.moveToNext();
                }while(!cursor.isAfterLast() && cursor.getInt(homeTeamID)==team.getID());
            }while(!cursor.isAfterLast());
        }
        // The first group always becomes the home lineup. An away lineup is set only when a second
        // group exists, otherwise the away TeamDTO keeps its empty player list.
        match.getHome().setPlayerDTOs(teams.get(0).getPlayerDTOs());
        if(teams.size()==2) match.getAway().setPlayerDTOs(teams.get(1).getPlayerDTOs());
        cursor.close();
        closeConnection();
        return match;
    }

    /**
     * The statistics query does not return the lineup flags, so substitution, bench and plays are
     * copied from the lineup DTO onto each completed player. Output order follows the team's
     * player order.
     */
    private List<PlayerDTO> getCompletePlayers(int matchID, TeamDTO team, boolean isHomeTeam){
        List<PlayerDTO> players = ListsUtils.newArrayList();
        for(PlayerDTO player : team.getPlayerDTOs()){
            PlayerDTO completePlayer = getFullPlayerInMatch(player.getID(),matchID,isHomeTeam);
            completePlayer.setSubstitution(player.isSubstitution());
            completePlayer.setBench(player.isBench());
            completePlayer.setPlays(player.isPlays());
            players.add(completePlayer);
        }
        return players;
    }

    /**
     * Passes false for addAwayStats, so wins and losses come only from the matchWins and matchLost
     * columns of this query.
     */
    public PlayerDTO getFullPlayerInMatch(int playerID, int matchID, boolean isHomeTeam){
        return makePlayerDTO(MatchPlayerDB.getMatchPlayerDB()
                .getFullPlayerInMatch(getConnection(), matchID, playerID, isHomeTeam), playerID, false);
    }

    /**
     * Runs the full statistics query set once per player and keeps the input order.
     */
    public List<PlayerDTO> getTeamPlayerStats(List<PlayerDTO> players, List<Category> categories){
        List<PlayerDTO> playersStats = ListsUtils.newArrayList();
        for(PlayerDTO player : players) playersStats.add(getPlayerStats(player,categories));
        return playersStats;
    }

    /**
     * Sums wins and losses with their away columns, then adds best-match records and achievements.
     * The name is taken from the argument, which overrides any name read from the cursor.
     * makePlayerDTO has already closed the connection, so the helpers that follow ask for it
     * again.
     */
    public PlayerDTO getPlayerStats(PlayerDTO player, List<Category> categories){
        PlayerDTO playerDTO = makePlayerDTO(MatchPlayerDB.getMatchPlayerDB()
                .getPlayerStats(getConnection(), player.getID(), categories),player.getID(),true);
        fillPlayerMax(playerDTO,categories);
        fillAchievements(playerDTO,categories);
        playerDTO.setName(player.getName());
        closeConnection();
        return playerDTO;
    }

    /**
     * Statistics restricted to one team. There are no best-match records or achievements here,
     * only the summed counters.
     */
    public PlayerDTO getPlayerStats(int playerID, List<Category> categories, TeamDTO team){
        PlayerDTO playerDTO = makePlayerDTO(MatchPlayerDB.getMatchPlayerDB().
                getPlayerStats(getConnection(),playerID,categories,team),playerID,true);
        closeConnection();
        return playerDTO;
    }

    /**
     * Same as the team overload, but restricted to one field.
     */
    public PlayerDTO getPlayerStats(int playerID, List<Category> categories, Field field){
        PlayerDTO playerDTO = makePlayerDTO(MatchPlayerDB.getMatchPlayerDB().
                getPlayerStats(getConnection(),playerID,categories,field),playerID,true);
        closeConnection();
        return playerDTO;
    }

    /**
     * Goals and assists use separate queries. Each cursor feeds the same row reader, with the
     * column name choosing which record it fills.
     */
    private void fillPlayerMax(PlayerDTO player, List<Category> categories){
        Cursor cursorGoals = MatchPlayerDB.getMatchPlayerDB().getPlayerMaxGoalsStats(getConnection(),player.getID(),categories);
        Cursor cursorAssists = MatchPlayerDB.getMatchPlayerDB().getPlayerMaxAssistsStats(getConnection(),player.getID(),categories);
        fillPlayerMax(cursorGoals,player,"maxGoals");
        fillPlayerMax(cursorAssists,player,"maxAssists");
        cursorGoals.close();
        cursorAssists.close();
    }

    /**
     * Each achievement is true exactly when its query returns at least one row. Season goals are
     * read only for the first checked team in the categories.
     */
    private void fillAchievements(PlayerDTO player, List<Category> categories){
        Cursor fairPlayCursor = MatchPlayerDB.getMatchPlayerDB().getFairPlayAchievement(getConnection(),player.getID(),categories);
        Cursor goalKeeperCursor = MatchPlayerDB.getMatchPlayerDB().getGoalKeeperAchievement(getConnection(),player.getID(),categories);
        Cursor goalsBySeasonCursor = MatchPlayerDB.getMatchPlayerDB().getGoalsBySeason(getConnection(),player.getID(), FilterUtils.getFirstCheckedTeamID(categories));
        player.setFairPlayAchievement(fairPlayCursor.moveToFirst());
        player.setGoalKeeperAchievement(goalKeeperCursor.moveToFirst());
        if(goalsBySeasonCursor.moveToFirst()){
            int goalsBySeason = goalsBySeasonCursor.getColumnIndex("goals");
            // Keeps the highest season total, starting from the DTO's current value. For example,
            // seasons with 2, 7 and 4 goals leave 7, as long as the start value is below 2.
            do{
                int goals = goalsBySeasonCursor.getInt(goalsBySeason);
                if(player.getMaxGoalsOnSeason()<goals) player.setMaxGoalsOnSeason(goals);
                goalsBySeasonCursor.moveToNext();
            }while(!goalsBySeasonCursor.isAfterLast());
        }
        fairPlayCursor.close();
        goalKeeperCursor.close();
        goalsBySeasonCursor.close();
        closeConnection();
    }

    /**
     * Every row writes the same max column and appends its match ID, so ties keep all matches. For
     * example, rows (match 5, 3 goals) and (match 9, 3 goals) give a max of 3 with IDs [5, 9].
     * Only the exact string "maxGoals" picks the goals fields; any other name writes the assist
     * fields.
     */
    private void fillPlayerMax(Cursor cursor, PlayerDTO player, String maxElement){
        if(cursor.moveToFirst()){
            int matchID = cursor.getColumnIndex("matchID");
            int max = cursor.getColumnIndex(maxElement);
            do{
                if(maxElement.equals("maxGoals")){
                    player.setMaxGoalsScored(cursor.getInt(max));
                    player.getMaxGoalsScoredMatchIDs().add(cursor.getInt(matchID));
                }else{
                    player.setMaxAssistsMade(cursor.getInt(max));
                    player.getMaxAssistsMadeMatchIDs().add(cursor.getInt(matchID));
                }
                cursor.moveToNext();
            }while(!cursor.isAfterLast());
        }
    }

    /**
     * Maps the first cursor row onto a PlayerDTO. If there are no rows, the DTO has only its ID
     * and an empty name. With addAwayStats true, away wins and losses are added to the base
     * counts, for example 4 + 3 = 7 wins. The method closes both the cursor and the connection.
     */
    private PlayerDTO makePlayerDTO(Cursor cursor, int ID, boolean addAwayStats){
        PlayerDTO player = new PlayerDTO(ID, "");
        if(cursor.moveToFirst()){
            int playerName = cursor.getColumnIndex("playerName");
            int goals = cursor.getColumnIndex("goals");
            int assists = cursor.getColumnIndex("assists");
            int ag = cursor.getColumnIndex("ag");
            int yellowCards = cursor.getColumnIndex("yellowCards");
            int redCards = cursor.getColumnIndex("redCards");
            int shoots = cursor.getColumnIndex("shoots");
            int shootsOnTarget = cursor.getColumnIndex("shootsOnTarget");
            int fouls = cursor.getColumnIndex("fouls");
            int steals = cursor.getColumnIndex("steals");
            int saves = cursor.getColumnIndex("saves");
            int offsides = cursor.getColumnIndex("offsides");
            int receivedFouls = cursor.getColumnIndex("receivedFouls");
            int lostBalls = cursor.getColumnIndex("lostBalls");
            int incompletePasses = cursor.getColumnIndex("incompletePasses");
            int completePasses = cursor.getColumnIndex("completePasses");
            int matchWins = cursor.getColumnIndex("matchWins");
            int matchLost = cursor.getColumnIndex("matchLost");
            int matchWinsAway = cursor.getColumnIndex("matchWinsAway");
            int matchLostAway = cursor.getColumnIndex("matchLostAway");
            int matchTies = cursor.getColumnIndex("matchTies");
            int minutesPlayed = cursor.getColumnIndex("minutesPlayed");
            int penaltyScored = cursor.getColumnIndex("penaltyScored");
            int penaltySaved = cursor.getColumnIndex("penaltySaved");
            int penaltyDeflected = cursor.getColumnIndex("penaltyDeflected");
            int corner = cursor.getColumnIndex("corner");
            int freeKick = cursor.getColumnIndex("freeKick");
            int goalKick = cursor.getColumnIndex("goalKick");
            int avgGoals = cursor.getColumnIndex("avgGoals");
            int avgAssists = cursor.getColumnIndex("avgAssists");
            int avgShoots = cursor.getColumnIndex("avgShoots");
            int avgShootsOnTarget = cursor.getColumnIndex("avgShootsOnTarget");
            int avgFouls = cursor.getColumnIndex("avgFouls");
            int avgSteals = cursor.getColumnIndex("avgSteals");
            int avgSaves = cursor.getColumnIndex("avgSaves");
            int avgOffsides = cursor.getColumnIndex("avgOffsides");
            player.setName(cursor.getString(playerName));
            player.setGoals(cursor.getInt(goals));
            player.setAssists(cursor.getInt(assists));
            player.setOwnGoals(cursor.getInt(ag));
            player.setYellowCard(cursor.getInt(yellowCards));
            player.setRedCard(cursor.getInt(redCards));
            player.setShoots(cursor.getInt(shoots));
            player.setShootsOnTarget(cursor.getInt(shootsOnTarget));
            player.setFouls(cursor.getInt(fouls));
            player.setSteals(cursor.getInt(steals));
            player.setSaves(cursor.getInt(saves));
            player.setOffsides(cursor.getInt(offsides));
            player.setReceivedFouls(cursor.getInt(receivedFouls));
            player.setLostBalls(cursor.getInt(lostBalls));
            player.setIncompletePasses(cursor.getInt(incompletePasses));
            player.setCompletePasses(cursor.getInt(completePasses));
            // The total is derived rather than read: 12 complete and 3 incomplete passes give 15.
            player.setTotalPasses(player.getIncompletePasses()+player.getCompletePasses());
            player.setMatchWins(cursor.getInt(matchWins)+(addAwayStats?cursor.getInt(matchWinsAway):0));
            player.setMatchLost(cursor.getInt(matchLost)+(addAwayStats?cursor.getInt(matchLostAway):0));
            player.setMatchTies(cursor.getInt(matchTies));
            player.setMinutesPlayed(cursor.getString(minutesPlayed));
            player.setPenaltyScored(cursor.getInt(penaltyScored));
            player.setPenaltySaved(cursor.getInt(penaltySaved));
            player.setPenaltyDeflected(cursor.getInt(penaltyDeflected));
            player.setCorners(cursor.getInt(corner));
            player.setFreeKick(cursor.getInt(freeKick));
            player.setGoalKick(cursor.getInt(goalKick));
            player.setAvgGoals(cursor.getFloat(avgGoals));
            player.setAvgAssists(cursor.getFloat(avgAssists));
            player.setAvgShoots(cursor.getFloat(avgShoots));
            player.setAvgShootsOnTarget(cursor.getFloat(avgShootsOnTarget));
            player.setAvgFouls(cursor.getFloat(avgFouls));
            player.setAvgSteals(cursor.getFloat(avgSteals));
            player.setAvgSaves(cursor.getFloat(avgSaves));
            player.setAvgOffsides(cursor.getFloat(avgOffsides));
            // Minutes played is stored as a string and parsed with Integer.valueOf, which throws
            // NumberFormatException on non-numeric text. The value is minutes divided by goals,
            // for example 90 / 3 = 30.0. Because the division is in float, zero goals gives
            // Infinity, or NaN when minutes are also zero, instead of throwing.
            player.setGoalsPerMinute(Integer.valueOf(player.getMinutesPlayed())/(float)player.getGoals());
            player.setAssistPerMinute(Integer.valueOf(player.getMinutesPlayed())/(float)player.getAssists());
        }
        cursor.close();
        closeConnection();
        return player;
    }

    /**
     * For GOALS, one entry is built for every player of the first checked team, so players with no
     * matching rows still appear with default counts. All other types take the database query's
     * rows and order as they are.
     */
    public List<PlayerDTO> getPlayersTop(List<Category> categories, TopType type){
        if((type == TopType.GOALS)){
            List<Player> players = new TeamDatabaseService().getTeam(FilterUtils.getFirstCheckedTeamID(categories)).getPlayers();
            List<PlayerDTO> playerDTOs = ListsUtils.newArrayList();
            for(Player player : players) playerDTOs.add(getPlayerTopGoals(categories,player));
            // Sort by goals, highest first
            Collections.sort(playerDTOs, new Comparator<PlayerDTO>() {
                @Override
                public int compare(PlayerDTO lhs, PlayerDTO rhs) {
                    Integer goals = lhs.getGoals();
                    return Integer.valueOf(rhs.getGoals()).compareTo(goals);
                }
            });
            return playerDTOs;
        }
        return makePlayersTop(MatchPlayerDB.getMatchPlayerDB().getTops(getConnection(), categories,type));
    }

    /**
     * Keeps the ID and name passed in. Goals and penalties scored are filled only when the query
     * returns a row.
     */
    private PlayerDTO getPlayerTopGoals(List<Category> categories, Player player){
        Cursor cursor = MatchPlayerDB.getMatchPlayerDB().getPlayerTopGoals(getConnection(),categories,player.getID());
        PlayerDTO playerDTO = new PlayerDTO(player.getID(),player.getName());
        if(cursor.moveToFirst()){
            int goals = cursor.getColumnIndex("goals");
            int penaltyScored = cursor.getColumnIndex("penaltyScored");
            playerDTO.setGoals(cursor.getInt(goals));
            playerDTO.setPenaltyScored(cursor.getInt(penaltyScored));
        }
        cursor.close();
        closeConnection();
        return playerDTO;
    }

    /**
     * Reads only the goals, assists and card columns that the leaderboards need, one DTO per row
     * in cursor order.
     */
    private List<PlayerDTO> makePlayersTop(Cursor cursor){
        List<PlayerDTO> players = ListsUtils.newArrayList();
        if(cursor.moveToFirst()){
            int name = cursor.getColumnIndex("playerName");
            int playerID = cursor.getColumnIndex("playerID");
            int goals = cursor.getColumnIndex("goals");
            int assists = cursor.getColumnIndex("assists");
            int redCards = cursor.getColumnIndex("redCards");
            int yellowCards = cursor.getColumnIndex("yellowCards");
            do{
                PlayerDTO player = new PlayerDTO(cursor.getInt(playerID),cursor.getString(name));
                player.setGoals(cursor.getInt(goals));
                player.setAssists(cursor.getInt(assists));
                player.setRedCard(cursor.getInt(redCards));
                player.setYellowCard(cursor.getInt(yellowCards));
                players.add(player);
                cursor.moveToNext();
            }while(!cursor.isAfterLast());
        }
        cursor.close();
        closeConnection();
        return players;
    }

    /**
     * Players from matches filtered by the categories and one team, with only ID and name filled.
     */
    public List<Player> getPlayersOfMatch(List<Category> categories, TeamDTO team){
        return makePlayers(MatchPlayerDB.getMatchPlayerDB().getPlayersOfMatch(getConnection(),categories,team));
    }

    /**
     * The same lookup, filtered by field instead of team.
     */
    public List<Player> getPlayersOfMatch(List<Category> categories, Field field){
        return makePlayers(MatchPlayerDB.getMatchPlayerDB().getPlayersOfMatch(getConnection(),categories,field));
    }

    /**
     * Builds bare Player objects from the ID and name columns; an empty cursor gives an empty
     * list.
     */
    private List<Player> makePlayers(Cursor cursor){
        List<Player> players = ListsUtils.newArrayList();
        if(cursor.moveToFirst()){
            int playerName = cursor.getColumnIndex("playerName");
            int playerID = cursor.getColumnIndex("playerID");
            do{
                players.add(new Player(cursor.getInt(playerID),cursor.getString(playerName)));
                cursor.moveToNext();
            }while(!cursor.isAfterLast());
        }
        cursor.close();
        closeConnection();
        return players;
    }

    /**
     * Deletes the team's matches as away side and as local side with two separate calls, then
     * closes the connection once.
     */
    public void deleteMatchesOfTeam(int teamID){
        MatchPlayerDB.getMatchPlayerDB().deleteMatchesOfTeamAway(getConnection(),teamID);
        MatchPlayerDB.getMatchPlayerDB().deleteMatchesOfTeamLocal(getConnection(),teamID);
        closeConnection();
    }

    /**
     * True when the query returns at least one match row for this player within the given team.
     */
    public boolean playerHasMatchesPlayed(int playerID, int teamID){
        Cursor cursor = MatchPlayerDB.getMatchPlayerDB().getMatchesOfPlayer(getConnection(),playerID,teamID);
        boolean exists = cursor.moveToFirst();
        cursor.close();
        closeConnection();
        return exists;
    }

    /**
     * Same check without the team restriction.
     */
    public boolean playerHasMatchesPlayed(int playerID){
        Cursor cursor = MatchPlayerDB.getMatchPlayerDB().getMatchesOfPlayer(getConnection(),playerID);
        boolean exists = cursor.moveToFirst();
        cursor.close();
        closeConnection();
        return exists;
    }

    /**
     * Hands the whole ID swap to MatchPlayerDB and then closes the connection.
     */
    public void replacePlayer(int oldPlayerID, int newPlayerID){
        MatchPlayerDB.getMatchPlayerDB().replacePlayer(getConnection(), oldPlayerID, newPlayerID);
        closeConnection();
    }
}
