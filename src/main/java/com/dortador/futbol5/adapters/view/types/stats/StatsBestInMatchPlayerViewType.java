/*
 * Fills the shared stats table with the best single-match figures per player, one row per player
 * with the name, most goals and most assists in one match. The base class gets the title, column
 * headers, row count, cell text and click handlers through the overridden methods. Every per-row
 * method reads the same index of data.getPlayers(). A click on the goals or assists cell goes to
 * the listener passed in, which receives the player of that row.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;

import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.stats.StatsBestInMatchPlayerDataHolder;
import com.dortador.futbol5.adapters.view.interfaces.StatsViewTypeInterface;
import com.dortador.futbol5.domain.dto.PlayerDTO;

/**
 * La vista para mostrar los mejores jugadores de un MatchDTO.
 */
public class StatsBestInMatchPlayerViewType extends AbstractStatsViewType<StatsBestInMatchPlayerDataHolder> {
    /**
     * Receives the two cell clicks and is stored as given, so a null listener fails only when a
     * cell is clicked.
     */
    private StatsBestInMatchPlayerViewTypeInterface statsBestInMatchPlayerViewTypeInterface;

    /**
     * La interfaz que recibe para comunicar con la actividad cuando cliquean algo.
     *
     * @param statsBestInMatchPlayerViewTypeInterface Interfaz que responde cuando hacen clic en un jugador.
     */
    public StatsBestInMatchPlayerViewType(Fragment context, StatsViewTypeInterface svti, StatsBestInMatchPlayerViewTypeInterface statsBestInMatchPlayerViewTypeInterface) {
        // The fragment and the shared stats interface go to the base class; only the click
        // listener is kept here.
        super(context, svti);
        this.statsBestInMatchPlayerViewTypeInterface = statsBestInMatchPlayerViewTypeInterface;
    }

    @Override
    protected int getViewTypeID() {
        // Number that identifies this table among the stats view types; the other types shown here
        // return 4 and 7.
        return 2;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Class<StatsBestInMatchPlayerDataHolder> getItemClass() {
        return StatsBestInMatchPlayerDataHolder.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getTitle(StatsBestInMatchPlayerDataHolder data) {
        return getString(R.string.max_players);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getTextHeader(StatsBestInMatchPlayerDataHolder data) {
        return getString(R.string.player);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getFirstHeader(StatsBestInMatchPlayerDataHolder data) {
        return getString(R.string.goals);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getSecondHeader(StatsBestInMatchPlayerDataHolder data) {
        return getString(R.string.assists);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getThirdHeader(StatsBestInMatchPlayerDataHolder data) {
        // Only two stat columns are used, so the third and fourth headers, like the matching data
        // methods below, return empty text.
        return "";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getFourthHeader(StatsBestInMatchPlayerDataHolder data) {
        return "";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getTextData(StatsBestInMatchPlayerDataHolder data, int position) {
        // The row text is the player's name. Position is expected to stay below getCount, which
        // uses the same list, so each index maps to one player.
        return data.getPlayers().get(position).getName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getFirstData(StatsBestInMatchPlayerDataHolder data, int position) {
        // The maximum is turned into plain text, e.g. a best of 3 goals in one match is shown as
        // "3".
        return String.valueOf(data.getPlayers().get(position).getMaxGoalsScored());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getSecondData(StatsBestInMatchPlayerDataHolder data, int position) {
        return String.valueOf(data.getPlayers().get(position).getMaxAssistsMade());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getThirdData(StatsBestInMatchPlayerDataHolder data, int position) {
        return "";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getFourthData(StatsBestInMatchPlayerDataHolder data, int position) {
        return "";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getTextGravity() {
        return Gravity.CENTER;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getCount(StatsBestInMatchPlayerDataHolder data) {
        // One row per player in the list, so an empty list gives a count of 0.
        return data.getPlayers().size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected View.OnClickListener getFirstClickListener(final StatsBestInMatchPlayerDataHolder data, final int position) {
        // data and position are final so the listener can capture them; the player is looked up
        // when the click happens, not when the listener is built.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statsBestInMatchPlayerViewTypeInterface.onBestGoalsMatchPlayer(data.getPlayers().get(position));
            }
        };
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected View.OnClickListener getSecondClickListener(final StatsBestInMatchPlayerDataHolder data, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statsBestInMatchPlayerViewTypeInterface.onBestAssistsMatchPlayer(data.getPlayers().get(position));
            }
        };
    }

    /**
     * Interfaz cuando hacen clic en un PlayerDTO.
     */
    public interface StatsBestInMatchPlayerViewTypeInterface {
        /**
         * Cuando hacen clic en el PlayerDTO con mayor cantidad de goles.
         *
         * @param playerDTO El PlayerDTO seleccionado.
         */
        void onBestGoalsMatchPlayer(PlayerDTO playerDTO);

        /**
         * Cuando hacen clic en el PlayerDTO con mayor cantidad de asistencias.
         *
         * @param playerDTO El PlayerDTO seleccionado.
         */
        void onBestAssistsMatchPlayer(PlayerDTO playerDTO);
    }
}
