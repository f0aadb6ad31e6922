package com.dortador.futbol5.utils;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.services.PreferenceService;

import java.util.List;

/**
 * Keeps the ads preference in step with the purchases the store reports.
 */
public class DonationUtils {

    private DonationUtils() {

    }

    /**
     * Only an OK response changes the preference: any purchase hides the ads, none shows them
     * again. Other responses leave it as it is.
     */
    public static void manageDonations(Context context, int responseCode, List<Purchase> purchases) {
        if (responseCode != BillingClient.BillingResponse.OK) return;
        if (ListsUtils.isNullOrEmpty(purchases)) {
            PreferenceService.getPreferenceServices(context).showAds();
        } else {
            PreferenceService.getPreferenceServices(context).hideAds();
        }
    }

}
