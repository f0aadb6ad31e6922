/*
 * Describes the per-player totals table for the shared stats row of AbstractStatsViewType: a
 * title, a name column and three numeric columns (goals, assists, own goals), with one table row
 * per entry of the item's player list. It reports graphics and actions as present and supplies
 * their texts and listeners. Those clicks go to a StatsTotalPerPlayerViewTypeInterface, while the
 * StatsViewTypeInterface is handed to the base class.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.stats.StatsTotalPerPlayerDataHolder;
import com.dortador.futbol5.adapters.view.interfaces.StatsViewTypeInterface;

public class StatsTotalPerPlayerViewType extends AbstractStatsViewType<StatsTotalPerPlayerDataHolder> {

    /**
     * Implemented by the hosting screen; each method matches one button of this row.
     */
    public interface StatsTotalPerPlayerViewTypeInterface {
        void onGraphicGoalsClick();
        void onTopGoalsClick();
        void onTopAssistsClick();
    }

    private StatsTotalPerPlayerViewTypeInterface statsTotalPerPlayerViewTypeInterface;

    /**
     * The third argument is kept as the target of all three click listeners below; the second
     * argument goes to the base class.
     */
    public StatsTotalPerPlayerViewType(Fragment fragment, StatsViewTypeInterface statsViewTypeInterface, StatsTotalPerPlayerViewTypeInterface statsMissingTotalPerPlayerViewTypeInterface) {
        super(fragment, statsViewTypeInterface);
        this.statsTotalPerPlayerViewTypeInterface = statsMissingTotalPerPlayerViewTypeInterface;
    }

    @Override
    protected Class<StatsTotalPerPlayerDataHolder> getItemClass() {
        return StatsTotalPerPlayerDataHolder.class;
    }

    @Override
    protected String getTitle(StatsTotalPerPlayerDataHolder item) {
        return getString(R.string.total_players);
    }

    @Override
    protected String getTextHeader(StatsTotalPerPlayerDataHolder item) {
        return getString(R.string.player);
    }

    @Override
    protected String getFirstHeader(StatsTotalPerPlayerDataHolder item) {
        return getString(R.string.goals);
    }

    @Override
    protected String getSecondHeader(StatsTotalPerPlayerDataHolder item) {
        return getString(R.string.assists);
    }

    @Override
    protected String getThirdHeader(StatsTotalPerPlayerDataHolder item) {
        return getString(R.string.own_goals);
    }

    /**
     * Only three numeric columns are used, so the fourth header and the fourth cell are both
     * returned as empty strings.
     */
    @Override
    protected String getFourthHeader(StatsTotalPerPlayerDataHolder item) {
        return "";
    }

    /**
     * Every per-row getter indexes the same player list by position, so position must lie between
     * 0 and getCount minus 1; with three players, positions 0, 1 and 2 give each player's name,
     * goals, assists and own goals.
     */
    @Override
    protected String getTextData(StatsTotalPerPlayerDataHolder item, int position) {
        return item.getPlayers().get(position).getName();
    }

    @Override
    protected String getFirstData(StatsTotalPerPlayerDataHolder item, int position) {
        return String.valueOf(item.getPlayers().get(position).getGoals());
    }

    @Override
    protected String getSecondData(StatsTotalPerPlayerDataHolder item, int position) {
        return String.valueOf(item.getPlayers().get(position).getAssists());
    }

    @Override
    protected String getThirdData(StatsTotalPerPlayerDataHolder item, int position) {
        return String.valueOf(item.getPlayers().get(position).getOwnGoals());
    }

    @Override
    protected String getFourthData(StatsTotalPerPlayerDataHolder item, int position) {
        return "";
    }

    /**
     * Row count comes straight from the player list size, and is zero when the list is empty.
     */
    @Override
    protected int getCount(StatsTotalPerPlayerDataHolder item) {
        return item.getPlayers().size();
    }

    @Override
    protected String getFirstActionText() {
        return getString(R.string.top_scorers);
    }

    @Override
    protected String getSecondActionText() {
        return getString(R.string.top_assists);
    }

    /**
     * A new listener is built on each call; it only forwards the click to onGraphicGoalsClick.
     */
    @Override
    protected View.OnClickListener getGraphicClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statsTotalPerPlayerViewTypeInterface.onGraphicGoalsClick();
            }
        };
    }

    @Override
    protected String getGraphicText() {
        return getString(R.string.graphics);
    }

    /**
     * Listener for the top scorers button, forwarding to onTopGoalsClick; the second action below
     * mirrors it with onTopAssistsClick.
     */
    @Override
    protected View.OnClickListener getFirstActionClickListener(StatsTotalPerPlayerDataHolder item) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statsTotalPerPlayerViewTypeInterface.onTopGoalsClick();
            }
        };
    }

    @Override
    protected View.OnClickListener getSecondActionClickListener(StatsTotalPerPlayerDataHolder item) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statsTotalPerPlayerViewTypeInterface.onTopAssistsClick();
            }
        };
    }

    @Override
    protected boolean hasGraphics() {
        return true;
    }

    @Override
    protected boolean hasActions() {
        return true;
    }

    @Override
    protected int getViewTypeID() {
        return 0;
    }
}
