/*
 * Renders one home-side event from an EventHomeDataHolder as a row of view_type_event, through the
 * AbstractRecyclerViewType flow of getItemClass, createViewHolderFromView and fillHolderFromItem.
 * Unlike the Dto view types, it reports clicks by adapter position. It also gets the player's name
 * from EventViewTypeInterface using the event's player id. Its holder has no drag selection
 * callbacks.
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
import com.dortador.futbol5.adapters.data.holders.EventHomeDataHolder;
import com.dortador.futbol5.adapters.view.interfaces.EventViewTypeInterface;

public class EventHomeViewType extends AbstractRecyclerViewType<EventHomeDataHolder, EventHomeViewType.EventHomeViewHolder> {
    /**
     * Supplies player names while fillHolderFromItem runs, and handles clicks later.
     */
    private EventViewTypeInterface eventViewTypeInterface;

    public EventHomeViewType(Fragment fragment, EventViewTypeInterface eventViewTypeInterface) {
        super(fragment);
        this.eventViewTypeInterface = eventViewTypeInterface;
    }

    @Override
    protected Class<EventHomeDataHolder> getItemClass() {
        return EventHomeDataHolder.class;
    }

    class EventHomeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container)
        View container;

        @BindView(R.id.leftText)
        TextView leftText;

        @BindView(R.id.rightText)
        TextView rightText;

        @BindView(R.id.icon)
        ImageView icon;

        EventHomeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new EventHomeViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(EventHomeDataHolder holder, final EventHomeViewHolder penaltyEventViewHolder) {

        penaltyEventViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows moves made after binding.
                // RecyclerView returns NO_POSITION when the item was removed or a layout is
                // pending.
                eventViewTypeInterface.onEventClick(penaltyEventViewHolder.getAdapterPosition());
            }
        });

        // The icon comes from the event itself, while the tint on the next step comes from its
        // event type.
        penaltyEventViewHolder.icon.setImageResource(holder.getEvent().getIcon());

        AndroidUtils.tintDrawable(getContext(), penaltyEventViewHolder.icon.getDrawable(), holder.getEvent().getEventType().getColorTint());

        // leftText's visibility is never set here, so it keeps the visibility the layout or an
        // earlier bind gave it.
        penaltyEventViewHolder.leftText.setText(eventViewTypeInterface.getHomePlayerName(holder.getEvent().getPlayerID()));
        // The time is an object whose own getTime gives the shown text. Only a null time object
        // hides rightText.
        if(holder.getEvent().getTime() != null) {
            penaltyEventViewHolder.rightText.setVisibility(View.VISIBLE);
            penaltyEventViewHolder.rightText.setText(holder.getEvent().getTime().getTime());
        }
        else
            penaltyEventViewHolder.rightText.setVisibility(View.GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_event;
    }
}
