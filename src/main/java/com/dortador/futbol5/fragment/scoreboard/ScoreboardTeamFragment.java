/*
 * Shows one team's playing players in a draggable list on the scoreboard and turns taps into match
 * events. It lives inside a parent fragment that implements ScoreboardFragmentCommunicator. On
 * attach and on every resume it registers under its team ID, so the parent can push updatePlayers
 * or updateTeam, and both of these rebuild the list. Tapping a player opens a bottom sheet of
 * event choices, and the chosen option becomes an Event sent to the parent. Per-player counts are
 * read back from the parent, and dragging reorders the team and reports the new order on drop.
 */
package com.dortador.futbol5.fragment.scoreboard;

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
import com.dortador.futbol5.adapters.view.types.PlayerScoreboardViewType;
import com.dortador.futbol5.dialogs.scoreboard.PlayerScoreboardDialog;
import com.dortador.futbol5.domain.Event;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.fragment.BaseStatsRecyclerFragment;
import com.dortador.futbol5.utils.EventsUtils;
import com.dortador.futbol5.utils.TeamsUtils;

import java.util.List;

public class ScoreboardTeamFragment extends BaseStatsRecyclerFragment
        implements ScoreboardTeamFragmentCommunicator, PlayerScoreboardViewType.PlayerScoreboardViewTypeInterface,
        ChoiceBottomSheetDialog.OnChoiceBottomDialogResult, PlayerScoreboardDialog.PlayerScoreboardDialogInterface {
    /**
     * Request code for the player events dialog, checked in onChoiceDialogResult.
     */
    private static final int PLAYER_EVENTS_DIALOG = 1;
    private static final String TEAM_KEY = "team";
    /**
     * Set by newInstance or restored from saved state; red cards and drag moves change it in
     * place.
     */
    private Team team;
    private ScoreboardFragmentCommunicator scoreboardFragmentCommunicator;

    /**
     * The team is held only in a field, not in fragment arguments, so after recreation it comes
     * back only through onViewCreated's saved state.
     */
    public static ScoreboardTeamFragment newInstance(Team team) {
        ScoreboardTeamFragment fragment = new ScoreboardTeamFragment();
        fragment.setTeam(team);
        return fragment;
    }

    protected void setTeam(Team team) {
        this.team = team;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the parent fragment does not implement the interface, the cast throws and the error
        // is only logged, leaving the communicator null.
        try {
            this.scoreboardFragmentCommunicator = (ScoreboardFragmentCommunicator) getParentFragment();
            this.scoreboardFragmentCommunicator.addTeamCommunicator(this, team.getID());
        } catch (final Exception e) {
            logE("onAttach", "not implemented interface " + ScoreboardFragmentCommunicator.class.getName());
        }
    }

    private ScoreboardFragmentCommunicator getCommunicator() {
        return scoreboardFragmentCommunicator;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved state takes precedence over the team given to newInstance.
        if (savedInstanceState != null) {
            this.team = savedInstanceState.getParcelable(TEAM_KEY);
        }

        createAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-registering on resume keeps the parent's entry for this team ID pointing at this
        // instance.
        if (getCommunicator() != null) {
            getCommunicator().addTeamCommunicator(this, team.getID());
        }
    }

    /**
     * Rebuilds the adapter from scratch each time, which also re-sorts the team through
     * getPlayingPlayers.
     */
    private void createAdapter() {
        final List<Object> list = ListsUtils.newArrayList();
        final List<AbstractRecyclerViewType> viewTypes = ListsUtils.newArrayList();

        viewTypes.add(new PlayerScoreboardViewType(this, this));

        list.addAll(getPlayingPlayers());

        setRecyclerAdapter(new RecyclerAdapter(viewTypes, list));

        // the toolbar behavior depends on whether the last player is visible
        getRecyclerView().post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout, when the last visible position is known. For
                // example, with 5 players and last visible position 4 the last player shows and
                // false is passed; at position 3 true is passed.
                getCommunicator().setToolbarBehavior(getLastVisibleItemPosition() != getPlayingPlayers().size() - 1);
            }
        });
    }

    @Override
    protected AbstractItemTouchHelperCallback getItemTouchHelperCallback() {
        return new ScoreboardPlayerDragCallback(getRecyclerAdapter());
    }

    /**
     * Sorts the team in place before reading the playing players, so list positions follow the
     * scoreboard order.
     */
    private List<Player> getPlayingPlayers() {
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
    public void updateTeam(Team updatedTeam) {
        this.team = updatedTeam;
        createAdapter();
    }

    /*
     *  SCOREBOARD METHODS
     */

    private int getIndexOfPlayer(Player player) {
        // Looks the player up in a freshly ordered list using Player equality; a player not found
        // gives -1.
        return getPlayingPlayers().indexOf(player);
    }

    @Override
    public void addEvent(Player player, EventType eventType) {
        // A red card marks the player out; RED is the only case, so the missing break lets nothing
        // fall through.
        switch (eventType) {
            case RED:
                player.setOut(true);
        }

        // The parent records the event first, so the row refresh below reads counts that include
        // it through countEventForPlayer.
        getCommunicator().addEvent(makeEvent(player, eventType));

        getRecyclerAdapter().notifyItemChanged(getIndexOfPlayer(player));
    }

    @Override
    public void removeEvent(Player player, EventType eventType) {
        switch (eventType) {
            case RED:
                // Removing a red card brings the player back in.
                player.setOut(false);
        }

        getCommunicator().removeEvent(makeEvent(player, eventType));

        getRecyclerAdapter().notifyItemChanged(getPlayingPlayers().indexOf(player));
    }

    private Event makeEvent(Player player, EventType eventType) {
        // Events carry only the event type plus player and team IDs, so the parent matches them by
        // ID.
        return new Event(eventType, player.getID(), team.getID());
    }

    @Override
    public void clickPlayer(Player player) {
        List<ChoiceBottomOption> options = ListsUtils.newArrayList();

        // The choice list depends on whether the parent is the save-match screen and on which side
        // this team plays.
        options.addAll(getCommunicator().isSaveMatchScreen() ? EventsUtils.getEventsForPlayerSaveMatch(requireContext(), isHomeTeam()) : EventsUtils.getEventsForPlayer(requireContext(), isHomeTeam()));

        // The player is packed into the dialog's return data so onChoiceDialogResult can recover
        // it.
        new PlayerScoreboardDialog.Builder()
                .setPlayer(player)
                .setOptions(options)
                .setDataBack(PlayerScoreboardDialog.makeData(player))
                .show(getChildFragmentManager(), PLAYER_EVENTS_DIALOG);
    }

    @Override
    public int countEventForPlayer(Player player, EventType eventType) {
        // Some totals are derived. GOAL adds scored penalties, so 2 goals and 1 penalty show 3.
        // TOTAL_PASSES is complete plus incomplete, for example 7 + 3 = 10. MINUTES_PLAYED comes
        // from the player object, not from events.
        switch (eventType) {
            case GOAL:
                return getCommunicator().countEventForPlayer(player, eventType) + getCommunicator().countEventForPlayer(player, EventType.PENALTY_SCORED);
            case GOAL_AWAY:
                return getCommunicator().countEventForPlayer(player, eventType) + getCommunicator().countEventForPlayer(player, EventType.PENALTY_SCORED_AWAY);
            case TOTAL_PASSES:
                return getCommunicator().countEventForPlayer(player, EventType.COMPLETE_PASS) + getCommunicator().countEventForPlayer(player, EventType.INCOMPLETE_PASS);
            case MINUTES_PLAYED:
                return player.getMinutesPlayed().getTotal();
            default:
                return getCommunicator().countEventForPlayer(player, eventType);
        }
    }

    protected Team getTeam() {
        return team;
    }

    // DRAG CALLBACK

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Applies the same move to the team so its player order follows the list while it is
        // dragged.
        super.onItemMove(fromPosition, toPosition);

        team.movePlayers(fromPosition, toPosition);
    }

    @Override
    public void onItemDrop() {
        super.onItemDrop();

        // Once the drag ends, sends the reordered team to the parent together with its side.
        getCommunicator().onPlayerDrop(isHomeTeam(), getTeam());
    }

    @Override
    public boolean isHomeTeam() {
        return getCommunicator().isHomeTeam(team.getID());
    }

    @Override
    public void onChoiceDialogResult(int requestCode, ChoiceBottomOption option, Intent data) {
        if (PLAYER_EVENTS_DIALOG == requestCode) {
            // Option IDs must be EventType constant names; Enum.valueOf throws
            // IllegalArgumentException for any other string.
            EventType ev = EventType.valueOf(option.getOptionID());

            addEvent(PlayerScoreboardDialog.getPlayer(data), ev);
        }
    }
}
