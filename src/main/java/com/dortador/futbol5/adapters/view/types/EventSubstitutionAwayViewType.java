/*
 * Renders one away-side substitution as a row of view_type_event_home_substitution. The row shows
 * the incoming player, the outgoing player and the time in separate text views.
 * AbstractRecyclerViewType matches EventSubstitutionAwayDataHolder items with getItemClass,
 * inflates getLayout, wraps the view with createViewHolderFromView and binds it with
 * fillHolderFromItem. Clicks pass the bound event to EventDtoViewTypeInterface, and the holder
 * highlights itself while dragged.
 */
package com.dortador.futbol5.adapters.view.types;

import android.graphics.Color;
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
import com.dortador.futbol5.adapters.data.holders.EventSubstitutionAwayDataHolder;
import com.dortador.futbol5.adapters.view.interfaces.EventDtoViewTypeInterface;

public class EventSubstitutionAwayViewType extends AbstractRecyclerViewType<EventSubstitutionAwayDataHolder, EventSubstitutionAwayViewType.EventHomeViewHolder> {
    /**
     * Click callback, read only when the container is clicked.
     */
    private EventDtoViewTypeInterface eventViewTypeInterface;

    public EventSubstitutionAwayViewType(Fragment fragment, EventDtoViewTypeInterface eventViewTypeInterface) {
        super(fragment);
        this.eventViewTypeInterface = eventViewTypeInterface;
    }

    @Override
    protected Class<EventSubstitutionAwayDataHolder> getItemClass() {
        return EventSubstitutionAwayDataHolder.class;
    }

    class EventHomeViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        @BindView(R.id.container)
        View container;

        @BindView(R.id.playerIn)
        TextView playerIn;

        @BindView(R.id.playerOut)
        TextView playerOut;

        @BindView(R.id.time)
        TextView time;

        EventHomeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onItemSelected() {
            // Drag highlight using the enclosing view type's context. onItemClear restores a
            // transparent background.
            itemView.setBackgroundColor(ResourcesCompat.getColor(getContext().getResources(), R.color.colorPrimaryLight, null));
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new EventHomeViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(final EventSubstitutionAwayDataHolder event, EventHomeViewHolder holder) {

        // The listener captures the event bound now and replaces any earlier one, so recycled rows
        // report their current event.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventViewTypeInterface.onEventClick(event.getEvent());
            }
        });

        // player2 fills playerIn and player1 fills playerOut. A null or empty value becomes "" and
        // hides the view. For example, if player2 is null, playerIn gets "" and View.GONE.
        holder.playerIn.setText(StringUtils.isNullOrEmpty(event.getEvent().getPlayer2()) ? "" : event.getEvent().getPlayer2());
        holder.playerIn.setVisibility(StringUtils.isNullOrEmpty(event.getEvent().getPlayer2()) ? View.GONE : View.VISIBLE);
        holder.playerOut.setText(StringUtils.isNullOrEmpty(event.getEvent().getPlayer1()) ? "" : event.getEvent().getPlayer1());
        holder.playerOut.setVisibility(StringUtils.isNullOrEmpty(event.getEvent().getPlayer1()) ? View.GONE : View.VISIBLE);
        // Time is hidden only when null. An empty string leaves a visible, blank view.
        if(event.getEvent().getTime() != null) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(event.getEvent().getTime());
        }
        else
            holder.time.setVisibility(View.GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_event_home_substitution;
    }
}
