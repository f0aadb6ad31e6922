/*
 * Shows one player as a scoreboard row: the name, three buttons that each hold the count of one
 * event type for that player, a background colour for the player's card or bench state, and a drag
 * handle. Every count, the home or away flag and every change go through the
 * PlayerScoreboardViewTypeInterface given by the owner, so the row keeps no match state of its
 * own. Tapping an event button adds one event of that type and long-pressing removes one.
 * EventsUtils looks up which three event types the buttons stand for, from the side, each time
 * they are needed.
 */
package com.dortador.futbol5.adapters.view.types;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.drag.OnStartDragListener;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.EventType;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.utils.EventsUtils;

public class PlayerScoreboardViewType extends AbstractRecyclerViewType<Player, PlayerScoreboardViewType.PlayerScoreboardViewHolder> {

    /**
     * Owner callback that answers event counts and the home-team flag and receives each tap. Fills
     * and clicks query it each time, so its answers are not cached here.
     */
    private PlayerScoreboardViewTypeInterface playerScoreboardViewTypeInterface;

    public PlayerScoreboardViewType(Fragment fragment, PlayerScoreboardViewTypeInterface playerScoreboardViewTypeInterface) {
        super(fragment);
        this.playerScoreboardViewTypeInterface = playerScoreboardViewTypeInterface;
    }

    @Override
    protected Class<Player> getItemClass() {
        return Player.class;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_scoreboard_player;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new PlayerScoreboardViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void manipulateDragListener(final OnStartDragListener dragListener, final PlayerScoreboardViewHolder holder) {
        super.manipulateDragListener(dragListener, holder);
        // A press on the drag handle starts a drag at once, with no long press needed. Returning
        // true consumes the touch, so the handle never also reports a click.
        holder.dragPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the finger-down that opens a gesture starts a drag. The move and up events
                // that follow also reach this listener but start nothing more.
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN)
                    dragListener.onStartDrag(holder);
                return true;
            }
        });
    }

    /**
     * Every fill sets the listeners again, and each one replaces the previous one. A recycled
     * holder therefore acts on the player it now shows, not the one it showed before.
     */
    @Override
    public void fillHolderFromItem(final Player player, PlayerScoreboardViewHolder holder) {
        holder.player.setText(player.getName());
        holder.player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerScoreboardViewTypeInterface.clickPlayer(player);
            }
        });

        holder.background.setBackgroundResource(getPlayerBackground(player));

        // The owner supplies the counts at fill time, so the button labels change only when the
        // row is filled again.
        holder.firstEvent.setText(String.valueOf(playerScoreboardViewTypeInterface.countEventForPlayer(player, getFirstEvent())));
        holder.secondEvent.setText(String.valueOf(playerScoreboardViewTypeInterface.countEventForPlayer(player, getSecondEvent())));
        holder.thirdEvent.setText(String.valueOf(playerScoreboardViewTypeInterface.countEventForPlayer(player, getThirdEvent())));

        // The event type is resolved when the button is pressed, not when the row is filled, so it
        // follows the side the owner reports at that moment.
        holder.firstEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerScoreboardViewTypeInterface.addEvent(player, getFirstEvent());
            }
        });

        holder.secondEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerScoreboardViewTypeInterface.addEvent(player, getSecondEvent());
            }
        });

        holder.thirdEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerScoreboardViewTypeInterface.addEvent(player, getThirdEvent());
            }
        });

        // Returning true marks the long press as handled. Lifting the finger then does not also
        // fire the tap listener and add the event straight back.
        holder.firstEvent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                playerScoreboardViewTypeInterface.removeEvent(player, getFirstEvent());
                return true;
            }
        });

        holder.secondEvent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                playerScoreboardViewTypeInterface.removeEvent(player, getSecondEvent());
                return true;
            }
        });

        holder.thirdEvent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                playerScoreboardViewTypeInterface.removeEvent(player, getThirdEvent());
                return true;
            }
        });
    }

    /**
     * Picks the row colour in priority order: red card, then bench, then yellow card, else
     * transparent. For example, a player with one red and one yellow card gets redCard, and a
     * bench player with one yellow card gets bench.
     */
    private int getPlayerBackground(Player player) {
        int background = android.R.color.transparent;

        if (isOut(player)) {
            background = R.color.redCard;
        } else if (player.isBench()) {
            background = R.color.bench;
        } else if (hasYellowCard(player)) {
            background = R.color.yellowCard;
        }

        return background;
    }

    private boolean hasYellowCard(Player player) {
        // True only for a count of exactly one. A player with two yellow cards counted, and no red
        // card or bench flag, stays transparent.
        return playerScoreboardViewTypeInterface.countEventForPlayer(player, EventsUtils.getYellowCardEvent(isHomeTeam())) == 1;
    }

    private boolean isOut(Player player) {
        // Likewise, only a red card count of exactly one marks the player as out; a count of zero
        // or two does not.
        return playerScoreboardViewTypeInterface.countEventForPlayer(player, EventsUtils.getRedCardEvent(isHomeTeam())) == 1;
    }

    private boolean isHomeTeam() {
        return playerScoreboardViewTypeInterface.isHomeTeam();
    }

    /**
     * Each of the three getters passes the current context and side to EventsUtils, so the event a
     * button stands for depends on the side the owner reports.
     */
    private EventType getFirstEvent() {
        return EventsUtils.getFirstScoreboardEvent(getContext(), isHomeTeam());
    }

    private EventType getSecondEvent() {
        return EventsUtils.getSecondScoreboardEvent(getContext(), isHomeTeam());
    }

    private EventType getThirdEvent() {
        return EventsUtils.getThirdScoreboardEvent(getContext(), isHomeTeam());
    }

    /**
     * Holder for one row. Its constructor binds the six annotated fields to views of the inflated
     * layout before any fill reads them.
     */
    class PlayerScoreboardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.background) View background;

        @BindView(R.id.player) TextView player;

        @BindView(R.id.firstEvent) Button firstEvent;

        @BindView(R.id.secondEvent) Button secondEvent;

        @BindView(R.id.thirdEvent) Button thirdEvent;

        @BindView(R.id.dragPlayer) ImageView dragPlayer;

        PlayerScoreboardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the owner of the scoreboard. countEventForPlayer feeds both the button labels
     * and the card colours of the background.
     */
    public interface PlayerScoreboardViewTypeInterface {

        boolean isHomeTeam();

        int countEventForPlayer(Player player, EventType eventType);

        void clickPlayer(Player player);

        void removeEvent(Player player, EventType eventType);

        void addEvent(Player player, EventType eventType);
    }
}
