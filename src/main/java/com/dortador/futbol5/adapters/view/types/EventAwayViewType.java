/*
 * Renders an away-team match event as an icon tinted by the event type's color, the away player's
 * name resolved through the callback, and the event time when one is set. Row taps report the
 * holder's adapter position back through the same callback.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.utils.AndroidUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.EventAwayDataHolder;
import com.dortador.futbol5.adapters.view.interfaces.EventViewTypeInterface;

public class EventAwayViewType extends AbstractRecyclerViewType<EventAwayDataHolder, EventAwayViewType.EventAwayViewHolder> {

    private EventViewTypeInterface eventViewTypeInterface;

    public EventAwayViewType(Fragment fragment, EventViewTypeInterface eventViewTypeInterface) {
        super(fragment);
        this.eventViewTypeInterface = eventViewTypeInterface;
    }

    @Override
    protected Class<EventAwayDataHolder> getItemClass() {
        return EventAwayDataHolder.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new EventAwayViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(EventAwayDataHolder item, final EventAwayViewHolder holder) {
        // The position is read when tapped, so it reflects the row's current place and may be
        // NO_POSITION during adapter changes.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventViewTypeInterface.onEventClick(holder.getAdapterPosition());
            }
        });
        holder.icon.setImageResource(item.getEvent().getIcon());
        // Tints the drawable that was just set on the icon, using the color tint of the event's
        // type.
        AndroidUtils.tintDrawable(getContext(), holder.icon.getDrawable(),
                item.getEvent().getEventType().getColorTint());

        // The name comes from getAwayPlayerName for the event's player ID, so the host decides
        // what an unknown ID shows.
        holder.rightText.setText(eventViewTypeInterface.getAwayPlayerName(item.getEvent().getPlayerID()));
        // Events without a time hide the left text with GONE; because holders are recycled, the
        // other branch must make it visible again.
        if (item.getEvent().getTime() != null) {
            holder.leftText.setVisibility(View.VISIBLE);
            holder.leftText.setText(item.getEvent().getTime().getTime());
        } else {
            holder.leftText.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        // Layout view_type_event; on this away side the player name goes in rightText and the time
        // in leftText.
        return R.layout.view_type_event;
    }

    class EventAwayViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container)
        View container;
        @BindView(R.id.leftText)
        TextView leftText;
        @BindView(R.id.rightText)
        TextView rightText;
        @BindView(R.id.icon)
        ImageView icon;

        EventAwayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
