/*
 * Fills the hooks of AbstractStatsViewType for a per-player table of offensive figures, read from
 * a StatsOffensivesPerPlayerDataHolder. Titles and headers come from string resources. Each row
 * index picks one entry of holder.getPlayers() to give the name, shots, shots on target and
 * offsides. getCount returns that list's size, so valid rows run from 0 to size minus one. Only
 * three numeric columns are used, and the fourth header and cell are empty strings.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v4.app.Fragment;

import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.stats.StatsOffensivesPerPlayerDataHolder;
import com.dortador.futbol5.adapters.view.interfaces.StatsViewTypeInterface;

public class StatsOffensivesPerPlayerViewType extends AbstractStatsViewType<StatsOffensivesPerPlayerDataHolder> {

    public StatsOffensivesPerPlayerViewType(Fragment fragment,
                                            StatsViewTypeInterface statsInterface) {
        super(fragment, statsInterface);
    }

    @Override
    protected String getTitle(StatsOffensivesPerPlayerDataHolder holder) {
        return getString(R.string.offensive_stats);
    }

    @Override
    protected String getTextHeader(StatsOffensivesPerPlayerDataHolder holder) {
        return getString(R.string.player);
    }

    @Override
    protected String getFirstHeader(StatsOffensivesPerPlayerDataHolder holder) {
        return getString(R.string.shoots);
    }

    @Override
    protected String getSecondHeader(StatsOffensivesPerPlayerDataHolder holder) {
        return getString(R.string.on_target);
    }

    @Override
    protected String getThirdHeader(StatsOffensivesPerPlayerDataHolder holder) {
        return getString(R.string.offsides);
    }

    @Override
    protected String getFourthHeader(StatsOffensivesPerPlayerDataHolder holder) {
        // The fourth column has no counterpart here, so both its header and every cell in it are
        // empty strings.
        return "";
    }

    @Override
    protected String getTextData(StatsOffensivesPerPlayerDataHolder holder, int row) {
        // Indexes the players list directly, so a row at or past getCount throws
        // IndexOutOfBoundsException; an empty list gives a count of zero and so no rows.
        return holder.getPlayers().get(row).getName();
    }

    @Override
    protected String getFirstData(StatsOffensivesPerPlayerDataHolder holder, int row) {
        return String.valueOf(holder.getPlayers().get(row).getShoots());
    }

    @Override
    protected String getSecondData(StatsOffensivesPerPlayerDataHolder holder, int row) {
        return String.valueOf(holder.getPlayers().get(row).getShootsOnTarget());
    }

    @Override
    protected String getThirdData(StatsOffensivesPerPlayerDataHolder holder, int row) {
        return String.valueOf(holder.getPlayers().get(row).getOffsides());
    }

    @Override
    protected String getFourthData(StatsOffensivesPerPlayerDataHolder holder, int row) {
        return "";
    }

    @Override
    protected int getCount(StatsOffensivesPerPlayerDataHolder holder) {
        return holder.getPlayers().size();
    }

    @Override
    protected int getViewTypeID() {
        // Returns 5, which differs from the 9 and 11 that the passes and penalties types in this
        // package return.
        return 5;
    }

    @Override
    protected Class<StatsOffensivesPerPlayerDataHolder> getItemClass() {
        return StatsOffensivesPerPlayerDataHolder.class;
    }
}
