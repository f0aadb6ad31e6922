/*
 * Shows one team's playing players in a drag-sortable list for editing a match, and passes event
 * changes and counts on to the parent fragment, which must implement
 * EditMatchFragmentCommunicator. The team is set by newInstance, saved to the bundle and restored
 * in onViewCreated. Each adapter rebuild first reorders the team's players for the scoreboard and
 * then lists only those playing. Tapping a player opens an event dialog; the chosen option either
 * records an event or, for minutes played, opens a duration dialog whose result is written into
 * the team's player. The fragment registers itself with the parent by team ID on attach and on
 * resume, so the parent can push updates to it.
 */
package com.dortador.futbol5.fragment.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.drag.AbstractItemTouchHelperCallback;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.dialogs.ChoiceBottomSheetDialog;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.adapters.drag.ScoreboardPlayerDragCallback;
import com.dortador.futbol5.adapters.view.types.PlayerEditMatchViewType;
import com.dortador.futbol5.dialogs.edit.PlayerEditMatchDialog;
import com.dortador.futbol5.dialogs.save.MatchDurationDialog;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Time;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.utils.EventsUtils;
import com.dortador.futbol5.utils.PlayerUtils;
import com.dortador.futbol5.utils.TeamsUtils;

import java.util.List;

public class EditMatchTeamFragment extends BaseStatsRecyclerFragment implements EditMatchTeamFragmentCommunicator, PlayerEditMatchViewType.PlayerEditMatchViewTypeInterface, ChoiceBottomSheetDialog.OnChoiceBottomDialogResult, PlayerEditMatchDialog.PlayerEditMatchDialogInterface, MatchDurationDialog.MatchDurationDialogInterface {

    /**
     * Bundle key under which the team is saved and restored across recreation.
     */
    private static final String TEAM_KEY = "team";
    /**
     * Request codes that tell onChoiceDialogResult and onMatchDurationSet which dialog produced a
     * result.
     */
    private static final int PLAYER_EVENTS_DIALOG = 1;
    private static final int MINUTES_PLAYED_DIALOG = 2;
    private EditMatchFragmentCommunicator editMatchFragmentCommunicator;
    /**
     * Team whose players are listed; getPlayingPlayers and drag moves reorder its players in
     * place.
     */
    private TeamDTO team;

    public static EditMatchTeamFragment newInstance(TeamDTO team) {
        EditMatchTeamFragment fragment = new EditMatchTeamFragment();
        // The team is kept in a field rather than in fragment arguments, so it survives recreation
        // only through onSaveInstanceState.
        fragment.setTeam(team);
        return fragment;
    }

    protected void setTeam(TeamDTO team) {
        this.team = team;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any failure here is caught and only logged, such as a parent that does not implement the
        // interface or a null parent.
        try {
            editMatchFragmentCommunicator = (EditMatchFragmentCommunicator) getParentFragment();
            getCommunicator().addTeamCommunicator(this, team.getID());
        } catch (Exception e) {
            logE("onAttach", "not implemented interface " + EditMatchFragmentCommunicator.class.getName());
        }
    }

    private EditMatchFragmentCommunicator getCommunicator() {
        return editMatchFragmentCommunicator;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // The restored team replaces whatever was set before recreation.
            team = savedInstanceState.getParcelable(TEAM_KEY);
        }
        createAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again on every resume, guarded because onAttach may have left the communicator
        // null.
        if (getCommunicator() != null) {
            getCommunicator().addTeamCommunicator(this, team.getID());
        }
    }

    /**
     * Rebuilds the adapter from scratch with a single view type; runs on view creation and on
     * every update pushed by the parent.
     */
    private void createAdapter() {
        List<Object> list = ListsUtils.newArrayList();
        List<AbstractRecyclerViewType> types = ListsUtils.newArrayList();
        types.add(new PlayerEditMatchViewType(this, this));
        list.addAll(getPlayingPlayers());
        setRecyclerAdapter(new RecyclerAdapter(types, list));
        // Posted so that it runs after layout. For example, with 5 playing players and last
        // visible position 4, the whole list fits and false is passed; otherwise true is passed.
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                getCommunicator().setToolbarBehavior(getLastVisibleItemPosition() != getPlayingPlayers().size() - 1);
            }
        });
    }

    /**
     * Sorts the team's players in place before filtering, so the indices taken from this list
     * match the adapter positions.
     */
    private List<PlayerDTO> getPlayingPlayers() {
        TeamsUtils.orderPlayersForScoreboard(team);
        return TeamsUtils.getPlayingPlayers(team);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(TEAM_KEY, team);
    }

    @Override
    public void updatePlayers() {
        createAdapter();
    }

    @Override
    public void updateTeam(TeamDTO team) {
        this.team = team;
        createAdapter();
    }

    /**
     * Position in the freshly ordered playing list, or -1 if the player is not playing.
     */
    private int getIndexOfPlayer(PlayerDTO player) {
        return getPlayingPlayers().indexOf(player);
    }

    @Override
    public void addEvent(PlayerDTO player, EventType eventType) {
        // The parent records the event first, so the rebound row reads the new counts through
        // countEventForPlayer.
        getCommunicator().addEvent(player, eventType);
        getRecyclerAdapter().notifyItemChanged(getIndexOfPlayer(player));
    }

    @Override
    public void removeEvent(PlayerDTO player, EventType eventType) {
        getCommunicator().removeEvent(player, eventType);
        getRecyclerAdapter().notifyItemChanged(getPlayingPlayers().indexOf(player));
    }

    @Override
    public void clickPlayer(PlayerDTO player) {
        List<ChoiceBottomOption> options = ListsUtils.newArrayList();
        options.addAll(EventsUtils.getEventsForPlayerSaveMatch(requireContext(), isHomeTeam()));
        new PlayerEditMatchDialog.Builder()
            .setPlayer(player)
            .setOptions(options)
            .setDataBack(PlayerEditMatchDialog.makeData(player))
            .show(getChildFragmentManager(), PLAYER_EVENTS_DIALOG);
    }

    @Override
    public int countEventForPlayer(PlayerDTO player, EventType eventType) {
        // Combined types are the sum of their parts; for example, 3 goals plus 1 scored penalty
        // gives a GOAL count of 4.
        switch (eventType) {
            case TOTAL_PASSES:
                return getCommunicator().countEventForPlayer(player, EventType.COMPLETE_PASS) + getCommunicator().countEventForPlayer(player, EventType.INCOMPLETE_PASS);
            case GOAL:
                return getCommunicator().countEventForPlayer(player, EventType.GOAL) + getCommunicator().countEventForPlayer(player, EventType.PENALTY_SCORED);
            case GOAL_AWAY:
                return getCommunicator().countEventForPlayer(player, EventType.GOAL_AWAY) + getCommunicator().countEventForPlayer(player, EventType.PENALTY_SCORED_AWAY);
            default:
                return getCommunicator().countEventForPlayer(player, eventType);
        }
    }

    protected TeamDTO getTeam() {
        return team;
    }

    @Override
    protected AbstractItemTouchHelperCallback getItemTouchHelperCallback() {
        // Uses a drag callback over the current adapter; moves arrive in onItemMove and the
        // release in onItemDrop.
        return new ScoreboardPlayerDragCallback(getRecyclerAdapter());
    }

    @Override
    public boolean isHomeTeam() {
        return getCommunicator().isHomeTeam(team.getID());
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        super.onItemMove(fromPosition, toPosition);
        // Mirrors the adapter move in the team's player order, so on drop the parent receives the
        // reordered team.
        team.movePlayers(fromPosition, toPosition);
    }

    @Override
    public void onItemDrop() {
        super.onItemDrop();
        getCommunicator().onPlayerDrop(isHomeTeam(), team);
    }

    @Override
    public void onChoiceDialogResult(int requestCode, ChoiceBottomOption choice, Intent dataBack) {
        if (PLAYER_EVENTS_DIALOG == requestCode) {
            // The option ID must be an EventType constant name, or valueOf throws
            // IllegalArgumentException.
            EventType eventType = EventType.valueOf(choice.getOptionID());
            // The player is read back from the data that makeData built in clickPlayer.
            PlayerDTO player = PlayerEditMatchDialog.getPlayer(dataBack);
            if (eventType == EventType.MINUTES_PLAYED) {
                // Minutes played is handled as a duration, not an event: the dialog opens with the
                // current minutes and carries the same data back so the player can be found in
                // onMatchDurationSet.
                new MatchDurationDialog.Builder()
                    .setTime(PlayerUtils.getTime(player.getMinutesPlayed()))
                    .setDataBack(PlayerEditMatchDialog.getDataBack(dataBack))
                    .show(getChildFragmentManager(), MINUTES_PLAYED_DIALOG);
            } else {
                addEvent(player, eventType);
            }
        }
    }

    @Override
    public void onMatchDurationSet(int requestCode, Time time, Intent dataBack) {
        // The player is looked up by ID in the team, so the minutes are set on the team's own
        // player object.
        PlayerDTO player = PlayerEditMatchDialog.getPlayer(dataBack);
        team.getPlayer(player.getID()).setMinutesPlayed(PlayerUtils.getTime(time));
    }

}
