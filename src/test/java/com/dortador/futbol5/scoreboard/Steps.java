/*
 * Holds the user actions and lookups shared by the scoreboard tests: seeding teams through the
 * services, launching the app while keeping its controller, putting a match straight onto the
 * scoreboard, and finding, reading and tapping views by their shown text. findText walks the view
 * tree depth first for an exact, visible text. tapText and row climb from that view to a clickable
 * ancestor or to a row container. Dialogs are reached through fragment managers and their windows.
 * Most actions end with Start.settle so the next read sees finished background work.
 */
package com.dortador.futbol5.scoreboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.dortador.androidrz.dialogs.TextDialog;
import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.dto.EventDTO;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.fragment.scoreboard.ScoreboardFragment;
import com.dortador.futbol5.services.TeamPlayerService;
import com.dortador.futbol5.services.TeamService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user does on the scoreboard screens, for the tests of this package.
 */
class Steps {

    private Steps() {
    }

    /** A team in the DB whose players are all titular, in the given order. */
    static Team seedTeam(String name, String... players) {
        // The stored team is returned with its real id, which the players are attached to.
        Team team = new TeamService().createTeam(new Team(0, name)).blockingFirst();
        for (int i = 0; i < players.length; i++) {
            // true marks each player titular and i is the position, so the stored order follows
            // the arguments; the local team gets each player so tests can take ids by index.
            Player player = new TeamPlayerService().addPlayerToTeam(players[i], team.getID(), true, i).blockingFirst();
            team.addPlayer(player);
        }
        return team;
    }

    /** Start.launch, keeping the controller so the test can pause and resume the app. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup runs the launcher activity through create, start and resume, and the controller is
        // returned for later lifecycle calls.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
        Start.settle();
        return controller;
    }

    /** The scoreboard with a match of these teams, as the select-teams dialog hands it over. */
    static ScoreboardFragment startMatch(FragmentActivity activity, Team home, Team away) {
        ScoreboardFragment scoreboard = openScoreboard(activity);
        Match match = new Match(0);
        // Teams are reloaded from the service so the match carries their stored players; a null
        // away team leaves the match without a rival.
        match.setHome(new TeamService().getTeam(home.getID()).blockingFirst());
        if (away != null) {
            match.setAway(new TeamService().getTeam(away.getID()).blockingFirst());
        }
        scoreboard.setMatch(match, 1);
        Start.settle();
        return scoreboard;
    }

    /** The scoreboard row of this player. */
    static View row(View root, String player) {
        View view = findText(root, player);
        // Climbs from the name's text view up to the ancestor with the background id; a name not
        // shown makes findText return null and this loop fail.
        while (view.getId() != R.id.background) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The number shown on one of the quick-count buttons of a player's row. */
    static String count(View root, String player, int button) {
        return ((TextView) row(root, player).findViewById(button)).getText().toString();
    }

    /** Where the screen of this activity opens its dialogs. */
    static FragmentManager dialogs(FragmentActivity activity) {
        // Takes the first fragment of the activity as the screen that owns the dialogs, so it
        // depends on that fragment being added first.
        return activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
    }

    static void type(TextDialog dialog, String text) {
        ((EditText) window(dialog).findViewById(R.id.textInputEditText)).setText(text);
        // Accepting the dialog is what submits the typed text.
        accept(dialog);
    }

    static List<EventType> types(MatchDTO match) {
        List<EventType> types = new ArrayList<>();
        for (EventDTO event : match.getEvents()) {
            types.add(event.getEventType());
        }
        return types;
    }

    static ScoreboardFragment openScoreboard(FragmentActivity activity) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.scoreboard);
        Start.settle();
        return (ScoreboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment fragment : fm.getFragments()) {
            if (cls.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        // Null when no fragment of that class is shown; callers fail on first use rather than
        // here.
        return null;
    }

    static View window(DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    static void button(DialogFragment dialog, int which) {
        ((AlertDialog) dialog.getDialog()).getButton(which).performClick();
        Start.settle();
    }

    static void accept(DialogFragment dialog) {
        button(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps the row showing this text, as a finger would: the nearest clickable view holding it. */
    static void tapText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("No '" + text + "' in " + Start.texts(root));
        }
        // Climbs to the nearest ancestor with a click listener, so tapping a name in a list row
        // clicks the row itself.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Start.settle();
    }

    static View findText(View view, String text) {
        // Only a visible view whose whole text equals the wanted text counts, so "Ana" does not
        // match "Ana: 0"; contentEquals also handles styled text.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order, and the first match found depth first wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> screen(Activity activity) {
        // All texts in the activity's window, including dialogs and messages drawn into it.
        return Start.texts(activity.getWindow().getDecorView());
    }
}
