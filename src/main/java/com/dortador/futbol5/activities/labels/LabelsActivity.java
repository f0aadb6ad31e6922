/*
 * Starts the labels screen with a bare Intent and provides a fresh LabelsFragment; no data crosses
 * from the caller.
 */
package com.dortador.futbol5.activities.labels;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.fragment.labels.LabelsFragment;

public class LabelsActivity extends BaseStatsActivity {

    public static void start(final Context context) {
        context.startActivity(new Intent(context, LabelsActivity.class));
    }

    @Override
    protected Fragment getFragment() {
        return LabelsFragment.newInstance();
    }

}
