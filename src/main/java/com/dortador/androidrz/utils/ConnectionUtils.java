/*
 * Reports whether the device has an active network that is connected or connecting, using the
 * system ConnectivityManager.
 */
package com.dortador.androidrz.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionUtils {

    private ConnectionUtils(){}

    public static Boolean hasInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }

        // Returns false when the service is unavailable or there is no active network.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
