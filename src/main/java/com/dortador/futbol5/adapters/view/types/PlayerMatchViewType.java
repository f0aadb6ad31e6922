/*
 * Shows one player per row as read-only text: the name, three event values formatted by
 * EventsUtils, and an icon shown only for some players. A tap anywhere on the row passes that
 * row's player to the callback given at construction. No counts are taken from the callback; every
 * value is derived from the PlayerDTO and the context.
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
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.utils.EventsUtils;

public class PlayerMatchViewType extends AbstractRecyclerViewType<PlayerDTO, PlayerMatchViewType.PlayerMatchViewHolder> {

    class PlayerMatchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container)
        View container;
        @BindView(R.id.player)
        TextView player;
        @BindView(R.id.firstEvent)
        TextView firstEvent;
        @BindView(R.id.secondEvent)
        TextView secondEvent;
        @BindView(R.id.thirdEvent)
        TextView thirdEvent;
        @BindView(R.id.icon)
        ImageView icon;

        PlayerMatchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface PlayerMatchViewTypeInterface {

        void onPlayerClick(PlayerDTO playerDTO);
    }

    /**
     * It is only called from the row click listener.
     */
    private PlayerMatchViewTypeInterface playerMatchViewTypeInterface;

    public PlayerMatchViewType(Fragment fragment, PlayerMatchViewTypeInterface playerMatchViewTypeInterface) {
        super(fragment);
        this.playerMatchViewTypeInterface = playerMatchViewTypeInterface;
    }

    @Override
    protected Class<PlayerDTO> getItemClass() {
        return PlayerDTO.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new PlayerMatchViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(final PlayerDTO playerDTO, PlayerMatchViewHolder holder) {
        // The listener captures this bind's player. Rebinding a recycled row replaces it, so a tap
        // always reports the player currently shown.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerMatchViewTypeInterface.onPlayerClick(playerDTO);
            }
        });

        holder.player.setText(playerDTO.getName());
        // EventsUtils computes each value from the DTO, with the context passed in.
        holder.firstEvent.setText(EventsUtils.getFirstMatchEventValue(getContext(), playerDTO));
        holder.secondEvent.setText(EventsUtils.getSecondMatchEventValue(getContext(), playerDTO));
        holder.thirdEvent.setText(EventsUtils.getThirdMatchEventValue(getContext(), playerDTO));

        // Both visibility states are set on every bind so that a recycled row does not keep the
        // icon state of the player it showed before.
        holder.icon.setVisibility(EventsUtils.showIconPlayer(playerDTO) ? View.VISIBLE : View.GONE);
        // The image is set even when the icon is hidden.
        holder.icon.setImageResource(EventsUtils.getIconPlayer(playerDTO));
    }

    @Override
    protected int getLayout() {
        // PlayerSaveMatchFromFileViewType uses the same layout, so both bind the same view ids.
        return R.layout.view_type_match_player;
    }
}
