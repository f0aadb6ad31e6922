/*
 * Renders one RecyclerView row of team statistics for a chosen field. The row shows a fixed title,
 * the selected team's name, matches played, won, tied and lost, goals scored, received and their
 * difference, and two buttons. Instances take a Fragment and a callback and override the hooks of
 * AbstractRecyclerViewType: item class, layout, holder creation and filling. fillHolderFromItem
 * reads every number from the item's TeamDTO. It forwards taps on the name and on both buttons to
 * the callback, and the callbacks carry no arguments.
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
import com.dortador.futbol5.adapters.data.holders.stats.StatsFieldTeamStatsDataHolder;

public class StatsFieldTeamStatsViewType extends AbstractRecyclerViewType<StatsFieldTeamStatsDataHolder, StatsFieldTeamStatsViewType.StatsFieldTeamStatsViewHolder> {
    /**
     * Receiver of the three tap events; the listeners call it with no null check, so it must be
     * set for taps to work.
     */
    private StatsFieldTeamStatsViewTypeInterface statsFieldTeamStatsViewTypeInterface;

    public StatsFieldTeamStatsViewType(Fragment fragment, StatsFieldTeamStatsViewTypeInterface statsFieldTeamStatsViewTypeInterface) {
        super(fragment);
        this.statsFieldTeamStatsViewTypeInterface = statsFieldTeamStatsViewTypeInterface;
    }

    @Override
    protected Class<StatsFieldTeamStatsDataHolder> getItemClass() {
        return StatsFieldTeamStatsDataHolder.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new StatsFieldTeamStatsViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(StatsFieldTeamStatsDataHolder item, final StatsFieldTeamStatsViewHolder holder) {
        holder.selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statsFieldTeamStatsViewTypeInterface.onFieldClick();
            }
        });
        // The title is a fixed string resource, the same for every item, not read from the item.
        holder.title.setText(R.string.records_by_stadiums);
        // The selection text is the team name; tapping it fires onFieldClick.
        holder.selection.setText(item.getTeamDTO().getName());
        holder.goalsScored.setText(String.valueOf(item.getTeamDTO().getScoredGoals()));
        holder.goalsReceived.setText(String.valueOf(item.getTeamDTO().getReceivedGoals()));
        holder.goalsDifference.setText(String.valueOf(item.getTeamDTO().getGoalDifference()));
        holder.playedGames.setText(String.valueOf(item.getTeamDTO().getMatchesPlayed()));
        holder.wonMatches.setText(String.valueOf(item.getTeamDTO().getWinMatches()));
        holder.tiedMatches.setText(String.valueOf(item.getTeamDTO().getTiedMatches()));
        holder.lostMatches.setText(String.valueOf(item.getTeamDTO().getLostMatches()));
        // Plural form is chosen by matches played: under English plural rules 1 picks the "one"
        // form and 0 or 5 the "other" form. Unlike the substitute row, this button stays visible
        // even at zero matches.
        holder.seeMatches.setText(getContext().getResources().getQuantityText(R.plurals.see_matches, item.getTeamDTO().getMatchesPlayed()));
        holder.seeMatches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statsFieldTeamStatsViewTypeInterface.onFieldSeeMatchesClick();
            }
        });
        holder.performanceByPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statsFieldTeamStatsViewTypeInterface.onFieldPerformanceByPlayerClick();
            }
        });
    }

    @Override
    protected int getLayout() {
        // The layout must contain all eleven ids bound by the holder, or binding fails when a
        // holder is created.
        return R.layout.view_type_stats_records_by;
    }


    /**
     * Fields are package-private so the binding class in this package can assign them directly;
     * ButterKnife.bind fills them once per inflated view.
     */
    class StatsFieldTeamStatsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.selection)
        TextView selection;
        @BindView(R.id.playedGames)
        TextView playedGames;
        @BindView(R.id.wonMatches)
        TextView wonMatches;
        @BindView(R.id.tiedMatches)
        TextView tiedMatches;
        @BindView(R.id.lostMatches)
        TextView lostMatches;
        @BindView(R.id.goalsScored)
        TextView goalsScored;
        @BindView(R.id.goalsReceived)
        TextView goalsReceived;
        @BindView(R.id.goalsDifference)
        TextView goalsDifference;
        @BindView(R.id.performanceByPlayer)
        Button performanceByPlayer;
        @BindView(R.id.seeMatches)
        Button seeMatches;

        StatsFieldTeamStatsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Tap callbacks with no parameters; the implementer decides what each tap opens.
     */
    public interface StatsFieldTeamStatsViewTypeInterface {
        void onFieldClick();

        void onFieldPerformanceByPlayerClick();

        void onFieldSeeMatchesClick();
    }
}
