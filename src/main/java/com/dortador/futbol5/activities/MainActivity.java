/*
 * Hosts the bottom-navigation home screen. On creation it sets up notification channels and the
 * topic subscription, tags crash reports with the stored player, starts billing and tints the
 * system bars. It may then show force-update or rate-app dialogs, whose answers return through
 * onDecisionDialogResult keyed by the two request codes. Tab taps swap the content fragment and
 * log analytics for every tab except "more", and purchase updates are handed to donation handling.
 */
package com.dortador.futbol5.activities;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.view.MenuItem;

import com.android.billingclient.api.Purchase;
import com.crashlytics.android.Crashlytics;
import com.dortador.androidrz.activity.BottomNavigationActivity;
import com.dortador.androidrz.dialogs.DecisionDialog;
import com.dortador.androidrz.utils.AndroidUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.fragment.home.MoreFragment;
import com.dortador.futbol5.fragment.matches.MatchesFragment;
import com.dortador.futbol5.fragment.scoreboard.ScoreboardFragment;
import com.dortador.futbol5.fragment.stats.StatsFragment;
import com.dortador.futbol5.fragment.team.TeamsFragment;
import com.dortador.futbol5.services.AnalyticsService;
import com.dortador.futbol5.services.NotificationService;
import com.dortador.futbol5.services.PreferenceService;
import com.dortador.futbol5.utils.BillingManager;
import com.dortador.futbol5.utils.DonationUtils;
import com.dortador.futbol5.utils.StatsAppUtils;

import java.util.List;

public class MainActivity extends BottomNavigationActivity
        implements DecisionDialog.DecisionDialogInterface, BillingManager.BillingUpdatesListener {

    /**
     * These codes tell the two dialogs apart in onDecisionDialogResult, so they must stay
     * distinct.
     */
    private static final int UPDATE_APP_CODE = 2;
    private static final int RATE_APP_CODE = 3;

    public static void start(Context context) {
        context.startActivity(getIntent(context));
    }

    private static Intent getIntent(Context context) {
        final Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK with CLEAR_TASK discards any existing task, leaving MainActivity as the only
        // activity. NEW_TASK also allows starting from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return intent;
    }

    public static PendingIntent getPendingIntent(Context context) {
        // With request code 0 and FLAG_UPDATE_CURRENT, repeated calls return the same pending
        // intent, with its extras replaced by those of the new intent.
        return PendingIntent.getActivity(context, 0, getIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the views the parent inflates use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        NotificationService.createNotificationChannels(getBaseContext());
        NotificationService.subscribeToStatsTopic();

        final Player myPlayer = PreferenceService.getPreferenceServices(getBaseContext()).getMyPlayer();

        // When no player is stored yet, crash reports stay untagged.
        if(myPlayer != null) {
            Crashlytics.setUserIdentifier(String.valueOf(myPlayer.getID()));
            Crashlytics.setUserName(myPlayer.getName());
        }

        getBottomNavigationView().setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

        // The manager is not kept in a field; its results arrive through this activity's listener
        // callbacks.
        new BillingManager(getContext(), this);

        AndroidUtils.setNavBarColor(this, R.color.colorPrimaryDark);
        AndroidUtils.changeTaskManager(this, R.string.app_name, R.drawable.stats_logo, R.color.colorPrimaryDark);

        // Each check may show its own dialog through the fragment manager.
        StatsAppUtils.shouldForceUpdateApp(getContext(), getSupportFragmentManager(), UPDATE_APP_CODE);
        StatsAppUtils.shouldShowRateApp(getContext(), getSupportFragmentManager(), RATE_APP_CODE);
    }

    @Override
    protected int getMenuRes() {
        return R.menu.activity_bottom_navigation;
    }

    @Override
    protected int getIconColorStateList() {
        return R.color.bottom_navigation_icon_state_color;
    }

    @Override
    protected int getTextColorStateList() {
        return R.color.bottom_navigation_icon_state_color;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.matches:
                AnalyticsService.getAnalyticsService().openMatches();
                setContentFragment(MatchesFragment.newInstance());
                return true;
            case R.id.more:
                setContentFragment(MoreFragment.newInstance());
                return true;
            case R.id.scoreboard:
                AnalyticsService.getAnalyticsService().openScoreboard();
                setContentFragment(ScoreboardFragment.newInstance());
                return true;
            case R.id.stats:
                AnalyticsService.getAnalyticsService().openStats();
                setContentFragment(StatsFragment.newInstance());
                return true;
            case R.id.teams:
                AnalyticsService.getAnalyticsService().openTeams();
                setContentFragment(TeamsFragment.newInstance());
                return true;
        }

        // Unknown item IDs return false, so the navigation view does not select them.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back from any tab other than the scoreboard calls openDefaultItem instead of leaving.
        // Only while the scoreboard fragment is shown does back fall through to the normal
        // behavior.
        if (!isContentFragment(ScoreboardFragment.class.getName())) {
            openDefaultItem();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDecisionDialogResult(int requestCode, int result, Intent data) {
        switch (requestCode) {
            case UPDATE_APP_CODE:
                // A negative answer is ignored, and so is a negative answer for the rate dialog
                // below.
                if (result == DecisionDialog.POSITIVE_RESULT) {
                    StatsAppUtils.goToPlayStore(getContext());
                }
              break;

            case RATE_APP_CODE:
                if (result == DecisionDialog.POSITIVE_RESULT) {
                    AnalyticsService.getAnalyticsService().rateAppDialogAccept();
                    StatsAppUtils.goToPlayStore(getContext());
                }
                break;
        }
    }

    @Override
    public void onBillingClientSetupFinished() { }

    @Override
    public void onConsumeFinished(String token, int result) { }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Every purchase update, failures and cancellations included, is passed on with its
        // response code.
        DonationUtils.manageDonations(getContext(), responseCode, purchases);
    }

}
