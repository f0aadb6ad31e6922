/*
 * Base for stats fragments that tracks a single snackbar and shows a new one only when none is on
 * screen. When a background task fails, the inherited handling runs first, then the current
 * snackbar is hidden and the exception is sent to Crashlytics. It also reads the stored preference
 * for hiding ads.
 */
package com.dortador.futbol5.fragment;

import android.content.Intent;
import android.support.design.widget.Snackbar;

import com.crashlytics.android.Crashlytics;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.fragment.BaseFragment;
import com.dortador.futbol5.services.PreferenceService;

public abstract class BaseStatsFragment extends BaseFragment {

    private Snackbar visibleSnackBar;

    /**
     * A snackbar passed in while the current one is still showing is dropped, not queued; once the
     * current one is gone, the next call replaces and shows the new one.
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
     * Dismissing keeps the reference, so later setVisibleSnackBar calls rely on isShown to decide
     * whether to replace it.
     */
    protected void dismissSnackbar() {
        if (this.visibleSnackBar != null) {
            if (this.visibleSnackBar.isShown()) {
                this.visibleSnackBar.dismiss();
            }
        }
    }

    @Override
    public void onFinishFailedTask(int what, AbstractException exception, Intent inParams) {
        super.onFinishFailedTask(what, exception, inParams);
        dismissSnackbar();

        Crashlytics.logException(exception);
    }

    protected boolean shouldHideAds() {
        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this only while attached.
        return PreferenceService.getPreferenceServices(requireContext()).shouldHideAds();
    }
}
