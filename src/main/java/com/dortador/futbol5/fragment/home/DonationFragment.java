/*
 * Donation screen that starts an in-app purchase for one of four product ids and reports the
 * outcome with a snackbar. A BillingManager created in onViewCreated reports back through the
 * BillingUpdatesListener callbacks. Finishing setup hides the loading indicator shown at creation,
 * and both purchase updates and consume results go through onPurchaseFinish. An OK update that
 * carries purchases also tells PreferenceService to hide ads, and the manager is destroyed with
 * the fragment.
 */
package com.dortador.futbol5.fragment.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.fragment.BaseStatsFragment;
import com.dortador.futbol5.services.PreferenceService;
import com.dortador.futbol5.utils.BillingManager;

import java.util.List;

public class DonationFragment extends BaseStatsFragment implements BillingManager.BillingUpdatesListener {

    private BillingManager billingManager;

    public static DonationFragment newInstance() {
        return new DonationFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The fragment itself is the listener, so the callbacks below drive the UI; loading stays
        // visible until onBillingClientSetupFinished.
        billingManager = new BillingManager(requireContext(), this);
        showLoading();
    }

    @OnClick(R.id.smallDonation)
    public void onSmallDonationClick() {
        // Each button passes a fixed product id string; the four handlers differ only in that id.
        billingManager.initiatePurchaseFlow("donation_1", getActivity());
    }

    @OnClick(R.id.mediumDonation)
    public void onMediumDonationClick() {
        billingManager.initiatePurchaseFlow("donation_3", getActivity());
    }

    @OnClick(R.id.bigDonation)
    public void onBigDonationClick() {
        billingManager.initiatePurchaseFlow("donation_5", getActivity());
    }

    @OnClick(R.id.hugeDonation)
    public void onHugeDonationClick() {
        billingManager.initiatePurchaseFlow("donation_10", getActivity());
    }

    @Override
    public void onBillingClientSetupFinished() {
        hideLoading();
    }

    @Override
    public void onConsumeFinished(String token, int result) {
        onPurchaseFinish(result);
    }

    /**
     * OK shows the thanks snackbar and then falls into USER_CANCELED's break, so a cancel shows
     * nothing; any code not listed shows the generic error.
     */
    private void onPurchaseFinish(int responseCode) {
        switch (responseCode) {
            case BillingClient.BillingResponse.OK:
                NotificationsUtils.snackBar(getView(), getString(R.string.thanks));
            case BillingClient.BillingResponse.USER_CANCELED:
                break;
            case BillingClient.BillingResponse.ITEM_ALREADY_OWNED:
                NotificationsUtils.snackBar(getView(), getString(R.string.already_donated));
                break;
            default:
                NotificationsUtils.snackBar(getView(), getString(R.string.error));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the manager created in onViewCreated release what it holds once the fragment goes
        // away.
        billingManager.destroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_donation;
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        onPurchaseFinish(responseCode);

        // Ads are hidden only when the response is OK and the list holds at least one purchase; a
        // null or empty list leaves them shown.
        if (responseCode == BillingClient.BillingResponse.OK)
            if (!ListsUtils.isNullOrEmpty(purchases))
                PreferenceService.getPreferenceServices(requireContext()).hideAds();
    }
}
