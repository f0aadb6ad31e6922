// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics).
// This is a stand-in: reports are only written to the log; no network, no server.
package com.crashlytics.android;

import android.util.Log;

/**
 * Writes caught exceptions and the user's identity to android.util.Log.
 */
public class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }

    public static void setUserIdentifier(String identifier) {
        Log.d(TAG, "setUserIdentifier: " + identifier);
    }

    public static void setUserName(String name) {
        Log.d(TAG, "setUserName: " + name);
    }
}
