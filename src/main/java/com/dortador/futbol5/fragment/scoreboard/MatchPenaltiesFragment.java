/*
 * Lets the user build the list of penalties for a match between a home team and an optional away
 * team, then returns that list to the hosting activity. New penalties come from an events dialog
 * limited to home and away penalty types. Tapping a listed penalty opens a bottom sheet: edit
 * reopens the events dialog for that position, and remove deletes the entry. The penalties list
 * and the recycler adapter are always changed together by position, and the empty view is toggled
 * whenever the list becomes empty or stops being empty.
 */
package com.dortador.futbol5.fragment.scoreboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.save.MatchPenaltiesActivity;
import com.dortador.futbol5.adapters.view.interfaces.EventViewTypeInterface;
import com.dortador.futbol5.adapters.view.types.EventAwayViewType;
import com.dortador.futbol5.adapters.view.types.EventHomeViewType;
import com.dortador.futbol5.dialogs.BottomChoiceDialog;
import com.dortador.futbol5.dialogs.scoreboard.EventsScoreboardDialog;
import com.dortador.futbol5.domain.Event;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.ui.EmptyView;
import com.dortador.futbol5.utils.EmptyViewUtils;
import com.dortador.futbol5.utils.EventsConstantsUtils;
import com.dortador.futbol5.utils.EventsUtils;

import java.util.List;

public class MatchPenaltiesFragment extends BaseStatsRecyclerFragment implements EventViewTypeInterface, EventsScoreboardDialog.EventsScoreboardDialogInterface, ChoiceBottomSheetDialog.OnChoiceBottomDialogResult {

    /**
     * HOME_TEAM_KEY and AWAY_TEAM_KEY name saved-state entries; PENALTIES_KEY is used both in
     * saved state and in the result intent.
     */
    public static final String HOME_TEAM_KEY = "homeTeam";
    public static final String AWAY_TEAM_KEY = "awayTeam";
    public static final String PENALTIES_KEY = "penalties";
    /**
     * Bundle key that carries the tapped row's position from the choice sheet, through the edit
     * dialog, back to addEvent.
     */
    private static final String EVENT_POSITION = "eventPosition";
    /**
     * Request ID for the edit/remove sheet, checked in onChoiceDialogResult.
     */
    private static final int EVENT_OPTIONS = 1;

    /**
     * Must stay in the same order as the adapter rows, because adapter positions index straight
     * into this list.
     */
    private List<Event> penalties;
    private Team homeTeam;
    /**
     * May be null; the header then shows the rival-team string and away player names resolve to an
     * empty string.
     */
    private Team awayTeam;

    @BindView(R.id.homeTeam) TextView homeTeamText;
    @BindView(R.id.awayTeam) TextView awayTeamText;
    @BindView(R.id.emptyView) EmptyView emptyView;

    public static MatchPenaltiesFragment newInstance(Team homeTeam, Team awayTeam, List<Event> penalties) {
        MatchPenaltiesFragment fragment = new MatchPenaltiesFragment();
        fragment.setHomeTeam(homeTeam);
        fragment.setAwayTeam(awayTeam);
        fragment.setPenalties(penalties);
        return fragment;
    }

    private void setHomeTeam(Team homeTeam) {
        this.homeTeam = homeTeam;
    }

    private void setAwayTeam(Team awayTeam) {
        this.awayTeam = awayTeam;
    }

    private void setPenalties(List<Event> penalties) {
        this.penalties = penalties;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_match_penalties;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        if (savedInstanceState != null) {
            homeTeam = savedInstanceState.getParcelable(HOME_TEAM_KEY);
            awayTeam = savedInstanceState.getParcelable(AWAY_TEAM_KEY);
            penalties = savedInstanceState.getParcelableArrayList(PENALTIES_KEY);
        }

        setUpView();
        // A null or empty list hides the recycler and shows the hint; the adapter is still built
        // so addEvent can append to it.
        if (ListsUtils.isNullOrEmpty(penalties))
            showEmptyView();
        else
            hideEmptyView();
        createAdapter();
        // Without this the done menu item would not be shown.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_match_penalties, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Done hands the current penalties back with the PENALTIES_ADDED result and closes; other
        // items return false so other handlers can take them.
        if (item.getItemId() == R.id.done) {
            Intent data = getResultIntent();
            setResultAndFinish(MatchPenaltiesActivity.PENALTIES_ADDED, data);
            return true;
        }
        return false;
    }

    @NonNull
    private Intent getResultIntent() {
        Intent data = new Intent();
        // putParcelableArrayListExtra needs an ArrayList, so the list is passed through
        // ListsUtils.newArrayList.
        data.putParcelableArrayListExtra(PENALTIES_KEY, ListsUtils.newArrayList(penalties));
        return data;
    }

    @OnClick(R.id.addPenalty)
    public void onAddPenaltyClick() {
        // No data back is set here, so addEvent receives no extras and treats the result as a new
        // penalty.
        new EventsScoreboardDialog.Builder()
                .setMatch(getMatch())
                .setEvents(
                        EventsUtils.transformEvents(
                                ListsUtils.newArrayList(new EventType[]{EventType.PENALTY, EventType.PENALTY_AWAY})
                        )
                )
                .show(getChildFragmentManager());
    }

    @NonNull
    private Match getMatch() {
        Match match = new Match(0);
        match.setHome(homeTeam);
        match.setAway(awayTeam);
        return match;
    }

    private void setUpView() {
        homeTeamText.setText(homeTeam.getName());
        awayTeamText.setText(awayTeam != null ? awayTeam.getName() : getString(R.string.rival_team));
    }

    /**
     * Hides the list and shows the empty view with a blank title, a hint message and the goal
     * icon.
     */
    private void showEmptyView() {
        getRecyclerView().setVisibility(View.GONE);
        EmptyViewUtils.showEmptyView(emptyView,
                "",
                getString(R.string.penalty_every_penalty),
                getDrawable(R.drawable.event_goal_icon)
        );
    }

    private void hideEmptyView() {
        emptyView.hide();
        getRecyclerView().setVisibility(View.VISIBLE);
    }

    private void createAdapter() {
        //Create adapter
        List<Object> list = ListsUtils.newArrayList();
        List<AbstractRecyclerViewType> list1 = ListsUtils.newArrayList();
        // Away and home event row types are both registered; rows are built from penalties, which
        // must keep one row per penalty for positions to line up.
        list1.add(new EventAwayViewType(this,this));
        list1.add(new EventHomeViewType(this,this));
        list.addAll(EventsUtils.getEventsForRecyclerView(penalties));
        setRecyclerAdapter(new RecyclerAdapter(list1, list));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(HOME_TEAM_KEY, homeTeam);
        outState.putParcelable(AWAY_TEAM_KEY, awayTeam);
        // Uses ListsUtils.newArrayList because putParcelableArrayList takes an ArrayList.
        outState.putParcelableArrayList(PENALTIES_KEY, ListsUtils.newArrayList(penalties));
    }

    @Override
    public void onEventClick(int adapterPosition) {
        new BottomChoiceDialog.Builder()
                .setOptions(EventsConstantsUtils.getEventsOptions(requireContext()))
                .setTitle(getString(penalties.get(adapterPosition).getText()))
                .setDataBack(getBundle(adapterPosition))
                .show(getChildFragmentManager(), EVENT_OPTIONS);
    }

    private Bundle getBundle(int adapterPosition) {
        Bundle bundle = new Bundle();
        bundle.putInt(EVENT_POSITION, adapterPosition);
        return bundle;
    }

    private int getAdapterPosition(Bundle extras) {
        return extras.getInt(EVENT_POSITION);
    }

    @Override
    public String getHomePlayerName(int playerID) {
        Player player = homeTeam.getPlayer(playerID);
        return player != null ? player.getName() : "";
    }

    @Override
    public String getAwayPlayerName(int playerID) {
        Player player = awayTeam != null ? awayTeam.getPlayer(playerID) : null;
        return player != null ? player.getName() : "";
    }

    @Override
    public void addEvent(Event event, Intent data) {
        if (event.getEventType() == EventType.PENALTY || event.getEventType() == EventType.PENALTY_AWAY)
            return;
        // Extras are present only when the dialog was opened from the edit choice, which forwards
        // the bundle holding eventPosition.
        Bundle extras = EventsScoreboardDialog.getDataBack(data);
        if (extras != null) {
            // Editing an existing penalty: replace it in place
            int adapterPosition = getAdapterPosition(extras);
            // For example, a tap on row 2 gives eventPosition 2: index 2 is removed and the edited
            // event inserted at index 2 in both the list and the adapter, keeping order.
            penalties.remove(adapterPosition);
            penalties.add(adapterPosition, event);
            getRecyclerAdapter().removeItemByPosition(adapterPosition);
            getRecyclerAdapter().addItemOnPosition(EventsUtils.getEventForRecyclerView(event), adapterPosition);
        } else {
            // Checked before the add, while the list is still empty, so the first penalty reveals
            // the recycler.
            if (ListsUtils.isNullOrEmpty(penalties))
                hideEmptyView();
            penalties.add(event);
            getRecyclerAdapter().addItem(EventsUtils.getEventForRecyclerView(event));
        }
    }

    @Override
    public void onChoiceDialogResult(int dialogId, ChoiceBottomOption option, Intent data) {
        // Results from any other dialog are ignored.
        if (dialogId == EVENT_OPTIONS) {
            switch (option.getOptionID()) {
                case EventsConstantsUtils.EDIT_EVENT:
                    // The forwarded data back holds the tapped position, so addEvent will replace
                    // that penalty instead of appending.
                    new EventsScoreboardDialog.Builder()
                            .setMatch(getMatch())
                            .setEvents(
                                    EventsUtils.transformEvents(
                                            ListsUtils.newArrayList(new EventType[]{EventType.PENALTY, EventType.PENALTY_AWAY})
                                    )
                            )
                            .setDataBack(BottomChoiceDialog.getDataBack(data))
                            .show(getChildFragmentManager());
                    // Nothing changes yet; the replacement happens in addEvent when the dialog
                    // reports back.
                    return;
                case EventsConstantsUtils.REMOVE_EVENT:
                    int adapterPosition = getAdapterPosition(BottomChoiceDialog.getDataBack(data));
                    penalties.remove(adapterPosition);
                    getRecyclerAdapter().removeItemByPosition(adapterPosition);
                    // Removing the last penalty brings the empty view back.
                    if (ListsUtils.isNullOrEmpty(penalties))
                        showEmptyView();
            }
        }
    }
}
