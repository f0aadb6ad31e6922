// Stand-in for Google Play Billing's PurchasesUpdatedListener (com.android.billingclient:billing).
// This is a stand-in: no store, no network, no server.
package com.android.billingclient.api;

import java.util.List;

/**
 * Told the result of a purchase flow. {@code purchases} is null when nothing was bought.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
