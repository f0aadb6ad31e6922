/*
 * Three-page picker for adding match events: the first page lists event types, the second lists
 * players on the field, and the third lists result events. itemSelected drives the flow, skipping
 * the player page when an event needs no player or the away side has no players, and setting
 * stepsBack to the number of pages crossed. When a path ends, sendEvent builds one EventDTO per
 * chosen type, taking time and number from the parent fragment's callback and attaching the chosen
 * player. It hands each event to the callback with the dataBack Bundle and then dismisses. The
 * choice state is saved and restored under the keys declared below.
 */
package com.dortador.futbol5.dialogs.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

import com.dortador.androidrz.adapters.data.holder.SingleChoice;
import com.dortador.androidrz.dialogs.AbstractSingleChoiceViewPagerDialog;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.EventSingleChoiceDataHolder;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.dto.EventDTO;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.utils.EventsUtils;
import com.dortador.futbol5.utils.PlayerUtils;
import com.dortador.futbol5.utils.TeamsUtils;

import java.util.List;

public class EventsEditMatchDialog extends AbstractSingleChoiceViewPagerDialog {

    private static final String EVENT_SELECTED_KEY = "eventSelected";
    private static final String MATCH_KEY = "match";
    private static final String EVENTS_KEY = "events";
    private static final String RESULT_EVENTS_KEY = "resultEvents";
    /**
     * The usual back distance of one page; it becomes two when the player page is skipped.
     */
    private static final int STEPS_BACK_DEFAULT = 1;
    private static final String STEPS_BACK_KEY = "stepsBack";
    private static final String PLAYER_ID_DEFAULT = "";
    /**
     * -1 marks no chosen player; sendEvent attaches a player only when the ID is above zero.
     */
    private static final int PLAYER_ID_DEFAULT_INT = -1;
    private static final String PLAYER_ID_KEY = "playerID";
    private static final String EVENT_TYPE_SELECTED_KEY = "eventType";
    private static final String PLAYER_NAME_KEY = "playerName";
    private static final String DATA_BACK= "dataBack";
    /**
     * The request codes 0, 1 and 2 also serve as page indexes, which
     * setCurrentItem(RESULT_REQUEST_CODE) relies on.
     */
    private static final int EVENT_REQUEST_CODE = 0;
    private static final int PLAYER_REQUEST_CODE = EVENT_REQUEST_CODE + 1;
    private static final int RESULT_REQUEST_CODE = PLAYER_REQUEST_CODE + 1;

    private EventsEditMatchDialogInterface eventsEditMatchDialogInterface;
    private MatchDTO match;
    private Bundle dataBack;
    private List<EventSingleChoiceDataHolder> events = ListsUtils.newArrayList();
    private List<EventSingleChoiceDataHolder> resultEvents = ListsUtils.newArrayList();
    private int eventSelected = -1;
    private int stepsBack = STEPS_BACK_DEFAULT;
    private int playerID = PLAYER_ID_DEFAULT_INT;
    private EventType eventTypeSelected;
    private String playerName = PLAYER_ID_DEFAULT;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host is the parent fragment, not the activity; if the cast fails, the error is
            // only logged and the field stays unset.
            eventsEditMatchDialogInterface = (EventsEditMatchDialogInterface) getParentFragment();
        } catch (Exception e) {
            logE("onAttach", "not implemented interface EventsEditMatchDialogInterface");
        }
    }

    /**
     * Builder.show is the public entry point; the tag check keeps a second dialog from opening
     * while one is attached.
     */
    private static void show(EventsEditMatchDialog.Builder builder, FragmentManager fm) {
        EventsEditMatchDialog eventsEditMatchDialog = new EventsEditMatchDialog();
        eventsEditMatchDialog.setEvents(builder.getEvents());
        eventsEditMatchDialog.setMatch(builder.getMatch());
        eventsEditMatchDialog.setDataBack(builder.getDataBack());
        eventsEditMatchDialog.setResultEvents(builder.getResultEvents());
        if (fm.findFragmentByTag(getFragmentTag()) == null) {
            eventsEditMatchDialog.show(fm, getFragmentTag());
        }
    }

    public static String getFragmentTag() {
        return EventsEditMatchDialog.class.getName();
    }

    /**
     * Reads the Bundle that getData stores under DATA_BACK in each Intent passed to addEvent.
     */
    public static Bundle getDataBack(Intent data) {
        return data.getBundleExtra(DATA_BACK);
    }

    private void setMatch(MatchDTO match) {
        this.match = match;
    }

    private void setDataBack(Bundle dataBack) {
        this.dataBack = dataBack;
    }

    private void setEvents(List<EventSingleChoiceDataHolder> events) {
        this.events = events;
    }

    private void setResultEvents(List<EventSingleChoiceDataHolder> resultEvents) {
        this.resultEvents = resultEvents;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With three pages, a limit of two keeps every page built whichever one is current.
        getDisableSwipeViewPager().setOffscreenPageLimit(2);
    }

    @Override
    protected void onRestoreData(Bundle bundle) {
        super.onRestoreData(bundle);
        eventSelected = bundle.getInt(EVENT_SELECTED_KEY);
        match = bundle.getParcelable(MATCH_KEY);
        events = bundle.getParcelableArrayList(EVENTS_KEY);
        resultEvents = bundle.getParcelableArrayList(RESULT_EVENTS_KEY);
        stepsBack = bundle.getInt(STEPS_BACK_KEY);
        playerID = bundle.getInt(PLAYER_ID_KEY);
        eventTypeSelected = bundle.getParcelable(EVENT_TYPE_SELECTED_KEY);
        playerName = bundle.getString(PLAYER_NAME_KEY);
        dataBack = bundle.getBundle(DATA_BACK);
    }

    /*
        INIT VIEW ZONE INIT
    */

    @Override
    protected List<List<SingleChoice>> getItems() {
        List<List<SingleChoice>> items = ListsUtils.newArrayList();
        items.add(EventsUtils.getSingleChoice(events));
        // The player page starts with home players; itemSelected replaces its contents with away
        // players for away events.
        items.add(getPlayersOnTheField(match.getHome()));
        items.add(EventsUtils.getSingleChoice(resultEvents));
        return items;
    }

    private List<SingleChoice> getPlayersOnTheField(TeamDTO teamDTO) {
        return PlayerUtils.getDtoSingleChoice(TeamsUtils.getPlayersDtoOnTheField(teamDTO));
    }

    @Override
    protected List<Integer> getRequestCodes() {
        return ListsUtils.newArrayList(EVENT_REQUEST_CODE, PLAYER_REQUEST_CODE,RESULT_REQUEST_CODE);
    }

    @Override
    protected List<String> getTitles() {
        return ListsUtils.newArrayList(getString(R.string.first_tab), getString(R.string.second_tab), getString(R.string.third_tab));
    }

    @Override
    protected List<Drawable> getNavigationIcons() {
        return ListsUtils.newArrayList(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back, null));
    }

    private EventType getEventType(int position) {
        // position indexes the events list directly, so it must follow the same order as the first
        // page.
        return events.get(position).getEventType();
    }

    private boolean hasAwayTeam(){
        // True only if an away team exists and has at least one player.
        return match.getAway() != null && !ListsUtils.isNullOrEmpty(match.getAway().getPlayerDTOs());
    }

    /*
        END INIT VIEW ZONE INIT
    */
    @Override
    protected int stepsBack() {
        return stepsBack;
    }

    private void setStepsBack(int stepsBack) {
        this.stepsBack = stepsBack;
    }

    private void resetPlayer() {
        this.playerID = PLAYER_ID_DEFAULT_INT;
        this.playerName = PLAYER_ID_DEFAULT;
    }

    @Override
    public void itemSelected(int requestCode, int position) {
        switch (requestCode) {
            case EVENT_REQUEST_CODE:
                eventTypeSelected = getEventType(position);
                // Clears any player from an earlier pass, so an event without a player is not
                // stamped with an old choice.
                resetPlayer();
                if (EventsUtils.eventNeedsPlayer(eventTypeSelected)) {
                    if(!EventsUtils.isAwayEvent(eventTypeSelected)) {
                        updateFragment(getPlayersOnTheField(match.getHome()), PLAYER_REQUEST_CODE);
                        setStepsBack(STEPS_BACK_DEFAULT);
                        goNext();
                    } else if(hasAwayTeam()) {
                        updateFragment(getPlayersOnTheField(match.getAway()), PLAYER_REQUEST_CODE);
                        setStepsBack(STEPS_BACK_DEFAULT);
                        goNext();
                    } else if(EventsUtils.eventHasResult(eventTypeSelected)){
                        resultEvents = EventsUtils.transformEvents(EventsUtils.getResultsForEvent(eventTypeSelected));
                        updateFragment(EventsUtils.getSingleChoice(this.resultEvents), RESULT_REQUEST_CODE);
                        // Jumping straight from page 0 to page 2 sets stepsBack to two, the
                        // distance back to the event page.
                        setStepsBack(STEPS_BACK_DEFAULT+1);
                        setCurrentItem(RESULT_REQUEST_CODE);
                    }else{
                        sendEvent(eventTypeSelected);
                    }
                } else if (EventsUtils.eventHasResult(eventTypeSelected)) {
                    resultEvents = EventsUtils.transformEvents(EventsUtils.getResultsForEvent(eventTypeSelected));
                    updateFragment(EventsUtils.getSingleChoice(this.resultEvents), RESULT_REQUEST_CODE);
                    setStepsBack(STEPS_BACK_DEFAULT+1);
                    setCurrentItem(RESULT_REQUEST_CODE);
                } else {
                    sendEvent(eventTypeSelected);
                }
                break;
            case PLAYER_REQUEST_CODE:
                if(EventsUtils.isAwayEvent(eventTypeSelected)){
                    // position indexes a freshly built on-field list, so that list must come out
                    // in the same order as the one shown on the page.
                    setPlayer(getPlayersOnTheField(match.getAway()).get(position));
                }else {
                    setPlayer(getPlayersOnTheField(match.getHome()).get(position));
                }
                if (EventsUtils.eventHasResult(eventTypeSelected)) {
                    resultEvents = EventsUtils.transformEvents(EventsUtils.getResultsForEvent(eventTypeSelected));
                    updateFragment(EventsUtils.getSingleChoice(this.resultEvents), RESULT_REQUEST_CODE);
                    // Here the result page comes right after the player page, so one step back is
                    // enough.
                    setStepsBack(STEPS_BACK_DEFAULT);
                    goNext();
                } else {
                    sendEvent(eventTypeSelected);
                }
                break;
            case RESULT_REQUEST_CODE:
                // Sends two events, the chosen event type and then the result type, both carrying
                // the same player if one was chosen.
                sendEvent(eventTypeSelected, this.resultEvents.get(position).getEventType());
                break;
            default:
                //do nothing
        }
    }

    private void setPlayer(SingleChoice singleChoice) {
        this.playerID = singleChoice.getSingleChoiceID();
        this.playerName = singleChoice.getScreenName();
    }

    private void sendEvent(EventType... eventTypes) {
        for (EventType eventType : eventTypes) {
            EventDTO event = new EventDTO(eventType);
            // Time and number are read from the host on each pass; with a maximum of 7 the first
            // event is numbered 8, and whether a second one gets 9 depends on addEvent raising the
            // host's maximum.
            event.setTime(eventsEditMatchDialogInterface.getLastTime());
            event.setEventNumber(eventsEditMatchDialogInterface.getMaxEventNumber() + 1);
            if (playerID > 0) {
                event.setPlayer1ID(playerID);
                event.setPlayer1(playerName);
            }
            eventsEditMatchDialogInterface.addEvent(event,getData());
        }
        // Dismissing after the loop ends the flow, also when two events were sent.
        getDialog().dismiss();
    }

    private Intent getData() {
        Intent data = new Intent();
        // Each event gets a new Intent carrying the same dataBack Bundle.
        data.putExtra(DATA_BACK,dataBack);
        return data;
    }

    /*
        END UI CONTROLLER ZONE
     */
    /*
        INIT CALLBACK ZONE
     */
    public interface EventsEditMatchDialogInterface {
        String getLastTime();
        int getMaxEventNumber();
        void addEvent(EventDTO eventDTO,Intent dataBack);
    }
    /*
        END INIT CALLBACK ZONE
     */
    /*
        INIT OBJECTIVE F**** C ZONE
     */

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EVENT_SELECTED_KEY, eventSelected);
        outState.putParcelable(MATCH_KEY, match);
        // The lists are copied into ArrayLists because putParcelableArrayList accepts only that
        // type.
        outState.putParcelableArrayList(EVENTS_KEY, ListsUtils.newArrayList(events));
        outState.putParcelableArrayList(RESULT_EVENTS_KEY, ListsUtils.newArrayList(resultEvents));
        outState.putInt(STEPS_BACK_KEY, stepsBack);
        outState.putInt(PLAYER_ID_KEY, playerID);
        outState.putParcelable(EVENT_TYPE_SELECTED_KEY, eventTypeSelected);
        outState.putString(PLAYER_NAME_KEY, playerName);
        outState.putBundle(DATA_BACK, dataBack);
    }

    /*
        END INIT OBJECTIVE F**** C ZONE
     */

    public static class Builder {

        private MatchDTO match;
        private Bundle dataBack;
        /**
         * These lists start out empty, so an unset list gives an empty page instead of null.
         */
        private List<EventSingleChoiceDataHolder> events = ListsUtils.newArrayList();
        private List<EventSingleChoiceDataHolder> resultEvents = ListsUtils.newArrayList();


        public MatchDTO getMatch() {
            return match;
        }

        public List<EventSingleChoiceDataHolder> getEvents() {
            return events;
        }

        public List<EventSingleChoiceDataHolder> getResultEvents() {
            return resultEvents;
        }

        public Bundle getDataBack() {
            return dataBack;
        }

        public Builder setMatch(MatchDTO match) {
            this.match = match;
            return this;
        }

        public Builder setDataBack(Bundle dataBack) {
            this.dataBack = dataBack;
            return this;
        }

        public Builder setEvents(List<EventSingleChoiceDataHolder> events) {
            this.events = events;
            return this;
        }

        public Builder setResultEvents(List<EventSingleChoiceDataHolder> resultEvents) {
            this.resultEvents = resultEvents;
            return this;
        }

        public void show(FragmentManager fm) {
            EventsEditMatchDialog.show(this, fm);
        }
    }
}
