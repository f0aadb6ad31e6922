/*
 * Exercises the Matches list: its default order, the filters dialog, the default team, the stored
 * filters behind the list, the sort menu and the custom date range picker. It also reads a
 * database rolled back to schema version 8. seed stores four matches before every test. Expected
 * rows are strings like "Halcones 2 1 Toros 05/01/2023", as Ui.rows returns them. Most tests drive
 * the UI and call Ui.settle after each tap, while teamLabelAndSeasonFiltersSelectTheMatches ticks
 * Filter objects directly and asks MatchService for the list.
 */
package com.dortador.futbol5.matches;

import com.dortador.futbol5.FreshApp;
import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;
import com.dortador.futbol5.activities.home.DateRangePickerActivity;
import com.dortador.futbol5.database.StatsDataBase;
import com.dortador.futbol5.dialogs.filters.FiltersDialog;
import com.dortador.futbol5.domain.Category;
import com.dortador.futbol5.domain.Filter;
import com.dortador.futbol5.domain.Label;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.SortMatch;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.services.MatchService;
import com.dortador.futbol5.services.PreferenceService;
import com.dortador.futbol5.services.database.FilterDatabaseService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MatchesListTest {

    @Rule
    public final FreshApp freshApp = new FreshApp();

    private Team hawks;
    private Team pumas;

    /**
     * The four matches are 2022 Pumas 5-0 Halcones, 2023 Halcones 2-1 Toros (Copa), March 2024
     * Halcones 0-3 Lobos and June 2024 Pumas 1-1 Toros (Liga). With these, each filter case below
     * yields a different subset.
     */
    @Before
    public void seed() {
        hawks = MatchSeed.team("Halcones", "Ana", "Beto");
        pumas = MatchSeed.team("Pumas", "Dani", "Eli");
        Team bulls = MatchSeed.team("Toros");
        Label cup = MatchSeed.label("Copa");
        // The trailing null is the field.
        MatchSeed.save(MatchSeed.match(hawks, bulls, MatchSeed.date(2023, 5, 1), 2, 1, cup, null));
        MatchSeed.save(MatchSeed.match(hawks, MatchSeed.team("Lobos"), MatchSeed.date(2024, 3, 9), 0, 3));
        MatchSeed.save(MatchSeed.match(pumas, bulls, MatchSeed.date(2024, 6, 1), 1, 1, MatchSeed.label("Liga"), null));
        MatchSeed.save(MatchSeed.match(pumas, hawks, MatchSeed.date(2022, 1, 1), 5, 0));
    }

    @Test
    public void listIsNewestFirstAndTheFiltersDialogNarrowsItByTeam() throws Exception {
        FragmentActivity activity = Ui.openMatchesTab();
        // The order is newest first: June 2024, March 2024, May 2023, January 2022.
        assertEquals(Arrays.asList("Pumas 1 1 Toros 06/01/2024", "Halcones 0 3 Lobos 03/09/2024",
                "Halcones 2 1 Toros 05/01/2023", "Pumas 5 0 Halcones 01/01/2022"), Ui.rows(activity));

        FiltersDialog dialog = openFilters(activity);
        RecyclerView categories = dialog.getDialog().findViewById(R.id.recyclerView);
        // Opening the Teams category lists the team rows in the same recycler, which is why the
        // Pumas row is looked up there after settling.
        Ui.row(categories, "Teams").performClick();
        Ui.settle();
        ((CompoundButton) Ui.row(categories, "Pumas").findViewById(R.id.checkBox)).performClick();
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.settle();

        // Pumas is the home side of both kept matches. The two Halcones home games have no Pumas
        // and drop out.
        assertEquals(Arrays.asList("Pumas 1 1 Toros 06/01/2024", "Pumas 5 0 Halcones 01/01/2022"), Ui.rows(activity));
        assertTrue(Start.texts(activity.findViewById(R.id.filter)).contains("Pumas"));
    }

    @Test
    public void aVersionEightDatabaseKeepsItsMatchDates() throws Exception {
        // Opens the database the app uses and undoes parts of its schema to match a version 8
        // file. The fav columns of teams and fields, the event teamID column, the match fechaDate
        // column and both comment tables are removed, and the version is set to 8.
        SQLiteDatabase old = new StatsDataBase(RuntimeEnvironment.getApplication()).getConnection();
        old.execSQL("ALTER TABLE Equipos DROP COLUMN fav");
        old.execSQL("ALTER TABLE Canchas DROP COLUMN fav");
        old.execSQL("ALTER TABLE Eventos DROP COLUMN teamID");
        old.execSQL("ALTER TABLE Partidos DROP COLUMN fechaDate");
        old.execSQL("DROP TABLE ComentariosCancha");
        old.execSQL("DROP TABLE ComentariosPartido");
        old.setVersion(8);
        // Closing the connection leaves the file for the app to open on its own when the tab is
        // shown.
        old.close();

        // The four matches were seeded before the rollback, and all must come back with their
        // dates after the app opens the version 8 database.
        assertEquals(Arrays.asList("Pumas 1 1 Toros 06/01/2024", "Halcones 0 3 Lobos 03/09/2024",
                "Halcones 2 1 Toros 05/01/2023", "Pumas 5 0 Halcones 01/01/2022"), Ui.rows(Ui.openMatchesTab()));
    }

    @Test
    public void theDefaultTeamIsPreselectedInTheList() throws Exception {
        PreferenceService.getPreferenceServices(RuntimeEnvironment.getApplication()).setDefaultTeam(hawks);
        FragmentActivity activity = Ui.openMatchesTab();
        // All three Halcones games appear, home or away, newest first, and the Pumas-Toros game is
        // left out.
        assertEquals(Arrays.asList("Halcones 0 3 Lobos 03/09/2024", "Halcones 2 1 Toros 05/01/2023",
                "Pumas 5 0 Halcones 01/01/2022"), Ui.rows(activity));
        assertTrue(Start.texts(activity.findViewById(R.id.filter)).contains("Halcones"));
    }

    @Test
    public void teamLabelAndSeasonFiltersSelectTheMatches() throws Exception {
        // Going by the names ticked in each, category index 0 holds teams, 1 labels and 2 seasons.
        // Results come newest first, so for Halcones the order is March 2024, May 2023, January
        // 2022.
        assertEquals(Arrays.asList("Halcones-Lobos", "Halcones-Toros", "Pumas-Halcones"), matches(check(0, "Halcones")));
        assertEquals(Arrays.asList("Pumas-Toros", "Pumas-Halcones"), matches(check(0, "Pumas")));
        assertEquals(Arrays.asList("Halcones-Toros"), matches(check(1, "Copa")));
        // Ticking two labels returns a match with either one, so entries within one category
        // combine as alternatives.
        assertEquals(Arrays.asList("Pumas-Toros", "Halcones-Toros"), matches(check(1, "Copa", "Liga")));
        assertEquals(Arrays.asList("Pumas-Toros", "Halcones-Lobos"), matches(check(2, "2024")));
        // Seasons and team are ticked on the same filter list, and only matches meeting both
        // remain: the Halcones games of 2023 or 2024, not the one from 2022.
        assertEquals(Arrays.asList("Halcones-Lobos", "Halcones-Toros"), matches(check(2, "2023", "2024"), 0, "Halcones"));
        // The only Liga match is Pumas-Toros, which has no Halcones, so the list is empty.
        assertEquals(Arrays.asList(), matches(check(1, "Liga"), 0, "Halcones"));
        // A freshly loaded filter list has nothing ticked and returns all four matches.
        assertEquals(4, matches(new FilterDatabaseService().getMatchFilters()).size());
    }

    @Test
    public void sortMenuOrdersByDateAndByResult() throws Exception {
        FragmentActivity activity = Ui.openMatchesTab();
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.sort_date_first_last);
        Ui.settle();
        assertEquals(Arrays.asList("01/01/2022", "05/01/2023", "03/09/2024", "06/01/2024"), dates(activity));
        shadow.clickMenuItem(R.id.sort_win_first);
        Ui.settle();
        // Win first runs from the widest home win, 5-0, through 2-1 and the 1-1 draw to the 0-3
        // home loss. Lost first below is the exact reverse.
        assertEquals(Arrays.asList("Pumas 5 0", "Halcones 2 1", "Pumas 1 1", "Halcones 0 3"), scores(activity));
        shadow.clickMenuItem(R.id.sort_lost_first);
        Ui.settle();
        assertEquals(Arrays.asList("Halcones 0 3", "Pumas 1 1", "Halcones 2 1", "Pumas 5 0"), scores(activity));
        shadow.clickMenuItem(R.id.sort_date_last_first);
        Ui.settle();
        assertEquals(Arrays.asList("06/01/2024", "03/09/2024", "05/01/2023", "01/01/2022"), dates(activity));
    }

    @Test
    public void customDateRangeNeedsTwoDatesAndThenNarrowsTheList() throws Exception {
        FragmentActivity activity = Ui.openMatchesTab();
        FiltersDialog dialog = openFilters(activity);
        RecyclerView categories = dialog.getDialog().findViewById(R.id.recyclerView);
        Ui.row(categories, "Season").performClick();
        Ui.settle();
        Ui.row(categories, "Custom").findViewById(R.id.radioButton).performClick();
        Ui.settle();
        // Ticking Custom starts DateRangePickerActivity for a result. The test answers it with
        // RESULT_CANCELED and no data.
        Intent cancelled = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DateRangePickerActivity.class.getName(), cancelled.getComponent().getClassName());
        shadowOf(activity).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
        Ui.settle();
        // After a cancel, the season choice falls back to All and Custom is no longer ticked.
        assertTrue(((CompoundButton) Ui.row(categories, "All").findViewById(R.id.radioButton)).isChecked());
        assertFalse(((CompoundButton) Ui.row(categories, "Custom").findViewById(R.id.radioButton)).isChecked());

        Ui.row(categories, "Custom").findViewById(R.id.radioButton).performClick();
        Ui.settle();
        Intent pickerIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(DateRangePickerActivity.class, pickerIntent).setup().get();
        Ui.settle();
        ListView calendar = picker.findViewById(R.id.calendar);
        // Only one day is picked, so Done shows the invalid selection message and the picker stays
        // open.
        tapDay(calendar, MatchSeed.date(2023, 1, 1));
        shadowOf(picker).clickMenuItem(R.id.done);
        Ui.settle();
        assertTrue(Start.texts(picker.getWindow().getDecorView()).contains(picker.getString(R.string.invalid_dates_selection)));
        assertFalse(picker.isFinishing());

        // The second tap closes the range at March 31, 2024, and Done now finishes with
        // RANGES_SELECTED.
        tapDay(calendar, MatchSeed.date(2024, 3, 31));
        shadowOf(picker).clickMenuItem(R.id.done);
        assertTrue(picker.isFinishing());
        assertEquals(DateRangePickerActivity.RANGES_SELECTED, shadowOf(picker).getResultCode());
        // The picker's result code and intent are fed back to the list activity through
        // receiveResult, against the intent that the list started.
        shadowOf(activity).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Ui.settle();
        // The chosen range shows as a season row in month/day/year form.
        assertTrue(Ui.rows(categories).contains("01/01/2023-03/31/2024"));
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.settle();

        // Only the March 2024 and May 2023 matches fall between January 1, 2023 and March 31,
        // 2024.
        assertEquals(Arrays.asList("Halcones 0 3 Lobos 03/09/2024", "Halcones 2 1 Toros 05/01/2023"), Ui.rows(activity));
    }

    /**
     * Taps the container inside the filter bar. It then finds the dialog by its class-name tag in
     * the child fragment manager of the fragment that Ui.shown returns.
     */
    private static FiltersDialog openFilters(FragmentActivity activity) {
        activity.findViewById(R.id.filter).findViewById(R.id.container).performClick();
        Ui.settle();
        return (FiltersDialog) Ui.shown(activity).getChildFragmentManager().findFragmentByTag(FiltersDialog.class.getName());
    }

    /**
     * Clicks the first calendar item equal to day, so an item matches only if it equals the
     * midnight Date that MatchSeed.date builds. If none does, it throws an AssertionError naming
     * the day, which fails the test.
     */
    private static void tapDay(ListView calendar, Date day) {
        for (int i = 0; i < calendar.getAdapter().getCount(); i++) {
            if (day.equals(calendar.getAdapter().getItem(i))) {
                shadowOf(calendar).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    /** The match filters with the named entries of one category ticked, as the dialog's checkboxes do. */
    private static List<Category> check(int category, String... names) {
        return check(new FilterDatabaseService().getMatchFilters(), category, names);
    }

    /**
     * Ticks each entry in the chosen category whose name is among names and unticks the rest.
     * Other categories keep their state, which lets calls chain on one list.
     */
    private static List<Category> check(List<Category> filters, int category, String... names) {
        for (Filter filter : filters.get(category).getChildList()) {
            filter.setChecked(Arrays.asList(names).contains(filter.getName()));
        }
        return filters;
    }

    private static List<String> matches(List<Category> filters, int category, String... names) {
        return matches(check(filters, category, names));
    }

    /**
     * Asks MatchService for the filtered matches sorted by DATE_LAST and takes its first emission.
     * Each match is named as "Home-Away".
     */
    private static List<String> matches(List<Category> filters) {
        List<String> names = new ArrayList<>();
        for (Match match : new MatchService().getMatches(filters, SortMatch.DATE_LAST).blockingFirst()) {
            names.add(match.getHome().getName() + "-" + match.getAway().getName());
        }
        return names;
    }

    private static List<String> dates(Activity activity) {
        List<String> dates = new ArrayList<>();
        // The date is the text after the last space of a row.
        for (String row : Ui.rows(activity)) dates.add(row.substring(row.lastIndexOf(' ') + 1));
        return dates;
    }

    private static List<String> scores(Activity activity) {
        List<String> scores = new ArrayList<>();
        // Takes the first three space-separated tokens: the home name and both scores. This works
        // only while team names are single words.
        for (String row : Ui.rows(activity)) scores.add(row.split(" ")[0] + " " + row.split(" ")[1] + " " + row.split(" ")[2]);
        return scores;
    }
}
