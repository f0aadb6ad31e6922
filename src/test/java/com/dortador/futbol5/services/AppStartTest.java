/*
 * Robolectric tests of what MainActivity does when it starts. Each test first seeds state through
 * PreferenceService with the application context, then calls Start.launch and inspects the
 * returned activity's fragments, views or system services. The three cases are: a start with an
 * own player saved, the launch counter that brings up the rate dialog, and the ad container after
 * ads are hidden. The rate test launches three times in a row, and each launch reads the counter
 * that the previous launch left behind.
 */
package com.dortador.futbol5.services;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dortador.androidrz.dialogs.DecisionDialog;
import com.dortador.androidrz.utils.AndroidUtils;
import com.dortador.futbol5.FreshApp;
import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;
import com.dortador.futbol5.activities.MainActivity;
import com.dortador.futbol5.domain.Player;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * JUnit applies this rule around every test method; what it resets is defined by FreshApp.
     */
    @Rule
    public final FreshApp freshApp = new FreshApp();

    /**
     * The Robolectric application is both the place where preferences are written and the source
     * of the NotificationManager, so the launched activity and the assertions work on the same
     * application.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startWithMyPlayerCreatesChannelsSubscribesTopicAndAsksNoUpdate() throws Exception {
        // The own player is saved before the launch so the start path finds it; the test then
        // expects no DecisionDialog and a visible container fragment.
        PreferenceService.getPreferenceServices(context).saveMyPlayer(new Player(7, "Me"));
        MainActivity main = (MainActivity) Start.launch();

        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container).isVisible());
        // DecisionDialog is looked up by its class name as tag, so null means no decision dialog
        // was shown on this start.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(DecisionDialog.class.getName()));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If a channel id changes in the app, getNotificationChannel returns null and this line
        // throws instead of failing an equality check.
        assertEquals(NotificationManager.IMPORTANCE_LOW, notifications.getNotificationChannel("scoreboardChannel").getImportance());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, notifications.getNotificationChannel("statsChannel").getImportance());
        // The subscribed topics are read from FirebaseMessaging's private field named topics by
        // reflection, and setAccessible must be called before get.
        Field topics = FirebaseMessaging.class.getDeclaredField("topics");
        topics.setAccessible(true);
        // The expected topic name depends on AndroidUtils.isDebug(), so the same test passes on
        // both debug and release builds.
        assertTrue(((Set<?>) topics.get(FirebaseMessaging.getInstance())).contains(AndroidUtils.isDebug() ? "stats-debug" : "stats"));
    }

    @Test
    public void rateDialogShowsOnceWhenTheLaunchCounterReachesFive() throws Exception {
        PreferenceService preferences = PreferenceService.getPreferenceServices(context);
        // Traced from 4: the first launch raises the counter to 5 with no dialog; the second
        // launch, at 5, shows the rate dialog; after that dialog is accepted, the third launch
        // shows nothing and the counter stays at 5.
        preferences.setRateCount(4);
        MainActivity main = (MainActivity) Start.launch();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(DecisionDialog.class.getName()));
        assertEquals(5, preferences.getRateCount());

        main = (MainActivity) Start.launch();
        DecisionDialog rate = (DecisionDialog) main.getSupportFragmentManager().findFragmentByTag(DecisionDialog.class.getName());
        assertEquals(context.getString(R.string.rate_app_title), rate.getTitle());
        ((AlertDialog) rate.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The store intent is only read after the click has been settled.
        Start.settle();
        // The store intent is taken from the application shadow's record of started activities,
        // not from the activity's record.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dortador.futbol5", store.getDataString());

        // This third launch checks that after the positive answer the dialog is not shown again
        // and the counter is not raised further.
        main = (MainActivity) Start.launch();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(DecisionDialog.class.getName()));
        assertEquals(5, preferences.getRateCount());
    }

    @Test
    public void hideAdsHidesTheBannerOnMatchesAndTeams() throws Exception {
        MainActivity main = (MainActivity) Start.launch();
        BottomNavigationView navigation = main.findViewById(R.id.bottomNavigationView);
        navigation.setSelectedItemId(R.id.matches);
        Start.settle();
        // Before hideAds the banner is expected to be visible on the matches tab.
        assertEquals(View.VISIBLE, main.findViewById(R.id.adContainer).getVisibility());

        // Ads are hidden while the activity is already running, and visibility is only checked
        // after the next tab change, so the test expects the banner to update on navigation. Both
        // later tabs must show it gone.
        PreferenceService.getPreferenceServices(context).hideAds();
        navigation.setSelectedItemId(R.id.teams);
        Start.settle();
        assertEquals(View.GONE, main.findViewById(R.id.adContainer).getVisibility());
        navigation.setSelectedItemId(R.id.matches);
        Start.settle();
        assertEquals(View.GONE, main.findViewById(R.id.adContainer).getVisibility());
    }
}
