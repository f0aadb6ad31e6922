/*
 * Shows a per-player table of offensive averages with shots, shots on target and offsides as three
 * value columns and one row per player. Labels come from string resources, and each value is a
 * per-player average formatted by StatsUtils.formatAvg. An empty fourth header and empty fourth
 * cells make the base type hide that column.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v4.app.Fragment;

import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.stats.StatsAvgOffensivesPerPlayerDataHolder;
import com.dortador.futbol5.adapters.view.interfaces.StatsViewTypeInterface;
import com.dortador.futbol5.utils.StatsUtils;

public class StatsAvgOffensivesPerPlayerViewType extends AbstractStatsViewType<StatsAvgOffensivesPerPlayerDataHolder>
{
    public StatsAvgOffensivesPerPlayerViewType(Fragment fragment, StatsViewTypeInterface statsViewTypeInterface)
    {
        super(fragment, statsViewTypeInterface);
    }

    @Override protected int getViewTypeID() {
        // Id 6 keys this table's expanded state and update flag in the shared stats interface,
        // apart from the defensive table (8) and the overall average table (1).
        return 6;
    }
    @Override protected Class<StatsAvgOffensivesPerPlayerDataHolder> getItemClass() {
        return StatsAvgOffensivesPerPlayerDataHolder.class;
    }

    // region view header methods
    @Override protected String getTitle(StatsAvgOffensivesPerPlayerDataHolder data){
        // The header getters ignore data, since each label is a fixed string resource.
        return getString(R.string.avg_offensive_stats);
    }
    @Override protected String getTextHeader(StatsAvgOffensivesPerPlayerDataHolder data){
        return getString(R.string.player);
    }
    @Override protected String getFirstHeader(StatsAvgOffensivesPerPlayerDataHolder data){
        return getString(R.string.shoots);
    }
    @Override protected String getSecondHeader(StatsAvgOffensivesPerPlayerDataHolder data){
        return getString(R.string.on_target);
    }
    @Override protected String getThirdHeader(StatsAvgOffensivesPerPlayerDataHolder data){
        return getString(R.string.offsides);
    }
    @Override protected String getFourthHeader(StatsAvgOffensivesPerPlayerDataHolder data){
        return "";
    }
    // endregion

    // region view items methods
    @Override protected int getCount(StatsAvgOffensivesPerPlayerDataHolder data) {
        // There is one row per player. The base loop calls this count on each pass and hands
        // positions 0 to size-1 back to the getters below, which each read the list again.
        return data.getPlayers().size();
    }
    @Override protected String getTextData(StatsAvgOffensivesPerPlayerDataHolder data, int position) {
        return data.getPlayers().get(position).getName();
    }
    @Override protected String getFirstData(StatsAvgOffensivesPerPlayerDataHolder data, int position) {
        return StatsUtils.formatAvg(data.getPlayers().get(position).getAvgShoots());
    }
    @Override protected String getSecondData(StatsAvgOffensivesPerPlayerDataHolder data, int position) {
        return StatsUtils.formatAvg(data.getPlayers().get(position).getAvgShootsOnTarget());
    }
    @Override protected String getThirdData(StatsAvgOffensivesPerPlayerDataHolder data, int position) {
        return StatsUtils.formatAvg(data.getPlayers().get(position).getAvgOffsides());
    }
    /**
     * Empty text here hides the fourth cell of every row.
     */
    @Override protected String getFourthData(StatsAvgOffensivesPerPlayerDataHolder data, int position) {
        return "";
    }
    // endregion
}
