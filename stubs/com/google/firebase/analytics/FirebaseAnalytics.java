// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics).
// This is a stand-in: events are only written to the log; no network, no server.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Writes the user id, user properties and events to android.util.Log.
 */
public class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;

    private String userId;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setUserId(String id) {
        userId = id;
        Log.d(TAG, "setUserId: " + id);
    }

    public void setUserProperty(String name, String value) {
        Log.d(TAG, "setUserProperty: " + name + " = " + value);
    }

    /**
     * {@code params} may be null.
     */
    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "logEvent: " + name + " user=" + userId + " params=" + (params != null ? params.toString() : ""));
    }
}
