/*
 * Supplies AbstractStatsViewType with the labels and cell strings for a per-player passing table
 * read from a StatsPassesPerPlayerDataHolder. Each position selects one player from
 * holder.getPlayers(). The name goes in the text column, the complete and incomplete pass counts
 * go in the first two columns as plain integers, and the completion share goes in the third,
 * formatted by StatsUtils.formatFloatPercentage. getCount ties the number of rows to the size of
 * that same list, and the fourth column is left blank.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v4.app.Fragment;

import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.stats.StatsPassesPerPlayerDataHolder;
import com.dortador.futbol5.adapters.view.interfaces.StatsViewTypeInterface;
import com.dortador.futbol5.utils.StatsUtils;

public class StatsPassesPerPlayerViewType extends AbstractStatsViewType<StatsPassesPerPlayerDataHolder>{

    public StatsPassesPerPlayerViewType(Fragment fragment,
                                              StatsViewTypeInterface statsInterface){
        super(fragment, statsInterface);
    }

    @Override
    protected String getTitle(StatsPassesPerPlayerDataHolder holder) {
        return getString(R.string.passes_stats);
    }

    @Override
    protected String getTextHeader(StatsPassesPerPlayerDataHolder holder) {
        return getString(R.string.player);
    }

    @Override
    protected String getFirstHeader(StatsPassesPerPlayerDataHolder holder) {
        return getString(R.string.complete_passes);
    }

    @Override
    protected String getSecondHeader(StatsPassesPerPlayerDataHolder holder) {
        return getString(R.string.incomplete_passes);
    }

    @Override
    protected String getThirdHeader(StatsPassesPerPlayerDataHolder holder) {
        return getString(R.string.complete_passes_percentage);
    }

    @Override
    protected String getFourthHeader(StatsPassesPerPlayerDataHolder holder) {
        // Empty header, matched by the empty cells of getFourthData, so the unused fourth column
        // shows no text.
        return "";
    }

    @Override
    protected String getTextData(StatsPassesPerPlayerDataHolder holder, int position) {
        return holder.getPlayers().get(position).getName();
    }

    @Override
    protected String getFirstData(StatsPassesPerPlayerDataHolder holder, int position) {
        return String.valueOf(holder.getPlayers().get(position).getCompletePasses());
    }

    @Override
    protected String getSecondData(StatsPassesPerPlayerDataHolder holder, int position) {
        return String.valueOf(holder.getPlayers().get(position).getIncompletePasses());
    }

    @Override
    protected String getThirdData(StatsPassesPerPlayerDataHolder holder, int position) {
        // Unlike the count columns, which use String.valueOf, the percentage goes through
        // StatsUtils.formatFloatPercentage, so its text form is set in one shared place.
        return StatsUtils.formatFloatPercentage(holder.getPlayers().get(position)
                .getCompletePassesPercentage());
    }

    @Override
    protected String getFourthData(StatsPassesPerPlayerDataHolder holder, int position) {
        return "";
    }

    @Override
    protected Class<StatsPassesPerPlayerDataHolder> getItemClass() {
        return StatsPassesPerPlayerDataHolder.class;
    }

    @Override
    protected int getCount(StatsPassesPerPlayerDataHolder holder) {
        // Upper bound for every position passed to the data getters; a position equal to the size
        // would throw from List.get.
        return holder.getPlayers().size();
    }

    @Override
    protected int getViewTypeID() {
        return 9;
    }
}
