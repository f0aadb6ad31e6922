/*
 * Supplies the title, headers and per-player cells for a match-results table, and leaves the
 * rendering to AbstractStatsViewType. The columns are wins, ties, losses and win percentage. Every
 * data getter reads the player at the given position of the item's player list, so positions must
 * stay below getCount. The first three cells are raw counts. The fourth is a percentage formatted
 * by StatsUtils.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v4.app.Fragment;

import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.stats.StatsMatchesPerPlayerDataHolder;
import com.dortador.futbol5.adapters.view.interfaces.StatsViewTypeInterface;
import com.dortador.futbol5.domain.dto.PlayerDTO;
import com.dortador.futbol5.utils.StatsUtils;

public class StatsMatchesPerPlayerViewType extends AbstractStatsViewType<StatsMatchesPerPlayerDataHolder> {


    public StatsMatchesPerPlayerViewType(Fragment fragment, StatsViewTypeInterface statsViewTypeInterface) {
        super(fragment, statsViewTypeInterface);
    }

    @Override
    protected Class<StatsMatchesPerPlayerDataHolder> getItemClass() {
        return StatsMatchesPerPlayerDataHolder.class;
    }

    @Override
    protected String getTitle(StatsMatchesPerPlayerDataHolder item) {
        return getString(R.string.matches_by_player);
    }

    @Override
    protected String getTextHeader(StatsMatchesPerPlayerDataHolder item) {
        return getString(R.string.player);
    }

    /**
     * Header order won, tied, lost, won percentage matches the first to fourth data getters below.
     */
    @Override
    protected String getFirstHeader(StatsMatchesPerPlayerDataHolder item) {
        return getString(R.string.per_player_won);
    }

    @Override
    protected String getSecondHeader(StatsMatchesPerPlayerDataHolder item) {
        return getString(R.string.per_player_tied);
    }

    @Override
    protected String getThirdHeader(StatsMatchesPerPlayerDataHolder item) {
        return getString(R.string.per_player_lost);
    }

    @Override
    protected String getFourthHeader(StatsMatchesPerPlayerDataHolder item) {
        return getString(R.string.per_player_won_percentage);
    }

    /**
     * Zero-based position into getPlayers(); for example, 2 yields the third player's name, and an
     * out-of-range index throws IndexOutOfBoundsException.
     */
    @Override
    protected String getTextData(StatsMatchesPerPlayerDataHolder item, int position) {
        return item.getPlayers().get(position).getName();
    }

    @Override
    protected String getFirstData(StatsMatchesPerPlayerDataHolder item, int position) {
        // Wins, ties and losses are integers turned into text with String.valueOf, for example 4
        // becomes "4".
        return String.valueOf(item.getPlayers().get(position).getMatchWins());
    }

    @Override
    protected String getSecondData(StatsMatchesPerPlayerDataHolder item, int position) {
        return String.valueOf(item.getPlayers().get(position).getMatchTies());
    }

    @Override
    protected String getThirdData(StatsMatchesPerPlayerDataHolder item, int position) {
        return String.valueOf(item.getPlayers().get(position).getMatchLost());
    }

    @Override
    protected String getFourthData(StatsMatchesPerPlayerDataHolder item, int position) {
        // Only this column is formatted; the text comes from StatsUtils.formatFloatPercentage,
        // which defines the exact format.
        return StatsUtils.formatFloatPercentage(item.getPlayers().get(position).getMatchWonPercentage());
    }

    @Override
    protected int getCount(StatsMatchesPerPlayerDataHolder item) {
        // Row count equals the player list size; an empty list gives no rows.
        return item.getPlayers().size();
    }

    @Override
    protected int getViewTypeID() {
        // Fixed id for this table kind, distinct from the 12 and 13 used by the other shown stats
        // tables.
        return 3;
    }
}
