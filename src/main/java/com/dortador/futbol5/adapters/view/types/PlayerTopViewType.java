/*
 * Shows one entry of a player list through a PlayerTopView, fed by a PlayerTopDataHolder that
 * carries the player DTO and a top type. The owner's PlayerTopViewTypeInterface decides through
 * isMyPlayer how the entry is flagged and receives clicks on the player. The decoration of each
 * entry depends on its position in the list.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.PlayerTopDataHolder;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.ui.top.PlayerTopDecorationFactory;
import com.dortador.futbol5.ui.top.PlayerTopDecorator;
import com.dortador.futbol5.ui.top.PlayerTopView;

public class PlayerTopViewType extends AbstractRecyclerViewType<PlayerTopDataHolder, PlayerTopViewType.PlayerTopViewHolder> {

    private PlayerTopViewTypeInterface playerTopViewTypeInterface;

    public PlayerTopViewType(Fragment fragment, PlayerTopViewTypeInterface playerTopViewTypeInterface) {
        super(fragment);
        this.playerTopViewTypeInterface = playerTopViewTypeInterface;
    }

    @Override
    protected Class<PlayerTopDataHolder> getItemClass() {
        return PlayerTopDataHolder.class;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_player_top;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new PlayerTopViewHolder(view);
    }

    @Override
    public void makeTopToBottomPrepareAnimation(PlayerTopDataHolder data, PlayerTopViewHolder holder) {
        super.makeTopToBottomPrepareAnimation(data, holder);
        holder.playerTopView.preparePictureReveal();
    }

    @Override
    public void fillHolderFromItem(final PlayerTopDataHolder data, PlayerTopViewHolder holder) {
        // The decorator comes from the holder's adapter position, read at fill time, so the same
        // player is decorated differently at another place in the list.
        PlayerTopDecorator decorator = PlayerTopDecorationFactory.makePlayerTopDecorator(holder.getAdapterPosition());

        holder.playerTopView.init(decorator,
                data.getPlayerDTO(),
                data.getTopType(),
                playerTopViewTypeInterface.isMyPlayer(data.getPlayerDTO()));
        holder.playerTopView.setOnPlayerClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On a click, the DTO is taken from the data captured at fill time.
                playerTopViewTypeInterface.onPlayerClick(data.getPlayerDTO());
            }
        });
    }

    class PlayerTopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.playerTopView) PlayerTopView playerTopView;

        PlayerTopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface PlayerTopViewTypeInterface {

        boolean isMyPlayer(PlayerDTO player);

        void onPlayerClick(PlayerDTO playerDTO);
    }
}
