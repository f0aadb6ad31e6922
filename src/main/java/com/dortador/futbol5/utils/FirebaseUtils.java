/*
 * Wraps Firebase setup and Remote Config reads. initRemoteConfig fetches and activates values
 * asynchronously. getForceUpdateRemoteConfig reads the force-update version code and falls back to
 * -2 while no value is set.
 */
package com.dortador.futbol5.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dortador.androidrz.utils.AndroidUtils;
import com.dortador.androidrz.utils.LogUtils;

public class FirebaseUtils {

    private static final int CACHE_EXPIRATION_SECONDS = 10;
    /**
     * Key chosen once at class load from the build's debug flag, so debug and release builds read
     * different values.
     */
    private static final String FORCE_UPDATE = AndroidUtils.isDebug() ? "CODE_VERSION_FORCE_UPDATE_DEBUG" : "CODE_VERSION_FORCE_UPDATE";

    private FirebaseUtils() {

    }

    public static void initFirebase(Context context) {
        FirebaseApp.initializeApp(context);
    }

    public static void initRemoteConfig() {
        // Fetched values are cached for 10 seconds. activateFetched runs when the task completes,
        // whether or not it succeeded.
        FirebaseRemoteConfig.getInstance().fetch(CACHE_EXPIRATION_SECONDS).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                FirebaseRemoteConfig.getInstance().activateFetched();
                LogUtils.log(FirebaseUtils.class.getName(), "initRemoteConfig", "initialized");
            }
        });
    }

    private static String getRemoteConfig(String codeRemoteConfig) {
        return FirebaseRemoteConfig.getInstance().getString(codeRemoteConfig);
    }

    /**
     * An empty string, which Remote Config returns for an unset key, counts as missing and is
     * replaced by defValue.
     */
    private static String getRemoteConfig(String codeRemoteConfig, String defValue) {
        return !getRemoteConfig(codeRemoteConfig).equals("") ? getRemoteConfig(codeRemoteConfig) : defValue;
    }

    public static int getForceUpdateRemoteConfig() {
        // Integer.valueOf throws NumberFormatException if the stored value is not a whole number.
        String forceUpdateValue = getRemoteConfig(FORCE_UPDATE, "-2");
        return Integer.valueOf(forceUpdateValue);
    }

}
