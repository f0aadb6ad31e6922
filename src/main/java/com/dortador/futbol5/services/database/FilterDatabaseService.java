/*
 * Builds the filter categories offered on match and stats screens, each time as a three-element
 * list ordered teams, labels, seasons. Each category is a list of Filter entries that FilterUtils
 * makes from data fetched through other database services, which are created fresh on each call.
 * Overloads narrow the choices to one team, one player or both. Team, label and season lists are
 * mostly headed by an "all" entry. getCustomDatesData supplies the first and last match dates for
 * a custom date range.
 */
package com.dortador.futbol5.services.database;

import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.adapters.data.holders.CustomDatesDataHolder;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Filter;
import com.dortador.futbol5.domain.Label;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Season;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.services.PreferenceService;
import com.dortador.futbol5.utils.FilterUtils;

import java.util.Date;
import java.util.List;

public class FilterDatabaseService extends BaseDatabaseService {

    /**
     * Uses getTeams(true), so the team category starts with an "all" entry. The stats overload
     * below uses getTeams(false), which has no "all" entry and checks a single team instead.
     */
    public List<Category> getMatchFilters() {
        Category teams = getTeams(true);
        Category labels = getLabels();
        Category seasons = getSeasons();

        return ListsUtils.newArrayList(teams, labels, seasons);
    }

    public List<Category> getStatsFilters() {
        Category teams = getTeams();
        Category labels = getLabels();
        Category seasons = getSeasons();

        return ListsUtils.newArrayList(teams, labels, seasons);
    }

    /**
     * With a fixed team, the team category contains only that team, checked. Labels and seasons
     * are fetched for that team.
     */
    public List<Category> getStatsFilters(Team team) {
        Category teams = getTeam(team);
        Category labels = getLabels(team);
        Category seasons = getSeasons(team);

        return ListsUtils.newArrayList(teams, labels, seasons);
    }

    /**
     * For a player, the team category lists the player's teams under a checked "all" entry.
     */
    public List<Category> getStatsFilters(Player player) {
        Category teams = getTeam(player);
        Category labels = getLabels(player);
        Category seasons = getSeasons(player);

        return ListsUtils.newArrayList(teams, labels, seasons);
    }

    /**
     * The team category is the given team alone; labels and seasons are fetched for the team and
     * player together.
     */
    public List<Category> getStatsFilters(Team team, Player player) {
        Category teams = getTeam(team);
        Category labels = getLabels(team, player);
        Category seasons = getSeasons(team, player);

        return ListsUtils.newArrayList(teams, labels, seasons);
    }

    /**
     * The season overloads differ only in which seasons SeasonDatabaseService returns. Each result
     * is turned into filters by getFiltersForSeason and wrapped by FilterUtils.getSeasonCategory.
     */
    private Category getSeasons() {
        SeasonDatabaseService seasonService = new SeasonDatabaseService();
        List<Season> seasons = seasonService.getSeasons();

        List<Filter> filters = getFiltersForSeason(seasons);

        return FilterUtils.getSeasonCategory(filters, getContext());
    }

    private Category getSeasons(Team team) {
        SeasonDatabaseService seasonService = new SeasonDatabaseService();
        List<Season> seasons = seasonService.getSeasons(team);

        List<Filter> filters = getFiltersForSeason(seasons);

        return FilterUtils.getSeasonCategory(filters, getContext());
    }

    private Category getSeasons(Player player) {
        SeasonDatabaseService seasonService = new SeasonDatabaseService();
        List<Season> seasons = seasonService.getSeasons(player);

        List<Filter> filters = getFiltersForSeason(seasons);

        return FilterUtils.getSeasonCategory(filters, getContext());
    }

    private Category getSeasons(Team team, Player player) {
        SeasonDatabaseService seasonService = new SeasonDatabaseService();
        List<Season> seasons = seasonService.getSeasons(team, player);

        List<Filter> filters = getFiltersForSeason(seasons);

        return FilterUtils.getSeasonCategory(filters, getContext());
    }

    /**
     * The label overloads mirror the season ones, using getFiltersForLabels and getLabelCategory.
     */
    private Category getLabels() {
        LabelDatabaseService labelService = new LabelDatabaseService();
        List<Label> labels = labelService.getLabels();

        List<Filter> filters = getFiltersForLabels(labels);

        return FilterUtils.getLabelCategory(filters, getContext());
    }

    private Category getLabels(Team team) {
        LabelDatabaseService labelService = new LabelDatabaseService();
        List<Label> labels = labelService.getLabels(team);

        List<Filter> filters = getFiltersForLabels(labels);

        return FilterUtils.getLabelCategory(filters, getContext());
    }

    private Category getLabels(Player player) {
        LabelDatabaseService labelService = new LabelDatabaseService();
        List<Label> labels = labelService.getLabels(player);

        List<Filter> filters = getFiltersForLabels(labels);

        return FilterUtils.getLabelCategory(filters, getContext());
    }

    private Category getLabels(Team team, Player player) {
        LabelDatabaseService labelService = new LabelDatabaseService();
        List<Label> labels = labelService.getLabels(team, player);

        List<Filter> filters = getFiltersForLabels(labels);

        return FilterUtils.getLabelCategory(filters, getContext());
    }

    /**
     * Builds a single filter for the given team. The second argument is the checked flag, as in
     * getTeams, so this filter starts selected, and no "all" entry is added.
     */
    private Category getTeam(Team team) {
        List<Filter> filters = ListsUtils.newArrayList();
        filters.add(FilterUtils.getFilter(false, true, team.getName(), team.getID()));

        return FilterUtils.getTeamCategory(filters, getContext());
    }

    /**
     * The "all" entry comes first and is checked, followed by each of the player's teams,
     * unchecked. A player with no teams yields only the "all" entry.
     */
    private Category getTeam(Player player) {
        TeamPlayerDatabaseService teamPlayerService = new TeamPlayerDatabaseService();
        List<Team> teams = teamPlayerService.getTeamsOfPlayer(player.getID());

        List<Filter> filters = ListsUtils.newArrayList();
        filters.add(FilterUtils.getAllFilter(getContext(), true));

        for (Team team : teams) {
            filters.add(FilterUtils.getFilter(true, false, team.getName(), team.getID()));
        }

        return FilterUtils.getTeamCategory(filters, getContext());
    }

    private Category getTeams() {
        return getTeams(false);
    }

    /**
     * Makes a filter for every team from getTeamsWithPlayers and checks the default team from
     * preferences. With withAll, an "all" entry leads and is checked only when no default team is
     * set; without it, the first team is checked when there is no default. Example: teams A and B
     * with no default give [All checked, A, B] with withAll, and [A checked, B] without it. With
     * default B, withAll gives [All, A, B checked].
     */
    private Category getTeams(boolean withAll) {
        TeamDatabaseService teamService = new TeamDatabaseService();
        PreferenceService preferenceService = PreferenceService.getPreferenceServices(getContext());

        Team defaultTeam = preferenceService.getDefaultTeam();

        List<Team> teams = teamService.getTeamsWithPlayers();
        List<Filter> filters = ListsUtils.newArrayList();

        if (withAll) {
            filters.add(FilterUtils.getAllFilter(getContext(), defaultTeam == null));
        }

        for (Team team : teams) {
            boolean checked = (defaultTeam != null && defaultTeam.equals(team));
            filters.add(FilterUtils.getFilter(withAll, checked, team.getName(), team.getID()));
        }

        // The emptiness test keeps get(0) from failing when there are no teams. This applies only
        // without withAll, because with it the "all" entry already carries the selection.
        if (!ListsUtils.isNullOrEmpty(filters) && !withAll && defaultTeam == null) {
            filters.get(0).setChecked(true);
        }

        return FilterUtils.getTeamCategory(filters, getContext());
    }

    /**
     * A checked "all" entry comes first, then one unchecked filter per label. An empty label list
     * still yields the "all" entry.
     */
    private List<Filter> getFiltersForLabels(List<Label> labels) {
        List<Filter> filters = ListsUtils.newArrayList();

        filters.add(FilterUtils.getAllFilter(getContext(), true));

        for (Label label : labels) {
            filters.add(FilterUtils.getFilter(true, false, label.getName(), label.getID()));
        }

        return filters;
    }

    /**
     * Builds a checked "all" entry, one unchecked filter per season, and a custom-range entry only
     * when at least one season exists. Example: seasons S1 and S2 give [All, S1, S2, Custom]; no
     * seasons give [All] alone.
     */
    private List<Filter> getFiltersForSeason(List<Season> seasons) {
        List<Filter> filters = ListsUtils.newArrayList();

        filters.add(FilterUtils.getAllFilter(getContext(), true));

        for (Season season : seasons) {
            filters.add(FilterUtils.getFilter(true, false, season.getText(), season.getID()));
        }

        if (!ListsUtils.isNullOrEmpty(seasons)) {
            filters.add(FilterUtils.getCustomFilter(getContext()));
        }

        return filters;
    }

    /**
     * Expects getMinAndMaxMatchDate to return the earliest date at index 0 and the latest at index
     * 1. A shorter list makes get throw IndexOutOfBoundsException.
     */
    public CustomDatesDataHolder getCustomDatesData() {
        SeasonDatabaseService seasonService = new SeasonDatabaseService();

        List<Date> dates = seasonService.getMinAndMaxMatchDate();
        Date minDate = dates.get(0);
        Date maxDate = dates.get(1);

        return new CustomDatesDataHolder(minDate, maxDate);
    }
}
