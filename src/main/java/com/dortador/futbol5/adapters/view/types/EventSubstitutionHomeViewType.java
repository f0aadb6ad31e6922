/*
 * Renders one substitution event as a list row: the player coming in, the player going out and an
 * optional time. The base view type supplies the layout id, the item class and the holder factory.
 * fillHolderFromItem then writes the event's values into the holder's views and forwards row taps
 * to the callback interface given at construction. The holder also reacts to drag selection by
 * tinting its background.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.drag.ItemTouchHelperViewHolder;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.utils.StringUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.EventSubstitutionHomeDataHolder;
import com.dortador.futbol5.adapters.view.interfaces.EventDtoViewTypeInterface;

public class EventSubstitutionHomeViewType extends AbstractRecyclerViewType<EventSubstitutionHomeDataHolder, EventSubstitutionHomeViewType.EventHomeViewHolder> {

    /**
     * Receives row taps. It is set once in the constructor and is never replaced.
     */
    private EventDtoViewTypeInterface eventViewTypeInterface;

    public EventSubstitutionHomeViewType(Fragment fragment, EventDtoViewTypeInterface eventViewTypeInterface) {
        super(fragment);
        this.eventViewTypeInterface = eventViewTypeInterface;
    }

    @Override
    protected Class<EventSubstitutionHomeDataHolder> getItemClass() {
        return EventSubstitutionHomeDataHolder.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new EventHomeViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(final EventSubstitutionHomeDataHolder event, EventHomeViewHolder holder) {
        // The listener is replaced on every bind because holders are recycled between rows. Each
        // listener captures the final event parameter, so a tap reports the event currently shown
        // rather than an earlier one.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventViewTypeInterface.onEventClick(event.getEvent());
            }
        });

        // Player2 fills the in slot and player1 fills the out slot. A null or empty name blanks
        // the text and removes the view from layout, so a recycled row never shows a stale name.
        // For example, player2 null gives "" and GONE.
        holder.playerIn.setText(!StringUtils.isNullOrEmpty(event.getEvent().getPlayer2()) ? event.getEvent().getPlayer2() : "");
        holder.playerIn.setVisibility(StringUtils.isNullOrEmpty(event.getEvent().getPlayer2()) ? View.GONE : View.VISIBLE);
        holder.playerOut.setText(!StringUtils.isNullOrEmpty(event.getEvent().getPlayer1()) ? event.getEvent().getPlayer1() : "");
        holder.playerOut.setVisibility(StringUtils.isNullOrEmpty(event.getEvent().getPlayer1()) ? View.GONE : View.VISIBLE);

        // Only null hides the time. An empty string still leaves the view visible, unlike the
        // player names above.
        if(event.getEvent().getTime() != null) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(event.getEvent().getTime());
        } else {
            holder.time.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_event_home_substitution;
    }

    /**
     * The holder is a non-static inner class, so getContext in onItemSelected resolves to the
     * enclosing view type. Its fields are filled by ButterKnife.bind in the constructor.
     */
    class EventHomeViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        @BindView(R.id.container)
        View container;

        @BindView(R.id.playerIn)
        TextView playerIn;

        @BindView(R.id.playerOut)
        TextView playerOut;

        @BindView(R.id.time)
        TextView time;

        EventHomeViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(ResourcesCompat.getColor(getContext().getResources(), R.color.colorPrimaryLight, null));
        }

        @Override
        public void onItemClear() {
            // Zero is a fully transparent ARGB color, so the tint applied when the row was
            // selected is removed.
            itemView.setBackgroundColor(0);
        }
    }
}
