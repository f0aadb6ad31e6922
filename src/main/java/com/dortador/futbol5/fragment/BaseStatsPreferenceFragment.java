/*
 * Preference-screen base that tracks a single snackbar, shows a new one only when none is on
 * screen, and on a failed background task runs the inherited handling, hides the snackbar and logs
 * the exception to Crashlytics. Unlike the other stats bases, it drops its snackbar reference
 * after dismissing and silences the post-resume hook.
 */
package com.dortador.futbol5.fragment;

import android.content.Intent;
import android.support.design.widget.Snackbar;

import com.crashlytics.android.Crashlytics;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.fragment.BasePreferenceFragment;

public abstract class BaseStatsPreferenceFragment extends BasePreferenceFragment {

    private Snackbar visibleSnackBar;

    /**
     * A snackbar arriving while the current one is still showing is ignored; after it closes or is
     * dismissed, the new one takes its place and is shown.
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

    protected void dismissSnackbar() {
        // The reference is cleared only if the snackbar was still showing; one that already closed
        // on its own stays referenced until replaced.
        if (this.visibleSnackBar != null) {
            if (visibleSnackBar.isShown()) {
                visibleSnackBar.dismiss();
                visibleSnackBar = null;
            }
        }
    }

    @Override
    public void onFinishFailedTask(int what, AbstractException exception, Intent inParams) {
        super.onFinishFailedTask(what, exception, inParams);
        dismissSnackbar();

        Crashlytics.logException(exception);
    }

    /**
     * Overrides the inherited hook with an empty body, so the inherited post-resume behaviour does
     * not run for preference screens.
     */
    @Override
    public void onPostResume() {
        // Do nothing
    }
}
