/*
 * Helpers for user messages and Android notification plumbing: Snackbars, Toasts, notification
 * channels and groups, cancelling posted notifications, and opening the system notification
 * settings. Every snack bar overload funnels into makeSnackBar. The get variants return the bar
 * unshown so callers can change it before show(), while the others show it at once. Channel and
 * group calls need API 26 and fetch the NotificationManager through getNotificationManager.
 * Settings screens are opened through AndroidUtils.openIntent.
 */
package com.dortador.androidrz.utils;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.R;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class NotificationsUtils {
    private NotificationsUtils() {
    }

    /**
     * Defaults to Snackbar.LENGTH_LONG.
     */
    public static Snackbar getSnackBar(View v, String message) {
        return getSnackBar(v, message, Snackbar.LENGTH_LONG);
    }

    public static Snackbar getSnackBar(View v, String message, int duration) {
        // A null actionText means no action button, so the -1 color is never applied.
        return makeSnackBar(v, message, duration, null, null, -1);
    }

    public static Snackbar getSnackBarWithAction(View v, String message, String actionText, View.OnClickListener onClickListener, int actionColor) {
        return getSnackBarWithAction(v, message, Snackbar.LENGTH_LONG, actionText, onClickListener, actionColor);
    }

    public static Snackbar getSnackBarWithAction(View v, String message, int duration, String actionText, View.OnClickListener onClickListener, int actionColor) {
        return makeSnackBar(v, message, duration, actionText, onClickListener, actionColor);
    }

    public static void snackBar(View v, String message) {
        snackBar(v, message, Snackbar.LENGTH_LONG);
    }

    public static void snackBar(View v, String message, int duration) {
        makeSnackBar(v, message, duration, null, null, -1).show();
    }

    public static void snackBarWithAction(View v, String message, String actionText, View.OnClickListener onClickListener, int actionColor) {
        snackBarWithAction(v, message, Snackbar.LENGTH_LONG, actionText, onClickListener, actionColor);
    }

    public static void snackBarWithAction(View v, String message, int duration, String actionText, View.OnClickListener onClickListener, int actionColor) {
        makeSnackBar(v, message, duration, actionText, onClickListener, actionColor).show();
    }

    /**
     * Builds the bar behind every overload. The action is added only when actionText is non-null;
     * otherwise onClickListener and actionColor are ignored.
     */
    private static Snackbar makeSnackBar(View v, String message, int duration, String actionText, View.OnClickListener onClickListener, int actionColor) {
        Snackbar snackbar = Snackbar.make(v, message, duration);

        if (actionText != null) {
            snackbar.setAction(actionText, onClickListener);
            snackbar.setActionTextColor(actionColor);
        }

        // The message view is looked up by the design library id snackbar_text and forced to
        // opaque white (alpha FF, RGB FFFFFF), whatever the theme.
        TextView snackBarText = snackbar.getView().findViewById(R.id.snackbar_text);
        snackBarText.setTextColor(0xFFFFFFFF);
        return snackbar;
    }

    /**
     * Skips the call when the system returns no NotificationManager.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createNotificationChannel(Context context, NotificationChannel notificationChannel) {
        NotificationManager notificationManager = getNotificationManager(context);

        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Only builds the channel object, which has no effect until it is passed to
     * createNotificationChannel. The constructor takes id, name, importance, which is a different
     * order from this method's parameters.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel makeNotificationChannel(String channelName, String channelDescription, String channelId, int channelImportance) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, channelImportance);
        notificationChannel.setDescription(channelDescription);
        return notificationChannel;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createNotificationChannelGroup(Context context, String groupId, String groupName) {
        NotificationManager notificationManager = getNotificationManager(context);
        NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup(groupId, groupName);

        if (notificationManager != null) {
            notificationManager.createNotificationChannelGroup(notificationChannelGroup);
        }
    }

    /**
     * Returns null when no channel with that id exists.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel getNotificationChannel(Context context, String channelId) {
        NotificationManager notificationManager = getNotificationManager(context);
        return notificationManager.getNotificationChannel(channelId);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static List<NotificationChannel> getNotificationChannels(Context context) {
        NotificationManager notificationManager = getNotificationManager(context);
        return notificationManager.getNotificationChannels();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static List<NotificationChannelGroup> getNotificationChannelGroups(Context context) {
        NotificationManager notificationManager = getNotificationManager(context);
        return notificationManager.getNotificationChannelGroups();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void deleteNotificationChannel(Context context, String channelId) {
        NotificationManager notificationManager = getNotificationManager(context);

        if (notificationManager != null) {
            notificationManager.deleteNotificationChannel(channelId);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void deleteNotificationChannelGroup(Context context, String groupId) {
        NotificationManager notificationManager = getNotificationManager(context);

        if (notificationManager != null) {
            notificationManager.deleteNotificationChannelGroup(groupId);
        }
    }

    /**
     * Uri of the user's default notification sound, taken from RingtoneManager.TYPE_NOTIFICATION.
     */
    public static Uri getDefaultNotificationSound() {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    /**
     * Opens the settings page of one channel, identified by the package from
     * AndroidUtils.getPackageName and by channelId.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void openNotificationSettings(Context context, String channelId) {
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, AndroidUtils.getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        AndroidUtils.openIntent(intent, context);
    }

    /**
     * Picks the screen by platform level, checked from newest to oldest, so the first matching
     * branch wins.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent;

        if (AndroidUtils.checkVersion(Build.VERSION_CODES.O)) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, AndroidUtils.getPackageName());
        } else if (AndroidUtils.checkVersion(Build.VERSION_CODES.LOLLIPOP)) {
            // This branch uses the literal action and the extras app_package and app_uid instead
            // of the O constants, and passes the app uid from context's ApplicationInfo.
            intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", AndroidUtils.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            // Fallback to the general app details screen, addressed by a URI of the form
            // package:<package name>.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + AndroidUtils.getPackageName()));
        }

        AndroidUtils.openIntent(intent, context);
    }

    /**
     * Cancels the notification that was posted with this id and no tag.
     */
    public static void dismissNotification(Context context, int id) {
        NotificationManager notificationManager = getNotificationManager(context);
        notificationManager.cancel(id);
    }

    /**
     * Both tag and id must match the ones used when the notification was posted.
     */
    public static void dismissNotification(Context context, String tag, int id) {
        NotificationManager notificationManager = getNotificationManager(context);
        notificationManager.cancel(tag, id);
    }

    /**
     * May return null, which the channel create and delete helpers check for.
     */
    public static NotificationManager getNotificationManager(Context context){
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void toast(Context context, String message) {
        toast(context, message, Toast.LENGTH_SHORT);
    }

    public static void toastLong(Context context, String message) {
        toast(context, message, Toast.LENGTH_LONG);
    }

    /**
     * Needs a thread with a Looper, normally the main thread.
     */
    private static void toast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
