/*
 * Supplies AbstractStatsViewType with a per-player penalties table built from a
 * StatsPenaltiesPerPlayerDataHolder. The title and headers come from string resources. Each row
 * reads one player from holder.getPlayers() to fill the name, total penalties, penalties scored
 * and penalties deflected. The row count is that list's size, and the fourth column stays blank in
 * both header and cells.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v4.app.Fragment;

import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.stats.StatsPenaltiesPerPlayerDataHolder;
import com.dortador.futbol5.adapters.view.interfaces.StatsViewTypeInterface;

public class StatsPenaltiesPerPlayerViewType extends AbstractStatsViewType<StatsPenaltiesPerPlayerDataHolder>{

    /**
     * Both arguments are passed straight to the base constructor; this type keeps no state of its
     * own.
     */
    public StatsPenaltiesPerPlayerViewType(Fragment fragment, StatsViewTypeInterface statsInterface){
        super(fragment, statsInterface);
    }

    @Override
    protected String getTitle(StatsPenaltiesPerPlayerDataHolder holder) {
        return getString(R.string.penalties_stats);
    }

    @Override
    protected String getTextHeader(StatsPenaltiesPerPlayerDataHolder holder) {
        return getString(R.string.player);
    }

    @Override
    protected String getFirstHeader(StatsPenaltiesPerPlayerDataHolder holder) {
        return getString(R.string.event_total_penalties);
    }

    @Override
    protected String getSecondHeader(StatsPenaltiesPerPlayerDataHolder holder) {
        return getString(R.string.event_penalty_scored);
    }

    @Override
    protected String getThirdHeader(StatsPenaltiesPerPlayerDataHolder holder) {
        return getString(R.string.event_penalty_deflected);
    }

    @Override
    protected String getFourthHeader(StatsPenaltiesPerPlayerDataHolder holder) {
        return "";
    }

    @Override
    protected String getTextData(StatsPenaltiesPerPlayerDataHolder holder, int position) {
        return holder.getPlayers().get(position).getName();
    }

    @Override
    protected String getFirstData(StatsPenaltiesPerPlayerDataHolder holder, int position) {
        // Counts are turned to text with String.valueOf, so a player with 2 penalties shows "2"
        // with no padding or unit.
        return String.valueOf(holder.getPlayers().get(position).getTotalPenalties());
    }

    @Override
    protected String getSecondData(StatsPenaltiesPerPlayerDataHolder holder, int position) {
        return String.valueOf(holder.getPlayers().get(position).getPenaltyScored());
    }

    @Override
    protected String getThirdData(StatsPenaltiesPerPlayerDataHolder holder, int position) {
        return String.valueOf(holder.getPlayers().get(position).getPenaltyDeflected());
    }

    @Override
    protected String getFourthData(StatsPenaltiesPerPlayerDataHolder holder, int position) {
        // The fourth column is unused here, so every cell in it is empty, matching the empty
        // header.
        return "";
    }

    @Override
    protected int getCount(StatsPenaltiesPerPlayerDataHolder holder) {
        return holder.getPlayers().size();
    }

    @Override
    protected int getViewTypeID() {
        // Returns 11, distinct from the 5 and 9 of the offensive and passes types in this package.
        return 11;
    }

    @Override
    protected Class<StatsPenaltiesPerPlayerDataHolder> getItemClass() {
        return StatsPenaltiesPerPlayerDataHolder.class;
    }
}
