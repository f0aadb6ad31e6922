/*
 * Base for list-based stats screens, and unlike the other two stats bases it is not abstract. It
 * tracks a single snackbar and shows a new one only when none is on screen, hides it and logs to
 * Crashlytics when a background task fails, reads the stored ad-hiding preference, and offers
 * plural string lookup.
 */
package com.dortador.futbol5.fragment;

import android.content.Intent;
import android.support.annotation.PluralsRes;
import android.support.design.widget.Snackbar;

import com.crashlytics.android.Crashlytics;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.fragment.BaseRecyclerFragment;
import com.dortador.futbol5.services.PreferenceService;

public class BaseStatsRecyclerFragment extends BaseRecyclerFragment {

    private Snackbar visibleSnackBar;

    /**
     * A second snackbar passed in while the first is still showing is dropped; the replacement
     * happens only once the first is no longer displayed.
     */
    protected void setVisibleSnackBar(Snackbar visibleSnackBar) {
        if (this.visibleSnackBar == null) {
            this.visibleSnackBar = visibleSnackBar;
            showSnackbar();
        } else if (!this.visibleSnackBar.isShown()) {
            this.visibleSnackBar = visibleSnackBar;
            showSnackbar();
        }
    }

    private void showSnackbar() {
        if (this.visibleSnackBar != null) {
            this.visibleSnackBar.show();
        }
    }

    /**
     * Keeps the reference after dismissing, so setVisibleSnackBar later replaces it by checking
     * isShown.
     */
    protected void dismissSnackbar() {
        if (this.visibleSnackBar != null) {
            if (this.visibleSnackBar.isShown()) {
                this.visibleSnackBar.dismiss();
            }
        }
    }

    protected String getQuantityString(@PluralsRes int resId, int quantity) {
        // Picks the plural form for the quantity under the current locale's rules but does not
        // fill in format arguments, so placeholders such as %d come back unreplaced.
        return getResources().getQuantityString(resId, quantity);
    }

    @Override
    public void onFinishFailedTask(int what, AbstractException exception, Intent inParams) {
        // The inherited failure handling runs before the snackbar is hidden and the exception is
        // reported.
        super.onFinishFailedTask(what, exception, inParams);
        dismissSnackbar();

        Crashlytics.logException(exception);
    }

    protected boolean shouldHideAds() {
        // requireContext throws IllegalStateException if the fragment is detached, so this may
        // only be called while attached.
        return PreferenceService.getPreferenceServices(requireContext()).shouldHideAds();
    }
}
