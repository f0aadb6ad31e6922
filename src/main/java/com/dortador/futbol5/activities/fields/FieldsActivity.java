/*
 * Starts the fields list screen with a plain Intent carrying no extras and supplies a fresh
 * FieldsFragment as its content.
 */
package com.dortador.futbol5.activities.fields;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.fragment.fields.FieldsFragment;

public class FieldsActivity extends BaseStatsActivity {

    public static void start(final Context context) {
        context.startActivity(new Intent(context, FieldsActivity.class));
    }

    @Override
    protected Fragment getFragment() {
        // No arguments are passed, so the fragment takes nothing from the Intent.
        return FieldsFragment.newInstance();
    }

}
