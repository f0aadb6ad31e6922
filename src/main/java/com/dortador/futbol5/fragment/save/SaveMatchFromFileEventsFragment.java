/*
 * Displays a match's events in a recycler list, as one tab inside a parent fragment that saves a
 * match read from a file. Events arrive through newInstance, or through update once onAttach has
 * registered this fragment with the parent, and they survive recreation through the instance state
 * bundle. onViewCreated chooses between the empty view and a freshly built adapter. Clicking a row
 * shows the event type's text in a snackbar.
 */
package com.dortador.futbol5.fragment.save;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.view.interfaces.EventDtoViewTypeInterface;
import com.dortador.futbol5.adapters.view.types.EventDtoAwayViewType;
import com.dortador.futbol5.adapters.view.types.EventDtoHomeViewType;
import com.dortador.futbol5.adapters.view.types.EventSubstitutionAwayViewType;
import com.dortador.futbol5.adapters.view.types.EventSubstitutionHomeViewType;
import com.dortador.futbol5.domain.dto.EventDTO;
import com.dortador.futbol5.domain.dto.MatchDTO;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.ui.EmptyView;
import com.dortador.futbol5.utils.EmptyViewUtils;
import com.dortador.futbol5.utils.EventsUtils;

import java.util.List;

public class SaveMatchFromFileEventsFragment extends BaseStatsRecyclerFragment implements EventDtoViewTypeInterface, SaveMatchFromFileTabCommunicator {

    /**
     * onSaveInstanceState writes under this key and onViewCreated reads it, so both must use the
     * same key.
     */
    private static final String EVENTS_KEY = "comments";

    @BindView(R.id.emptyView)
    EmptyView emptyView;

    private List<EventDTO> events;

    public static SaveMatchFromFileEventsFragment newInstance(List<EventDTO> events) {
        SaveMatchFromFileEventsFragment fragment = new SaveMatchFromFileEventsFragment();
        fragment.setEvents(events);
        return fragment;
    }

    private void setEvents(List<EventDTO> events) {
        this.events = events;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers with the parent under 0 so the parent can call update; if there is no parent
        // or it lacks the interface, the failed cast is caught and only logged, leaving this tab
        // unregistered.
        try {
            ((SaveMatchFromFileCommunicator) getParentFragment()).addCommunicator(this, 0);
        } catch (Exception e) {
            logE("onAttach", "not implemented interface " + SaveMatchFromFileCommunicator.class.getName());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A recreated fragment has lost the field that newInstance set, so the saved list replaces
        // it before the empty check.
        if (savedInstanceState != null) {
            events = savedInstanceState.getParcelableArrayList(EVENTS_KEY);
        }
        // A null or empty list shows the empty view, and no adapter is created.
        if (ListsUtils.isNullOrEmpty(this.events)) {
            showEmptyView();
        } else {
            hideEmptyView();
            createAdapter();
        }
    }

    @Override
    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        List<RecyclerView.ItemDecoration> decorations = ListsUtils.newArrayList();
        // Adds a vertical divider between rows.
        decorations.add(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        return decorations;
    }

    protected void showEmptyView() {
        EmptyViewUtils.showEmptyView(emptyView, "", getString(R.string.no_events), getDrawable(R.drawable.ic_comment));
    }

    protected void hideEmptyView() {
        emptyView.hide();
        getRecyclerView().setVisibility(View.VISIBLE);
    }

    /**
     * Each call builds a new adapter that replaces the previous one; EventsUtils turns the events
     * into the row items, and each of the four view types gets this fragment for its click
     * callback.
     */
    protected void createAdapter() {
        List<Object> items = ListsUtils.newArrayList();
        List<AbstractRecyclerViewType> viewTypes = ListsUtils.newArrayList();

        viewTypes.add(new EventDtoAwayViewType(this, this));
        viewTypes.add(new EventDtoHomeViewType(this, this));
        viewTypes.add(new EventSubstitutionAwayViewType(this, this));
        viewTypes.add(new EventSubstitutionHomeViewType(this, this));

        items.addAll(EventsUtils.getEventsDtoForRecyclerView(events));

        setRecyclerAdapter(new RecyclerAdapter(viewTypes, items));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_match_events;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is copied because putParcelableArrayList only accepts an ArrayList.
        outState.putParcelableArrayList(EVENTS_KEY, ListsUtils.newArrayList(this.events));
    }

    @Override
    public void onEventClick(EventDTO event) {
        // The event type supplies a string resource id, which is resolved to the snackbar text.
        NotificationsUtils.snackBar(getView(), getString(event.getEventType().getText()));
    }

    @Override
    public void update(MatchDTO matchDTO) {
        // Only the adapter is rebuilt here; the empty view state chosen in onViewCreated is left
        // unchanged.
        this.events = matchDTO.getEvents();
        createAdapter();
    }
}
