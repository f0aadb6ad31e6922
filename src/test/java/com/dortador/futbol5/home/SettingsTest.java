/*
 * Drives the settings screen, reached from the More tab, under Robolectric and checks each choice
 * against both the stored preferences and the row summaries. Each test reaches the screen through
 * open(), which goes through the main activity as a user would, then reads the preference fragment
 * that fills the activity's container. The setup first resets the stored preferences so every test
 * starts from known values. click and choose settle the main looper after each tap, so the dialog
 * or stored value a tap causes can be read on the very next line.
 */
package com.dortador.futbol5.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;

import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.androidrz.dialogs.EasterEggDialog;
import com.dortador.androidrz.utils.AndroidUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.home.SettingsActivity;
import com.dortador.futbol5.dialogs.search.SearchPlayerDialog;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.services.PlayerService;
import com.dortador.futbol5.services.PreferenceService;
import com.dortador.futbol5.services.TeamService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The same preference store the settings screen writes to, taken from the Robolectric
     * application, so a test can read back what a tap saved.
     */
    private PreferenceService preferences;

    /**
     * Runs before each test and puts the stored preferences into a known state. It clears my
     * player and the default team, and sets the two quick event buttons to GOAL and AG, which the
     * first test later changes to other values.
     */
    @Before
    public void nothingChosenYet() {
        preferences = PreferenceService.getPreferenceServices(RuntimeEnvironment.getApplication());
        preferences.removeMyPlayer();
        preferences.removeDefaultTeam();
        preferences.saveFirstScoreboardEvent(EventType.GOAL);
        preferences.saveThirdMatchEvent(EventType.AG);
    }

    /**
     * The settings row sits low on the More tab's list, so scrolling to position 6 first lays it
     * out and lets the tap find its text. follow then builds the activity that the tap started.
     */
    private SettingsActivity open() throws Exception {
        Activity main = Ui.moreTab();
        Ui.scrollTo(Ui.screen(main), 6);
        Ui.tap(Ui.screen(main), main.getString(R.string.settings));
        return Ui.follow(main, SettingsActivity.class);
    }

    /**
     * Looks the preference up by the string behind its key resource and clicks it like a user
     * would. It then settles, so any dialog or started activity the click causes exists before the
     * next line runs.
     */
    private static void click(PreferenceFragmentCompat settings, int key) {
        settings.findPreference(settings.getString(key)).performClick();
        Ui.settle();
    }

    /**
     * String.valueOf turns a null summary into the text "null" instead of throwing, so an unset
     * summary shows up as an assertion mismatch.
     */
    private static String summary(PreferenceFragmentCompat settings, int key) {
        return String.valueOf(settings.findPreference(settings.getString(key)).getSummary());
    }

    /**
     * Taps the option with that text inside the choice bottom sheet attached as a child of the
     * settings fragment. Ui.dialog fails the test if no such sheet is attached.
     */
    private static void choose(PreferenceFragmentCompat settings, String option) {
        Ui.tap(Ui.dialogView(Ui.dialog(settings, ChoiceBottomSheetDialog.class)), option);
    }

    @Test
    public void chooseTheDefaultTeamMyPlayerAndTheQuickEventButtons() throws Exception {
        // blockingFirst waits for each service call to finish, so the player and both teams exist
        // before the screen loads its choices.
        Player ana = new PlayerService().addPlayer("Ana").blockingFirst();
        new TeamService().createTeam(new Team(0, "Los Pibes", new ArrayList<>(Arrays.asList(ana)))).blockingFirst();
        // A team with no players, which the next click checks is not offered as a default team.
        new TeamService().createTeam(new Team(0, "Sin Nadie")).blockingFirst();
        SettingsActivity activity = open();
        PreferenceFragmentCompat settings = Ui.content(activity);

        click(settings, R.string.default_team_key);
        assertFalse(Ui.list(Ui.dialogView(Ui.dialog(settings, ChoiceBottomSheetDialog.class))).contains("Sin Nadie"));
        choose(settings, "Los Pibes");
        assertEquals("Los Pibes", preferences.getDefaultTeam().getName());
        assertEquals("Los Pibes", summary(settings, R.string.default_team_key));

        click(settings, R.string.default_player_key);
        // Typing "ana" filters the player search dialog, and the tap then matches the shown name
        // "Ana".
        Ui.tap(Ui.search(Ui.dialog(settings, SearchPlayerDialog.class), "ana"), "Ana");
        assertEquals(ana.getID(), preferences.getMyPlayer().getID());
        assertEquals("Ana", summary(settings, R.string.default_player_key));

        click(settings, R.string.first_scoreboard_event_key);
        choose(settings, activity.getString(EventType.STEAL.getText()));
        assertEquals(EventType.STEAL, preferences.getFirstScoreboardEvent());
        assertEquals(activity.getString(EventType.STEAL.getText()), summary(settings, R.string.first_scoreboard_event_key));

        // The third match event button is set after the first scoreboard one, so the last
        // assertion can check that the two are stored separately.
        click(settings, R.string.third_match_event_key);
        choose(settings, activity.getString(EventType.CORNER.getText()));
        assertEquals(EventType.CORNER, preferences.getThirdMatchEvent());
        assertEquals(activity.getString(EventType.CORNER.getText()), summary(settings, R.string.third_match_event_key));
        // Setting the third match button must leave the first scoreboard button, set just before,
        // as it was.
        assertEquals(EventType.STEAL, preferences.getFirstScoreboardEvent());
    }

    @Test
    public void contactAndSocialEntriesOpenTheirAddresses() throws Exception {
        SettingsActivity activity = open();
        PreferenceFragmentCompat settings = Ui.content(activity);

        // The mail row wraps a SENDTO intent in a chooser, so the mail intent itself is read from
        // the chooser's EXTRA_INTENT.
        click(settings, R.string.mail_key);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Arrays.asList(activity.getString(R.string.mail)), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        // The subject is the mail_subject format filled in with the app's version name.
        assertEquals(activity.getString(R.string.mail_subject, AndroidUtils.getVersionName(activity)), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Each pair is a preference key and the url its row should open. Facebook is included
        // while no Facebook app is installed, so at this point it gets the web url.
        int[][] links = {{R.string.twitter_personal_key, R.string.twitter_personal_url}, {R.string.twitter_key, R.string.twitter_stats_url},
                {R.string.google_plus_key, R.string.google_plus_url}, {R.string.beta_key, R.string.beta_url},
                {R.string.help_key, R.string.faq_url}, {R.string.video_key, R.string.video_url}, {R.string.facebook_key, R.string.facebook_url}};
        for (int[] link : links) {
            click(settings, link[0]);
            // getNextStartedActivity removes the intent it returns, so each round reads only what
            // its own click started.
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(activity.getString(link[1]), view.getDataString());
        }

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        click(settings, R.string.facebook_key);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("fb://page/"));
        assertTrue(Ui.snackbars(activity).contains(activity.getString(R.string.open_facebook_app)));
    }

    @Test
    public void fiveTapsOnAboutWithinThreeSecondsShowTheEasterEgg() throws Exception {
        SettingsActivity activity = open();
        PreferenceFragmentCompat settings = Ui.content(activity);
        // Under this test setup the about row shows "1.0" as its summary.
        assertEquals("1.0", summary(settings, R.string.about_key));

        // Four taps, then three seconds of idle time on the main looper, then a fifth tap. The
        // taps are too far apart to count together, so no egg appears.
        for (int i = 0; i < 4; i++) {
            click(settings, R.string.about_key);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(settings, R.string.about_key);
        assertFalse(Ui.hasDialog(settings, EasterEggDialog.class));

        // Four more taps right after the fifth make five taps inside the window (taps five to
        // nine), which opens the egg dialog.
        for (int i = 0; i < 4; i++) {
            click(settings, R.string.about_key);
        }
        assertTrue(Ui.hasDialog(settings, EasterEggDialog.class));
        View egg = Ui.dialogView(Ui.dialog(settings, EasterEggDialog.class));
        // isShown checks that the dialog's view is actually visible, not just that its fragment is
        // attached.
        assertTrue(egg.isShown());
    }
}
