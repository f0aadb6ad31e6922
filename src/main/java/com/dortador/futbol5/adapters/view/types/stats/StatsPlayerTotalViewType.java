/*
 * Fills the player-totals row: a button whose text contains the played-match total and a stats
 * panel driven by the same player DTO. A tap on the button goes to the interface given at
 * construction. Unlike the records rows there is no title or selection text, so the holder binds
 * only two views.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.stats.StatsPlayerTotalDataHolder;
import com.dortador.futbol5.ui.PlayerStatsView;

public class StatsPlayerTotalViewType extends AbstractRecyclerViewType<StatsPlayerTotalDataHolder, StatsPlayerTotalViewType.StatsPlayerTotalViewHolder> {
    private StatsPlayerTotalViewTypeInterface statsPlayerTotalViewTypeInterface;

    public StatsPlayerTotalViewType(Fragment fragment, StatsPlayerTotalViewTypeInterface statsPlayerTotalViewTypeInterface) {
        super(fragment);
        this.statsPlayerTotalViewTypeInterface = statsPlayerTotalViewTypeInterface;
    }

    @Override
    protected Class<StatsPlayerTotalDataHolder> getItemClass() {
        return StatsPlayerTotalDataHolder.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new StatsPlayerTotalViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(StatsPlayerTotalDataHolder item, StatsPlayerTotalViewHolder holder) {
        // getString formats the count into the total_matches text, so 12 played matches becomes
        // the format argument 12.
        holder.graphics.setText(getContext().getString(R.string.total_matches, item.getPlayerDTO().getPlayedMatches()));
        // The listener is replaced on every fill, so recycled holders keep exactly one handler.
        holder.graphics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statsPlayerTotalViewTypeInterface.onGraphicsClick();
            }
        });
        holder.playerStatsView.setData(item.getPlayerDTO());
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_stats_player_total;
    }

    class StatsPlayerTotalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.playerStatsView)
        PlayerStatsView playerStatsView;
        @BindView(R.id.graphics)
        Button graphics;

        StatsPlayerTotalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only one callback is needed because the button is this row's only tappable view.
     */
    public interface StatsPlayerTotalViewTypeInterface {
        void onGraphicsClick();
    }
}
