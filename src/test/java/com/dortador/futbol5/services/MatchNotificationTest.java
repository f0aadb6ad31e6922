/*
 * Drives a match from the scoreboard tab to check the ongoing-match notification. The test stores
 * a team "Home Side" with one player and launches MainActivity. startMatch then picks that team
 * through SelectTeamsDialog and its search dialog, builds SelectPlayersForMatchActivity by hand
 * and hands its result back through receiveResult, then confirms the teams. Starting the
 * chronometer must post the notification under tag "matchNotification" with id 1 on
 * "scoreboardChannel"; confirming a reset or moving to the teams tab must remove it.
 */
package com.dortador.futbol5.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortador.androidrz.dialogs.BaseSearchDialog;
import com.dortador.androidrz.dialogs.DecisionDialog;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;
import com.dortador.futbol5.activities.MainActivity;
import com.dortador.futbol5.activities.scoreboard.SelectPlayersForMatchActivity;
import com.dortador.futbol5.dialogs.scoreboard.SelectTeamsDialog;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.fragment.scoreboard.ScoreboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchNotificationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void chronometerStartShowsTheMatchNotificationAndResetOrLeavingRemovesIt() throws Exception {
        // The team needs a player so that the search dialog lists it at position 0 for startMatch
        // to tap.
        Player player = new PlayerService().addPlayer("Striker").blockingFirst();
        new TeamService().createTeam(new Team(0, "Home Side", ListsUtils.newArrayList(player))).blockingFirst();
        MainActivity main = (MainActivity) Start.launch();
        ScoreboardFragment scoreboard = startMatch(main);

        // Tapping pausePlay starts the chronometer, which is what posts the notification.
        scoreboard.getView().findViewById(R.id.pausePlay).performClick();
        Notification notification = matchNotification();
        assertNotNull(notification);
        assertEquals("scoreboardChannel", notification.getChannelId());
        // The notification's content intent is read from the PendingIntent shadow; its flags are
        // compared exactly, so any extra flag fails the check.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, opens.getFlags());
        // contentView is a RemoteViews, so it is applied into a real view under a throwaway
        // FrameLayout in order to read its result text, expected to be 0-0 right after the start.
        View shown = notification.contentView.apply(context, new FrameLayout(context));
        assertEquals(context.getString(R.string.match_result, 0, 0), ((TextView) shown.findViewById(R.id.matchResult)).getText().toString());

        // The reset menu item opens a DecisionDialog in the scoreboard's child fragment manager,
        // and the positive button confirms the reset.
        shadowOf(main).clickMenuItem(R.id.reset);
        Start.settle();
        DecisionDialog reset = (DecisionDialog) scoreboard.getChildFragmentManager().findFragmentByTag(DecisionDialog.class.getName());
        ((AlertDialog) reset.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
        assertNull(matchNotification());

        // The chronometer is restarted so that leaving the tab can be checked as a second way to
        // remove the notification.
        scoreboard.getView().findViewById(R.id.pausePlay).performClick();
        assertNotNull(matchNotification());
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.teams);
        Start.settle();
        assertNull(matchNotification());
    }

    private ScoreboardFragment startMatch(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.scoreboard);
        Start.settle();
        ScoreboardFragment scoreboard = (ScoreboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The empty view's button is the way into SelectTeamsDialog when no match is set up.
        scoreboard.getView().findViewById(R.id.emptyView).findViewById(R.id.button).performClick();
        Start.settle();
        SelectTeamsDialog teams = (SelectTeamsDialog) scoreboard.getChildFragmentManager().findFragmentByTag(SelectTeamsDialog.class.getName());
        teams.getDialog().findViewById(R.id.chooseHomeTeam).performClick();
        Start.settle();
        // The search dialog is found by type among the child fragments; if more than one matches,
        // the last one is kept.
        BaseSearchDialog search = null;
        for (Fragment fragment : teams.getChildFragmentManager().getFragments()) {
            if (fragment instanceof BaseSearchDialog) search = (BaseSearchDialog) fragment;
        }
        // The list of teams is located by walking the dialog's view tree, so no view id is needed
        // for it.
        RecyclerView list = findRecycler(search.getDialog().getWindow().getDecorView());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Start.settle();

        // Picking a team starts SelectPlayersForMatchActivity for a result. Robolectric records
        // that request instead of running it, so the test builds the activity, taps done and
        // passes its result code and intent back to main.
        ShadowActivity.IntentForResult selectPlayers = shadowOf(main).getNextStartedActivityForResult();
        SelectPlayersForMatchActivity players = Robolectric.buildActivity(SelectPlayersForMatchActivity.class, selectPlayers.intent).setup().get();
        Start.settle();
        players.findViewById(R.id.done).performClick();
        shadowOf(main).receiveResult(selectPlayers.intent, shadowOf(players).getResultCode(), shadowOf(players).getResultIntent());
        Start.settle();
        ((AlertDialog) teams.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
        return scoreboard;
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView found, or null if the
     * tree holds none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private Notification matchNotification() {
        // The tag and id must match the pair the app posts under; the result is null once the
        // notification is cancelled.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification("matchNotification", 1);
    }
}
