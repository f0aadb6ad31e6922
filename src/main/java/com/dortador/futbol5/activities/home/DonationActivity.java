/*
 * Starts the donation screen with an Intent that has no extras and supplies a new DonationFragment
 * as its content; nothing is passed from the caller.
 */
package com.dortador.futbol5.activities.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.fragment.home.DonationFragment;

public class DonationActivity extends BaseStatsActivity {

    public static void start(final Context context) {
        context.startActivity(new Intent(context, DonationActivity.class));
    }

    @Override
    protected Fragment getFragment() {
        return DonationFragment.newInstance();
    }

}
