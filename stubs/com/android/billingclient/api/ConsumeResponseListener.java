// Stand-in for Google Play Billing's ConsumeResponseListener (com.android.billingclient:billing).
// This is a stand-in: no store, no network, no server.
package com.android.billingclient.api;

/**
 * Told the result of consuming a purchase.
 */
public interface ConsumeResponseListener {
    void onConsumeResponse(int responseCode, String purchaseToken);
}
