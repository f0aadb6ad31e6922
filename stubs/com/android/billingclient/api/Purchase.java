// Stand-in for Google Play Billing's Purchase (com.android.billingclient:billing).
// This is a stand-in: no store, no network, no server.
package com.android.billingclient.api;

/**
 * A bought product: its SKU and the token that identifies the purchase.
 */
public class Purchase {

    private final String sku;
    private final String purchaseToken;

    public Purchase(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
