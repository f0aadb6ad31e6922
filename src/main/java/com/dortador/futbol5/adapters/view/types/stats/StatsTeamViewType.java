/*
 * Renders one team's statistics as a RecyclerView row. The row type claims StatsTeamDataHolder
 * items, builds a holder over the row view and fills the holder's eight views from the item's team
 * data. A click on the graphics button is forwarded to the StatsTeamViewTypeInterface given at
 * construction, so the owner of the list decides what that click opens.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.stats.StatsTeamDataHolder;
import com.dortador.futbol5.utils.StatsUtils;

public class StatsTeamViewType extends AbstractRecyclerViewType<StatsTeamDataHolder, StatsTeamViewType.StatsGraphicGoalsTopButtonsViewHolder> {

    /**
     * Callback the hosting screen implements to react to the graphics button.
     */
    public interface StatsTeamViewTypeInterface {
        void onGraphicMatchesClick();
    }

    private StatsTeamViewTypeInterface statsTeamViewTypeInterface;

    public StatsTeamViewType(Fragment fragment, StatsTeamViewTypeInterface statsTeamViewTypeInterface) {
        super(fragment);
        this.statsTeamViewTypeInterface = statsTeamViewTypeInterface;
    }

    @Override
    protected Class<StatsTeamDataHolder> getItemClass() {
        return StatsTeamDataHolder.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new StatsGraphicGoalsTopButtonsViewHolder(view);
    }

    /**
     * Runs on every bind, so the click listener is set again each time and replaces any listener a
     * recycled holder still carried. The button label is the total_matches string formatted with
     * the matches-played count, the two averages go through StatsUtils.formatAvg, and the other
     * counts are shown with String.valueOf.
     */
    @Override
    public void fillHolderFromItem(StatsTeamDataHolder item, StatsGraphicGoalsTopButtonsViewHolder holder) {
        holder.graphics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statsTeamViewTypeInterface.onGraphicMatchesClick();
            }
        });
        holder.graphics.setText(getContext().getString(R.string.total_matches, item.getTeamDTO().getMatchesPlayed()));
        holder.goalsScored.setText(String.valueOf(item.getTeamDTO().getScoredGoals()));
        holder.avgGoalsScored.setText(StatsUtils.formatAvg(item.getTeamDTO().getAvgScoredGoals()));
        holder.goalsReceived.setText(String.valueOf(item.getTeamDTO().getReceivedGoals()));
        holder.avgGoalsReceived.setText(StatsUtils.formatAvg(item.getTeamDTO().getAvgReceivedGoals()));
        holder.wonMatches.setText(String.valueOf(item.getTeamDTO().getWinMatches()));
        holder.tiedMatches.setText(String.valueOf(item.getTeamDTO().getTiedMatches()));
        holder.lostMatches.setText(String.valueOf(item.getTeamDTO().getLostMatches()));
    }

    /**
     * The layout must contain all eight ids the holder binds, otherwise binding the holder throws.
     */
    @Override
    protected int getLayout() {
        return R.layout.view_type_stats_team;
    }

    class StatsGraphicGoalsTopButtonsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.graphics)
        Button graphics;
        @BindView(R.id.goalsScored)
        TextView goalsScored;
        @BindView(R.id.averageGoalsScored)
        TextView avgGoalsScored;
        @BindView(R.id.goalsReceived)
        TextView goalsReceived;
        @BindView(R.id.averageGoalsReceived)
        TextView avgGoalsReceived;
        @BindView(R.id.wonMatches)
        TextView wonMatches;
        @BindView(R.id.tiedMatches)
        TextView tiedMatches;
        @BindView(R.id.lostMatches)
        TextView lostMatches;

        /**
         * ButterKnife.bind fills the annotated fields from view here, so they are set before
         * fillHolderFromItem uses them.
         */
        StatsGraphicGoalsTopButtonsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
