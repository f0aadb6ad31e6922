/*
 * Opens the match editor for a result delivered to the calling fragment, passing the match id as
 * "matchID", and builds EditMatchFragment from it. The caller then reads the edited MatchDTO from
 * the "match" extra of the result Intent with getMatchEdited.
 */
package com.dortador.futbol5.activities.matches;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.fragment.edit.EditMatchFragment;

public class EditMatchActivity extends BaseStatsActivity {

    public static final int MATCH_EDITED = 1;

    public static void startForResult(final Context context,
            final Fragment fragment,
            final int requestCode,
            final int matchID) {
        final Intent intent = new Intent(context, EditMatchActivity.class);
        intent.putExtra("matchID", matchID);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static MatchDTO getMatchEdited(final Intent resultIntent) {
        // Returns null when the result has no "match" extra.
        return resultIntent.getParcelableExtra("match");
    }

    @Override
    protected Fragment getFragment() {
        // Without a "matchID" extra the fragment receives -1.
        return EditMatchFragment.newInstance(getIntent().getIntExtra("matchID", -1));
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

}
