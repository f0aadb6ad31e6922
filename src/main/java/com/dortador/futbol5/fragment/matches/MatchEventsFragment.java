/*
 * Lists a match's events, supplied through newInstance, in a recycler with dividers, or shows an
 * empty view when there are none. The list is kept in a field, saved on state save and read back
 * on recreation, so the fragment never fetches events itself. Before display, EventsUtils reshapes
 * the events into the adapter's data, which four row types render. Tapping a row shows a snackbar
 * with the event type's text.
 */
package com.dortador.futbol5.fragment.matches;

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
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.ui.EmptyView;
import com.dortador.futbol5.utils.EmptyViewUtils;
import com.dortador.futbol5.utils.EventsUtils;

import java.util.List;

public class MatchEventsFragment extends BaseStatsRecyclerFragment
        implements EventDtoViewTypeInterface {

    private static final String EVENTS_KEY = "comments";

    @BindView(R.id.emptyView) EmptyView emptyView;

    private List<EventDTO> events;

    /**
     * The events are set directly on the field before the fragment is attached; only
     * onSaveInstanceState keeps them across recreation.
     */
    public static MatchEventsFragment newInstance(List<EventDTO> eventDTOList) {
        MatchEventsFragment fragment = new MatchEventsFragment();
        fragment.setEvents(eventDTOList);
        return fragment;
    }

    private void setEvents(List<EventDTO> eventDTOList) {
        this.events = eventDTOList;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Saved state takes precedence, which covers recreation, where newInstance is not called
        // again and the field starts null.
        if(savedInstanceState != null){
            this.events = savedInstanceState.getParcelableArrayList(EVENTS_KEY);
        }
        // A null or empty list shows the no-events view and builds no adapter.
        if(ListsUtils.isNullOrEmpty(this.events)){
            this.showEmptyView();
        }else{
            this.hideEmptyView();
            this.createAdapter();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_match_events;
    }

    @Override
    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        List<RecyclerView.ItemDecoration> itemDecorations = ListsUtils.newArrayList();
        itemDecorations.add(new DividerItemDecoration(this.requireContext(), DividerItemDecoration.VERTICAL));
        return itemDecorations;
    }

    protected void showEmptyView(){
        EmptyViewUtils.showEmptyView(this.emptyView, "", this.getString(R.string.no_events),
                this.getDrawable(R.drawable.ic_comment));
    }

    protected void hideEmptyView(){
        this.emptyView.hide();
        this.getRecyclerView().setVisibility(View.VISIBLE);
    }

    /**
     * All four row types are registered so the adapter can render both home and away events as
     * well as substitutions from the converted list.
     */
    protected void createAdapter(){
        List<Object> data = ListsUtils.newArrayList();
        List<AbstractRecyclerViewType> viewType = ListsUtils.newArrayList();
        viewType.add(new EventDtoAwayViewType(this, this));
        viewType.add(new EventDtoHomeViewType(this, this));
        viewType.add(new EventSubstitutionAwayViewType(this, this));
        viewType.add(new EventSubstitutionHomeViewType(this, this));
        data.addAll(EventsUtils.getEventsDtoForRecyclerView(this.events));
        this.setRecyclerAdapter(new RecyclerAdapter(viewType, data));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the events into a fresh list for the bundle; onViewCreated reads it back under
        // EVENTS_KEY.
        outState.putParcelableArrayList(EVENTS_KEY, ListsUtils.newArrayList(this.events));
    }

    @Override
    public void onEventClick(EventDTO eventDTO) {
        // The event type supplies a string resource id, which is resolved here and shown as a
        // snackbar on the fragment's view.
        NotificationsUtils.snackBar(this.getView(), this.getString(eventDTO.getEventType().getText()));
    }
}
