/*
 * Turns the filter screen's state into query fragments and display text. That state is a list of
 * three categories (team, label, season), each holding child filters. Categories are made with the
 * builder overloads and read back by fixed position, so the list must stay in team, label, season
 * order. getWhereSQL takes the checked children of each category, drops the synthetic "All" entry
 * and emits AND-joined SQLite conditions on the table alias p. getAppliedText and getCustomText
 * produce the matching labels.
 */
package com.dortador.futbol5.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;

import com.dortador.androidrz.enums.DateFormat;
import com.dortador.androidrz.utils.DateUtils;
import com.dortador.androidrz.utils.StringUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Filter;

import java.util.Date;
import java.util.List;

import static com.dortador.androidrz.utils.ListsUtils.isNullOrEmpty;
import static com.dortador.androidrz.utils.ListsUtils.newArrayList;

public class FilterUtils {

    /**
     * Each value is both the category's index in the categories list and the savedCategoryPos it
     * is given when built.
     */
    public static final int CATEGORY_TEAM = 0;
    public static final int CATEGORY_LABEL = 1;
    public static final int CATEGORY_SEASON = 2;

    /**
     * ID of the synthetic "All" filter. It is left out of the SQL, and getFirstCheckedTeamID maps
     * it to 0.
     */
    private static final int FILTER_ALL = -3;
    /**
     * ID of the date-range season filter. When it is the first checked season, getWhereSQL uses
     * its start and end dates instead of its name.
     */
    public static final int FILTER_CUSTOM = -4;
    public static final int FILTER_ALL_POSITION = 0;

    private FilterUtils() {
    }

    public static List<Filter> getCheckedFilters(List<Filter> filters) {
        List<Filter> checkedFilters = newArrayList();
        for (Filter filter : filters) {
            if (filter.isChecked()) {
                checkedFilters.add(filter);
            }
        }
        return checkedFilters;
    }

    /**
     * Same as getCheckedFilters but skips the "All" entry, so checking only "All" yields an empty
     * list and therefore no condition in the SQL.
     */
    public static List<Filter> getCheckedFiltersWithOutAll(List<Filter> filters) {
        List<Filter> checkedFilters = newArrayList();
        for (Filter filter : filters) {
            if (filter.isChecked() && filter.getID() != FILTER_ALL) {
                checkedFilters.add(filter);
            }
        }
        return checkedFilters;
    }

    public static List<String> getFilterNames(List<Filter> filters) {
        List<String> filterNames = newArrayList();
        for (Filter filter : filters) {
            filterNames.add(filter.getName());
        }
        return filterNames;
    }

    /**
     * Reads the team category at index 0 and returns the ID of its first checked child. The result
     * is 0, meaning no specific team, when the category has no children and when the first checked
     * child is "All".
     */
    public static int getFirstCheckedTeamID(List<Category> initCategories) {
        int teamID = 0;
        Category category = getTeamCategory(initCategories);
        if (category != null && !isNullOrEmpty(category.getChildList())) {
            List<Filter> filtersCheckedToList = getCheckedFilters(category.getChildList());
            teamID = filtersCheckedToList.get(0).getID();
            if (teamID == FILTER_ALL) {
                teamID = 0;
            }
        }
        return teamID;
    }

    /**
     * Formats both dates with the slash-and-year format and joins them with "-", giving the label
     * for a custom date range.
     */
    public static String getCustomText(Date dateIn, Date dateOut) {
        List<String> texts = newArrayList();
        texts.add(DateUtils.getText(dateIn, DateFormat.WITH_SLASH_YEAR));
        texts.add(DateUtils.getText(dateOut, DateFormat.WITH_SLASH_YEAR));
        return StringUtils.concat(texts, "-");
    }

    /**
     * The only factory here that passes true as the third constructor flag. The name comes from
     * the "all" string resource and the ID is FILTER_ALL.
     */
    public static Filter getAllFilter(Context context, boolean checked) {
        return new Filter(false, checked, true, context.getString(R.string.all), FILTER_ALL);
    }

    public static Filter getCustomFilter(Context context) {
        return new Filter(false, false, false, context.getString(R.string.custom), FILTER_CUSTOM);
    }

    /**
     * Ordinary filters get false for the flag that getAllFilter sets to true.
     */
    public static Filter getFilter(boolean multiple, boolean checked, String name, int id) {
        return new Filter(multiple, checked, false, name, id);
    }

    public static Category getTeamCategory(List<Category> initCategories) {
        return initCategories.get(CATEGORY_TEAM);
    }

    public static Category getLabelCategory(List<Category> initCategories) {
        return initCategories.get(CATEGORY_LABEL);
    }

    public static Category getSeasonCategory(List<Category> initCategories) {
        return initCategories.get(CATEGORY_SEASON);
    }

    /**
     * Teams is the only one of the three categories built with multipleOptions true; label and
     * season pass false.
     */
    public static Category getTeamCategory(List<Filter> filters, Context context) {
        return getCategory(filters, true, context.getString(R.string.teams), R.drawable.ic_team, CATEGORY_TEAM);
    }

    public static Category getLabelCategory(List<Filter> filters, Context context) {
        return getCategory(filters, false, context.getString(R.string.labels), R.drawable.ic_label, CATEGORY_LABEL);
    }

    public static Category getSeasonCategory(List<Filter> filters, Context context) {
        return getCategory(filters, false, context.getString(R.string.season), R.drawable.ic_date, CATEGORY_SEASON);
    }

    private static Category getCategory(List<Filter> filters, boolean multipleOptions, String categoryName, @DrawableRes int icon, int savedCategoryPos) {
        return new Category(filters, multipleOptions, categoryName, icon, savedCategoryPos);
    }

    /**
     * Metodo para obtener la condicion where dependiendo de los filtros aplicados.
     *
     * @param categories Filtros.
     * @return Condicion where para SQL.
     */
    public static String getWhereSQL(List<Category> categories) {
        // Also matches games where a checked team is the opponent, testing the column "idEquipo".
        return getWhereSQL(categories, true, "idEquipo");
    }

    /**
     * Tests only the given team column of alias p, with no opponent clause.
     */
    public static String getWhereSQL(List<Category> categories, String tableTeamName) {
        return getWhereSQL(categories, false, tableTeamName);
    }

    /**
     * Each active category adds a part that starts with " and ", so the result is appended after
     * an existing WHERE condition. The result is empty when nothing but "All" is checked. The "IN
     * (" opened for teams and labels is closed by the helper, which appends ")". With
     * checkVisitorTeam the team part reads " and (p.idEquipo IN (ids) or p.idEquipoContrario IN
     * (ids))", and the final ")" closes the one opened before "p.".
     */
    private static String getWhereSQL(List<Category> categories, boolean checkVisitorTeam, String tableTeamName) {
        StringBuilder builderWhereSQL = new StringBuilder();
        List<Filter> listTeams = getCheckedFiltersWithOutAll(getTeamCategory(categories).getChildList());
        List<Filter> listLabels = getCheckedFiltersWithOutAll(categories.get(CATEGORY_LABEL).getChildList());
        List<Filter> listSeason = getCheckedFiltersWithOutAll(categories.get(CATEGORY_SEASON).getChildList());

        if (!isNullOrEmpty(listTeams)) {
            builderWhereSQL.append(" and ");
            if (checkVisitorTeam)
                builderWhereSQL.append("(");
            builderWhereSQL.append("p.");
            builderWhereSQL.append(tableTeamName);
            builderWhereSQL.append(" IN (");
            builderWhereSQL.append(getWhereFilterIDsSQL(listTeams));
        }

        // Runs only when the team clause above was written, so the "(" opened there always gets
        // its closing partner here.
        if (!isNullOrEmpty(listTeams) && checkVisitorTeam) {
            builderWhereSQL.append(" or p.idEquipoContrario IN (");
            builderWhereSQL.append(getWhereFilterIDsSQL(listTeams));
            builderWhereSQL.append(")");
        }

        if (!isNullOrEmpty(listLabels)) {
            builderWhereSQL.append(" and p.idEtiqueta IN (");
            builderWhereSQL.append(getWhereFilterIDsSQL(listLabels));
        }

        // Only the first checked season decides the mode. A custom filter produces a between range
        // on p.fechaDate from its dates in database format. Otherwise every checked season name is
        // compared with the four-digit year of p.fechaDate, so season names are expected to be
        // years.
        if (!isNullOrEmpty(listSeason)) {
            Filter filter = listSeason.get(0);
            if (filter.getID() != FILTER_CUSTOM) {
                builderWhereSQL.append(" and strftime('%Y', p.fechaDate) IN (");
                builderWhereSQL.append(getWhereFilterNameSQL(listSeason));
            } else {
                builderWhereSQL.append(" and p.fechaDate between '");
                builderWhereSQL.append(DateUtils.getText(filter.getDateIn(), DateFormat.FOR_DB));
                builderWhereSQL.append("' and '");
                builderWhereSQL.append(DateUtils.getText(filter.getDateOut(), DateFormat.FOR_DB));
                builderWhereSQL.append("'");
            }
        }
        return builderWhereSQL.toString();
    }

    /**
     * Joins the numeric IDs with commas and adds the ")" that closes the caller's "IN (".
     */
    private static String getWhereFilterIDsSQL(List<Filter> filters) {
        String where;
        List<String> whereList = newArrayList();
        for (Filter filter : filters) {
            whereList.add(String.valueOf(filter.getID()));
        }
        where = StringUtils.concat(whereList, ",") + ")";
        return where;
    }

    /**
     * Like getWhereFilterIDsSQL but wraps each name as a string literal; String.valueOf turns a
     * null name into the text "null".
     */
    private static String getWhereFilterNameSQL(List<Filter> filters) {
        String where;
        List<String> whereList = newArrayList();
        for (Filter filter : filters) {
            // Quotes are doubled so the name stays inside the SQL literal
            whereList.add("'" + String.valueOf(filter.getName()).replace("'", "''") + "'");
        }
        where = StringUtils.concat(whereList, ",") + ")";
        return where;
    }

    /**
     * Label for a category's current choice: the names of its checked children joined with "-".
     */
    public static String getAppliedText(Category category) {
        List<Filter> filtersChecked = getCheckedFilters(category.getChildList());
        List<String> filterNames = getFilterNames(filtersChecked);
        return StringUtils.concat(filterNames, "-");
    }
}
