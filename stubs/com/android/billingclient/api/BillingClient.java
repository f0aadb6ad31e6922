// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing).
// This is a stand-in: it talks to no store, no network and no server. It always answers unpaid;
// only a test's own call to addPurchaseForTests makes a purchase appear.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Local billing client. Connection always succeeds; a purchase flow always ends without payment.
 * Callbacks run at once on the calling thread.
 */
public class BillingClient {

    /**
     * Response codes reported to the listeners.
     */
    public static final class BillingResponse {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponse() { }
    }

    private static final List<Purchase> heldPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * For tests: makes the store hold a purchase, as if the user had paid for it.
     */
    public static void addPurchaseForTests(Purchase purchase) {
        heldPurchases.add(purchase);
    }

    /**
     * For tests: forgets every held purchase.
     */
    public static void clearPurchasesForTests() {
        heldPurchases.clear();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    /**
     * Returns a copy of the purchases held (none unless a test added one).
     */
    public List<Purchase> queryPurchases() {
        return new ArrayList<>(heldPurchases);
    }

    /**
     * No payment can be made here: the flow ends cancelled (or unavailable when not connected),
     * with no purchases.
     */
    public void launchBillingFlow(Activity activity, String sku) {
        int response = ready ? BillingResponse.USER_CANCELED : BillingResponse.BILLING_UNAVAILABLE;
        listener.onPurchasesUpdated(response, null);
    }

    /**
     * Removes the held purchase with the given token; ITEM_NOT_OWNED if there is none.
     */
    public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
        for (Purchase purchase : heldPurchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                heldPurchases.remove(purchase);
                consumeListener.onConsumeResponse(BillingResponse.OK, purchaseToken);
                return;
            }
        }
        consumeListener.onConsumeResponse(BillingResponse.ITEM_NOT_OWNED, purchaseToken);
    }

    public void endConnection() {
        ready = false;
    }
}
