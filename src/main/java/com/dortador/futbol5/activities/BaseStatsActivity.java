/*
 * Base for the app's screens. After the parent setup it tints the navigation bar and sets the
 * recent-apps label, icon and color. It reports each failed background task to Crashlytics after
 * the parent's handler has run.
 */
package com.dortador.futbol5.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.dortador.androidrz.activity.BaseActivity;
import com.dortador.androidrz.exceptions.AbstractException;
import com.dortador.androidrz.utils.AndroidUtils;
import com.dortador.futbol5.R;

public abstract class BaseStatsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidUtils.setNavBarColor(this, R.color.colorPrimaryDark);
        AndroidUtils.changeTaskManager(this, R.string.app_name, R.drawable.stats_logo, R.color.colorPrimaryDark);
    }

    @Override
    public void onFinishFailedTask(int requestCode, AbstractException e, Intent data) {
        super.onFinishFailedTask(requestCode, e, data);

        // Recorded as a non-fatal exception; the task error is still handled by super first.
        Crashlytics.logException(e);
    }

}
