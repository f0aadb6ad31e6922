/*
 * Shows a per-player table of defensive averages with fouls, steals and saves as three value
 * columns and one row per player in the holder's list. Labels come from string resources, and each
 * average is formatted by StatsUtils.formatAvg. The fourth header and fourth cells return empty
 * text, which the base type turns into a hidden column.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v4.app.Fragment;

import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.stats.StatsAvgDefensivePerPlayerDataHolder;
import com.dortador.futbol5.adapters.view.interfaces.StatsViewTypeInterface;
import com.dortador.futbol5.utils.StatsUtils;

public class StatsAvgDefensivePerPlayerViewType extends AbstractStatsViewType<StatsAvgDefensivePerPlayerDataHolder>
{
    public StatsAvgDefensivePerPlayerViewType(Fragment fragment, StatsViewTypeInterface statsViewTypeInterface)
    {
        super(fragment, statsViewTypeInterface);
    }

    /**
     * This key is what the shared stats interface uses for this table's expanded state and
     * rows-changed flag. The other stats types here return 6 and 1, so each table keeps its own
     * state.
     */
    @Override protected int getViewTypeID() {
        return 8;
    }
    @Override protected Class<StatsAvgDefensivePerPlayerDataHolder> getItemClass() {
        return StatsAvgDefensivePerPlayerDataHolder.class;
    }

    // region view header methods
    @Override protected String getTitle(StatsAvgDefensivePerPlayerDataHolder data){
        // The header getters ignore data, since the labels are fixed string resources.
        return getString(R.string.avg_defensive_stats);
    }
    @Override protected String getTextHeader(StatsAvgDefensivePerPlayerDataHolder data){
        return getString(R.string.player);
    }
    @Override protected String getFirstHeader(StatsAvgDefensivePerPlayerDataHolder data){
        return getString(R.string.fouls);
    }
    @Override protected String getSecondHeader(StatsAvgDefensivePerPlayerDataHolder data){
        return getString(R.string.steals);
    }
    @Override protected String getThirdHeader(StatsAvgDefensivePerPlayerDataHolder data){
        return getString(R.string.saves);
    }
    @Override protected String getFourthHeader(StatsAvgDefensivePerPlayerDataHolder data){
        return "";
    }
    // endregion

    // region view items methods
    @Override protected int getCount(StatsAvgDefensivePerPlayerDataHolder data) {
        // The row count equals the player list size, and an empty list yields no rows. The
        // positions passed to the getters below index this same list.
        return data.getPlayers().size();
    }
    @Override protected String getTextData(StatsAvgDefensivePerPlayerDataHolder data, int position) {
        return data.getPlayers().get(position).getName();
    }
    @Override protected String getFirstData(StatsAvgDefensivePerPlayerDataHolder data, int position) {
        return StatsUtils.formatAvg(data.getPlayers().get(position).getAvgFouls());
    }
    @Override protected String getSecondData(StatsAvgDefensivePerPlayerDataHolder data, int position) {
        return StatsUtils.formatAvg(data.getPlayers().get(position).getAvgSteals());
    }
    @Override protected String getThirdData(StatsAvgDefensivePerPlayerDataHolder data, int position) {
        return StatsUtils.formatAvg(data.getPlayers().get(position).getAvgSaves());
    }
    /**
     * Returning empty text for every row hides the fourth cell, matching the empty fourth header.
     */
    @Override protected String getFourthData(StatsAvgDefensivePerPlayerDataHolder data, int position) {
        return "";
    }
    // endregion

}
