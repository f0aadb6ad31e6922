package com.dortador.androidrz.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.dortador.androidrz.AndroidRzApplication;

/**
 * Helpers over the platform: version checks, package data, intents and window colours.
 */
public final class AndroidUtils {

    private AndroidUtils() { }

    public static boolean checkVersion(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    /**
     * Reads the debuggable flag of the running application. Before the application exists (a
     * static initializer run early) this is false.
     */
    public static boolean isDebug() {
        AndroidRzApplication application = AndroidRzApplication.get();
        return application != null && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getPackageName() {
        return AndroidRzApplication.get().getPackageName();
    }

    /**
     * -1 when the package info cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo != null ? packageInfo.versionCode : -1;
    }

    /**
     * An empty text when the package info cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo != null ? packageInfo.versionName : "";
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean canOpenIntent(Intent intent, Context context) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * A context that is not an Activity can only start one in a new task, so the flag is added
     * then.
     */
    public static void openIntent(Intent intent, Context context) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Intent urlIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * A chooser of mail apps with the address and subject filled in.
     */
    public static Intent sendMail(String to, String subject, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        return Intent.createChooser(intent, chooserTitle);
    }

    /**
     * Callers pass either a colour value or a colour resource id. A value whose top byte is 0x7f
     * is taken as an application resource id and resolved; any other is used as the colour. Does
     * nothing before Lollipop.
     */
    public static void setNavBarColor(Activity activity, int color) {
        if (checkVersion(Build.VERSION_CODES.LOLLIPOP)) {
            int resolved = (color >>> 24) == 0x7f ? ContextCompat.getColor(activity, color) : color;
            activity.getWindow().setNavigationBarColor(resolved);
        }
    }

    /**
     * Sets the label, icon and colour shown for the app in the recent tasks screen (Lollipop and
     * later).
     */
    public static void changeTaskManager(Activity activity, @StringRes int label, @DrawableRes int icon, @ColorRes int color) {
        if (checkVersion(Build.VERSION_CODES.LOLLIPOP)) {
            activity.setTaskDescription(new ActivityManager.TaskDescription(activity.getString(label),
                    BitmapFactory.decodeResource(activity.getResources(), icon),
                    ContextCompat.getColor(activity, color)));
        }
    }

    /**
     * Tints the drawable with a colour resource. A colour of 0 means no tint and leaves the
     * drawable as it is. The drawable is mutated first so other users of the same resource keep
     * their colour.
     */
    public static void tintDrawable(Context context, Drawable drawable, @ColorRes int color) {
        if (color != 0) {
            DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(context, color));
        }
    }
}
