/*
 * Shows overall per-player numbers with games played, goals and assists as three value columns and
 * one row per player. Games played is printed with String.valueOf, while goals and assists are
 * averages formatted by StatsUtils.formatAvg. The empty fourth column is hidden by the base type.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v4.app.Fragment;

import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.stats.StatsAvgPerPlayerDataHolder;
import com.dortador.futbol5.adapters.view.interfaces.StatsViewTypeInterface;
import com.dortador.futbol5.utils.StatsUtils;

public class StatsAvgPerPlayerViewType extends AbstractStatsViewType<StatsAvgPerPlayerDataHolder>
{
    public StatsAvgPerPlayerViewType(Fragment fragment, StatsViewTypeInterface statsViewTypeInterface)
    {
        super(fragment, statsViewTypeInterface);
    }

    @Override protected int getViewTypeID() {
        // Id 1 is this table's key in the shared stats interface for its expanded state and
        // rows-changed flag.
        return 1;
    }
    @Override protected Class<StatsAvgPerPlayerDataHolder> getItemClass() {
        return StatsAvgPerPlayerDataHolder.class;
    }

    // region view header methods
    @Override protected String getTitle(StatsAvgPerPlayerDataHolder matchStatsDTO){
        // The header getters ignore their argument, since the labels are fixed string resources.
        return getString(R.string.average_by_player);
    }
    @Override protected String getTextHeader(StatsAvgPerPlayerDataHolder matchStatsDTO){
        return getString(R.string.player);
    }
    @Override protected String getFirstHeader(StatsAvgPerPlayerDataHolder matchStatsDTO){
        return getString(R.string.played_games);
    }
    @Override protected String getSecondHeader(StatsAvgPerPlayerDataHolder matchStatsDTO){
        return getString(R.string.goals);
    }
    @Override protected String getThirdHeader(StatsAvgPerPlayerDataHolder matchStatsDTO){
        return getString(R.string.assists);
    }
    @Override protected String getFourthHeader(StatsAvgPerPlayerDataHolder matchStatsDTO){
        return "";
    }
    // endregion

    // region view items methods
    @Override protected int getCount(StatsAvgPerPlayerDataHolder data) {
        // The row count follows the player list. Zero players leave the table body empty, so the
        // base type rebuilds on every bind while the count stays zero.
        return data.getPlayers().size();
    }
    @Override protected String getTextData(StatsAvgPerPlayerDataHolder data, int position) {
        return data.getPlayers().get(position).getName();
    }
    @Override protected String getFirstData(StatsAvgPerPlayerDataHolder data, int position) {
        // Played matches goes through String.valueOf instead of formatAvg, unlike the two average
        // columns.
        return String.valueOf(data.getPlayers().get(position).getPlayedMatches());
    }
    @Override protected String getSecondData(StatsAvgPerPlayerDataHolder data, int position) {
        return StatsUtils.formatAvg(data.getPlayers().get(position).getAvgGoals());
    }
    @Override protected String getThirdData(StatsAvgPerPlayerDataHolder data, int position) {
        return StatsUtils.formatAvg(data.getPlayers().get(position).getAvgAssists());
    }
    @Override protected String getFourthData(StatsAvgPerPlayerDataHolder data, int position) {
        return "";
    }
    // endregion
}
