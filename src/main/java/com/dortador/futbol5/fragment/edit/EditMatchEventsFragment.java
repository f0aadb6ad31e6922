/*
 * Lets the user edit the event list of one match: showing, adding, reordering, retiming,
 * reassigning players and removing events, then returning the whole list to the host activity on
 * back. The match and its event list are set through newInstance and, after recreation, restored
 * from the saved-state bundle. Tapping an event opens an options dialog whose data-back bundle
 * holds the event's index in events. onChoiceDialogResult and onMatchDurationSet read that index
 * back, either passing the same bundle on to a follow-up time or player dialog or writing the
 * change into the event and refreshing its row.
 */
package com.dortador.futbol5.fragment.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.drag.AbstractItemTouchHelperCallback;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.matches.EditMatchEventsActivity;
import com.dortador.futbol5.adapters.drag.EventsDragCallback;
import com.dortador.futbol5.adapters.view.interfaces.EventDtoViewTypeInterface;
import com.dortador.futbol5.adapters.view.types.EventDtoAwayViewType;
import com.dortador.futbol5.adapters.view.types.EventDtoHomeViewType;
import com.dortador.futbol5.adapters.view.types.EventSubstitutionAwayViewType;
import com.dortador.futbol5.adapters.view.types.EventSubstitutionHomeViewType;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.dialogs.edit.EventsEditMatchDialog;
import com.dortador.futbol5.dialogs.edit.PlayersBottomChoiceDialog;
import com.dortador.futbol5.dialogs.save.MatchDurationDialog;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Time;
import com.dortador.futbol5.domain.dto.EventDTO;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.ui.EmptyView;
import com.dortador.futbol5.utils.EmptyViewUtils;
import com.dortador.futbol5.utils.EventsConstantsUtils;
import com.dortador.futbol5.utils.EventsUtils;
import com.dortador.futbol5.utils.MatchUtils;
import com.dortador.futbol5.utils.PlayerUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EditMatchEventsFragment extends BaseStatsRecyclerFragment implements EventDtoViewTypeInterface,
        EventsEditMatchDialog.EventsEditMatchDialogInterface, ChoiceBottomSheetDialog.OnChoiceBottomDialogResult,
        MatchDurationDialog.MatchDurationDialogInterface {

    /**
     * The same key stores the event list both in the saved-state bundle and in the result intent
     * built by getResultData.
     */
    public static final String EVENTS_KEY = "comments";
    public static final String MATCH_KEY = "match";

    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.addEvent)
    FloatingActionButton addEvent;

    /**
     * Every edit here mutates this list, and the indices carried in dialog bundles point into it,
     * so its order must stay in step with the adapter rows.
     */
    private List<EventDTO> events;
    private MatchDTO match;

    /**
     * Request codes tell onChoiceDialogResult and onMatchDurationSet which dialog is reporting
     * back; the "change player" and "change player out" options both use EVENT_EDIT_PLAYER, so
     * both write player1.
     */
    private static final int EVENT_OPTIONS = 1;
    private static final int EVENT_TIME_REQUEST_CODE = 2;
    private static final int EVENT_EDIT_PLAYER = 3;
    private static final int EVENT_EDIT_PLAYER_IN = 4;
    private static final String EVENT_POSITION = "position";

    /**
     * Passing a null match fails here, because setMatch calls match.getEvents() at once.
     */
    public static EditMatchEventsFragment newInstance(MatchDTO match) {
        EditMatchEventsFragment fragment = new EditMatchEventsFragment();
        fragment.setMatch(match);
        return fragment;
    }

    private void setMatch(MatchDTO match) {
        this.match = match;
        setEvents(match.getEvents());
    }

    private void setEvents(List<EventDTO> events) {
        this.events = events;
    }

    /**
     * Binding must come before the empty view or adapter is touched, since both rely on the bound
     * fields. When a saved state exists, its match and events replace the values newInstance set.
     * With an empty list no adapter is built here; addEvent builds it later.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        if (savedInstanceState != null) {
            match = savedInstanceState.getParcelable(MATCH_KEY);
            events = savedInstanceState.getParcelableArrayList(EVENTS_KEY);
        }

        if (ListsUtils.isNullOrEmpty(events)) {
            showEmptyView();
        } else {
            hideEmptyView();
            createAdapter();
        }
    }

    @Override
    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        List<RecyclerView.ItemDecoration> itemDecorations = ListsUtils.newArrayList();
        itemDecorations.add(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        return itemDecorations;
    }

    /**
     * The add dialog gets the match and the full catalog of event types run through
     * EventsUtils.transformEvents; a new event comes back through addEvent.
     */
    @OnClick(R.id.addEvent)
    public void onAddEventClick() {
        new EventsEditMatchDialog.Builder()
                .setMatch(match)
                .setEvents(EventsUtils.transformEvents(EventsUtils.getAllEvents()))
                .show(getChildFragmentManager());
    }

    @Override
    protected FloatingActionButton getFloatingActionButton() {
        return addEvent;
    }

    /**
     * The empty view gets an empty title, the "no comments" message and the comment icon.
     */
    protected void showEmptyView() {
        EmptyViewUtils.showEmptyView(emptyView, "", getString(R.string.no_comments), getDrawable(R.drawable.ic_comment));
    }

    /**
     * The recycler view is made visible again here because showing the empty view may have hidden
     * it; this must run before createAdapter on the first event.
     */
    protected void hideEmptyView() {
        emptyView.hide();
        getRecyclerView().setVisibility(View.VISIBLE);
    }

    /**
     * All four view types receive this fragment for both constructor arguments, as it implements
     * the view-type callback interface; the row objects come from
     * EventsUtils.getEventsDtoForRecyclerView applied to the current event list.
     */
    protected void createAdapter() {
        List<Object> objects = ListsUtils.newArrayList();
        List<AbstractRecyclerViewType> viewTypes = ListsUtils.newArrayList();

        viewTypes.add(new EventDtoAwayViewType(this, this));
        viewTypes.add(new EventDtoHomeViewType(this, this));
        viewTypes.add(new EventSubstitutionAwayViewType(this, this));
        viewTypes.add(new EventSubstitutionHomeViewType(this, this));

        objects.addAll(EventsUtils.getEventsDtoForRecyclerView(events));

        setRecyclerAdapter(new RecyclerAdapter(viewTypes, objects));
    }

    /**
     * Drags handled by this callback reach onItemMove, which keeps events in the same order as the
     * rows.
     */
    @Override
    protected AbstractItemTouchHelperCallback getItemTouchHelperCallback() {
        return new EventsDragCallback(getRecyclerAdapter());
    }

    /**
     * The list is copied into a new list because putParcelableArrayList accepts only an ArrayList.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(EVENTS_KEY, ListsUtils.newArrayList(events));
        outState.putParcelable(MATCH_KEY, match);
    }

    /**
     * The title reads, for a goal event, as the "edit" string, " - ", then the event type's text.
     * The bundle stores the first index indexOf finds for this event, which later results use to
     * look it up again.
     */
    @Override
    public void onEventClick(EventDTO eventDTO) {
        String title = getString(R.string.edit) + " - " + getString(eventDTO.getEventType().getText());
        new BottomChoiceDialog.Builder()
                .setOptions(EventsConstantsUtils.getEventsOptions(requireContext(), eventDTO.getEventType()))
                .setTitle(title)
                .setDataBack(getBundle(events.indexOf(eventDTO)))
                .show(getChildFragmentManager(), EVENT_OPTIONS);
    }

    private Bundle getBundle(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(EVENT_POSITION, position);
        return bundle;
    }

    /**
     * Returns the index stored under EVENT_POSITION, an index into events, not a value read from
     * the adapter.
     */
    private int getAdapterPosition(Bundle dataBack) {
        return dataBack.getInt(EVENT_POSITION);
    }

    private Intent getResultData() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EVENTS_KEY, ListsUtils.newArrayList(events));
        return data;
    }

    /**
     * The result carries the current event list under EVENTS_KEY with the EVENTS_EDITED result
     * code.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResultAndFinish(EditMatchEventsActivity.EVENTS_EDITED, getResultData());
    }

    /**
     * Swapping the same two indices in events keeps each index equal to its row position, so
     * bundle indices and getItemIDForPosition still match the event shown.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        super.onItemMove(fromPosition, toPosition);
        Collections.swap(events, fromPosition, toPosition);
    }

    /**
     * The new event always goes to the end. With no adapter yet (the list was empty when the view
     * was created), the full adapter is built from events, which already contains the new event;
     * otherwise only its row is appended.
     */
    @Override
    public void addEvent(EventDTO event, Intent data) {
        events.add(event);
        if (getRecyclerAdapter() == null) {
            hideEmptyView();
            createAdapter();
        } else {
            getRecyclerAdapter().addItem(EventsUtils.getEventDtoForRecyclerView(event));
        }
    }

    /**
     * Returns the highest event number, or 0 when there are no events; for event numbers 3, 7 and
     * 5 the result is 7.
     */
    @Override
    public int getMaxEventNumber() {
        return ListsUtils.isNullOrEmpty(events) ? 0 :
                Collections.max(ListsUtils.newArrayList(events), new Comparator<EventDTO>() {
                    @Override
                    public int compare(EventDTO event1, EventDTO event2) {
                        return event1.getEventNumber() > event2.getEventNumber() ? 1 : -1;
                    }
                }).getEventNumber();
    }

    /**
     * Returns the time of the last event in list order, which may differ from the latest time
     * after reordering, or "-" when there are none.
     */
    @Override
    public String getLastTime() {
        return ListsUtils.isNullOrEmpty(events) ? "-" : ListsUtils.getLastElement(ListsUtils.newArrayList(events)).getTime();
    }

    /**
     * Every request code carries the same data-back bundle, so the event is looked up before the
     * switch. Follow-up dialogs get that bundle again so their results point at the same event.
     */
    @Override
    public void onChoiceDialogResult(int requestCode, ChoiceBottomOption chosenOption, Intent data) {
        EventDTO event = events.get(getAdapterPosition(ChoiceBottomSheetDialog.getDataBack(data)));

        switch (requestCode) {
            case EVENT_OPTIONS:
                // option IDs come from the event options dialog
                switch (chosenOption.getOptionID()) {
                    // The time dialog starts from the event's current time, parsed by
                    // MatchUtils.getTime; the result arrives in onMatchDurationSet.
                    case EventsConstantsUtils.CHANGE_TIME:
                        new MatchDurationDialog.Builder()
                                .setTime(MatchUtils.getTime(event.getTime()))
                                .setDataBack(ChoiceBottomSheetDialog.getDataBack(data))
                                .show(getChildFragmentManager(), EVENT_TIME_REQUEST_CODE);
                        break;
                    // Player lists come from getPlayersForEvent, so only players of the event's
                    // own team can be picked.
                    case EventsConstantsUtils.CHANGE_PLAYER:
                        new PlayersBottomChoiceDialog.Builder()
                                .setOptions(getPlayersForEvent(event.getEventType()))
                                .setTitle(getString(R.string.player))
                                .setDataBack(ChoiceBottomSheetDialog.getDataBack(data))
                                .show(getChildFragmentManager(), EVENT_EDIT_PLAYER);
                        break;
                    case EventsConstantsUtils.CHANGE_PLAYER_OUT:
                        new PlayersBottomChoiceDialog.Builder()
                                .setOptions(getPlayersForEvent(event.getEventType()))
                                .setTitle(getString(R.string.out))
                                .setDataBack(ChoiceBottomSheetDialog.getDataBack(data))
                                .show(getChildFragmentManager(), EVENT_EDIT_PLAYER);
                        break;
                    // Only this option uses EVENT_EDIT_PLAYER_IN, which writes player2 instead of
                    // player1.
                    case EventsConstantsUtils.CHANGE_PLAYER_IN:
                        new PlayersBottomChoiceDialog.Builder()
                                .setOptions(getPlayersForEvent(event.getEventType()))
                                .setTitle(getString(R.string.player))
                                .setDataBack(ChoiceBottomSheetDialog.getDataBack(data))
                                .show(getChildFragmentManager(), EVENT_EDIT_PLAYER_IN);
                        break;
                    // The index is taken before removal, so the adapter removes the row the event
                    // occupied.
                    case EventsConstantsUtils.REMOVE_EVENT:
                        int indexToRemove = events.indexOf(event);
                        events.remove(event);
                        getRecyclerAdapter().removeItemByPosition(indexToRemove);
                        break;
                }
                break;
            // The chosen option's ID is stored as the player's ID, and its screen name as the
            // player's name.
            case EVENT_EDIT_PLAYER:
                int indexEditPlayer = events.indexOf(event);
                events.get(indexEditPlayer).setPlayer1(chosenOption.getScreenName());
                events.get(indexEditPlayer).setPlayer1ID(chosenOption.getOptionID());
                getRecyclerAdapter().notifyItemChanged(indexEditPlayer);
                break;
            case EVENT_EDIT_PLAYER_IN:
                int indexEditPlayerIn = events.indexOf(event);
                events.get(indexEditPlayerIn).setPlayer2(chosenOption.getScreenName());
                events.get(indexEditPlayerIn).setPlayer2ID(chosenOption.getOptionID());
                getRecyclerAdapter().notifyItemChanged(indexEditPlayerIn);
                break;

        }
    }

    /**
     * Away-team players are offered for away events, home-team players for any other event.
     */
    private List<ChoiceBottomOption> getPlayersForEvent(EventType eventType) {
        return PlayerUtils.getChoiceOptions(EventsUtils.isAwayEvent(eventType) ? match.getAway().getPlayerDTOs() : match.getHome().getPlayerDTOs());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_edit_match_events;
    }

    /**
     * Returning true for every position makes the adapter take item IDs from getItemIDForPosition.
     */
    @Override
    public boolean shouldOverrideItemID(int position) {
        return true;
    }

    /**
     * Each row's ID is its event's number, so an ID stays with its event when rows are dragged.
     */
    @Override
    public int getItemIDForPosition(int position) {
        return events.get(position).getEventNumber();
    }

    /**
     * Only EVENT_TIME_REQUEST_CODE is handled; the bundle read here was forwarded from the event
     * options dialog, so it holds the edited event's index.
     */
    @Override
    public void onMatchDurationSet(int requestCode, Time time, Intent data) {
        if (requestCode == EVENT_TIME_REQUEST_CODE) {
            EventDTO event = events.get(getAdapterPosition(MatchDurationDialog.getDataBack(data)));
            int indexEditTime = events.indexOf(event);
            events.get(indexEditTime).setTime(time.getTime());
            getRecyclerAdapter().notifyItemChanged(indexEditTime);
        }
    }
}
