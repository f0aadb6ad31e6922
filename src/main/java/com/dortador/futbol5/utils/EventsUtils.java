/*
 * Static helpers that classify match event types and map each home event to its away twin by
 * adding or removing the _AWAY name suffix. They also build the event lists used by screens and
 * dialogs, and wrap events and players into adapter data holders. The scoreboard and match-screen
 * picks are read from PreferenceService on every call, so the selection and filtering helpers
 * always see the current preferences. Several choice lists start from getEventsForMainScreen,
 * which returns a fresh list that callers then extend. Two checks switch on enum ordinals, so they
 * depend on the order in which the EventType constants are declared.
 */
package com.dortador.futbol5.utils;

import static com.dortador.futbol5.domain.EventType.*;

import android.content.Context;
import android.support.annotation.StringRes;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.data.holder.SingleChoice;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.EventAwayDataHolder;
import com.dortador.futbol5.adapters.data.holders.EventBottomChoiceDataHolder;
import com.dortador.futbol5.adapters.data.holders.EventDtoAwayDataHolder;
import com.dortador.futbol5.adapters.data.holders.EventDtoHomeDataHolder;
import com.dortador.futbol5.adapters.data.holders.EventHomeDataHolder;
import com.dortador.futbol5.adapters.data.holders.EventSingleChoiceDataHolder;
import com.dortador.futbol5.adapters.data.holders.EventSubstitutionAwayDataHolder;
import com.dortador.futbol5.adapters.data.holders.EventSubstitutionHomeDataHolder;
import com.dortador.futbol5.adapters.data.holders.EventTypeDataHolder;
import com.dortador.futbol5.domain.Event;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.dto.EventDTO;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.services.PreferenceService;

import java.util.List;

public class EventsUtils {
    /**
     * Returned by getValueForEvent when a type has no per-player counter, so the match-event value
     * methods can end up showing it as the text "-1".
     */
    public static final int INVALID_EVENT_ID = -1;
    /**
     * Matched with contains rather than as a true suffix, so any constant whose name holds _AWAY
     * anywhere counts as away.
     */
    private static final String EVENT_AWAY_SUFFIX = "_AWAY";

    private EventsUtils() {
    }

    /**
     * Builds a new list of 36 types: 16 events, each followed by its _AWAY twin, then the four
     * match-phase markers, which appear without a twin.
     */
    public static List<EventType> getAllEvents() {
        List<EventType> events = ListsUtils.newArrayList();
        events.add(EventType.GOAL);
        events.add(EventType.GOAL_AWAY);
        events.add(EventType.ASSIST);
        events.add(EventType.ASSIST_AWAY);
        events.add(EventType.AG);
        events.add(EventType.AG_AWAY);
        events.add(EventType.YELLOW);
        events.add(EventType.YELLOW_AWAY);
        events.add(EventType.RED);
        events.add(EventType.RED_AWAY);
        events.add(EventType.SHOOT);
        events.add(EventType.SHOOT_AWAY);
        events.add(EventType.SHOOT_ON_TARGET);
        events.add(EventType.SHOOT_ON_TARGET_AWAY);
        events.add(EventType.FOUL);
        events.add(EventType.FOUL_AWAY);
        events.add(EventType.STEAL);
        events.add(EventType.STEAL_AWAY);
        events.add(EventType.OFFSIDE);
        events.add(EventType.OFFSIDE_AWAY);
        events.add(EventType.FREE_KICK);
        events.add(EventType.FREE_KICK_AWAY);
        events.add(EventType.CORNER);
        events.add(EventType.CORNER_AWAY);
        events.add(EventType.GOAL_KICK);
        events.add(EventType.GOAL_KICK_AWAY);
        events.add(EventType.LOST_BALL);
        events.add(EventType.LOST_BALL_AWAY);
        events.add(EventType.SUBSTITUTION);
        events.add(EventType.SUBSTITUTION_AWAY);
        events.add(EventType.PENALTY);
        events.add(EventType.PENALTY_AWAY);
        events.add(EventType.MATCH_BEGIN);
        events.add(EventType.FIRST_HALF_ENDS);
        events.add(EventType.SECOND_HALF_BEGIN);
        events.add(EventType.MATCH_ENDS);

        return events;
    }

    /**
     * True only for the card and substitution types of either side.
     */
    public static boolean shouldUpdatePlayers(EventType eventType) {
        switch (eventType) {
            case YELLOW:
            case YELLOW_AWAY:
            case RED:
            case RED_AWAY:
            case SUBSTITUTION:
            case SUBSTITUTION_AWAY:
                return true;
            default:
                return false;
        }
    }

    /**
     * True only for goal, scored penalty and own goal, on either side.
     */
    public static boolean shouldUpdateNotification(EventType eventType) {
        switch (eventType) {
            case GOAL:
            case GOAL_AWAY:
            case PENALTY_SCORED:
            case PENALTY_SCORED_AWAY:
            case AG:
            case AG_AWAY:
                return true;
            default:
                return false;
        }
    }

    /**
     * True only for the 22 listed types. For home goals, own goals, cards, substitutions, shots
     * and offsides it returns false, while their _AWAY forms return true.
     */
    public static boolean shouldUndoEvent(EventType eventType) {
        switch (eventType) {
            case YELLOW_AWAY:
            case RED_AWAY:
            case SUBSTITUTION_AWAY:
            case GOAL_AWAY:
            case PENALTY_SCORED:
            case PENALTY_SCORED_AWAY:
            case AG_AWAY:
            case SHOOT_AWAY:
            case SHOOT_ON_TARGET_AWAY:
            case CORNER:
            case CORNER_AWAY:
            case OFFSIDE_AWAY:
            case FREE_KICK:
            case FREE_KICK_AWAY:
            case GOAL_KICK:
            case GOAL_KICK_AWAY:
            case FIRST_HALF_ENDS:
            case SECOND_HALF_BEGIN:
            case PENALTY_DEFLECTED:
            case PENALTY_SAVED:
            case PENALTY_DEFLECTED_AWAY:
            case PENALTY_SAVED_AWAY:
                return true;
            default:
                return false;
        }
    }

    /**
     * Any type whose name lacks _AWAY counts as home, including the match-phase markers and the
     * pass counters.
     */
    public static boolean isHomeEvent(EventType eventType) {
        return !isAwayEvent(eventType);
    }

    public static boolean isAwayEvent(EventType eventType) {
        return eventType.name().contains(EVENT_AWAY_SUFFIX);
    }

    /**
     * Inserting or reordering EventType constants shifts the ordinals, so these labels must be
     * kept in step with the enum's declaration order. Six consecutive ordinals return true.
     */
    public static boolean isPenaltyEvent(EventType eventType) {
        // Cases are EventType ordinals
        switch (eventType.ordinal()) {
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
                return true;
            default:
                return false;
        }
    }

    /**
     * Depends on ordinals in the same way as isPenaltyEvent. Only the seven listed ordinals need
     * no player; every other type, including any added later, defaults to needing one.
     */
    public static boolean eventNeedsPlayer(EventType eventType) {
        // Cases are EventType ordinals
        switch (eventType.ordinal()) {
            case 32:
            case 34:
            case 36:
            case 42:
            case 43:
            case 44:
            case 45:
                return false;
            default:
                return true;
        }
    }

    /**
     * Only PENALTY and PENALTY_AWAY have follow-up outcomes, and getResultsForEvent lists them.
     */
    public static boolean eventHasResult(EventType eventType) {
        switch (eventType) {
            case PENALTY:
            case PENALTY_AWAY:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns the three outcomes on the same side as the penalty, e.g. PENALTY_AWAY gives
     * PENALTY_SCORED_AWAY, PENALTY_SAVED_AWAY and PENALTY_DEFLECTED_AWAY. Any other type gives an
     * empty list.
     */
    public static List<EventType> getResultsForEvent(EventType eventType) {
        List<EventType> events = ListsUtils.newArrayList();

        switch (eventType) {
            case PENALTY:
                events.add(PENALTY_SCORED);
                events.add(PENALTY_SAVED);
                events.add(PENALTY_DEFLECTED);
                break;
            case PENALTY_AWAY:
                events.add(PENALTY_SCORED_AWAY);
                events.add(PENALTY_SAVED_AWAY);
                events.add(PENALTY_DEFLECTED_AWAY);
                break;
            default:
                break;
        }

        return events;
    }

    /**
     * Wraps each type in input order, one holder per entry, with duplicates kept.
     */
    public static List<EventSingleChoiceDataHolder> transformEvents(List<EventType> events) {
        List<EventSingleChoiceDataHolder> choices = ListsUtils.newArrayList();

        for (EventType event : events) {
            choices.add(new EventSingleChoiceDataHolder(event));
        }

        return choices;
    }

    /**
     * Copies the holders into a List<SingleChoice> because a list of the holder subtype cannot be
     * passed where that list type is expected. The addAll compiles because the holders are
     * SingleChoice instances.
     */
    public static List<SingleChoice> getSingleChoice(List<EventSingleChoiceDataHolder> eventDataHolders) {
        List<SingleChoice> singleChoices = ListsUtils.newArrayList();
        singleChoices.addAll(eventDataHolders);
        return singleChoices;
    }

    /**
     * Reads the stored scoreboard pick and resolves its side. With isTeam false it passes true to
     * getEquivalentEventType, so a stored GOAL becomes GOAL_AWAY; with isTeam true GOAL stays
     * GOAL. The second and third variants below repeat this with their own preference.
     */
    public static EventType getFirstScoreboardEvent(Context context,
                                                    boolean isTeam) {
        return getEquivalentEventType(
            PreferenceService.getPreferenceServices(context).getFirstScoreboardEvent(), !isTeam);
    }

    public static EventType getSecondScoreboardEvent(Context context,
                                                     boolean isTeam) {
        return getEquivalentEventType(
            PreferenceService.getPreferenceServices(context).getSecondScoreboardEvent(), !isTeam);
    }

    public static EventType getThirdScoreboardEvent(Context context,
                                                    boolean isTeam) {
        return getEquivalentEventType(
            PreferenceService.getPreferenceServices(context).getThirdScoreboardEvent(), !isTeam);
    }

    public static EventType getFirstMatchEvent(Context context) {
        return PreferenceService.getPreferenceServices(context).getFirstMatchEvent();
    }

    /**
     * MINUTES_PLAYED has no counter in getValueForEvent, so it is formatted through a string
     * resource with the player's minutes. Any other pick shows its count as plain text.
     */
    public static String getFirstMatchEventValue(Context context, PlayerDTO player) {
        if (getFirstMatchEvent(context) == MINUTES_PLAYED) {
            return context.getString(R.string.minutes_played_player, player.getMinutesPlayed());
        }

        return String.valueOf(getValueForEvent(getFirstMatchEvent(context), player));
    }

    public static EventType getSecondMatchEvent(Context context) {
        return PreferenceService.getPreferenceServices(context).getSecondMatchEvent();
    }

    /**
     * Same as the first variant, except the preference is read once into event.
     */
    public static String getSecondMatchEventValue(Context context, PlayerDTO player) {
        EventType event = getSecondMatchEvent(context);
        if (event == MINUTES_PLAYED) {
            return context.getString(R.string.minutes_played_player, player.getMinutesPlayed());
        }
        return String.valueOf(getValueForEvent(event, player));
    }

    public static EventType getThirdMatchEvent(Context context) {
        return PreferenceService.getPreferenceServices(context).getThirdMatchEvent();
    }

    public static String getThirdMatchEventValue(Context context, PlayerDTO player) {
        EventType event = getThirdMatchEvent(context);
        if (event == MINUTES_PLAYED) {
            return context.getString(R.string.minutes_played_player, player.getMinutesPlayed());
        }
        return String.valueOf(getValueForEvent(event, player));
    }

    /**
     * The home and away forms of an event read the same counter. Types with no case, such as
     * MINUTES_PLAYED, SUBSTITUTION or PENALTY, fall through to INVALID_EVENT_ID.
     */
    public static int getValueForEvent(EventType event, PlayerDTO player) {
        switch (event) {
            case YELLOW:
            case YELLOW_AWAY:
                return player.getYellowCard();
            case GOAL:
            case GOAL_AWAY:
                return player.getGoals();
            case AG:
            case AG_AWAY:
                return player.getOwnGoals();
            case RED:
            case RED_AWAY:
                return player.getRedCard();
            case PENALTY_SCORED:
            case PENALTY_SCORED_AWAY:
                return player.getPenaltyScored();
            case CORNER:
            case CORNER_AWAY:
                return player.getCorners();
            case GOAL_KICK:
            case GOAL_KICK_AWAY:
                return player.getGoalKick();
            case FREE_KICK:
            case FREE_KICK_AWAY:
                return player.getFreeKick();
            case PENALTY_SAVED:
            case PENALTY_SAVED_AWAY:
                return player.getPenaltySaved();
            case PENALTY_DEFLECTED:
            case PENALTY_DEFLECTED_AWAY:
                return player.getPenaltyDeflected();
            case ASSIST:
            case ASSIST_AWAY:
                return player.getAssists();
            case SHOOT:
            case SHOOT_AWAY:
                return player.getShoots();
            case SHOOT_ON_TARGET:
            case SHOOT_ON_TARGET_AWAY:
                return player.getShootsOnTarget();
            case FOUL:
            case FOUL_AWAY:
                return player.getFouls();
            case RECEIVED_FOUL:
            case RECEIVED_FOUL_AWAY:
                return player.getReceivedFouls();
            case SAVE:
            case SAVE_AWAY:
                return player.getSaves();
            case OFFSIDE:
            case OFFSIDE_AWAY:
                return player.getOffsides();
            case STEAL:
            case STEAL_AWAY:
                return player.getSteals();
            case LOST_BALL:
            case LOST_BALL_AWAY:
                return player.getLostBalls();
            case COMPLETE_PASS:
                return player.getCompletePasses();
            case INCOMPLETE_PASS:
                return player.getIncompletePasses();
            case TOTAL_PASSES:
                return player.getTotalPasses();
            default:
                break;
        }
        return INVALID_EVENT_ID;
    }

    /**
     * Gate for getIconPlayer: true when the player is on the bench, was substituted, or has any
     * card.
     */
    public static boolean showIconPlayer(PlayerDTO player) {
        return player.isBench() || player.isSubstitution()
            || player.getYellowCard() > 0 || player.getRedCard() > 0;
    }

    /**
     * The checks run in priority order. A player with two yellows and a red gets the two-yellow
     * icon, a red outranks a single yellow, and a substituted player with one yellow shows the
     * yellow icon.
     */
    public static int getIconPlayer(PlayerDTO player) {
        if (player.getYellowCard() == 2) {
            return R.drawable.two_yellow_card_icon;
        } else if (player.getRedCard() == 1) {
            return R.drawable.event_red_card_icon;
        } else if (player.getYellowCard() == 1) {
            return R.drawable.event_yellow_card_icon;
        } else if (player.isSubstitution()) {
            return R.drawable.event_substitution_icon;
        }

        return R.drawable.bench_icon;
    }

    /**
     * Picks the side-specific card type: home true gives the home constant, false the _AWAY one;
     * getRedCardEvent works the same way.
     */
    public static EventType getYellowCardEvent(boolean home) {
        return home ? YELLOW : YELLOW_AWAY;
    }

    public static EventType getRedCardEvent(boolean home) {
        return home ? RED : RED_AWAY;
    }

    /**
     * Wraps each type as a bottom-sheet option, keeping the input order.
     */
    public static List<ChoiceBottomOption> getChoiceOptions(List<EventType> eventTypes) {
        List<ChoiceBottomOption> options = ListsUtils.newArrayList();
        for (EventType eventType : eventTypes) {
            options.add(new EventBottomChoiceDataHolder(eventType));
        }
        return options;
    }

    /**
     * Returns a fresh list of 15 home-side types on each call, so callers can append to it without
     * affecting one another.
     */
    public static List<EventType> getEventsForMainScreen() {
        List<EventType> events = ListsUtils.newArrayList();
        events.add(GOAL);
        events.add(ASSIST);
        events.add(AG);
        events.add(YELLOW);
        events.add(RED);
        events.add(SHOOT);
        events.add(SHOOT_ON_TARGET);
        events.add(EventType.FOUL);
        events.add(STEAL);
        events.add(RECEIVED_FOUL);
        events.add(LOST_BALL);
        events.add(SAVE);
        events.add(OFFSIDE);
        events.add(COMPLETE_PASS);
        events.add(INCOMPLETE_PASS);

        return events;
    }

    /**
     * Extends the main-screen list with eight more types, giving 23. These include MINUTES_PLAYED,
     * which getValueForEvent cannot count and the match-event value methods format separately.
     */
    public static List<EventType> getEventsForMatchScreen() {
        List<EventType> events = getEventsForMainScreen();
        events.add(TOTAL_PASSES);
        events.add(CORNER);
        events.add(FREE_KICK);
        events.add(GOAL_KICK);
        events.add(PENALTY_SCORED);
        events.add(PENALTY_DEFLECTED);
        events.add(PENALTY_SAVED);
        events.add(MINUTES_PLAYED);

        return events;
    }

    /**
     * An away type shows its home twin's text, e.g. GOAL_AWAY uses the string of GOAL; home types
     * use their own text.
     */
    @StringRes
    public static int getNameForDialog(EventType event) {
        if (isAwayEvent(event)) {
            return getEquivalentEventType(event).getText();
        }
        return event.getText();
    }

    /**
     * Toggles the side by name: an away type has _AWAY removed, and a home type gets it appended.
     * Enum.valueOf throws IllegalArgumentException when no constant has the resulting name.
     */
    public static EventType getEquivalentEventType(EventType event) {
        if (isAwayEvent(event)) {
            return EventType.valueOf(event.name().replace(EVENT_AWAY_SUFFIX, ""));
        }
        return EventType.valueOf(event.name() + EVENT_AWAY_SUFFIX);
    }

    /**
     * Only ever appends the suffix, and only for types that hasAwayEvent allows. Match-phase
     * markers, pass counters and MINUTES_PLAYED therefore pass through unchanged. The helpers in
     * this class pass the negation of their own team flag.
     */
    public static EventType getEquivalentEventType(EventType event, boolean isTeam) {
        if (isTeam && hasAwayEvent(event)) {
            return EventType.valueOf(event.name() + EVENT_AWAY_SUFFIX);
        }
        return event;
    }

    /**
     * Lists the eight types treated as having no _AWAY counterpart; every other type passes.
     */
    private static boolean hasAwayEvent(EventType event) {
        return event != EventType.MATCH_BEGIN
            && event != EventType.FIRST_HALF_ENDS
            && event != EventType.SECOND_HALF_BEGIN
            && event != EventType.MATCH_ENDS
            && event != EventType.COMPLETE_PASS
            && event != EventType.INCOMPLETE_PASS
            && event != EventType.TOTAL_PASSES
            && event != EventType.MINUTES_PLAYED;
    }

    /**
     * Offers the main-screen events that are not already on the scoreboard, each mapped to its
     * away form when team is false. The check compares each home constant against the scoreboard
     * picks as resolved by isEventSelectedForScoreboard.
     */
    public static List<EventTypeDataHolder> getEventsForPlayer(Context context, boolean team) {
        List<EventTypeDataHolder> holders = ListsUtils.newArrayList();
        for (EventType event: getEventsForMainScreen()) {
            if (!isEventSelectedForScoreboard(context, event)) {
                holders.add(new EventTypeDataHolder(getEquivalentEventType(event, !team)));
            }
        }
        return holders;
    }

    /**
     * Same filtering over 17 candidates: the fresh main-screen list with TOTAL_PASSES and
     * MINUTES_PLAYED appended.
     */
    public static List<EventTypeDataHolder> getEventsForPlayerSaveMatch(Context context, boolean team) {
        List<EventTypeDataHolder> holders = ListsUtils.newArrayList();
        List<EventType> eventTypes = getEventsForMainScreen();
        eventTypes.add(TOTAL_PASSES);
        eventTypes.add(MINUTES_PLAYED);
        for (EventType event: eventTypes) {
            if (!isEventSelectedForScoreboard(context, event)) {
                holders.add(new EventTypeDataHolder(getEquivalentEventType(event, !team)));
            }
        }
        return holders;
    }

    /**
     * Filters the 23 match-screen types against the three match-event preferences instead of the
     * scoreboard ones. Those preferences are compared as stored, without side mapping.
     */
    public static List<EventTypeDataHolder> getEventsForMatchPlayer(Context context, boolean team) {
        List<EventTypeDataHolder> holders = ListsUtils.newArrayList();
        for (EventType event: getEventsForMatchScreen()) {
            if (!isEventSelectedForMatchScreen(context, event)) {
                holders.add(new EventTypeDataHolder(getEquivalentEventType(event, !team)));
            }
        }
        return holders;
    }


    /**
     * Resolves each scoreboard pick with isTeam false, so a pick that has an _AWAY twin is
     * compared in its away form, while a pick such as TOTAL_PASSES stays as it is. Each call reads
     * the preferences three times.
     */
    public static boolean isEventSelectedForScoreboard(Context context, EventType eventType) {
        return eventType == getFirstScoreboardEvent(context, false)
            || eventType == getSecondScoreboardEvent(context, false)
            || eventType == getThirdScoreboardEvent(context, false);
    }

    public static boolean isEventSelectedForMatchScreen(Context context, EventType eventType) {
        return eventType == getFirstMatchEvent(context)
            || eventType == getSecondMatchEvent(context)
            || eventType == getThirdMatchEvent(context);
    }

    /**
     * True for scoreboard picks, and always for YELLOW_AWAY and RED_AWAY whatever the preferences
     * are.
     */
    public static boolean isEventOnScreen(Context context, EventType eventType) {
        if (isEventSelectedForScoreboard(context, eventType)) {
            return true;
        }
        switch (eventType) {
            case YELLOW_AWAY:
            case RED_AWAY:
                return true;
            default:
                return false;
        }
    }

    /**
     * The away side gets eight away-only types ahead of the ten common ones, 18 in total; the home
     * side gets only the common ten.
     */
    public static List<EventType> getEventsForScoreboardDialog(boolean isHome) {
        List<EventType> events = ListsUtils.newArrayList();
        if (!isHome) {
            events.add(GOAL_AWAY);
            events.add(AG_AWAY);
            events.add(YELLOW_AWAY);
            events.add(RED_AWAY);
            events.add(SHOOT_AWAY);
            events.add(SHOOT_ON_TARGET_AWAY);
            events.add(SUBSTITUTION_AWAY);
            events.add(OFFSIDE_AWAY);
        }
        events.addAll(getCommonEvents());
        return events;
    }

    /**
     * Set pieces and penalties for both sides plus the two half-time markers, in a new list on
     * each call.
     */
    public static List<EventType> getCommonEvents() {
        List<EventType> events = ListsUtils.newArrayList();
        events.add(FREE_KICK);
        events.add(FREE_KICK_AWAY);
        events.add(CORNER);
        events.add(CORNER_AWAY);
        events.add(GOAL_KICK);
        events.add(GOAL_KICK_AWAY);
        events.add(PENALTY);
        events.add(PENALTY_AWAY);
        events.add(FIRST_HALF_ENDS);
        events.add(SECOND_HALF_BEGIN);
        return events;
    }

    /**
     * Returns List<Object> so one adapter list can hold both the home and away holder classes; the
     * order follows the input.
     */
    public static List<Object> getEventsForRecyclerView(List<Event> events) {
        List<Object> dataHolders = ListsUtils.newArrayList();
        for (Event event: events) {
            dataHolders.add(getEventForRecyclerView(event));
        }
        return dataHolders;
    }

    public static List<Object> getEventsDtoForRecyclerView(List<EventDTO> events) {
        List<Object> dataHolders = ListsUtils.newArrayList();
        for (EventDTO event: events) {
            dataHolders.add(getEventDtoForRecyclerView(event));
        }
        return dataHolders;
    }

    /**
     * The side alone picks the holder; unlike getEventDtoForRecyclerView, substitutions get no
     * separate holder here.
     */
    public static Object getEventForRecyclerView(Event event) {
        if (isAwayEvent(event.getEventType())) {
            return new EventAwayDataHolder(event);
        } else {
            return new EventHomeDataHolder(event);
        }
    }

    /**
     * Chooses one of four holders, first by substitution or not, then by away or home name, e.g.
     * SUBSTITUTION_AWAY gives EventSubstitutionAwayDataHolder.
     */
    public static Object getEventDtoForRecyclerView(EventDTO event) {
        if (isSubstitution(event.getEventType())) {
            if (isAwayEvent(event.getEventType())) {
                return new EventSubstitutionAwayDataHolder(event);
            } else {
                return new EventSubstitutionHomeDataHolder(event);
            }
        } else {
            if (isAwayEvent(event.getEventType())) {
                return new EventDtoAwayDataHolder(event);
            } else {
                return new EventDtoHomeDataHolder(event);
            }
        }
    }

    public static boolean isSubstitution(EventType eventType) {
        return eventType == SUBSTITUTION || eventType == SUBSTITUTION_AWAY;
    }
}
