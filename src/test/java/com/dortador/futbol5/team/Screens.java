/*
 * Every action helper ends in settle, so the next lookup sees laid-out views and any dialog or
 * activity it opened. find and first walk the view tree depth-first and count only shown views,
 * and click, clickInRow and longClick climb from a found text to the ancestor that can act. follow
 * and dialog pick up what the app started, through Robolectric's recorded intents and the fragment
 * managers.
 */
package com.dortador.futbol5.team;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;
import com.dortador.futbol5.activities.team.CreateTeamActivity;
import com.dortador.futbol5.activities.team.TeamActivity;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Result;
import com.dortador.futbol5.domain.SortMatch;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.services.FilterService;
import com.dortador.futbol5.services.MatchService;
import com.dortador.futbol5.services.TeamService;
import com.dortador.futbol5.services.database.TeamPlayerDatabaseService;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the team screens: seeding teams through the app's services, opening the
 * Teams tab, following started activities, clicking rows by their text and answering dialogs.
 */
final class Screens {

    private Screens() {
    }

    /** Start.settle, then lets the frames come so that lists lay out their rows. */
    static void settle() {
        Start.settle();
        // Advances the main looper's clock by 500 ms, running the delayed tasks due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Lets the snackbars shown so far go away. */
    static void waitSnackbars() {
        // Moves the clock four seconds so the delayed hides due by then run, then settles what
        // they changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        settle();
    }

    /**
     * Creates the team through TeamService, then adds each name with true and its index in the
     * array, and keeps the returned players on the returned Team.
     */
    static Team seedTeam(String name, String... players) {
        Team team = new TeamService().createTeam(new Team(0, name)).blockingFirst();
        TeamPlayerDatabaseService teamPlayers = new TeamPlayerDatabaseService();
        for (int i = 0; i < players.length; i++) {
            team.addPlayer(teamPlayers.addPlayerToTeam(team.getID(), players[i], true, i));
        }
        return team;
    }

    /** A played match, saved through the service the save-match screen uses. */
    static int seedMatch(Team home, Team away) {
        // ID 0 and a 1-0 result; the ID of the saved match is returned.
        Match match = new Match(0);
        match.setHome(home);
        match.setAway(away);
        match.setResult(new Result(1, 0));
        return new MatchService().saveMatch(match).blockingFirst().getMatchID();
    }

    static List<Match> matches() {
        // Default match filters, newest first.
        return new MatchService().getMatches(new FilterService().getMatchFilters().blockingFirst(), SortMatch.DATE_LAST).blockingFirst();
    }

    static Team readTeam(int teamID) {
        return new TeamService().getTeam(teamID).blockingFirst();
    }

    static FragmentActivity openTeamsTab() throws ClassNotFoundException {
        FragmentActivity activity = (FragmentActivity) Start.launch();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.teams);
        settle();
        return activity;
    }

    static TeamActivity openTeam(String name) throws ClassNotFoundException {
        FragmentActivity teams = openTeamsTab();
        click(teams.getWindow().getDecorView(), name);
        return follow(teams, TeamActivity.class);
    }

    static CreateTeamActivity openCreateTeam() throws ClassNotFoundException {
        FragmentActivity teams = openTeamsTab();
        teams.findViewById(R.id.addTeam).performClick();
        return follow(teams, CreateTeamActivity.class);
    }

    /** Starts the activity the screen asked for, with the intent it built. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Robolectric only records started intents; this takes the next one, fails if there is
        // none, and builds the expected class through setup with that intent, without checking the
        // intent's component.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return activity;
    }

    static List<String> texts(Activity activity) {
        return Start.texts(activity.getWindow().getDecorView());
    }

    static List<String> names(Team team) {
        List<String> names = new ArrayList<>();
        for (Player player : team.getPlayers()) {
            names.add(player.getName());
        }
        return names;
    }

    static void menu(Activity activity, int itemID) {
        shadowOf(activity).clickMenuItem(itemID);
        settle();
    }

    /** Clicks the row (or button) that shows the text. */
    static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text + " in " + Start.texts(root), view);
        // Climbs from the text view to the nearest ancestor with a click listener, since rows
        // usually hold the listener rather than their labels.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** Clicks a view of the list row that shows the text. */
    static void clickInRow(View root, String text, int viewID) {
        View row = find(root, text);
        assertNotNull("no row shows " + text, row);
        // Climbs until an ancestor contains viewID, so the click lands in the row of that text and
        // not in the first such view of the list.
        while (row.findViewById(viewID) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(viewID).performClick();
        settle();
    }

    static void longClick(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        // Same climb as click, but to the nearest long-clickable ancestor.
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        settle();
    }

    static View find(View view, String text) {
        // Depth-first in child order, returning the first hit; EditTexts are skipped so typed text
        // never counts as a label, and hidden views never match.
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        T dialog = dialog(activity.getSupportFragmentManager(), type);
        assertNotNull("no " + type.getSimpleName() + " shown", dialog);
        return dialog;
    }

    /**
     * Looks at added fragments and, recursively, at every fragment's child manager, so dialogs
     * shown from inside a fragment are found too.
     */
    private static <T extends DialogFragment> T dialog(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            T child = dialog(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    static View window(DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** Types into the dialog's text field and accepts. */
    static void accept(DialogFragment dialog, String text) {
        first(window(dialog), EditText.class).setText(text);
        accept(dialog);
    }

    static void accept(DialogFragment dialog) {
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Types a name in the player search and picks its "add player" row. */
    static void addNewPlayer(DialogFragment search, String name) {
        View window = window(search);
        first(window, EditText.class).setText(name);
        settle();
        // The add row's label is add_player_name with the name in single quotes, so it is built
        // the same way to match it.
        click(window, search.getString(R.string.add_player_name, "'" + name + "'"));
    }

    static <T extends View> T first(View view, Class<T> type) {
        // Same depth-first, shown-only walk as find, returning the first view of the type or null.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
