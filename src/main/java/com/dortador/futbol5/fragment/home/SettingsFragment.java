/*
 * Settings screen built from a preference XML and a named shared-preferences store. It fills
 * preference summaries from saved values and wires each tap to an external intent, a choice or
 * search dialog, or a background task. Loading teams, backup and restore run as tasks tagged with
 * request codes, and their progress comes back through onStartTask, onFinishTask and
 * onFinishFailedTask, which show snackbars and, for teams, open the team chooser. Dialog picks
 * return through onChoiceDialogResult or onSearchItemSelected keyed by dialog code, are saved
 * through PreferenceService and then shown again as summaries. Backup and restore first pass a
 * storage permission check, and a later grant resumes them in onRequestPermissionsResult.
 */
package com.dortador.futbol5.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.preference.Preference;
import android.view.View;

import com.dortador.androidrz.adapters.data.holder.AddSearchItemHolder;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.data.holder.RemoveSearchItemHolder;
import com.dortador.androidrz.adapters.data.holder.SearchItem;
import com.dortador.androidrz.dialogs.BaseSearchDialog;
import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.androidrz.dialogs.EasterEggDialog;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.androidrz.exceptions.ExceptionHandler;
import com.dortador.androidrz.utils.AndroidUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.androidrz.utils.PermissionsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.home.DonationActivity;
import com.dortador.futbol5.background.settings.BackupDataObservable;
import com.dortador.futbol5.background.settings.RestoreDataObservable;
import com.dortador.futbol5.background.teams.GetTeamsObservable;
import com.dortador.futbol5.dialogs.search.SearchPlayerDialog;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.errors.BackupErrors;
import com.dortador.futbol5.errors.MatchErrors;
import com.dortador.futbol5.fragment.BaseStatsPreferenceFragment;
import com.dortador.futbol5.services.AnalyticsService;
import com.dortador.futbol5.services.PreferenceService;
import com.dortador.futbol5.utils.ErrorCodeUtils;
import com.dortador.futbol5.utils.EventsUtils;
import com.dortador.futbol5.utils.PlayerUtils;
import com.dortador.futbol5.utils.TeamsUtils;

import java.util.List;

public class SettingsFragment extends BaseStatsPreferenceFragment implements ChoiceBottomSheetDialog.OnChoiceBottomDialogResult,
        BaseSearchDialog.SearchDialogInterface {

    /**
     * Task codes passed to the background observables and matched in onStartTask, onFinishTask and
     * onFinishFailedTask; the backup and restore codes are also reused as permission request
     * codes, so one number tags both the permission prompt and the task that follows it.
     */
    private static final int GET_TEAMS_WITH_PLAYERS_REQUEST_CODE = 1;
    private static final int BACKUP_REQUEST_CODE = 4;
    private static final int RESTORE_BACKUP_REQUEST_CODE = 5;

    /**
     * Dialog codes are matched only in onChoiceDialogResult and onSearchItemSelected, so their
     * values only need to be distinct from each other, not from the task codes.
     */
    private static final int DEFAULT_TEAM_DIALOG_CODE = 2;
    private static final int MY_PLAYER_DIALOG_CODE = 3;
    private static final int FIRST_SCOREBOARD_EVENT_DIALOG_CODE = 6;
    private static final int SECOND_SCOREBOARD_EVENT_DIALOG_CODE = 7;
    private static final int THIRD_SCOREBOARD_EVENT_DIALOG_CODE = 8;
    private static final int FIRST_MATCH_EVENT_DIALOG_CODE = 9;
    private static final int SECOND_MATCH_EVENT_DIALOG_CODE = 10;
    private static final int THIRD_MATCH_EVENT_DIALOG_CODE = 11;
    /**
     * Milliseconds after each tap on the about entry before the tap counter is zeroed.
     */
    private static final int RESET_EASTER_EGG = 3000;
    /**
     * Number of about taps needed, within the reset window, to open the hidden dialog.
     */
    private static final int OPEN_EASTER_EGG = 5;
    /**
     * Running count of about taps; zeroed by the delayed runnables posted in the about click
     * listener.
     */
    private int easterEgg = 0;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    protected String getSharedPreferenceName() {
        // The base class reads preferences from this store name, so it must match the name
        // PreferenceService writes to, or summaries and saved values would diverge.
        return PreferenceService.getPreferenceServices(requireContext()).getPreferenceName();
    }

    @Override
    protected int getPreferenceXml() {
        return R.xml.settings;
    }

    private void loadTeams() {
        // Results come back asynchronously in onFinishTask under
        // GET_TEAMS_WITH_PLAYERS_REQUEST_CODE, where the team chooser is built; the subscription
        // is held in the fragment's disposables.
        GetTeamsObservable.execute(getDisposables(), GET_TEAMS_WITH_PLAYERS_REQUEST_CODE, this, true);
    }

    /**
     * Rebuilds every summary from the saved values; called on view creation and again after any
     * event choice, so all six event summaries always reflect the store.
     */
    private void initPreferences() {
        // A null player or team leaves the summary defined in the XML untouched, because the init
        // helpers only set it when a value exists.
        initMyPlayer(PreferenceService.getPreferenceServices(requireContext()).getMyPlayer());
        initDefaultTeam(PreferenceService.getPreferenceServices(requireContext()).getDefaultTeam());

        setSummary(getString(R.string.twitter_personal_key), getString(R.string.twitter_personal));
        setSummary(getString(R.string.twitter_key), getString(R.string.twitter_stats));
        setSummary(getString(R.string.about_key), getVersionName());

        // Each saved event's getText is a string resource id, which is resolved with getString
        // into the summary text.
        setSummary(getString(R.string.first_scoreboard_event_key),
                getString(PreferenceService.getPreferenceServices(requireContext()).getFirstScoreboardEvent().getText()));
        setSummary(getString(R.string.second_scoreboard_event_key),
                getString(PreferenceService.getPreferenceServices(requireContext()).getSecondScoreboardEvent().getText()));
        setSummary(getString(R.string.third_scoreboard_event_key),
                getString(PreferenceService.getPreferenceServices(requireContext()).getThirdScoreboardEvent().getText()));

        setSummary(getString(R.string.first_match_event_key),
                getString(PreferenceService.getPreferenceServices(requireContext()).getFirstMatchEvent().getText()));
        setSummary(getString(R.string.second_match_event_key),
                getString(PreferenceService.getPreferenceServices(requireContext()).getSecondMatchEvent().getText()));
        setSummary(getString(R.string.third_match_event_key),
                getString(PreferenceService.getPreferenceServices(requireContext()).getThirdMatchEvent().getText()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Summaries are filled before the click listeners are attached, so the screen shows stored
        // values as soon as it appears.
        initPreferences();
        AnalyticsService.getAnalyticsService().goToSettings();

        // Team choice cannot open directly because the options come from the teams task; the
        // chooser is opened later in onFinishTask.
        setOnPreferenceClickListener(getString(R.string.default_team_key), preference -> {
            loadTeams();
            return true;
        });
        setOnPreferenceClickListener(getString(R.string.default_player_key), preference -> {
            // Adding items is disabled, which is why onAddItemSelected can stay empty; the pick
            // returns in onSearchItemSelected under MY_PLAYER_DIALOG_CODE.
            new SearchPlayerDialog.Builder()
                    .setShowAddItem(false)
                    .setSearchHint(getString(R.string.select_player))
                    .show(getChildFragmentManager(), MY_PLAYER_DIALOG_CODE);
            return true;
        });
        setOnPreferenceClickListener(getString(R.string.donate_key), preference -> {
            DonationActivity.start(requireContext());
            return true;
        });
        // The three scoreboard slots share the main-screen event list and differ only in title and
        // dialog code, which is how onChoiceDialogResult knows which slot to save.
        setOnPreferenceClickListener(getString(R.string.first_scoreboard_event_key), preference -> {
            new ChoiceBottomSheetDialog.Builder()
                    .setTitle(getString(R.string.first_event))
                    .setOptions(EventsUtils.getChoiceOptions(EventsUtils.getEventsForMainScreen()))
                    .show(getChildFragmentManager(), FIRST_SCOREBOARD_EVENT_DIALOG_CODE);
            return true;
        });
        setOnPreferenceClickListener(getString(R.string.second_scoreboard_event_key), preference -> {
            new ChoiceBottomSheetDialog.Builder()
                    .setTitle(getString(R.string.second_event))
                    .setOptions(EventsUtils.getChoiceOptions(EventsUtils.getEventsForMainScreen()))
                    .show(getChildFragmentManager(), SECOND_SCOREBOARD_EVENT_DIALOG_CODE);
            return true;
        });
        setOnPreferenceClickListener(getString(R.string.third_scoreboard_event_key), preference -> {
            new ChoiceBottomSheetDialog.Builder()
                    .setTitle(getString(R.string.third_event))
                    .setOptions(EventsUtils.getChoiceOptions(EventsUtils.getEventsForMainScreen()))
                    .show(getChildFragmentManager(), THIRD_SCOREBOARD_EVENT_DIALOG_CODE);
            return true;
        });
        // The match slots use the match-screen event list instead; the options' IDs must be
        // EventType constant names because the result is parsed with EventType.valueOf.
        setOnPreferenceClickListener(getString(R.string.first_match_event_key), preference -> {
            new ChoiceBottomSheetDialog.Builder()
                    .setTitle(getString(R.string.first_event))
                    .setOptions(EventsUtils.getChoiceOptions(EventsUtils.getEventsForMatchScreen()))
                    .show(getChildFragmentManager(), FIRST_MATCH_EVENT_DIALOG_CODE);
            return true;
        });
        setOnPreferenceClickListener(getString(R.string.second_match_event_key), preference -> {
            new ChoiceBottomSheetDialog.Builder()
                    .setTitle(getString(R.string.second_event))
                    .setOptions(EventsUtils.getChoiceOptions(EventsUtils.getEventsForMatchScreen()))
                    .show(getChildFragmentManager(), SECOND_MATCH_EVENT_DIALOG_CODE);
            return true;
        });
        setOnPreferenceClickListener(getString(R.string.third_match_event_key), preference -> {
            new ChoiceBottomSheetDialog.Builder()
                    .setTitle(getString(R.string.third_event))
                    .setOptions(EventsUtils.getChoiceOptions(EventsUtils.getEventsForMatchScreen()))
                    .show(getChildFragmentManager(), THIRD_MATCH_EVENT_DIALOG_CODE);
            return true;
        });
        setOnPreferenceClickListener(getString(R.string.backup_key), preference -> {
            // Goes through the permission check first; the backup task only starts here if
            // permission is already held.
            makeBackup();
            return true;
        });
        setOnPreferenceClickListener(getString(R.string.restore_key), preference -> {
            restoreBackup();
            return true;
        });
        setOnPreferenceClickListener(getString(R.string.mail_key), (preference) -> {
            // The mail subject includes the app version name so the message identifies the
            // installed build.
            AndroidUtils.openIntent(
                    AndroidUtils.sendMail(
                            getString(R.string.mail),
                            getString(R.string.mail_subject, getVersionName()),
                            getString(R.string.send_mail)
                    ), requireContext());
            return true;
        });
        setOnPreferenceClickListener(getString(R.string.twitter_personal_key), (preference) -> {
            AndroidUtils.openIntent(
                    AndroidUtils.urlIntent(getString(R.string.twitter_personal_url)), requireContext());
            return true;
        });
        setOnPreferenceClickListener(getString(R.string.twitter_key), (preference) -> {
            AndroidUtils.openIntent(
                    AndroidUtils.urlIntent(getString(R.string.twitter_stats_url)), requireContext());
            return true;
        });
        setOnPreferenceClickListener(getString(R.string.google_plus_key), (preference) -> {
            AndroidUtils.openIntent(
                    AndroidUtils.urlIntent(getString(R.string.google_plus_url)), requireContext());
            return true;
        });
        setOnPreferenceClickListener(getString(R.string.facebook_key), (preference) ->{
            try {
                // getPackageInfo throws when the package is not installed, so the catch branch is
                // the fallback that opens the web URL instead of the app link.
                requireContext().getPackageManager().getPackageInfo("com.facebook.katana", 0);
                NotificationsUtils.snackBar(getView(), getString(R.string.open_facebook_app));

                AndroidUtils.openIntent(
                        AndroidUtils.urlIntent("fb://page/100000000000000"), requireContext());
            } catch (Exception e) {
                AndroidUtils.openIntent(
                        AndroidUtils.urlIntent(getString(R.string.facebook_url)), requireContext());
            }
            return true;
        });
        setOnPreferenceClickListener(getString(R.string.beta_key), (preference) -> {
            AndroidUtils.openIntent(
                    AndroidUtils.urlIntent(getString(R.string.beta_url)), requireContext());
            return true;
        });
        setOnPreferenceClickListener(getString(R.string.help_key), (preference) -> {
            AndroidUtils.openIntent(
                    AndroidUtils.urlIntent(getString(R.string.faq_url)), requireContext());
            return true;
        });
        setOnPreferenceClickListener(getString(R.string.video_key), (preference) -> {
            AndroidUtils.openIntent(
                    AndroidUtils.urlIntent(getString(R.string.video_url)), requireContext());
            return true;
        });

        setOnPreferenceClickListener(getString(R.string.about_key), (preference) -> {
            // Every tap both increments the counter and schedules its own reset after
            // RESET_EASTER_EGG ms, so the count is cleared 3000 ms after the first tap of a run;
            // taps at 0, 0.5, 1, 1.5 and 2 s reach 5 and open the dialog, while a fifth tap at 3.1
            // s finds the counter already zeroed at 3 s.
            this.easterEgg++;

            // The check is at least, not equal, so any further tap before the reset fires shows
            // the dialog again.
            if (this.easterEgg >= OPEN_EASTER_EGG) {
                AnalyticsService.getAnalyticsService().foundEasterEgg();
                EasterEggDialog.show(getChildFragmentManager());
            }
            // The Handler is created on the main thread inside the click listener, so the reset
            // runs on the same thread that increments the counter.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SettingsFragment.this.easterEgg = 0;
                }
            }, RESET_EASTER_EGG);
            return true;
        });

    }

    private String getVersionName() {
        return AndroidUtils.getVersionName(requireContext());
    }

    private void makeBackup() {
        // When this returns false the backup does not start here; it resumes only in
        // onRequestPermissionsResult when a grant arrives with BACKUP_REQUEST_CODE.
        if (PermissionsUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", getView(),
                getString(R.string.explanation_backup), BACKUP_REQUEST_CODE)) {
            backupData();
        }
    }

    private void restoreBackup() {
        // Restore needs read access and uses its own request code, so the grant in
        // onRequestPermissionsResult starts restore rather than backup.
        if (PermissionsUtils.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE", getView(),
                getString(R.string.explanation_restore), RESTORE_BACKUP_REQUEST_CODE)) {
            restoreData();
        }
    }

    private void restoreData() {
        // Completion or failure arrives through onFinishTask or onFinishFailedTask under
        // RESTORE_BACKUP_REQUEST_CODE.
        RestoreDataObservable.execute(getDisposables(), RESTORE_BACKUP_REQUEST_CODE, this);
    }

    private void backupData() {
        BackupDataObservable.execute(getDisposables(), BACKUP_REQUEST_CODE, this);
    }

    private void initDefaultTeam(Team team) {
        // Skips null so a missing default team keeps the XML summary instead of causing a null
        // dereference on getName.
        if (team != null) {
            setSummary(getString(R.string.default_team_key), team.getName());
        }
    }

    private void initMyPlayer(Player player) {
        if (player != null) {
            setSummary(getString(R.string.default_player_key), player.getName());
        }
    }

    @Override
    public void onStartTask(int taskCode, Intent info) {
        // The base handling runs first, then a progress snackbar is chosen per task; it is
        // registered with setVisibleSnackBar so dismissSnackbar can later remove it.
        super.onStartTask(taskCode, info);

        switch (taskCode) {
            case GET_TEAMS_WITH_PLAYERS_REQUEST_CODE: {
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.loading)));
                break;
            }
            case BACKUP_REQUEST_CODE:
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.saving)));
                break;
            case RESTORE_BACKUP_REQUEST_CODE:
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.loading)));
                break;
        }
    }

    @Override
    public void onFinishFailedTask(int taskCode, AbstractException e, Intent info) {
        super.onFinishFailedTask(taskCode, e, info);

        // Narrows the exception to one of the listed codes, so the snackbar message is picked from
        // storage and backup errors only.
        ErrorCode errorCode = ExceptionHandler.matchesWith(e, MatchErrors.ERROR_NO_SD, BackupErrors.ERROR_BACKUP,
                BackupErrors.ERROR_RESTORE,
                BackupErrors.NO_FILE_TO_RESTORE);

        // A failed team load has no case here, so apart from the base handling no message is shown
        // for it.
        switch (taskCode) {
            case BACKUP_REQUEST_CODE:
                ErrorCodeUtils.manageErrorCodeWithSnackBar(errorCode, getView(), requireContext());
                break;
            case RESTORE_BACKUP_REQUEST_CODE:
                // The missing-file message is a format string filled with the backup folder path,
                // so it is resolved here with getString instead of through the error code
                // overload.
                if (errorCode == BackupErrors.NO_FILE_TO_RESTORE) {
                    ErrorCodeUtils.manageErrorCodeWithSnackBar(getString(
                            errorCode.getMessage(), "/futbol/FutbolBackup"), getView());
                } else {
                    ErrorCodeUtils.manageErrorCodeWithSnackBar(errorCode, getView(), requireContext());
                }
                break;
        }
    }

    @Override
    public void onFinishTask(int taskCode, Intent info) {
        super.onFinishTask(taskCode, info);

        switch (taskCode) {
            case GET_TEAMS_WITH_PLAYERS_REQUEST_CODE:
                // The loading snackbar is removed before the chooser opens; the picked team
                // returns in onChoiceDialogResult under DEFAULT_TEAM_DIALOG_CODE.
                dismissSnackbar();

                List<Team> teams = GetTeamsObservable.getTeams(info);

                new ChoiceBottomSheetDialog.Builder()
                        .setTitle(getString(R.string.default_team))
                        .setOptions(TeamsUtils.getChoiceOptions(teams))
                        .show(getChildFragmentManager(), DEFAULT_TEAM_DIALOG_CODE);
                break;
            case BACKUP_REQUEST_CODE:
                dismissSnackbar();
                // The success message names the same folder path used in the missing-file error
                // for restore.
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.backup_made_on, "/futbol/FutbolBackup")));
                break;
            case RESTORE_BACKUP_REQUEST_CODE:
                // After a restore the stored default team and player are removed; the summaries on
                // screen are not refreshed by these calls.
                PreferenceService.getPreferenceServices(requireContext()).removeDefaultTeam();
                PreferenceService.getPreferenceServices(requireContext()).removeMyPlayer();

                dismissSnackbar();
                setVisibleSnackBar(NotificationsUtils.getSnackBar(getView(), getString(R.string.backup_restored_successfully)));
                break;

        }
    }

    @Override
    public void onChoiceDialogResult(int dialogCode, ChoiceBottomOption option, Intent info) {
        switch (dialogCode) {
            case DEFAULT_TEAM_DIALOG_CODE:
                // The team is rebuilt from the chosen option, saved, and only its own summary is
                // updated, unlike the event cases, which reload all summaries.
                Team defaultTeam = TeamsUtils.getTeam(option);
                PreferenceService.getPreferenceServices(requireContext()).setDefaultTeam(defaultTeam);
                initDefaultTeam(defaultTeam);
                break;
            case FIRST_SCOREBOARD_EVENT_DIALOG_CODE:
                // valueOf throws IllegalArgumentException if the option ID is not the exact name
                // of an EventType constant, so the IDs built by EventsUtils must use enum names.
                EventType firstScoreboardEventType = EventType.valueOf(option.getOptionID());
                PreferenceService.getPreferenceServices(requireContext()).saveFirstScoreboardEvent(firstScoreboardEventType);
                // Reloads every summary, so the changed slot shows the newly saved event's text.
                initPreferences();
                break;
            case SECOND_SCOREBOARD_EVENT_DIALOG_CODE:
                EventType secondScoreboardEventType = EventType.valueOf(option.getOptionID());
                PreferenceService.getPreferenceServices(requireContext()).saveSecondScoreboardEvent(secondScoreboardEventType);
                initPreferences();
                break;
            case THIRD_SCOREBOARD_EVENT_DIALOG_CODE:
                EventType thirdScoreboardEventType = EventType.valueOf(option.getOptionID());
                PreferenceService.getPreferenceServices(requireContext()).saveThirdScoreboardEvent(thirdScoreboardEventType);
                initPreferences();
                break;
            case FIRST_MATCH_EVENT_DIALOG_CODE:
                EventType firstMatchEventType = EventType.valueOf(option.getOptionID());
                PreferenceService.getPreferenceServices(requireContext()).saveFirstMatchEvent(firstMatchEventType);
                initPreferences();
                break;
            case SECOND_MATCH_EVENT_DIALOG_CODE:
                EventType secondMatchEventType = EventType.valueOf(option.getOptionID());
                PreferenceService.getPreferenceServices(requireContext()).saveSecondMatchEvent(secondMatchEventType);
                initPreferences();
                break;
            case THIRD_MATCH_EVENT_DIALOG_CODE:
                EventType thirdMatchEventType = EventType.valueOf(option.getOptionID());
                PreferenceService.getPreferenceServices(requireContext()).saveThirdMatchEvent(thirdMatchEventType);
                initPreferences();
                break;
        }
    }

    @Override
    public void onSearchItemSelected(SearchItem item, int searchDialogCode, Intent intent) {
        // Only the player search opens from this fragment, so any other code falls through without
        // effect.
        switch (searchDialogCode) {
            case MY_PLAYER_DIALOG_CODE:
                // The player is rebuilt from the search item, saved, and then shown as the
                // summary.
                Player myPlayer = PlayerUtils.getPlayer(item);
                PreferenceService.getPreferenceServices(requireContext()).saveMyPlayer(myPlayer);
                initMyPlayer(myPlayer);
                break;
        }
    }

    @Override
    public void onAddItemSelected(AddSearchItemHolder addSearchItemHolder, int searchDialogCode, Intent info) {

    }

    @Override
    public void onRemoveItemSelected(RemoveSearchItemHolder removeSearchItemHolder, int searchDialogCode, Intent info) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a grant restarts the work: backup and restore reuse their task codes here, and a
        // denial leaves nothing started and no message from this method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case BACKUP_REQUEST_CODE: {
                if (PermissionsUtils.isGranted(grantResults)) {
                    backupData();
                }
                break;
            }
            case RESTORE_BACKUP_REQUEST_CODE: {
                if (PermissionsUtils.isGranted(grantResults)) {
                    restoreData();
                }
                break;
            }
        }
    }
}
