/*
 * Enumerates every match event kind, binding each numeric ID from Event to the drawable, string
 * resource and color shown for it. A static SparseArray filled once at class load maps IDs back to
 * constants, so stored int IDs can be turned into an EventType through valueOf(int). Parcelling
 * writes only the constant's name and restores it with the name-based valueOf, so no resource IDs
 * travel in the parcel.
 */
package com.dortador.futbol5.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.SparseArray;

import com.dortador.futbol5.R;

public enum EventType implements Parcelable {

    /**
     * Arguments are, in order, the Event ID constant, icon drawable, label string and color
     * resource; home and rival variants are declared as adjacent pairs.
     */
    GOAL(Event.GOAL, R.drawable.event_goal_icon, R.string.event_goal, R.color.colorAccent),
    GOAL_AWAY(Event.GOAL_AWAY, R.drawable.event_rival_goal_icon, R.string.event_rival_goal, R.color.red),
    ASSIST(Event.ASSIST, R.drawable.event_assist_icon, R.string.event_assist, R.color.black),
    ASSIST_AWAY(Event.ASSIST_AWAY, R.drawable.event_rival_assist_icon, R.string.event_rival_assist, R.color.black),
    AG(Event.AG, R.drawable.event_own_goal_icon, R.string.event_own_goal, R.color.black),
    AG_AWAY(Event.AG_AWAY, R.drawable.event_rival_own_goal_icon, R.string.event_rival_own_goal, R.color.black),
    YELLOW(Event.YELLOW, R.drawable.event_yellow_card_icon, R.string.event_yellow_card, R.color.yellowCard),
    YELLOW_AWAY(Event.YELLOW_AWAY, R.drawable.event_yellow_card_icon, R.string.event_rival_yellow_card, R.color.yellowCard),
    RED(Event.RED, R.drawable.event_red_card_icon, R.string.event_red_card, R.color.redCard),
    RED_AWAY(Event.RED_AWAY, R.drawable.event_red_card_icon, R.string.event_rival_red_card, R.color.redCard),

	SHOOT(Event.SHOOT, R.drawable.event_shoot_icon, R.string.event_shoot, R.color.black),
    SHOOT_AWAY(Event.SHOOT_AWAY, R.drawable.event_rival_shoot_icon, R.string.event_rival_shoot, R.color.black),
    SHOOT_ON_TARGET(Event.SHOOT_ON_TARGET, R.drawable.event_shoot_target_icon, R.string.event_shoot_target, R.color.black),
    SHOOT_ON_TARGET_AWAY(Event.SHOOT_ON_TARGET_AWAY, R.drawable.event_rival_shoot_target_icon, R.string.event_rival_shoot_target, R.color.black),
    /**
     * Passing null for the color makes the constructor store 0, so getColorTint returns 0 for both
     * substitution constants and both offside constants.
     */
    SUBSTITUTION(Event.SUBSTITUTION, R.drawable.event_substitution_icon, R.string.event_substitution, null),
    SUBSTITUTION_AWAY(Event.SUBSTITUTION_AWAY, R.drawable.event_rival_substitution_icon, R.string.event_rival_substitution, null),
    FOUL(Event.FOUL, R.drawable.event_foul_icon, R.string.event_foul, R.color.black),
    FOUL_AWAY(Event.FOUL_AWAY, R.drawable.event_rival_foul_icon, R.string.event_rival_foul, R.color.black),
    STEAL(Event.STEAL, R.drawable.event_steal_icon, R.string.event_steal, R.color.black),
    STEAL_AWAY(Event.STEAL_AWAY, R.drawable.event_rival_steal_icon, R.string.event_rival_steal, R.color.black),
    SAVE(Event.SAVE, R.drawable.event_save_icon, R.string.event_save, R.color.black),
    SAVE_AWAY(Event.SAVE_AWAY, R.drawable.event_rival_save_icon, R.string.event_rival_save, R.color.black),

    OFFSIDE(Event.OFFSIDE, R.drawable.event_offside_icon, R.string.event_offside, null),
    OFFSIDE_AWAY(Event.OFFSIDE_AWAY, R.drawable.event_rival_offside_icon, R.string.event_rival_offside, null),
    CORNER(Event.CORNER, R.drawable.event_corner_icon, R.string.event_corner, R.color.black),
    CORNER_AWAY(Event.CORNER_AWAY, R.drawable.event_rival_corner_icon, R.string.event_rival_corner, R.color.black),

    RECEIVED_FOUL(Event.RECEIVED_FOUL, R.drawable.event_foul_icon, R.string.event_received_foul, R.color.black),
    RECEIVED_FOUL_AWAY(Event.RECEIVED_FOUL_AWAY, R.drawable.event_rival_foul_icon, R.string.event_rival_received_foul, R.color.black),
    LOST_BALL(Event.LOST_BALL, R.drawable.event_steal_icon, R.string.event_lost_ball, R.color.black),
    LOST_BALL_AWAY(Event.LOST_BALL_AWAY, R.drawable.event_rival_steal_icon, R.string.event_rival_lost_ball, R.color.black),
    PENALTY(Event.PENALTY, R.drawable.event_penalty, R.string.event_penalty, R.color.black),
    PENALTY_AWAY(Event.PENALTY_AWAY, R.drawable.event_penalty, R.string.event_rival_penalty, R.color.black),
    PENALTY_SCORED(Event.PENALTY_SCORED, R.drawable.event_goal_icon, R.string.event_penalty_scored, R.color.colorAccent),
    PENALTY_SCORED_AWAY(Event.PENALTY_SCORED_AWAY, R.drawable.event_rival_goal_icon, R.string.event_penalty_scored, R.color.red),
    PENALTY_SAVED(Event.PENALTY_SAVED, R.drawable.event_penalty_deflected, R.string.event_penalty_saved, R.color.red),
    PENALTY_SAVED_AWAY(Event.PENALTY_SAVED_AWAY, R.drawable.event_penalty_deflected, R.string.event_penalty_saved, R.color.red),
    PENALTY_DEFLECTED(Event.PENALTY_DEFLECTED, R.drawable.event_penalty_deflected, R.string.event_penalty_deflected, R.color.red),
    PENALTY_DEFLECTED_AWAY(Event.PENALTY_DEFLECTED_AWAY, R.drawable.event_penalty_deflected, R.string.event_penalty_deflected, R.color.red),
    
    GOAL_KICK(Event.GOAL_KICK, R.drawable.event_goal_kick_icon, R.string.event_goal_kick, R.color.black),
    GOAL_KICK_AWAY(Event.GOAL_KICK_AWAY, R.drawable.event_rival_goal_kick_icon, R.string.event_rival_goal_kick, R.color.black),
    FREE_KICK(Event.FREE_KICK, R.drawable.event_free_kick_icon, R.string.event_free_kick, R.color.black),
    FREE_KICK_AWAY(Event.FREE_KICK_AWAY, R.drawable.event_rival_free_kick_icon, R.string.event_rival_free_kick, R.color.black),

    MATCH_BEGIN(Event.MATCH_BEGIN, R.drawable.event_match_begins_icon, R.string.event_match_begins, R.color.black),
    FIRST_HALF_ENDS(Event.FIRST_HALF_ENDS, R.drawable.event_match_begins_icon, R.string.event_end_first_half, R.color.black),
    SECOND_HALF_BEGIN(Event.SECOND_HALF_BEGIN, R.drawable.event_match_begins_icon, R.string.event_second_half, R.color.black),
    MATCH_ENDS(Event.MATCH_ENDS, R.drawable.event_match_begins_icon, R.string.event_end_match, R.color.black),

    COMPLETE_PASS(Event.COMPLETE_PASS, R.drawable.event_assist_icon, R.string.event_complete_pass, R.color.black),
    INCOMPLETE_PASS(Event.INCOMPLETE_PASS, R.drawable.event_assist_icon, R.string.event_incomplete_pass, R.color.black),
    TOTAL_PASSES(Event.TOTAL_PASSES, R.drawable.event_assist_icon, R.string.event_total_passes, R.color.black),


    MINUTES_PLAYED(Event.MINUTES_PLAYED, R.drawable.ic_clock, R.string.minutes_played, R.color.black);



    /**
     * Filled by the static block below; an enum's constants are all constructed before its static
     * initializers run, so values() is complete there, whereas the constructor would still see map
     * as null.
     */
    private static SparseArray<EventType> map = new SparseArray<EventType>();
    static{
        EventType[] eventTypes = EventType.values();
        for(EventType eventType : eventTypes)
            map.put(eventType.getID(), eventType);
    }

    /**
     * id is the key under which the constant sits in map; a second constant with the same ID would
     * replace the first in map and make it unreachable through valueOf(int).
     */
    private int id;
    private @DrawableRes int icon;
    private @StringRes int text;
    private @ColorInt int colorTint;


    EventType(@StringRes int id, @Nullable int icon, int text, Integer color){
        this.id = id;
        this.icon = icon;
        this.text = text;
        // Unboxes the color, substituting 0 for null so the int field never holds a missing value.
        this.colorTint = (color == null) ? 0 : color;
    }


    /**
     * Writes name() rather than the ordinal or ID, so reordering constants does not affect
     * parcels, but renaming one breaks reading parcels written under the old name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }


    public static final Creator<EventType> CREATOR = new Creator<EventType>() {
        @Override
        public EventType createFromParcel(Parcel in) {
            // The name-based valueOf throws IllegalArgumentException when the string matches no
            // constant, so it must read exactly the string writeToParcel wrote.
            return EventType.valueOf(in.readString());
        }

        @Override
        public EventType[] newArray(int size) {
            return new EventType[size];
        }
    };

    /**
     * No file descriptors are written, hence 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }



    // GETTERS

    public int getID() {
        return id;
    }
    public int getIcon() {
        return icon;
    }
    public int getText() {
        return text;
    }
    /**
     * Returns the color value the constant was declared with, or 0 when it was declared with null.
     */
    public int getColorTint() {
        return colorTint;
    }
    /**
     * Looks the ID up in map, where SparseArray.get returns null for a missing key: valueOf(1)
     * gives GOAL while valueOf(99) gives null, so callers must handle null.
     */
    public static EventType valueOf(int b) {
        return map.get(b);
    }


}
