/*
 * Supplies the title, the column headers and the per-player cells for a table of free kicks,
 * corner kicks and goal kicks, and leaves the rest of the rendering to AbstractStatsViewType. Each
 * data getter indexes the item's player list by the row position. Positions must therefore stay
 * below getCount, which is that list's size. The fourth column has an empty header and empty
 * cells.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v4.app.Fragment;

import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.stats.StatsFreeKickCornersPerPlayerDataHolder;
import com.dortador.futbol5.adapters.view.interfaces.StatsViewTypeInterface;
import com.dortador.futbol5.domain.dto.PlayerDTO;

public class StatsFreeKickCornersPerPlayerViewType extends AbstractStatsViewType<StatsFreeKickCornersPerPlayerDataHolder> {


    public StatsFreeKickCornersPerPlayerViewType(Fragment fragment, StatsViewTypeInterface statsViewTypeInterface) {
        super(fragment, statsViewTypeInterface);
    }

    @Override
    protected int getViewTypeID() {
        // Fixed id for this table kind; the shown subclasses use distinct values (3, 12 and 13).
        return 12;
    }

    @Override
    protected String getTitle(StatsFreeKickCornersPerPlayerDataHolder item) {
        return getString(R.string.free_kicks_corner_kick);
    }

    @Override
    protected String getTextHeader(StatsFreeKickCornersPerPlayerDataHolder item) {
        return getString(R.string.player);
    }

    /**
     * Headers run free kick, corner kicks, goal kick, in the same order as the first, second and
     * third data getters.
     */
    @Override
    protected String getFirstHeader(StatsFreeKickCornersPerPlayerDataHolder item) {
        return getString(R.string.event_free_kick);
    }

    @Override
    protected String getSecondHeader(StatsFreeKickCornersPerPlayerDataHolder item) {
        return getString(R.string.corner_kicks);
    }

    @Override
    protected String getThirdHeader(StatsFreeKickCornersPerPlayerDataHolder item) {
        return getString(R.string.event_goal_kick);
    }

    @Override
    protected String getFourthHeader(StatsFreeKickCornersPerPlayerDataHolder item) {
        // Empty header, paired with the empty getFourthData, so the fourth column carries no text.
        return "";
    }

    @Override
    protected String getTextData(StatsFreeKickCornersPerPlayerDataHolder item, int position) {
        // Position is a zero-based index into getPlayers(); for example, 0 yields the first
        // player's name, and an index at or past the size throws IndexOutOfBoundsException.
        return item.getPlayers().get(position).getName();
    }

    @Override
    protected String getFirstData(StatsFreeKickCornersPerPlayerDataHolder item, int position) {
        // Counts are shown raw through String.valueOf, so 7 becomes "7" with no padding or
        // grouping.
        return String.valueOf(item.getPlayers().get(position).getFreeKick());
    }

    @Override
    protected String getSecondData(StatsFreeKickCornersPerPlayerDataHolder item, int position) {
        return String.valueOf(item.getPlayers().get(position).getCorners());
    }

    @Override
    protected String getThirdData(StatsFreeKickCornersPerPlayerDataHolder item, int position) {
        return String.valueOf(item.getPlayers().get(position).getGoalKick());
    }

    @Override
    protected String getFourthData(StatsFreeKickCornersPerPlayerDataHolder item, int position) {
        return "";
    }

    @Override
    protected int getCount(StatsFreeKickCornersPerPlayerDataHolder item) {
        // Number of player rows; an empty player list gives zero.
        return item.getPlayers().size();
    }

    @Override
    protected Class<StatsFreeKickCornersPerPlayerDataHolder> getItemClass() {
        return StatsFreeKickCornersPerPlayerDataHolder.class;
    }
}
