/*
 * Opens the field comments screen with no extras and hosts a new fragment supplied through
 * getFragment.
 */
package com.dortador.futbol5.activities.comments;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.fragment.comments.CommentsOfFieldsFragment;

public class CommentsOfFieldsActivity extends BaseStatsActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CommentsOfFieldsActivity.class));
    }

    @Override
    protected Fragment getFragment() {
        return CommentsOfFieldsFragment.newInstance();
    }

}
