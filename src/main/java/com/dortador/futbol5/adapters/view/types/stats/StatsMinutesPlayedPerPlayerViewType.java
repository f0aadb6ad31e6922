/*
 * Supplies the title, headers and per-player cells for a minutes-played table, and leaves the
 * rendering to AbstractStatsViewType. The columns are total minutes, a goal every N minutes and an
 * assist every N minutes. Each stat cell puts its value into the same minutes_played_player format
 * string, so all three read in the same unit style. The fourth column has an empty header and
 * empty cells. Positions index the item's player list and must stay below getCount.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v4.app.Fragment;

import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.stats.StatsMinutesPlayedPerPlayerDataHolder;
import com.dortador.futbol5.adapters.view.interfaces.StatsViewTypeInterface;
import com.dortador.futbol5.utils.StatsUtils;

public class StatsMinutesPlayedPerPlayerViewType extends AbstractStatsViewType<StatsMinutesPlayedPerPlayerDataHolder> {


    public StatsMinutesPlayedPerPlayerViewType(Fragment fragment, StatsViewTypeInterface statsViewTypeInterface) {
        super(fragment, statsViewTypeInterface);
    }

    @Override
    protected Class<StatsMinutesPlayedPerPlayerDataHolder> getItemClass() {
        return StatsMinutesPlayedPerPlayerDataHolder.class;
    }

    @Override
    protected String getTitle(StatsMinutesPlayedPerPlayerDataHolder item) {
        return getString(R.string.minutes_played_stats);
    }

    @Override
    protected String getTextHeader(StatsMinutesPlayedPerPlayerDataHolder item) {
        return getString(R.string.player);
    }

    /**
     * Headers total, goal every, assist every line up with the first, second and third data
     * getters.
     */
    @Override
    protected String getFirstHeader(StatsMinutesPlayedPerPlayerDataHolder item) {
        return getString(R.string.total_stats);
    }

    @Override
    protected String getSecondHeader(StatsMinutesPlayedPerPlayerDataHolder item) {
        return getString(R.string.goal_every);
    }

    @Override
    protected String getThirdHeader(StatsMinutesPlayedPerPlayerDataHolder item) {
        return getString(R.string.assist_every);
    }

    @Override
    protected String getFourthHeader(StatsMinutesPlayedPerPlayerDataHolder item) {
        return "";
    }

    @Override
    protected String getTextData(StatsMinutesPlayedPerPlayerDataHolder item, int position) {
        // Zero-based position into getPlayers(); an index at or past the size throws
        // IndexOutOfBoundsException.
        return item.getPlayers().get(position).getName();
    }

    @Override
    protected String getFirstData(StatsMinutesPlayedPerPlayerDataHolder item, int position) {
        // The raw minutes value is passed as the format argument, so its text depends on the
        // resource's format specifier.
        return getContext().getString(R.string.minutes_played_player, item.getPlayers().get(position).getMinutesPlayed());
    }

    @Override
    protected String getSecondData(StatsMinutesPlayedPerPlayerDataHolder item, int position) {
        // The goals-per-minute value is first turned into text by StatsUtils.formatAvg, and that
        // text is then put into the same template as the total.
        return getContext().getString(R.string.minutes_played_player, StatsUtils.formatAvg(item.getPlayers().get(position).getGoalsPerMinute()));
    }

    @Override
    protected String getThirdData(StatsMinutesPlayedPerPlayerDataHolder item, int position) {
        // Same two steps as the goal column, using the assist-per-minute value instead.
        return getContext().getString(R.string.minutes_played_player, StatsUtils.formatAvg(item.getPlayers().get(position).getAssistPerMinute()));
    }

    @Override
    protected String getFourthData(StatsMinutesPlayedPerPlayerDataHolder item, int position) {
        // Empty cell to match the empty fourth header.
        return "";
    }

    @Override
    protected int getCount(StatsMinutesPlayedPerPlayerDataHolder item) {
        // Row count equals the player list size; an empty list gives no rows.
        return item.getPlayers().size();
    }

    @Override
    protected int getViewTypeID() {
        // Fixed id for this table kind, distinct from the 3 and 12 used by the other shown stats
        // tables.
        return 13;
    }
}
