/*
 * Drives the donation screen and the players screen under Robolectric to check how purchases held
 * by the billing client decide whether ads show. The first test opens the donation screen from the
 * more tab and presses every donation button. It then expects no thanks snackbar, no new snackbar
 * text, the hide-ads preference still off and the players ad container visible. The second test
 * seeds a held purchase before the app starts and expects the preference on and the container
 * gone. Purchases added for tests outlive a single test, so they are cleared after each one.
 */
package com.dortador.futbol5.home;

import android.app.Activity;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.home.DonationActivity;
import com.dortador.futbol5.activities.players.PlayersActivity;
import com.dortador.futbol5.services.PreferenceService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DonationTest {

    /**
     * Without this, the purchase seeded by the second test would still be held when another test
     * starts and would hide its ads.
     */
    @After
    public void storeHoldsNothing() {
        BillingClient.clearPurchasesForTests();
    }

    private static DonationActivity openDonation(Activity main) {
        Ui.tap(Ui.screen(main), main.getString(R.string.donation));
        return Ui.follow(main, DonationActivity.class);
    }

    /**
     * Returns the visibility of the ad container on the players screen, compared below with
     * View.VISIBLE or View.GONE, so the tests check the effect on a real screen and not only the
     * stored flag.
     */
    private static int adsOnPlayers(Activity main) {
        Ui.tap(Ui.screen(main), main.getString(R.string.players));
        return Ui.follow(main, PlayersActivity.class).findViewById(R.id.adContainer).getVisibility();
    }

    @Test
    public void aDonationButtonEndsWithNoPurchaseAndTheAdsStay() throws Exception {
        Activity main = Ui.moreTab();
        DonationActivity donation = openDonation(main);
        assertEquals(View.GONE, donation.findViewById(R.id.loadingLayout).getVisibility());
        assertFalse(Ui.snackbars(donation).contains(main.getString(R.string.thanks)));

        // Snackbar texts before any button is pressed; the containsAll check below fails if a
        // press adds a text not already shown, such as the thanks message.
        List<String> shown = Ui.snackbars(donation);
        int[] buttons = {R.id.smallDonation, R.id.mediumDonation, R.id.bigDonation, R.id.hugeDonation};
        for (int button : buttons) {
            Ui.tap(donation.findViewById(button));
        }
        assertTrue(shown.containsAll(Ui.snackbars(donation)));
        assertFalse(PreferenceService.getPreferenceServices(main).shouldHideAds());
        assertEquals(View.VISIBLE, adsOnPlayers(main));
    }

    @Test
    public void aPurchaseTheStoreHoldsHidesTheAdsAtStart() throws Exception {
        // Seeded before the more tab is built, so hiding the ads must come from purchases the
        // store holds at start, with no button pressed.
        BillingClient.addPurchaseForTests(new Purchase("donation_3", "token-3"));
        Activity main = Ui.moreTab();
        assertTrue(PreferenceService.getPreferenceServices(main).shouldHideAds());
        assertEquals(View.GONE, adsOnPlayers(main));
    }
}
