package com.dortador.futbol5.activities;

import com.dortador.androidrz.AndroidRzApplication;
import com.dortador.futbol5.utils.FirebaseUtils;

/**
 * The app's Application. It starts Firebase and fetches the remote configuration when the process
 * starts; get() gives the running instance.
 */
public class StatsApplication extends AndroidRzApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseUtils.initFirebase(this);
        FirebaseUtils.initRemoteConfig();
    }
}
