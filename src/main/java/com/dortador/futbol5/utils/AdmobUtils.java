/*
 * Loads an ad into the given view. The request names the test device only when AndroidUtils
 * reports a debug build; other builds send a plain request.
 */
package com.dortador.futbol5.utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dortador.androidrz.utils.AndroidUtils;

public class AdmobUtils {

    private AdmobUtils() {
    }

    public static void loadAd(AdView adView, String testDevice) {
        AdRequest adRequest = AndroidUtils.isDebug()
                ? new AdRequest.Builder().addTestDevice(testDevice).build()
                : new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
