/*
 * Renders one away-side match event as a RecyclerView row inside the AbstractRecyclerViewType
 * flow. In that flow, getItemClass matches EventDtoAwayDataHolder items, getLayout names
 * view_type_event to inflate, createViewHolderFromView wraps the view and fillHolderFromItem binds
 * the data. The row shows the event type's tinted icon, with the time in leftText and the first
 * player in rightText. That is the mirror of EventDtoHomeViewType, which uses the same layout. Row
 * clicks go to the EventDtoViewTypeInterface given at construction, and the holder highlights
 * itself while it is being dragged.
 */
package com.dortador.futbol5.adapters.view.types;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.drag.ItemTouchHelperViewHolder;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.utils.AndroidUtils;
import com.dortador.androidrz.utils.StringUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.EventDtoAwayDataHolder;
import com.dortador.futbol5.adapters.view.interfaces.EventDtoViewTypeInterface;

public class EventDtoAwayViewType extends AbstractRecyclerViewType<EventDtoAwayDataHolder, EventDtoAwayViewType.EventAwayViewHolder> {
    /**
     * Click callback. It is read only when a row is clicked, not while binding.
     */
    private EventDtoViewTypeInterface eventViewTypeInterface;

    public EventDtoAwayViewType(Fragment fragment, EventDtoViewTypeInterface eventViewTypeInterface) {
        super(fragment);
        this.eventViewTypeInterface = eventViewTypeInterface;
    }

    class EventAwayViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        @BindView(R.id.container)
        View container;

        @BindView(R.id.leftText)
        TextView leftText;

        @BindView(R.id.rightText)
        TextView rightText;

        @BindView(R.id.icon)
        ImageView icon;

        EventAwayViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onItemSelected() {
            // Highlights the row while it is picked up for dragging, and onItemClear undoes this.
            // getContext resolves to the enclosing view type, because RecyclerView.ViewHolder has
            // no such method.
            itemView.setBackgroundColor(ResourcesCompat.getColor(getContext().getResources(), R.color.colorPrimaryLight, null));
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    @Override
    protected Class<EventDtoAwayDataHolder> getItemClass() {
        return EventDtoAwayDataHolder.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new EventAwayViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(final EventDtoAwayDataHolder event, final EventAwayViewHolder holder) {

        // Each bind installs a new listener that replaces the old one and captures this event. A
        // recycled holder therefore reports the item it shows now.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventViewTypeInterface.onEventClick(event.getEvent());
            }
        });

        holder.icon.setImageResource(event.getEvent().getEventType().getIcon());

        // Must come after setImageResource, because getDrawable returns the drawable just set.
        // That drawable is then tinted with the event type's colour.
        AndroidUtils.tintDrawable(getContext(), holder.icon.getDrawable(), event.getEvent().getEventType().getColorTint());

        holder.rightText.setText(event.getEvent().getPlayer1());
        // A null or empty player1 hides rightText. The text is still assigned first.
        holder.rightText.setVisibility(StringUtils.isNullOrEmpty(event.getEvent().getPlayer1()) ? View.GONE : View.VISIBLE);
        // Only null hides the time. An empty string leaves leftText visible but blank.
        if(event.getEvent().getTime() != null) {
            holder.leftText.setVisibility(View.VISIBLE);
            holder.leftText.setText(event.getEvent().getTime());
        }
        else
            holder.leftText.setVisibility(View.GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_event;
    }
}
