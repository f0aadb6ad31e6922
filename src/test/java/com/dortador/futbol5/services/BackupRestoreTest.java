/*
 * Robolectric tests of backup and restore, driven through the preferences of SettingsFragment.
 * Before each test, the absolute database path that StatsFilesUtils names is turned into a
 * symbolic link to the folder where Robolectric keeps this app's databases. Storage permissions
 * are granted, external storage is marked mounted, any old backup is deleted and MainActivity is
 * launched. openSettings reaches SettingsActivity from the More tab, click taps a preference by
 * its key, and teamNames reads the stored teams through TeamService. After each test, the link and
 * the backup file are removed so that runs don't see each other's files.
 */
package com.dortador.futbol5.services;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.BottomNavigationView;

import com.dortador.futbol5.R;
import com.dortador.futbol5.Start;
import com.dortador.futbol5.activities.MainActivity;
import com.dortador.futbol5.activities.home.SettingsActivity;
import com.dortador.futbol5.database.StatsDataBase;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.fragment.home.MoreFragment;
import com.dortador.futbol5.fragment.home.SettingsFragment;
import com.dortador.futbol5.utils.StatsFilesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    /**
     * Absolute path the app code uses for its database folder; on the test host it must resolve to
     * where Robolectric actually writes databases.
     */
    private final Path deviceDatabases = new File(StatsFilesUtils.INTERNAL_DATABASE_PATH).toPath();
    /**
     * The file the backup preference writes and the restore preference reads.
     */
    private final File backupFile = new File(StatsFilesUtils.APP_FOLDER_PATH, StatsFilesUtils.BACKUP_FILE_NAME);
    private MainActivity main;

    @Before
    public void giveTheHostADevice() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The parent of the stats database path is the folder to link to; mkdirs makes sure the
        // link target exists.
        File databases = application.getDatabasePath(StatsDataBase.DATABASE_NAME).getParentFile();
        databases.mkdirs();
        Files.createDirectories(deviceDatabases.getParent());
        // createSymbolicLink throws FileAlreadyExistsException if a link is left over from an
        // earlier run, so any old one is deleted first.
        Files.deleteIfExists(deviceDatabases);
        Files.createSymbolicLink(deviceDatabases, databases.toPath());
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Deleting the backup means each test starts with none; the restore-without-backup case
        // depends on this.
        backupFile.delete();
        main = (MainActivity) Start.launch();
    }

    @After
    public void removeDeviceDatabases() throws Exception {
        Files.deleteIfExists(deviceDatabases);
        backupFile.delete();
    }

    @Test
    public void restoreBringsBackTheTeamDeletedAfterTheBackupAndClearsDefaults() throws Exception {
        // The team is created before the backup so that the backup contains it, and blockingFirst
        // waits until it is stored.
        Team team = new TeamService().createTeam(new Team(0, "Backup Team")).blockingFirst();
        SettingsActivity settings = openSettings();

        click(settings, R.string.backup_key);
        assertTrue(backupFile.length() > 0);
        // The success message is formatted with the backup folder path as its argument and must
        // appear among the texts shown in the settings window.
        assertTrue(Start.texts(settings.getWindow().getDecorView())
                .contains(settings.getString(R.string.backup_made_on, "/futbol/FutbolBackup")));

        // After the backup the team is deleted, and a default team and an own player are set, so
        // the restore can be seen both to bring the data back and to clear these two preferences.
        new TeamService().deleteTeam(team.getID()).blockingFirst();
        assertFalse(teamNames().contains("Backup Team"));
        PreferenceService.getPreferenceServices(settings).setDefaultTeam(team);
        PreferenceService.getPreferenceServices(settings).saveMyPlayer(new Player(3, "Me"));

        click(settings, R.string.restore_key);
        assertTrue(teamNames().contains("Backup Team"));
        assertNull(PreferenceService.getPreferenceServices(settings).getDefaultTeam());
        assertNull(PreferenceService.getPreferenceServices(settings).getMyPlayer());
        assertTrue(Start.texts(settings.getWindow().getDecorView())
                .contains(settings.getString(R.string.backup_restored_successfully)));
    }

    @Test
    public void restoreWithoutBackupOrStorageFailsAndKeepsTheData() throws Exception {
        new TeamService().createTeam(new Team(0, "Kept Team")).blockingFirst();
        SettingsActivity settings = openSettings();

        // With no backup file, restore must show the no-backup message and leave the existing team
        // in place.
        click(settings, R.string.restore_key);
        assertTrue(Start.texts(settings.getWindow().getDecorView())
                .contains(settings.getString(R.string.no_backup_to_restore, "/futbol/FutbolBackup")));
        assertTrue(teamNames().contains("Kept Team"));

        // Once storage is unmounted, a backup must write no file and must show the no_sd_error
        // text.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        click(settings, R.string.backup_key);
        assertFalse(backupFile.exists());
        assertTrue(Start.texts(settings.getWindow().getDecorView()).contains(settings.getString(R.string.no_sd_error)));
    }

    /**
     * Position 6 of the More list is the settings entry. The list is scrolled and settled first so
     * that findViewHolderForAdapterPosition has a bound holder instead of returning null.
     * Robolectric only records the started intent, so the test builds SettingsActivity from that
     * intent.
     */
    private SettingsActivity openSettings() {
        BottomNavigationView navigation = main.findViewById(R.id.bottomNavigationView);
        navigation.setSelectedItemId(R.id.more);
        Start.settle();
        MoreFragment more = (MoreFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        more.getRecyclerView().scrollToPosition(6);
        Start.settle();
        more.getRecyclerView().findViewHolderForAdapterPosition(6).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        Start.settle();
        return settings;
    }

    private void click(SettingsActivity settings, int key) {
        // The preference is found by the string behind the key resource, and the click is settled
        // so its messages and file work are done before the assertions run.
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.findPreference(settings.getString(key)).performClick();
        Start.settle();
    }

    private List<String> teamNames() {
        List<String> names = new ArrayList<>();
        // Team names are collected from a fresh TeamService read, so they reflect what is stored
        // after backup or restore.
        for (Team team : new TeamService().getTeams(false).blockingFirst()) {
            names.add(team.getName());
        }
        return names;
    }
}
