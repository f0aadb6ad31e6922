/*
 * Supplies titles, column headers and per-row cell text so the shared stats table base can show
 * received fouls and lost balls for each player. Every cell getter reads the player list at the
 * given position, and getCount returns that list's size, so valid positions run from 0 to size
 * minus 1. Only two data columns are used; the third and fourth headers and cells are always empty
 * strings.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v4.app.Fragment;

import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.stats.StatsReceivedFoulsLostBallsPerPlayerDataHolder;
import com.dortador.futbol5.adapters.view.interfaces.StatsViewTypeInterface;
import com.dortador.futbol5.domain.dto.PlayerDTO;

public class StatsReceivedFoulsLostBallsPerPlayerViewType extends AbstractStatsViewType<StatsReceivedFoulsLostBallsPerPlayerDataHolder> {

    public StatsReceivedFoulsLostBallsPerPlayerViewType(Fragment fragment, StatsViewTypeInterface statsViewTypeInterface) {
        super(fragment, statsViewTypeInterface);
    }

    @Override
    protected Class<StatsReceivedFoulsLostBallsPerPlayerDataHolder> getItemClass() {
        return StatsReceivedFoulsLostBallsPerPlayerDataHolder.class;
    }

    @Override
    protected String getTitle(StatsReceivedFoulsLostBallsPerPlayerDataHolder item) {
        // The title is fixed and ignores the item.
        return getString(R.string.received_fouls_lost_balls_stats);
    }

    @Override
    protected String getTextHeader(StatsReceivedFoulsLostBallsPerPlayerDataHolder item) {
        return getString(R.string.player);
    }

    @Override
    protected String getFirstHeader(StatsReceivedFoulsLostBallsPerPlayerDataHolder item) {
        return getString(R.string.received_fouls);
    }

    @Override
    protected String getSecondHeader(StatsReceivedFoulsLostBallsPerPlayerDataHolder item) {
        return getString(R.string.lost_balls);
    }

    @Override
    protected String getThirdHeader(StatsReceivedFoulsLostBallsPerPlayerDataHolder item) {
        // Empty strings fill the unused third and fourth columns in both headers and cells, so
        // this table shows two numeric columns.
        return "";
    }

    @Override
    protected String getFourthHeader(StatsReceivedFoulsLostBallsPerPlayerDataHolder item) {
        return "";
    }

    @Override
    protected String getTextData(StatsReceivedFoulsLostBallsPerPlayerDataHolder item, int position) {
        // The position indexes the holder's player list directly, so a position equal to or beyond
        // getCount would throw.
        return item.getPlayers().get(position).getName();
    }

    @Override
    protected String getFirstData(StatsReceivedFoulsLostBallsPerPlayerDataHolder item, int position) {
        // String.valueOf turns the received-foul total into text, for example 3 becomes "3".
        return String.valueOf(item.getPlayers().get(position).getReceivedFouls());
    }

    @Override
    protected String getSecondData(StatsReceivedFoulsLostBallsPerPlayerDataHolder item, int position) {
        return String.valueOf(item.getPlayers().get(position).getLostBalls());
    }

    @Override
    protected String getThirdData(StatsReceivedFoulsLostBallsPerPlayerDataHolder item, int position) {
        return "";
    }

    @Override
    protected String getFourthData(StatsReceivedFoulsLostBallsPerPlayerDataHolder item, int position) {
        return "";
    }

    @Override
    protected int getCount(StatsReceivedFoulsLostBallsPerPlayerDataHolder item) {
        // An empty player list gives a count of 0 and no data rows.
        return item.getPlayers().size();
    }

    @Override
    protected int getViewTypeID() {
        // Returns a constant that does not depend on the item.
        return 10;
    }
}
