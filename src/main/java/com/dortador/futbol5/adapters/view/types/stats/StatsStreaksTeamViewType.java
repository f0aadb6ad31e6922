/*
 * Shows a team's streak figures in a list row by copying eight numbers from the holder's team DTO
 * into eight text views. It has no callback interface and sets no listeners, so the row is
 * display-only. The view holder's fields are bound by ButterKnife in its constructor and read
 * afterwards by fillHolderFromItem.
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
import com.dortador.futbol5.adapters.data.holders.stats.StatsStreaksTeamDataHolder;

public class StatsStreaksTeamViewType extends AbstractRecyclerViewType<StatsStreaksTeamDataHolder, StatsStreaksTeamViewType.StatsStreaksTeamViewHolder> {

    /**
     * Only the fragment is needed, because this row has no taps to report.
     */
    public StatsStreaksTeamViewType(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected Class<StatsStreaksTeamDataHolder> getItemClass() {
        return StatsStreaksTeamDataHolder.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new StatsStreaksTeamViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(StatsStreaksTeamDataHolder item, StatsStreaksTeamViewHolder holder) {
        // String.valueOf keeps a numeric value from reaching setText(int), which would read it as
        // a string resource id; a max winning streak of 4 shows "4".
        holder.maxWonStreak.setText(String.valueOf(item.getTeamDTO().getMaxWinningStreak()));
        holder.maxLostStreak.setText(String.valueOf(item.getTeamDTO().getMaxLostStreak()));
        holder.currentWonStreak.setText(String.valueOf(item.getTeamDTO().getActualWinningStreak()));
        holder.currentLostStreak.setText(String.valueOf(item.getTeamDTO().getActualLostStreak()));

        // The "Without" views take the not-winning and not-lost streaks: maxWonStreakWithout gets
        // the max not-winning value and maxLostStreakWithout the max not-lost value, and the
        // current ones follow the same pairing.
        holder.maxWonStreakWithout.setText(String.valueOf(item.getTeamDTO().getMaxNotWinningStreak()));
        holder.maxLostStreakWithout.setText(String.valueOf(item.getTeamDTO().getMaxNotLostStreak()));
        holder.currentWonStreakWithout.setText(String.valueOf(item.getTeamDTO().getActualNotWinningStreak()));
        holder.currentLostStreakWithout.setText(String.valueOf(item.getTeamDTO().getActualNotLostStreak()));
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_stats_streaks;
    }

    /**
     * All eight fields must match ids in the streaks layout, because ButterKnife.bind in the
     * constructor requires each of them.
     */
    class StatsStreaksTeamViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.maxWonStreak)
        TextView maxWonStreak;
        @BindView(R.id.maxLostStreak)
        TextView maxLostStreak;
        @BindView(R.id.currentWonStreak)
        TextView currentWonStreak;
        @BindView(R.id.currentLostStreak)
        TextView currentLostStreak;
        @BindView(R.id.maxWonStreakWithout)
        TextView maxWonStreakWithout;
        @BindView(R.id.maxLostStreakWithout)
        TextView maxLostStreakWithout;
        @BindView(R.id.currentWonStreakWithout)
        TextView currentWonStreakWithout;
        @BindView(R.id.currentLostStreakWithout)
        TextView currentLostStreakWithout;

        StatsStreaksTeamViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
