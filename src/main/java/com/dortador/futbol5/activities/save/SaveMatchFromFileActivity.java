/*
 * Screen for saving a match from a file: start opens it with no extras, and getFragment supplies a
 * new SaveMatchFromFileFragment that takes no arguments.
 */
package com.dortador.futbol5.activities.save;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.fragment.save.SaveMatchFromFileFragment;

public class SaveMatchFromFileActivity extends BaseStatsActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SaveMatchFromFileActivity.class));
    }

    @Override
    protected Fragment getFragment() {
        return SaveMatchFromFileFragment.newInstance();
    }
}
