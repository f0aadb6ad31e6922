/*
 * Sets up the app's two notification channels, subscribes the device to a Firebase Cloud Messaging
 * statistics topic, and shows or removes the match scoreboard notification. All members are static
 * and share only the constant channel IDs, tag and request code. On Android 8.0 and later a
 * notification posted to a channel that does not exist is not shown, so createNotificationChannels
 * has to run before createMatchNotification posts to SCOREBOARD_CHANNEL_ID.
 */
package com.dortador.futbol5.services;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.RemoteViews;

import com.google.firebase.messaging.FirebaseMessaging;
import com.dortador.androidrz.utils.AndroidUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.MainActivity;

public class NotificationService {

    /**
     * The system identifies channels by these IDs; a changed ID creates a new channel, and the old
     * one stays with its user settings.
     */
    private static final String SCOREBOARD_CHANNEL_ID = "scoreboardChannel";
    private static final String STATS_CHANNEL_ID = "statsChannel";
    /**
     * The tag and ID together identify the scoreboard notification. Each createMatchNotification
     * call replaces the previous one, and removeMatchNotification cancels it with the same pair.
     * The value 1 also serves as the PendingIntent request code.
     */
    private static final String MATCH_NOTIFICATION_TAG = "matchNotification";
    private static final int MATCH_NOTIFICATION_REQUEST_CODE = 1;
    /**
     * Debug builds subscribe to this topic instead of STATS_TOPIC_ID.
     */
    private static final String STATS_DEBUG_TOPIC_ID = "stats-debug";
    private static final String STATS_TOPIC_ID = "stats";

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createNotificationChannels(Context context) {
        // The runtime check guards callers below API 26, where NotificationChannel does not exist;
        // the annotation only produces lint warnings and does not block such calls.
        if (AndroidUtils.checkVersion(Build.VERSION_CODES.O)) {
            // The stats channel uses default importance and the default sound; the scoreboard
            // channel uses low importance, which makes no sound.
            NotificationChannel statsChannel = NotificationsUtils.makeNotificationChannel(context.getString(R.string.stats_channel_name),
                    context.getString(R.string.stats_channel_description), STATS_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT);
            NotificationChannel matchChannel = NotificationsUtils.makeNotificationChannel(context.getString(R.string.scoreboard_channel_name),
                    context.getString(R.string.scoreboard_channel_description), SCOREBOARD_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW);
            setDefaultChannelBehavior(statsChannel);
            setScoreboardChannelBehavior(matchChannel);
            statsChannel.setLightColor(context.getColor(R.color.colorPrimary));
            matchChannel.setLightColor(context.getColor(R.color.colorPrimary));
            NotificationsUtils.createNotificationChannel(context, statsChannel);
            NotificationsUtils.createNotificationChannel(context, matchChannel);
        }
    }

    public static void subscribeToStatsTopic() {
        subscribeToTopic(AndroidUtils.isDebug() ? STATS_DEBUG_TOPIC_ID : STATS_TOPIC_ID);
    }

    private static void subscribeToTopic(String topic) {
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        firebaseMessaging.subscribeToTopic(topic);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void setDefaultChannelBehavior(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
        notificationChannel.enableLights(true);
        // The default sound is set with null AudioAttributes.
        notificationChannel.setSound(NotificationsUtils.getDefaultNotificationSound(), null);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void setScoreboardChannelBehavior(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
        notificationChannel.enableLights(true);
    }

    /**
     * Posts or updates the scoreboard. A custom RemoteViews layout shows a chronometer driven by
     * the system and the score text, and tapping it reopens MainActivity. timer is the chronometer
     * base on the SystemClock.elapsedRealtime clock, as RemoteViews.setChronometer expects, and
     * chronometerRunning false freezes the displayed time.
     */
    public static void createMatchNotification(Context context, int goalsLocal, int goalsAway, long timer, boolean chronometerRunning) {
        Intent resultIntent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of stacking a
        // new one; FLAG_UPDATE_CURRENT reuses the PendingIntent for this request code and updates
        // its data.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, MATCH_NOTIFICATION_REQUEST_CODE, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_match);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, SCOREBOARD_CHANNEL_ID)
                .setSmallIcon(R.drawable.match_notification_icon)
                .setContentIntent(resultPendingIntent)
                .setCategory(NotificationCompat.CATEGORY_STATUS)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCustomContentView(remoteViews);
        // The RemoteViews is filled after being handed to the builder; this works because the
        // notification is only built and posted afterwards.
        remoteViews.setChronometer(R.id.chronometer, timer, null, chronometerRunning);
        // The match_result string is formatted with the home goals first, then the away goals.
        remoteViews.setTextViewText(R.id.matchResult, context.getString(R.string.match_result, goalsLocal, goalsAway));
        NotificationsUtils.getNotificationManager(context).notify(MATCH_NOTIFICATION_TAG, MATCH_NOTIFICATION_REQUEST_CODE, notificationBuilder.build());
    }

    public static void removeMatchNotification(Context context) {
        NotificationsUtils.getNotificationManager(context).cancel(MATCH_NOTIFICATION_TAG, MATCH_NOTIFICATION_REQUEST_CODE);
    }
}
