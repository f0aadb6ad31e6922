/*
 * Draws one player per row in a list used to record one team's match events. Each row shows the
 * name and a background colour for the player's red-card, bench or yellow-card state. It also has
 * three buttons labelled with the counts of three scoreboard event types: a tap adds one event and
 * a long press removes one. The row has a drag handle too. Counts, team side, clicks and event
 * changes all go through the callback passed to the constructor, so this class keeps no match
 * state of its own. Its overrides are hooks of AbstractRecyclerViewType, which also supplies
 * getContext.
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
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.utils.EventsUtils;

public class PlayerEditMatchViewType extends AbstractRecyclerViewType<PlayerDTO, PlayerEditMatchViewType.PlayerEditMatchViewHolder> {

    /**
     * The host's callback. Every count, team-side check and event change in this class is
     * delegated to it.
     */
    private PlayerEditMatchViewTypeInterface playerEditMatchViewTypeInterface;

    public PlayerEditMatchViewType(Fragment fragment, PlayerEditMatchViewTypeInterface playerEditMatchViewTypeInterface) {
        super(fragment);
        this.playerEditMatchViewTypeInterface = playerEditMatchViewTypeInterface;
    }

    /**
     * The fields are package-private so the separate binding class can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    class PlayerEditMatchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.background)
        View background;
        @BindView(R.id.player)
        TextView player;
        @BindView(R.id.firstEvent)
        Button firstEvent;
        @BindView(R.id.secondEvent)
        Button secondEvent;
        @BindView(R.id.thirdEvent)
        Button thirdEvent;
        @BindView(R.id.dragPlayer)
        ImageView dragPlayer;

        PlayerEditMatchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface PlayerEditMatchViewTypeInterface {

        void clickPlayer(PlayerDTO player);

        void addEvent(PlayerDTO player, EventType eventType);

        void removeEvent(PlayerDTO player, EventType eventType);

        /**
         * The value is shown directly as a button label. For the card event types it is compared
         * with 1.
         */
        int countEventForPlayer(PlayerDTO player, EventType eventType);

        /**
         * Selects which side's event types EventsUtils returns for the buttons and the card
         * checks.
         */
        boolean isHomeTeam();
    }

    @Override
    protected Class<PlayerDTO> getItemClass() {
        return PlayerDTO.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new PlayerEditMatchViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void manipulateDragListener(final OnStartDragListener dragListener, final PlayerEditMatchViewHolder holder) {
        // The base class's drag setup runs first, and then the handle image gets its own touch
        // listener.
        super.manipulateDragListener(dragListener, holder);

        holder.dragPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This runs for every MotionEvent of the gesture, but onStartDrag is only called
                // on ACTION_DOWN, once per touch. Returning true consumes the event.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    dragListener.onStartDrag(holder);
                }
                return true;
            }
        });
    }

    @Override
    public void fillHolderFromItem(final PlayerDTO player, PlayerEditMatchViewHolder holder) {
        holder.player.setText(player.getName());
        holder.player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerEditMatchViewTypeInterface.clickPlayer(player);
            }
        });

        holder.background.setBackgroundResource(getPlayerBackground(player));

        // The labels are read only at bind time. The click listeners below do not update them, so
        // a row shows a new count only after it is bound again.
        holder.firstEvent.setText(String.valueOf(playerEditMatchViewTypeInterface.countEventForPlayer(player, getFirstEvent())));
        holder.secondEvent.setText(String.valueOf(playerEditMatchViewTypeInterface.countEventForPlayer(player, getSecondEvent())));
        holder.thirdEvent.setText(String.valueOf(playerEditMatchViewTypeInterface.countEventForPlayer(player, getThirdEvent())));

        // Add and remove
        holder.firstEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event type is resolved when the click happens, so it uses the team side the
                // callback reports at that moment.
                playerEditMatchViewTypeInterface.addEvent(player, getFirstEvent());
            }
        });
        holder.secondEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerEditMatchViewTypeInterface.addEvent(player, getSecondEvent());
            }
        });
        holder.thirdEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerEditMatchViewTypeInterface.addEvent(player, getThirdEvent());
            }
        });
        // Returning true marks the long press as handled, so the add-on-tap listener is not also
        // fired when the finger lifts.
        holder.firstEvent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                playerEditMatchViewTypeInterface.removeEvent(player, getFirstEvent());
                return true;
            }
        });
        holder.secondEvent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                playerEditMatchViewTypeInterface.removeEvent(player, getSecondEvent());
                return true;
            }
        });
        holder.thirdEvent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                playerEditMatchViewTypeInterface.removeEvent(player, getThirdEvent());
                return true;
            }
        });
    }

    /**
     * The checks run in priority order: red card, then bench, then yellow card. For example, a
     * benched player with one yellow card gets the bench colour. A player in none of these states
     * gets a transparent background.
     */
    private int getPlayerBackground(PlayerDTO dto) {
        if (isOut(dto))
            return R.color.redCard;
        else if (dto.isBench())
            return R.color.bench;
        else if (hasYellowCard(dto))
            return R.color.yellowCard;

        return android.R.color.transparent;
    }

    /**
     * True only when the yellow-card count equals exactly 1.
     */
    private boolean hasYellowCard(PlayerDTO dto) {
        return playerEditMatchViewTypeInterface.countEventForPlayer(
                dto, EventsUtils.getYellowCardEvent(isHomeTeam())) == 1;
    }

    /**
     * True only when the red-card count equals exactly 1. When it is, the player is drawn in the
     * red-card colour ahead of every other state.
     */
    private boolean isOut(PlayerDTO dto) {
        return playerEditMatchViewTypeInterface.countEventForPlayer(
                dto, EventsUtils.getRedCardEvent(isHomeTeam())) == 1;
    }

    /**
     * The side is asked of the callback on each call and is not cached.
     */
    private boolean isHomeTeam() {
        return playerEditMatchViewTypeInterface.isHomeTeam();
    }

    /**
     * The labels and the click handlers use the same getter for a button, so each button counts
     * and changes the same event type.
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

    @Override
    protected int getLayout() {
        // Each row of this view type is built from this layout.
        return R.layout.view_type_scoreboard_player;
    }
}
