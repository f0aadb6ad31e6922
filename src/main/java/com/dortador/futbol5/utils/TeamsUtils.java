/*
 * Static helpers for five-a-side football rosters. They track player minutes around a saved match
 * time out, sort players for a scoreboard, filter players by role, and convert between Team,
 * TeamDTO and selection-list holder types. The minutes methods work as a sequence:
 * initPlayerMinutes at the start, finalizePlayerMinutes when the match time out is saved, then
 * recalculatePlayerMinutes on resume. Each of these relies on the saved minute written by the
 * previous step. The sorting and removal methods change the team's own player list in place, so
 * callers see the new order or the shorter roster afterwards.
 */
package com.dortador.futbol5.utils;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.adapters.data.holders.PlayerDtoSingleChoiceDataHolder;
import com.dortador.futbol5.adapters.data.holders.PlayerSingleChoiceDataHolder;
import com.dortador.futbol5.adapters.data.holders.TeamChoiceDataHolder;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.Time;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class TeamsUtils
{
    private TeamsUtils(){}

    public static void initPlayerMinutes(Team team)
    {
        if(null != team)
            for (Player player : team.getPlayers())
                player.getMinutesPlayed().init();
    }

    /**
     * Only players currently on the field (neither bench nor out) get their minutes closed at the
     * saved minute. If the time out is null, no player is touched. The long minute value is
     * narrowed through StatsUtils.longToInt.
     */
    public static void finalizePlayerMinutes(Team team, Time saveMatchTimeOut)
    {
        if(null != team)
            for(Player player : team.getPlayers())
                if(!player.isBench() && !player.isOut() && null != saveMatchTimeOut)
                    player.getMinutesPlayed().finish(StatsUtils.longToInt(saveMatchTimeOut.getMinutes()));
    }

    /**
     * A player is recalculated only when their stored save minute equals this time out's minute,
     * which matches the players that finalizePlayerMinutes closed. For example, with a time out at
     * minute 20, a player saved at 20 resumes from matchTimeIn, while one saved at 12 is skipped.
     * matchTimeIn must be non-null whenever any player matches.
     */
    public static void recalculatePlayerMinutes(Team team, Time saveMatchTimeOut, Time matchTimeIn)
    {
        if(null != team)
            for(Player player : team.getPlayers())
                if(null != saveMatchTimeOut)
                    if(player.getMinutesPlayed().getSaveMinuteOut() == StatsUtils.longToInt(saveMatchTimeOut.getMinutes()))
                        player.getMinutesPlayed().recalculateMinutes(StatsUtils.longToInt(matchTimeIn.getMinutes()));
    }

    public static void orderPlayersForScoreboard(Team team)
    {
        if(null != team)
        {
            // Two stable sorts: bench players after the others, then players who are out last
            Collections.sort(team.getPlayers(), new Comparator<Player>() {
                @Override
                public int compare(Player p1, Player p2) {
                    // Collections.sort is stable, so the second sort keeps the bench order inside
                    // each out group. For example, [A out, B bench, C titular] becomes [A, C, B]
                    // after the first sort and [C, B, A] after the second.
                    return (p1.isBench() ? 1 : 0) - (p2.isBench() ? 1 : 0);
                }
            });

            Collections.sort(team.getPlayers(), new Comparator<Player>() {
                @Override
                public int compare(Player p1, Player p2) {
                    return (p1.isOut() ? 1 : 0) - (p2.isOut() ? 1 : 0);
                }
            });
        }
    }

    /**
     * Unlike the Team overload, this one has no null check, so team must be non-null.
     */
    public static void orderPlayersForScoreboard(TeamDTO team)
    {
        // Two stable sorts: bench players after the others, then players who are out last
        Collections.sort(team.getPlayerDTOs(), new Comparator<PlayerDTO>() {
            @Override
            public int compare(PlayerDTO p1, PlayerDTO p2) {
                return (p1.isBench() ? 1 : 0) - (p2.isBench() ? 1 : 0);
            }
        });

        Collections.sort(team.getPlayerDTOs(), new Comparator<PlayerDTO>() {
            @Override
            public int compare(PlayerDTO p1, PlayerDTO p2) {
                return (p1.isOut() ? 1 : 0) - (p2.isOut() ? 1 : 0);
            }
        });
    }

    public static List<Player> getPlayingPlayers(Team team)
    {
        List<Player> players = ListsUtils.newArrayList();

        if(null != team)
        {
            // Sorting first makes the returned list follow scoreboard order, and it also reorders
            // the caller's team. Out players are kept only if they are titular or bench, and they
            // end up last.
            TeamsUtils.orderPlayersForScoreboard(team);

            for(Player player : team.getPlayers())
                if(player.isTitular() || player.isBench())
                    players.add(player);
        }

        return players;
    }

    public static List<PlayerDTO> getPlayingPlayers(TeamDTO team)
    {
        List<PlayerDTO> playerDtos = ListsUtils.newArrayList();

        if(null != team)
        {
            // Same in-place reordering as the Team overload; a null team returns an empty list
            // without sorting.
            TeamsUtils.orderPlayersForScoreboard(team);

            for(PlayerDTO playerDTO : team.getPlayerDTOs())
                if(playerDTO.isTitular() || playerDTO.isBench())
                    playerDtos.add(playerDTO);
        }

        return playerDtos;
    }

    /**
     * On the field means titular, not bench and not out. The team must be non-null.
     */
    public static List<PlayerSingleChoiceDataHolder> getPlayersOnTheField(Team team)
    {
        List<PlayerSingleChoiceDataHolder> playersToSelect = ListsUtils.newArrayList();

        for (Player player : team.getPlayers())
            if (player.isTitular() && !player.isBench() && !player.isOut())
                playersToSelect.add(new PlayerSingleChoiceDataHolder(player));

        return playersToSelect;
    }

    public static List<PlayerDtoSingleChoiceDataHolder> getPlayersDtoOnTheField(TeamDTO team)
    {
        List<PlayerDtoSingleChoiceDataHolder> playersToSelect = ListsUtils.newArrayList();

        for (PlayerDTO player : team.getPlayerDTOs())
            if (player.isTitular() && !player.isBench() && !player.isOut())
                playersToSelect.add(new PlayerDtoSingleChoiceDataHolder(player));

        return playersToSelect;
    }

    /**
     * Builds the full bench holder list just to test whether it is empty.
     */
    public static boolean hasPlayersOnTheBench(Team team)
    {
        return !ListsUtils.isNullOrEmpty(TeamsUtils.getPlayersOnTheBench(team));
    }

    public static boolean hasPlayersDtoOnTheBench(TeamDTO team)
    {
        return !ListsUtils.isNullOrEmpty(TeamsUtils.getPlayersDtoOnTheBench(team));
    }

    /**
     * Any bench player who is not out qualifies; the titular flag is not checked here.
     */
    public static List<PlayerSingleChoiceDataHolder> getPlayersOnTheBench(Team team)
    {
        List<PlayerSingleChoiceDataHolder> playersToSelect = ListsUtils.newArrayList();

        for (Player player : team.getPlayers())
            if (player.isBench() && !player.isOut())
                playersToSelect.add(new PlayerSingleChoiceDataHolder(player));

        return playersToSelect;
    }

    public static List<PlayerDtoSingleChoiceDataHolder> getPlayersDtoOnTheBench(TeamDTO team)
    {
        List<PlayerDtoSingleChoiceDataHolder> playersToSelect = ListsUtils.newArrayList();

        for (PlayerDTO player : team.getPlayerDTOs())
            if (player.isBench() && !player.isOut())
                playersToSelect.add(new PlayerDtoSingleChoiceDataHolder(player));

        return playersToSelect;
    }

    /**
     * Team objects are added directly as SearchItems. Null entries are skipped, but a null list
     * throws.
     */
    public static List<SearchItem> getSearchItems(List<Team> teams)
    {
        List<SearchItem> teamsToDisplay = ListsUtils.newArrayList();

        for(Team team : teams)
            if(null != team)
                teamsToDisplay.add(team);

        return teamsToDisplay;
    }

    public static List<SearchItem> getSearchItemsFromDTO(List<TeamDTO> teams)
    {
        List<SearchItem> teamsToDisplay = ListsUtils.newArrayList();

        for(TeamDTO team : teams)
            if(null != team)
                teamsToDisplay.add(team);

        return teamsToDisplay;
    }

    /**
     * Unlike getSearchItems, null teams are not filtered, so each element is wrapped as is.
     */
    public static List<ChoiceBottomOption> getChoiceOptions(List<Team> teams)
    {
        List<ChoiceBottomOption> options = ListsUtils.newArrayList();

        for(Team team : teams)
            options.add(new TeamChoiceDataHolder(team));

        return options;
    }

    /**
     * The option ID and screen name become the team ID and name; nothing else is carried over.
     */
    public static Team getTeam(ChoiceBottomOption choiceBottomOption)
    {
        return new Team(choiceBottomOption.getOptionID(), choiceBottomOption.getScreenName());
    }

    public static Team getTeam(SearchItem searchItem)
    {
        return new Team(searchItem.getSearchID(), searchItem.getScreenName());
    }

    /**
     * Builds a Team from the search ID and screen name, then converts it with getTeam(Team), so
     * the DTO holds only the players that the new Team holds.
     */
    public static TeamDTO getTeamDTO(SearchItem searchItem)
    {
        return TeamsUtils.getTeam(TeamsUtils.getTeam(searchItem));
    }

    public static List<TeamDTO> getTeams(List<Team> teams)
    {
        List<TeamDTO> teamsToReturn = ListsUtils.newArrayList();

        for(Team team : teams)
            teamsToReturn.add(TeamsUtils.getTeam(team));

        return teamsToReturn;
    }

    /**
     * Players are converted one by one through PlayerUtils.getPlayerDTO, keeping the list order.
     */
    public static TeamDTO getTeam(Team team)
    {
        TeamDTO teamsToReturn = new TeamDTO(team.getID(), team.getName());

        for(Player player : team.getPlayers())
            teamsToReturn.addPlayer(PlayerUtils.getPlayerDTO(player));

        return teamsToReturn;
    }

    /**
     * Only ID and name are copied, so converting Team to DTO and back loses the roster.
     */
    public static Team getTeam(TeamDTO team)
    {
        return new Team(team.getID(), team.getName());
    }

    public static void removeNotPlayingPlayers(Team team)
    {
        // The iterator's remove lets players be dropped during the loop without a
        // ConcurrentModificationException. Every non-titular player is removed, including
        // non-titular bench players.
        Iterator<Player> iter = team.getPlayers().iterator();

        while(iter.hasNext())
            if(!iter.next().isTitular())
                iter.remove();
    }
}
