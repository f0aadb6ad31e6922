// Stand-in for Google Play Billing's BillingClientStateListener (com.android.billingclient:billing).
// This is a stand-in: no store, no network, no server.
package com.android.billingclient.api;

/**
 * Told when the billing client has finished connecting.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);
}
