// Stand-in for Firebase core's FirebaseApp (com.google.firebase:firebase-core).
// This is a stand-in: it talks to no network and no server.
package com.google.firebase;

import android.content.Context;

/**
 * The app's local Firebase handle. Initializing only remembers the application context.
 */
public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseApp initializeApp(Context context) {
        if (instance == null) instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }
}
