/*
 * Fills the shared stats table with defensive numbers per player, one row per player with the
 * name, fouls, steals and saves. The base class gets the title, headers, row count and cell text
 * through the overridden methods, which all index the same data.getPlayers() list. It takes no
 * click listener of its own and overrides no click or action method, so it defines no clicks of
 * its own.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v4.app.Fragment;

import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.stats.StatsDefensivePerPlayerDataHolder;
import com.dortador.futbol5.adapters.view.interfaces.StatsViewTypeInterface;
import com.dortador.futbol5.domain.dto.PlayerDTO;

/**
 * La clase que muestra estadisticas Defensivas.
 */
public class StatsDefensivePerPlayerViewType extends AbstractStatsViewType<StatsDefensivePerPlayerDataHolder> {

    /**
     * Only the fragment and the shared stats interface are needed, and both go straight to the
     * base class.
     */
    public StatsDefensivePerPlayerViewType(Fragment context, StatsViewTypeInterface svti) {
        super(context, svti);
    }

    @Override
    protected int getViewTypeID() {
        // Identifier for this table among the stats view types; 2 and 4 are used by the other
        // types shown.
        return 7;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Class<StatsDefensivePerPlayerDataHolder> getItemClass() {
        return StatsDefensivePerPlayerDataHolder.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getTitle(StatsDefensivePerPlayerDataHolder data) {
        return getString(R.string.defensive_stats);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getTextHeader(StatsDefensivePerPlayerDataHolder data) {
        return getString(R.string.player);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getFirstHeader(StatsDefensivePerPlayerDataHolder data) {
        return getString(R.string.fouls);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getSecondHeader(StatsDefensivePerPlayerDataHolder data) {
        return getString(R.string.steals);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getThirdHeader(StatsDefensivePerPlayerDataHolder data) {
        return getString(R.string.saves);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getFourthHeader(StatsDefensivePerPlayerDataHolder data) {
        // Three columns are used, so only the fourth header and the fourth data return empty text.
        return "";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getTextData(StatsDefensivePerPlayerDataHolder data, int position) {
        return data.getPlayers().get(position).getName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getFirstData(StatsDefensivePerPlayerDataHolder data, int position) {
        return String.valueOf(data.getPlayers().get(position).getFouls());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getSecondData(StatsDefensivePerPlayerDataHolder data, int position) {
        return String.valueOf(data.getPlayers().get(position).getSteals());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getThirdData(StatsDefensivePerPlayerDataHolder data, int position) {
        // Saves fill the third column, e.g. a player with 5 saves shows "5" under the saves
        // header.
        return String.valueOf(data.getPlayers().get(position).getSaves());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getFourthData(StatsDefensivePerPlayerDataHolder data, int position) {
        return "";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getCount(StatsDefensivePerPlayerDataHolder data) {
        // Sets the row count from the same list the data methods read, which keeps each position
        // in range.
        return data.getPlayers().size();
    }
}
