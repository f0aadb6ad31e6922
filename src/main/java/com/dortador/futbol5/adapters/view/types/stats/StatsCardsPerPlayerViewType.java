/*
 * Fills the shared stats table with yellow and red card counts per player, one row per player with
 * the name and both counts. The base class gets the title, headers, row count and cell text
 * through the overridden methods, and each per-row method reads the same index of
 * data.getPlayers(). Because hasActions returns true, two action button texts and listeners are
 * also supplied; they report the top yellow-card and top red-card clicks to the listener given to
 * the constructor. No per-cell click listener is overridden here.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.stats.StatsCardsPerPlayerDataHolder;
import com.dortador.futbol5.adapters.view.interfaces.StatsViewTypeInterface;
import com.dortador.futbol5.domain.dto.PlayerDTO;

/**
 * La vista clase cuando se muestran estadisticas de la Tarjetas por jugador en un TournamentDTO.
 */
public class StatsCardsPerPlayerViewType extends AbstractStatsViewType<StatsCardsPerPlayerDataHolder> {
    /**
     * Gets the two action button clicks; its callbacks carry no player or data, so the listener
     * must know on its own what to show.
     */
    private StatsCardsPerPlayerViewTypeInterface statsCardsPerPlayerViewTypeInterface;

    /**
     * La interfaz que recibe para comunicar con la actividad cuando cliquean algo.
     *
     * @param statsCardsPerPlayerViewTypeInterface Interfaz que responde cuando hacen clic en las acciones de tarjetas.
     */
    public StatsCardsPerPlayerViewType(Fragment context, StatsViewTypeInterface svti, StatsCardsPerPlayerViewTypeInterface statsCardsPerPlayerViewTypeInterface) {
        super(context, svti);
        this.statsCardsPerPlayerViewTypeInterface = statsCardsPerPlayerViewTypeInterface;
    }

    @Override
    protected int getViewTypeID() {
        // Identifier for this table among the stats view types; it differs from the 2 and 7 used
        // by the other types shown.
        return 4;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Class<StatsCardsPerPlayerDataHolder> getItemClass() {
        return StatsCardsPerPlayerDataHolder.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getTitle(StatsCardsPerPlayerDataHolder data) {
        return getString(R.string.cards_per_player);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getTextHeader(StatsCardsPerPlayerDataHolder data) {
        return getString(R.string.player);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getFirstHeader(StatsCardsPerPlayerDataHolder data) {
        return getString(R.string.yellow);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getSecondHeader(StatsCardsPerPlayerDataHolder data) {
        return getString(R.string.red);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getThirdHeader(StatsCardsPerPlayerDataHolder data) {
        // Only the yellow and red columns carry values, so the third and fourth headers and data
        // return empty text.
        return "";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getFourthHeader(StatsCardsPerPlayerDataHolder data) {
        return "";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getTextData(StatsCardsPerPlayerDataHolder data, int position) {
        return data.getPlayers().get(position).getName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getFirstData(StatsCardsPerPlayerDataHolder data, int position) {
        // Counts are printed as plain numbers, e.g. a player with 2 yellow cards shows "2" in the
        // first column.
        return String.valueOf(data.getPlayers().get(position).getYellowCard());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getSecondData(StatsCardsPerPlayerDataHolder data, int position) {
        return String.valueOf(data.getPlayers().get(position).getRedCard());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getThirdData(StatsCardsPerPlayerDataHolder data, int position) {
        return "";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getFourthData(StatsCardsPerPlayerDataHolder data, int position) {
        return "";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getCount(StatsCardsPerPlayerDataHolder data) {
        // The row count comes from the same list the data methods index into, so positions 0 to
        // size - 1 stay in range.
        return data.getPlayers().size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getFirstActionText() {
        return getString(R.string.top_yellow_cards);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getSecondActionText() {
        return getString(R.string.top_red_cards);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean hasActions() {
        // Tells the base class that this table has the two actions whose texts and listeners
        // follow.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected View.OnClickListener getFirstActionClickListener(final StatsCardsPerPlayerDataHolder data) {
        // Each click calls the listener with no arguments, so every click on this button reports
        // the same event.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statsCardsPerPlayerViewTypeInterface.onTopYellowCardsClick();
            }
        };
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected View.OnClickListener getSecondActionClickListener(final StatsCardsPerPlayerDataHolder data) {
        // Same shape as the first action, for the red-card top.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statsCardsPerPlayerViewTypeInterface.onTopRedCardsClick();
            }
        };
    }

    /**
     * Interfaz cuando hacen clic en Tarjeta amarillas o rojas.
     */
    public interface StatsCardsPerPlayerViewTypeInterface {
        /**
         * Cuando hacen clic en el top de tarjetas amarillas.
         */
        void onTopYellowCardsClick();

        /**
         * Cuando hacen clic en el top de tarjetas rojas.
         */
        void onTopRedCardsClick();
    }
}
