package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.stats.StatsAwayTeamStatsDataHolder;

/**
 * Vista cuando ver estadisticas de un Equipo
 */
public class StatsAwayTeamStatsViewType extends AbstractRecyclerViewType<StatsAwayTeamStatsDataHolder, StatsAwayTeamStatsViewType.StatsAwayTeamStatsViewHolder> {
    /**
     * Receives all three clicks from this row. It is never null-checked, so it must be set before
     * any row can be clicked.
     */
    private StatsAwayTeamStatsViewTypeInterface statsAwayTeamStatsViewTypeInterface;

    /**
     * Recibimos la interfaz para cuando cliquen en los controles del Team.
     *
     * @param statsAwayTeamStatsViewTypeInterface Interfaz que responde a la interacción del usuario.
     */
    public StatsAwayTeamStatsViewType(Fragment context, StatsAwayTeamStatsViewTypeInterface statsAwayTeamStatsViewTypeInterface) {
        super(context);
        this.statsAwayTeamStatsViewTypeInterface = statsAwayTeamStatsViewTypeInterface;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Class<StatsAwayTeamStatsDataHolder> getItemClass() {
        return StatsAwayTeamStatsDataHolder.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getLayout() {
        // This layout must contain every id bound in the view holder, each with the declared type.
        // A missing one fails when the holder is created.
        return R.layout.view_type_stats_records_by;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new StatsAwayTeamStatsViewHolder(view);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void fillHolderFromItem(StatsAwayTeamStatsDataHolder data, StatsAwayTeamStatsViewHolder holder) {
        // Cuando hacemos clic en el nombre del Team cambiar.
        holder.selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener uses nothing from data, so it stays valid when the holder is
                // recycled for another item.
                statsAwayTeamStatsViewTypeInterface.onAwayTeamClick();
            }
        });
        // Se imprimen los datos del Team
        holder.title.setText(R.string.records_by_team);
        // getTeamDTO() must be non-null here. Every line below reads it again.
        holder.selection.setText(data.getTeamDTO().getName());
        holder.goalsScored.setText(String.valueOf(data.getTeamDTO().getScoredGoals()));
        holder.goalsReceived.setText(String.valueOf(data.getTeamDTO().getReceivedGoals()));
        // Shown as the DTO returns it, not computed here. A negative difference keeps its minus
        // sign, for example -3.
        holder.goalsDifference.setText(String.valueOf(data.getTeamDTO().getGoalDifference()));
        holder.playedGames.setText(String.valueOf(data.getTeamDTO().getMatchesPlayed()));
        holder.wonMatches.setText(String.valueOf(data.getTeamDTO().getWinMatches()));
        holder.tiedMatches.setText(String.valueOf(data.getTeamDTO().getTiedMatches()));
        holder.lostMatches.setText(String.valueOf(data.getTeamDTO().getLostMatches()));
        // The plural form is chosen by matches played and follows the locale's rules. In English,
        // 1 uses the singular form, and 0 or 5 use the plural.
        holder.seeMatches.setText(getContext().getResources().getQuantityText(R.plurals.see_matches, data.getTeamDTO().getMatchesPlayed()));
        // Cuando hacen clic en ver partidos.
        holder.seeMatches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners are set again on every bind. Each bind replaces the listener left by
                // the previous item on this recycled holder.
                statsAwayTeamStatsViewTypeInterface.onAwayTeamSeeMatchesClick();
            }
        });
        // Cuando hacen clic en ver rendimiento por jugador.
        holder.performanceByPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statsAwayTeamStatsViewTypeInterface.onAwayTeamPerformanceByPlayerClick();
            }
        });
    }

    /**
     * La vista para manipular los datos del equipo.
     */
    class StatsAwayTeamStatsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields stay null until ButterKnife.bind runs in the constructor. The two actions are
         * Buttons, the rest are TextViews.
         */
        @BindView(R.id.title) TextView title;
        @BindView(R.id.selection) TextView selection;
        @BindView(R.id.playedGames) TextView playedGames;
        @BindView(R.id.wonMatches) TextView wonMatches;
        @BindView(R.id.tiedMatches) TextView tiedMatches;
        @BindView(R.id.lostMatches) TextView lostMatches;
        @BindView(R.id.goalsScored) TextView goalsScored;
        @BindView(R.id.goalsReceived) TextView goalsReceived;
        @BindView(R.id.goalsDifference) TextView goalsDifference;
        @BindView(R.id.performanceByPlayer) Button performanceByPlayer;
        @BindView(R.id.seeMatches) Button seeMatches;

        StatsAwayTeamStatsViewHolder(View itemView) {
            // Binding happens once per holder, when it is created, not on each fill.
            super(itemView);
            // ButterKnife la hace pata
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Interfaz para cuando hacen clic en los controles de equipo.
     * Solo debe responder si cambia de equipo, o se toca el boton de ver partidos o rendimiento por jugador.
     */
    public interface StatsAwayTeamStatsViewTypeInterface {
        /**
         * Cuando hacen clic en el nombre del Team.
         */
        void onAwayTeamClick();

        /**
         * Cuando hacen clic en el boton Ver partidos.
         */
        void onAwayTeamSeeMatchesClick();

        /**
         * Cuando hacen clic en el boton rendimiento por jugador.
         */
        void onAwayTeamPerformanceByPlayerClick();
    }
}
