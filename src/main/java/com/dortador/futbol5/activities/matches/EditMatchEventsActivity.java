/*
 * Opens the event editor for a result, passing the whole MatchDTO as the "match" parcelable rather
 * than an id, and hands it straight to EditMatchEventsFragment. The result is read back by
 * getEvents as a parcelable list under "comments", and back presses are routed to the fragment
 * through the overridden hook.
 */
package com.dortador.futbol5.activities.matches;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dortador.futbol5.activities.BaseStatsActivity;
import com.dortador.futbol5.domain.dto.EventDTO;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.fragment.edit.EditMatchEventsFragment;

import java.util.List;

public class EditMatchEventsActivity extends BaseStatsActivity {

    public static final int EVENTS_EDITED = 1;

    public static void startForResult(
            final Context context,
            final Fragment fragment,
            final int requestCode,
            final MatchDTO matchDTO) {
        final Intent intent = new Intent(context, EditMatchEventsActivity.class);
        intent.putExtra("match", matchDTO);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static List<EventDTO> getEvents(final Intent resultIntent) {
        // Returns null when the result carries no "comments" list.
        return resultIntent.getParcelableArrayListExtra("comments");
    }

    @Override
    protected Fragment getFragment() {
        return EditMatchEventsFragment.newInstance(getIntent().getParcelableExtra("match"));
    }

    @Override
    protected boolean shouldHandleOnBackPressedOnFragment() {
        return true;
    }

}
