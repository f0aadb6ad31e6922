package com.dortador.futbol5.utils;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.services.PreferenceService;

import java.util.List;

/**
 * Hides the ads when the store reports a purchase.
 */
public class DonationUtils {

    private DonationUtils() {

    }

    /**
     * Only an OK response with at least one purchase changes the preference.
     */
    public static void manageDonations(Context context, int responseCode, List<Purchase> purchases) {
        if (responseCode == BillingClient.BillingResponse.OK && !ListsUtils.isNullOrEmpty(purchases)) {
            PreferenceService.getPreferenceServices(context).hideAds();
        }
    }

}
