package com.dortador.futbol5.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Connects to the billing client as soon as it is created, reports the purchases already held (only
 * when the store holds some) and then that the setup finished. Purchase flow results reach the same
 * listener.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private BillingClient billingClient;
    private BillingUpdatesListener billingUpdatesListener;
    private Handler handler = new Handler(Looper.getMainLooper());

    public BillingManager(Context context, BillingUpdatesListener billingUpdatesListener) {
        this.billingUpdatesListener = billingUpdatesListener;
        billingClient = new BillingClient(context, this);
        // Connects on a later turn of the main thread, so the creator finishes its own setup (such
        // as showing a loading state) before any callback reaches it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                startConnection();
            }
        });
    }

    private void startConnection() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // Listeners take every OK as a finished purchase, so an empty store reports nothing.
                List<Purchase> purchases = billingClient.queryPurchases();
                if (responseCode == BillingClient.BillingResponse.OK && !purchases.isEmpty()) {
                    billingUpdatesListener.onPurchasesUpdated(responseCode, purchases);
                }
                billingUpdatesListener.onBillingClientSetupFinished();
            }
        });
    }

    public void initiatePurchaseFlow(String skuId, Activity activity) {
        billingClient.launchBillingFlow(activity, skuId);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        billingUpdatesListener.onPurchasesUpdated(responseCode, purchases);
    }

    /**
     * Drops a connection still waiting to start, so no callback arrives after this.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        billingClient.endConnection();
    }

    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();
        void onConsumeFinished(String token, int result);
        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }

}
