/*
 * Shows one player per row with the name and three event values formatted by EventsUtils from the
 * DTO. The icon is always visible and reflects the player's checked flag. A tap on the row
 * forwards the player to the callback supplied at construction. The rest matches
 * PlayerMatchViewType, including the layout, but the icon here never depends on EventsUtils.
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

public class PlayerSaveMatchFromFileViewType extends AbstractRecyclerViewType<PlayerDTO, PlayerSaveMatchFromFileViewType.PlayerMatchViewHolder> {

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

    /**
     * This nested interface is a separate type from PlayerMatchViewType's interface of the same
     * name, so the host must implement this one to be passed to the constructor.
     */
    public interface PlayerMatchViewTypeInterface {

        void onPlayerClick(PlayerDTO playerDTO);
    }

    private PlayerMatchViewTypeInterface playerMatchViewTypeInterface;

    public PlayerSaveMatchFromFileViewType(Fragment fragment, PlayerMatchViewTypeInterface playerMatchViewTypeInterface) {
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
        // The listener captures the player of this bind, and a recycled row gets a new listener
        // for its new player.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerMatchViewTypeInterface.onPlayerClick(playerDTO);
            }
        });

        holder.player.setText(playerDTO.getName());
        // These values come from EventsUtils using the DTO and the context; the callback is not
        // involved.
        holder.firstEvent.setText(EventsUtils.getFirstMatchEventValue(getContext(), playerDTO));
        holder.secondEvent.setText(EventsUtils.getSecondMatchEventValue(getContext(), playerDTO));
        holder.thirdEvent.setText(EventsUtils.getThirdMatchEventValue(getContext(), playerDTO));

        // Visibility is set on every bind, so the icon is shown whatever state the layout or an
        // earlier use of the row left it in.
        holder.icon.setVisibility(View.VISIBLE);
        // A checked player shows the check icon; any unchecked player shows the warning icon.
        holder.icon.setImageResource(playerDTO.isChecked() ? R.drawable.ic_check_circle : R.drawable.ic_warning);
    }

    @Override
    protected int getLayout() {
        // The same layout as PlayerMatchViewType, which is why this holder binds the same ids.
        return R.layout.view_type_match_player;
    }
}
