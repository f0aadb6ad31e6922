package com.dortador.futbol5.utils;

import android.content.Context;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOptionHolder;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.EventType;

import java.util.List;

import static com.dortador.androidrz.utils.ListsUtils.newArrayList;

/**
 * Option IDs and menus for an event. The picked option is matched by ID, so the IDs must stay
 * distinct and agree with the screens that handle them.
 */
public class EventsConstantsUtils {

    public static final int EDIT_EVENT = 1;
    public static final int REMOVE_EVENT = 2;
    public static final int CHANGE_PLAYER = 3;
    public static final int CHANGE_TIME = 4;
    public static final int CHANGE_PLAYER_IN = 5;
    public static final int CHANGE_PLAYER_OUT = 6;

    private EventsConstantsUtils() {

    }

    public static List<ChoiceBottomOption> getEventsOptions(Context context) {
        List<ChoiceBottomOption> options = newArrayList();
        options.add(new ChoiceBottomOptionHolder(EDIT_EVENT, context.getString(R.string.edit), R.drawable.ic_edit));
        options.add(new ChoiceBottomOptionHolder(REMOVE_EVENT, context.getString(R.string.remove), R.drawable.ic_remove_circle));
        return options;
    }

    /**
     * A substitution offers its player going out and coming in. Other events offer their player
     * only when the event type takes one.
     */
    public static List<ChoiceBottomOption> getEventsOptions(Context context, EventType eventType) {
        List<ChoiceBottomOption> options = newArrayList();
        if (EventsUtils.isSubstitution(eventType)) {
            options.add(new ChoiceBottomOptionHolder(CHANGE_PLAYER_OUT, context.getString(R.string.change_player_out), R.drawable.ic_player));
            options.add(new ChoiceBottomOptionHolder(CHANGE_PLAYER_IN, context.getString(R.string.change_player_in), R.drawable.ic_player));
        } else if (EventsUtils.eventNeedsPlayer(eventType)) {
            options.add(new ChoiceBottomOptionHolder(CHANGE_PLAYER, context.getString(R.string.change_player), R.drawable.ic_player));
        }
        options.add(new ChoiceBottomOptionHolder(CHANGE_TIME, context.getString(R.string.change_time), R.drawable.ic_clock));
        options.add(new ChoiceBottomOptionHolder(REMOVE_EVENT, context.getString(R.string.remove), R.drawable.ic_remove_circle));
        return options;
    }

}
