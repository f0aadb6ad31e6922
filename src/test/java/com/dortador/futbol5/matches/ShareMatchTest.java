/*
 * Checks sharing a saved match from the match screen and from the Matches list, and checks that an
 * exported nrz file reads back as the same match. deviceWithStorage mounts external storage,
 * grants read access and seeds two teams before each test. installReceiver adds an activity that
 * accepts ACTION_SEND; without it, sending shows an error message. Each share goes through the
 * share menu or a long press, then a BottomChoiceDialog option. The test then checks the started
 * ACTION_SEND intent, the file written under futbol on external storage, or the error text shown.
 * The last test calls MatchService directly instead of the UI.
 */
package com.dortador.futbol5.matches;

import com.dortador.futbol5.FreshApp;
import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;
import com.dortador.futbol5.activities.matches.MatchActivity;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.domain.Comment;
import com.dortador.futbol5.domain.Event;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.MatchShareType;
import com.dortador.futbol5.domain.Result;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.domain.dto.EventDTO;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.services.MatchService;
import com.dortador.futbol5.utils.StatsFilesUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ShareMatchTest {

    @Rule
    public final FreshApp freshApp = new FreshApp();

    private final Application app = RuntimeEnvironment.getApplication();
    private Team hawks;
    private Team pumas;

    @Before
    public void deviceWithStorage() {
        // shareFailuresShowWhy later sets this to unmounted, which yields the no-SD message
        // instead of a file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        hawks = MatchSeed.team("Halcones", "Ana", "Beto");
        // The ñ in Iñaki is what the CSV encoding check in listLongPressSendsCsvInIsoLatin1AndHtml
        // depends on.
        pumas = MatchSeed.team("Pumas", "Dani", "Iñaki");
    }

    /** An app on the phone that takes shared files, as a mail or chat app does. */
    private void installReceiver() throws Exception {
        // Registers an activity through Robolectric's package manager shadow, with a filter that
        // takes ACTION_SEND, the default category and text/xml data, so a send can resolve to it.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.SendActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/xml");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, filter);
    }

    /** Taps the match in the Matches tab and opens the screen that tap starts. */
    private static FragmentActivity openMatch(String rival) throws Exception {
        FragmentActivity list = Ui.openMatchesTab();
        Ui.row((RecyclerView) list.findViewById(R.id.recyclerView), rival).findViewById(R.id.container).performClick();
        // The list activity only records the started intent, so MatchActivity is built from that
        // intent by hand.
        FragmentActivity activity = Robolectric.buildActivity(MatchActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Ui.settle();
        return activity;
    }

    private static void choose(FragmentActivity activity, String option) {
        // Finds the choice dialog among the child fragments of the shown fragment and taps the row
        // whose text is option.
        BottomChoiceDialog dialog = Ui.dialog(Ui.shown(activity).getChildFragmentManager(), BottomChoiceDialog.class);
        Ui.row(dialog.getRecyclerView(), option).performClick();
        Ui.settle();
    }

    @Test
    public void sendToPhoneWritesAnNrzFileAndSharesItThroughAnotherApp() throws Exception {
        installReceiver();
        // The rival and date name the file: "vs", then the rival name, then the date as
        // month-day-year, here vsToros-05-01-2023.
        MatchSeed.save(MatchSeed.match(hawks, MatchSeed.team("Toros"), MatchSeed.date(2023, 5, 1), 2, 1));
        FragmentActivity activity = openMatch("Toros");
        shadowOf(activity).clickMenuItem(R.id.share);
        choose(activity, activity.getString(R.string.send_match_to_phone));

        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/xml", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through a content URI under the app's provider authority, not as a
        // plain file path.
        assertEquals("content", stream.getScheme());
        assertEquals("com.dortador.futbol5.provider", stream.getAuthority());
        File file = new File(Environment.getExternalStorageDirectory(), "futbol/vsToros-05-01-2023.nrz");
        assertTrue(stream.getPath().endsWith("/futbol/vsToros-05-01-2023.nrz"));
        // No field was seeded, and the file opens with a cancha element holding "-".
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("<partido><cancha>-</cancha>"));
    }

    @Test
    public void shareFailuresShowWhy() throws Exception {
        MatchSeed.save(MatchSeed.match(hawks, MatchSeed.team("Toros"), MatchSeed.date(2023, 5, 1), 2, 1));
        FragmentActivity activity = openMatch("Toros");
        shadowOf(activity).clickMenuItem(R.id.share);
        choose(activity, activity.getString(R.string.send_match_to_phone));
        // No receiver is installed in this test, so the screen shows the no-app message and
        // nothing is started.
        assertTrue(Start.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.no_app_to_send_the_file)));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // A new MatchActivity is opened after unmounting, so the CSV attempt runs with storage
        // unavailable.
        FragmentActivity other = openMatch("Toros");
        shadowOf(other).clickMenuItem(R.id.share);
        choose(other, other.getString(R.string.send_match_csv));
        assertTrue(Start.texts(other.getWindow().getDecorView()).contains(other.getString(R.string.no_sd_error)));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "futbol/vsToros-05-01-2023.csv").exists());
    }

    @Test
    public void listLongPressSendsCsvInIsoLatin1AndHtml() throws Exception {
        installReceiver();
        // Pumas is the away side with two goals, Dani at 30' and Iñaki at 31', so Iñaki shows in
        // the exports. The match has field Norte, comment Lluvia and no label.
        MatchSeed.save(MatchSeed.match(hawks, pumas, MatchSeed.date(2024, 3, 9), 1, 2, null, MatchSeed.field("Norte"), "Lluvia"));
        FragmentActivity activity = Ui.openMatchesTab();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        Ui.row(list, "Pumas").findViewById(R.id.container).performLongClick();
        Ui.settle();
        choose(activity, activity.getString(R.string.send_match_csv));
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
        byte[] csv = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "futbol/vsPumas-03-09-2024.csv").toPath());
        // Decoding as ISO-8859-1 gives "Iñaki" only if the ñ was written as its single Latin-1
        // byte. UTF-8 bytes would decode as two other characters.
        String csvText = new String(csv, StandardCharsets.ISO_8859_1);
        assertTrue(csvText.contains("Iñaki") && csvText.contains("Norte") && csvText.contains("Lluvia"));

        // The long press is repeated to bring the choices back for the HTML export, which is read
        // as UTF-8.
        Ui.row(list, "Pumas").findViewById(R.id.container).performLongClick();
        Ui.settle();
        choose(activity, activity.getString(R.string.send_match_html));
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
        String html = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "futbol/vsPumas-03-09-2024.html").toPath()), StandardCharsets.UTF_8);
        assertTrue(html.startsWith("<!DOCTYPE html>") && html.contains("vs Pumas") && html.contains("Iñaki") && html.contains("Lluvia"));
    }

    @Test
    public void anNrzFileReadsBackWithTeamsResultEventsAndComments() throws Exception {
        // With 2 goals each, Ana scores at 10' and Beto at 11' for Halcones, and Dani at 30' and
        // Iñaki at 31' for Pumas.
        Match match = MatchSeed.match(hawks, pumas, MatchSeed.date(2024, 3, 9), 2, 2, MatchSeed.label("Copa"), MatchSeed.field("Norte"), "Lluvia", "Final");
        // Adds a yellow card for Beto, index 1, at minute 40.
        match.addEvent(MatchSeed.event(new Event(EventType.YELLOW, hawks.getPlayers().get(1).getID(), hawks.getID()), 40));
        // Replaces the 2-2 result with one that also holds penalties, 4 to 3.
        match.setResult(new Result(2, 2, 4, 3));
        int matchID = MatchSeed.save(match);
        MatchService service = new MatchService();
        // Only the file name comes back from the share. StatsFilesUtils turns it into the file's
        // path on storage.
        String name = service.shareMatch(matchID, MatchShareType.XML).blockingFirst().getFileName();

        // The saved match is loaded by ID and the exported one by file path, both as MatchDTO, so
        // the two can be compared field by field.
        MatchDTO saved = service.getMatch(matchID).blockingFirst();
        MatchDTO read = service.getMatch(StatsFilesUtils.getFileOfMatch(name).getPath()).blockingFirst();

        assertTeam(saved.getHome(), read.getHome());
        assertTeam(saved.getAway(), read.getAway());
        assertEquals(2, read.getResult().getHomeScore());
        assertEquals(2, read.getResult().getAwayScore());
        assertTrue(read.getResult().hasPenalties());
        assertEquals(4, read.getResult().getHomePenalties());
        assertEquals(3, read.getResult().getAwayPenalties());
        assertEquals(events(saved.getEvents()), events(read.getEvents()));
        assertEquals(comments(saved.getComments()), comments(read.getComments()));
        assertTrue(comments(read.getComments()).containsAll(java.util.Arrays.asList("Lluvia", "Final")));
        assertEquals("Copa", read.getLabel().getName());
        assertEquals("Norte", read.getField().getName());
        assertEquals(saved.getDuration(), read.getDuration());
        // This holds only if the file keeps the exact day, since MatchSeed.date clears the time of
        // day.
        assertEquals(MatchSeed.date(2024, 3, 9), read.getDate());
    }

    /**
     * Compares name, ID and a per-player summary, so the file must carry player IDs and per-player
     * counts as well as names.
     */
    private static void assertTeam(TeamDTO expected, TeamDTO actual) {
        assertEquals(expected.getName(), actual.getName());
        assertEquals(expected.getID(), actual.getID());
        assertEquals(players(expected), players(actual));
    }

    /**
     * Builds one string per player with ID, name, goals, shots, yellow cards and bench flag, in
     * the team's order. A single list comparison then checks all of these and their order.
     */
    private static List<String> players(TeamDTO team) {
        List<String> players = new ArrayList<>();
        for (PlayerDTO player : team.getPlayerDTOs()) {
            players.add(player.getID() + " " + player.getName() + " g" + player.getGoals() + " s" + player.getShoots()
                    + " y" + player.getYellowCard() + " bench " + player.isBench());
        }
        return players;
    }

    private static List<String> comments(List<Comment> comments) {
        List<String> texts = new ArrayList<>();
        for (Comment comment : comments) texts.add(comment.getComment());
        return texts;
    }

    /**
     * Builds one string per event from its type, player1 ID, player1 value and time, so event
     * order also counts in the comparison.
     */
    private static List<String> events(List<EventDTO> events) {
        List<String> texts = new ArrayList<>();
        for (EventDTO event : events) {
            texts.add(event.getEventType() + " " + event.getPlayer1ID() + " " + event.getPlayer1() + " " + event.getTime());
        }
        return texts;
    }
}
