/*
 * Renders one list item showing a player's best goal and assist figures and forwards a tap on
 * either figure to a callback. createViewHolderFromView wraps the view inflated from getLayout in
 * a StatsPlayerBestViewHolder, whose fields are filled by ButterKnife. fillHolderFromItem then
 * writes the two numbers from the holder's PlayerDTO and attaches the click listeners.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.stats.StatsPlayerBestDataHolder;

public class StatsPlayerBestViewType
        extends AbstractRecyclerViewType<StatsPlayerBestDataHolder, StatsPlayerBestViewType.StatsPlayerBestViewHolder> {

    /**
     * Receives both click events; it is used only when a view is tapped, not during binding.
     */
    private StatsPlayerBestViewTypeInterface statsPlayerBestViewTypeInterface;

    public StatsPlayerBestViewType(Fragment fragment,
                                   StatsPlayerBestViewTypeInterface statsPlayerBestViewTypeInterface){
        super(fragment);
        this.statsPlayerBestViewTypeInterface = statsPlayerBestViewTypeInterface;
    }

    @Override
    protected Class<StatsPlayerBestDataHolder> getItemClass() {
        return StatsPlayerBestDataHolder.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new StatsPlayerBestViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(StatsPlayerBestDataHolder data, StatsPlayerBestViewHolder holder) {
        // Both numbers come from getPlayerDTO, so if that returns null this line throws a
        // NullPointerException.
        holder.goals.setText(String.valueOf(data.getPlayerDTO().getMaxGoalsScored()));
        holder.assists.setText(String.valueOf(data.getPlayerDTO().getMaxAssistsMade()));
        // Listeners are set on every bind and replace any set earlier on a recycled holder, so no
        // stale callback stays attached.
        holder.goals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statsPlayerBestViewTypeInterface.onBestGoalsClick();
            }
        });
        holder.assists.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statsPlayerBestViewTypeInterface.onBestAssistClick();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_stats_player_best;
    }

    class StatsPlayerBestViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.goals)
        TextView goals;

        @BindView(R.id.assists)
        TextView assists;

        StatsPlayerBestViewHolder(View view){
            super(view);
            // ButterKnife.bind fills goals and assists through the matching _ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

    public interface StatsPlayerBestViewTypeInterface{
        void onBestGoalsClick();
        void onBestAssistClick();
    }
}
