/*
 * Builds the statistics screens' data: team totals, averages and streaks, per-opponent and
 * per-field records, substitute figures, top lists and per-player performance, all filtered by a
 * Category list. Each method creates the other database services it needs and combines their
 * results into TeamDTO or PlayerDTO objects, which are then wrapped in view data holders. The team
 * is the first checked team in the filter; if none is checked, getTeamDtoStats throws EMPTY_STATS.
 * Breakdown sections by opponent, field or substitute are filled only when those lists are
 * non-empty, and they use the first entry as the initial selection.
 */
package com.dortador.futbol5.services.database;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.adapters.data.holders.stats.PerformanceByPlayerContainerDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsAvgDefensivePerPlayerDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsAvgOffensivesPerPlayerDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsAvgPerPlayerDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsAwayTeamStatsDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsBestInMatchPlayerDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsBestTeamDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsCardsPerPlayerDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsContainerDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsDefensivePerPlayerDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsFieldTeamStatsDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsFreeKickCornersPerPlayerDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsMatchesPerPlayerDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsMinutesPlayedPerPlayerDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsOffensivesPerPlayerDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsPassesPerPlayerDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsPenaltiesPerPlayerDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsPlayerBestDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsPlayerContainerDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsPlayerRecordsByFieldDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsPlayerRecordsByTeamDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsPlayerTotalDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsReceivedFoulsLostBallsPerPlayerDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsStreaksTeamDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsSubstitutesDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsTeamDataHolder;
import com.dortador.futbol5.adapters.data.holders.stats.StatsTotalPerPlayerDataHolder;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Field;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.SortMatch;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.TopType;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.errors.StatsErrors;
import com.dortador.futbol5.utils.FilterUtils;
import com.dortador.futbol5.utils.PlayerUtils;
import com.dortador.futbol5.utils.TeamsUtils;

import java.util.List;

public class StatsDatabaseService extends BaseDatabaseService {

    /**
     * Throws EMPTY_STATS through getTeamDtoStats when the filter has no checked team. Later
     * lookups reuse the resolved team's ID, for example for the substitutes list.
     */
    public StatsContainerDataHolder getTeamStats(List<Category> actualFilter) {
        TeamDatabaseService teamService = new TeamDatabaseService();
        FieldDatabaseService fieldService = new FieldDatabaseService();
        TeamPlayerDatabaseService tPlayerService = new TeamPlayerDatabaseService();
        MatchDatabaseService matchService = new MatchDatabaseService();
        TeamDTO team = getTeamDtoStats(actualFilter);
        List<Team> playedAwayTeams = teamService.getPlayedAwayTeams(actualFilter);
        List<Field> playedFields = fieldService.getPlayedFields(actualFilter);
        List<Player> substitutes = tPlayerService.getNoTitularPlayersOfTeam(team.getID());
        // DATE_FIRST ordering matters: calculateStreaks walks the list in order, so the "actual"
        // streaks describe the run ending at the last match in this list.
        List<Match> matches = matchService.getMatches(actualFilter, SortMatch.DATE_FIRST);
        // Runs before any holder is built, so the streak fields are already set on the TeamDTO
        // passed to StatsStreaksTeamDataHolder and the other team holders.
        calculateStreaks(matches, team);
        StatsContainerDataHolder containerDataHolder = new StatsContainerDataHolder();
        // Every per-player holder receives the same player DTO list, already filled with filtered
        // stats by getTeamDtoStats.
        containerDataHolder.setStatsTotalPerPlayerDataHolder(new StatsTotalPerPlayerDataHolder(team.getPlayerDTOs()));
        containerDataHolder.setStatsAvgPerPlayerDataHolder(new StatsAvgPerPlayerDataHolder(team.getPlayerDTOs()));
        containerDataHolder.setStatsBestInMatchPlayerDataHolder(new StatsBestInMatchPlayerDataHolder(team.getPlayerDTOs()));
        containerDataHolder.setStatsMatchesPerPlayerDataHolder(new StatsMatchesPerPlayerDataHolder(team.getPlayerDTOs()));
        containerDataHolder.setStatsCardsPerPlayerDataHolder(new StatsCardsPerPlayerDataHolder(team.getPlayerDTOs()));
        containerDataHolder.setStatsOffensivesPerPlayerDataHolder(new StatsOffensivesPerPlayerDataHolder(team.getPlayerDTOs()));
        containerDataHolder.setStatsAvgOffensivesPerPlayerDataHolder(new StatsAvgOffensivesPerPlayerDataHolder(team.getPlayerDTOs()));
        containerDataHolder.setStatsDefensivePerPlayerDataHolder(new StatsDefensivePerPlayerDataHolder(team.getPlayerDTOs()));
        containerDataHolder.setStatsAvgDefensivePerPlayerDataHolder(new StatsAvgDefensivePerPlayerDataHolder(team.getPlayerDTOs()));
        containerDataHolder.setStatsPassesPerPlayerDataHolder(new StatsPassesPerPlayerDataHolder(team.getPlayerDTOs()));
        containerDataHolder.setStatsReceivedFoulsLostBallsPerPlayerDataHolder(new StatsReceivedFoulsLostBallsPerPlayerDataHolder(team.getPlayerDTOs()));
        containerDataHolder.setStatsPenaltiesPerPlayerDataHolder(new StatsPenaltiesPerPlayerDataHolder(team.getPlayerDTOs()));
        containerDataHolder.setStatsFreeKickCornersPerPlayerDataHolder(new StatsFreeKickCornersPerPlayerDataHolder(team.getPlayerDTOs()));
        containerDataHolder.setStatsMinutesPlayedPerPlayerDataHolder(new StatsMinutesPlayedPerPlayerDataHolder(team.getPlayerDTOs()));
        containerDataHolder.setStatsTeamDataHolder(new StatsTeamDataHolder(team));
        containerDataHolder.setStatsBestTeamDataHolder(new StatsBestTeamDataHolder(team));
        containerDataHolder.setStatsStreaksTeamDataHolder(new StatsStreaksTeamDataHolder(team));

        // Away-team records are computed only for the first opponent, as the initial selection;
        // other opponents are loaded later through getRecordsByAwayTeam. The played-fields and
        // substitutes sections below follow the same pattern.
        if (!ListsUtils.isNullOrEmpty(playedAwayTeams)) {
            TeamDTO awayTeam = getRecordsByAwayTeam(actualFilter, playedAwayTeams.get(0));
            containerDataHolder.setPlayedAwayTeams(playedAwayTeams);
            containerDataHolder.setStatsAwayTeamStatsDataHolder(new StatsAwayTeamStatsDataHolder(awayTeam));
        }

        if (!ListsUtils.isNullOrEmpty(playedFields)) {
            TeamDTO byField = getRecordsByField(actualFilter, playedFields.get(0));
            containerDataHolder.setPlayedFields(playedFields);
            containerDataHolder.setStatsFieldTeamStatsDataHolder(new StatsFieldTeamStatsDataHolder(byField));
        }

        if (!ListsUtils.isNullOrEmpty(substitutes)) {
            PlayerDTO substituteStats = getSubstituteStats(actualFilter, substitutes.get(0));
            containerDataHolder.setSubstitutes(substitutes);
            containerDataHolder.setStatsSubstitutesDataHolder(new StatsSubstitutesDataHolder(substituteStats));
        }
        return containerDataHolder;
    }

    public TeamDTO getTeamDtoStats(List<Category> actualFilter) {
        return getTeamDtoStats(actualFilter, false);
    }

    /**
     * allPlayers selects the full roster (getTeam) or only titular players
     * (getTeamWithTitularPlayers). A teamID of 0 means no team is checked in the filter, and the
     * method throws EMPTY_STATS before any query runs.
     */
    public TeamDTO getTeamDtoStats(List<Category> actualFilter, boolean allPlayers) {
        TeamDatabaseService teamService = new TeamDatabaseService();
        MatchPlayerDatabaseService playerService = new MatchPlayerDatabaseService();
        MatchDatabaseService matchService = new MatchDatabaseService();
        int teamID = FilterUtils.getFirstCheckedTeamID(actualFilter);
        if (teamID == 0) {
            throw getErrorCodeException(StatsErrors.EMPTY_STATS);
        }
        TeamDTO team = TeamsUtils.getTeam(allPlayers ? teamService.getTeam(teamID)
                : teamService.getTeamWithTitularPlayers(teamID));
        // Replaces the roster DTOs with copies holding filtered per-player stats; team-level stats
        // are then set on the same TeamDTO by matchService.
        team.setPlayerDTOs(playerService.getTeamPlayerStats(team.getPlayerDTOs(), actualFilter));
        matchService.setTeamStats(team, actualFilter);

        return team;
    }

    /**
     * Updates four running streaks per match and raises each matching maximum when it is exceeded.
     * A draw resets the winning and losing streaks but extends both the not-winning and not-losing
     * streaks. For W, W, D, L starting from zero: after W, win=1, notLost=1; after the second W,
     * win=2, notLost=2; after D, win=0, notWin=1, notLost=3; after L, lost=1, notWin=2, notLost=0.
     * The maxima end at win 2, lost 1, notWin 2, notLost 3. Counting starts from whatever values
     * the DTO already holds.
     */
    private void calculateStreaks(List<Match> matches, TeamDTO team) {
        for (Match match : matches) {
            if (getMyScore(match, team) > getAwayScore(match, team)) {
                team.setActualLostStreak(0);
                team.setActualWinningStreak(team.getActualWinningStreak() + 1);
                team.setActualNotWinningStreak(0);
                team.setActualNotLostStreak(team.getActualNotLostStreak() + 1);
            } else if (getMyScore(match, team) < getAwayScore(match, team)) {
                team.setActualWinningStreak(0);
                team.setActualLostStreak(team.getActualLostStreak() + 1);
                team.setActualNotLostStreak(0);
                team.setActualNotWinningStreak(team.getActualNotWinningStreak() + 1);
            } else {
                team.setActualWinningStreak(0);
                team.setActualLostStreak(0);
                team.setActualNotWinningStreak(team.getActualNotWinningStreak() + 1);
                team.setActualNotLostStreak(team.getActualNotLostStreak() + 1);
            }

            if (team.getActualWinningStreak() > team.getMaxWinningStreak()) {
                team.setMaxWinningStreak(team.getActualWinningStreak());
            }
            if (team.getActualLostStreak() > team.getMaxLostStreak()) {
                team.setMaxLostStreak(team.getActualLostStreak());
            }
            if (team.getActualNotWinningStreak() > team.getMaxNotWinningStreak()) {
                team.setMaxNotWinningStreak(team.getActualNotWinningStreak());
            }
            if (team.getActualNotLostStreak() > team.getMaxNotLostStreak()) {
                team.setMaxNotLostStreak(team.getActualNotLostStreak());
            }
        }
    }

    /**
     * The team's side is decided by comparing the match's home team with the DTO converted back to
     * a Team; when that comparison fails, the team is treated as the away side. getAwayScore uses
     * the same test with the scores swapped, so the two stay consistent.
     */
    private int getMyScore(Match match, TeamDTO team) {
        return match.getHome().equals(TeamsUtils.getTeam(team)) ? match.getResult().getHomeScore() : match.getResult().getAwayScore();
    }

    private int getAwayScore(Match match, TeamDTO team) {
        return match.getHome().equals(TeamsUtils.getTeam(team)) ? match.getResult().getAwayScore() : match.getResult().getHomeScore();
    }

    /**
     * Thin delegate, so callers can reload team records for a different opponent without building
     * the whole container.
     */
    public TeamDTO getRecordsByAwayTeam(List<Category> actualFilter, Team selectedTeam) {
        MatchDatabaseService matchService = new MatchDatabaseService();
        return matchService.getRecordsByAwayTeam(actualFilter, selectedTeam);
    }

    public TeamDTO getRecordsByField(List<Category> actualFilter, Field selectedField) {
        MatchDatabaseService matchService = new MatchDatabaseService();
        return matchService.getRecordsByField(actualFilter, selectedField);
    }

    /**
     * Wraps the substitute in a PlayerDTO so getPlayerStats can fill it with that player's
     * filtered stats.
     */
    public PlayerDTO getSubstituteStats(List<Category> actualFilter, Player substitute) {
        MatchPlayerDatabaseService mpService = new MatchPlayerDatabaseService();
        PlayerDTO playerDTO = PlayerUtils.getPlayerDTO(substitute);
        return mpService.getPlayerStats(playerDTO, actualFilter);
    }

    public List<PlayerDTO> getPlayersTop(List<Category> actualFilter, TopType selectedTopType) {
        MatchPlayerDatabaseService mpService = new MatchPlayerDatabaseService();
        return mpService.getPlayersTop(actualFilter, selectedTopType);
    }

    /**
     * Requires a non-empty players list: the first player is loaded as the initial selection, and
     * get(0) throws on an empty list.
     */
    public PerformanceByPlayerContainerDataHolder getPerformanceByPlayerData(List<Category> actualFilter, TeamDTO team) {
        MatchPlayerDatabaseService mpService = new MatchPlayerDatabaseService();
        List<Player> players = mpService.getPlayersOfMatch(actualFilter, team);
        PlayerDTO playerDTO = getPerformanceByPlayer(players.get(0), actualFilter, team);

        PerformanceByPlayerContainerDataHolder containerDataHolder = new PerformanceByPlayerContainerDataHolder();
        containerDataHolder.setPlayers(players);
        containerDataHolder.setPlayerDTO(playerDTO);
        return containerDataHolder;
    }

    /**
     * Same as the team overload, but players are listed per field. The first player must exist for
     * the initial getPerformanceByPlayer call.
     */
    public PerformanceByPlayerContainerDataHolder getPerformanceByPlayerData(List<Category> actualFilter, Field field) {
        MatchPlayerDatabaseService mpService = new MatchPlayerDatabaseService();
        List<Player> players = mpService.getPlayersOfMatch(actualFilter, field);
        PlayerDTO playerDTO = getPerformanceByPlayer(players.get(0), actualFilter, field);

        PerformanceByPlayerContainerDataHolder containerDataHolder = new PerformanceByPlayerContainerDataHolder();
        containerDataHolder.setPlayers(players);
        containerDataHolder.setPlayerDTO(playerDTO);
        return containerDataHolder;
    }

    /**
     * Looks up stats by player ID, limited to matches against the given team within the filter.
     */
    public PlayerDTO getPerformanceByPlayer(Player player, List<Category> actualFilter, TeamDTO team) {
        MatchPlayerDatabaseService mpService = new MatchPlayerDatabaseService();
        return mpService.getPlayerStats(player.getID(), actualFilter, team);
    }

    public PlayerDTO getPerformanceByPlayer(Player player, List<Category> actualFilter, Field field) {
        MatchPlayerDatabaseService mpService = new MatchPlayerDatabaseService();
        return mpService.getPlayerStats(player.getID(), actualFilter, field);
    }

    /**
     * Builds the single-player stats screen. Total and best holders share one filtered PlayerDTO.
     * The opponent and field sections are added only when the player has played against at least
     * one team or at least one field, each preloaded with the first entry.
     */
    public StatsPlayerContainerDataHolder getPlayerStats(List<Category> actualFilter, Player selectedPlayer) {
        MatchPlayerDatabaseService mpService = new MatchPlayerDatabaseService();
        TeamDatabaseService teamService = new TeamDatabaseService();
        FieldDatabaseService fieldService = new FieldDatabaseService();
        PlayerDTO playerDTO = PlayerUtils.getPlayerDTO(selectedPlayer);
        PlayerDTO player = mpService.getPlayerStats(playerDTO, actualFilter);
        List<Team> playedAwayTeams = teamService.getPlayedAwayTeams(actualFilter, selectedPlayer);
        List<Field> playedFields = fieldService.getPlayedFields(actualFilter, selectedPlayer);

        StatsPlayerContainerDataHolder container = new StatsPlayerContainerDataHolder();
        container.setPlayerDTO(player);
        container.setStatsPlayerTotalDataHolder(new StatsPlayerTotalDataHolder(player));
        container.setStatsPlayerBestDataHolder(new StatsPlayerBestDataHolder(player));
        if (!ListsUtils.isNullOrEmpty(playedAwayTeams)) {
            PlayerDTO awayTeam = getRecordsByAwayTeam(actualFilter, playedAwayTeams.get(0), selectedPlayer);
            container.setPlayedAwayTeams(playedAwayTeams);
            container.setStatsPlayerRecordsByTeamDataHolder(new StatsPlayerRecordsByTeamDataHolder(awayTeam));
        }
        if (!ListsUtils.isNullOrEmpty(playedFields)) {
            PlayerDTO byField = getRecordsByField(actualFilter, playedFields.get(0), selectedPlayer);
            container.setPlayedFields(playedFields);
            container.setStatsPlayerRecordsByFieldDataHolder(new StatsPlayerRecordsByFieldDataHolder(byField));
        }
        return container;
    }

    /**
     * Computes the player's stats against one opponent and then overwrites the DTO's ID and name
     * with the opponent's, so the returned row is labeled by the team, not the player.
     */
    public PlayerDTO getRecordsByAwayTeam(List<Category> actualFilter, Team selectedTeam, Player selectedPlayer) {
        MatchPlayerDatabaseService mpService = new MatchPlayerDatabaseService();
        PlayerDTO playerByTeam = mpService.getPlayerStats(selectedPlayer.getID(), actualFilter, TeamsUtils.getTeam(selectedTeam));
        playerByTeam.setID(selectedTeam.getID());
        playerByTeam.setName(selectedTeam.getName());
        return playerByTeam;
    }

    /**
     * Same relabelling as the team variant: the stats belong to the player on that field, but the
     * ID and name become the field's.
     */
    public PlayerDTO getRecordsByField(List<Category> actualFilter, Field selectedField, Player selectedPlayer) {
        MatchPlayerDatabaseService mpService = new MatchPlayerDatabaseService();
        PlayerDTO playerByField = mpService.getPlayerStats(selectedPlayer.getID(), actualFilter, selectedField);
        playerByField.setID(selectedField.getID());
        playerByField.setName(selectedField.getName());
        return playerByField;
    }

}
