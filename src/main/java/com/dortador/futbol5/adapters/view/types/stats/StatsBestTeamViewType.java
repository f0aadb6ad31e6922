package com.dortador.futbol5.adapters.view.types.stats;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.stats.StatsBestTeamDataHolder;
import com.dortador.futbol5.domain.dto.TeamDTO;

/**
 * La vista para elegir cuando estan en las estadisticas globales. Quieren ver el equipo máximo en cantidad de goles a favor
 * o en contra.
 */
public class StatsBestTeamViewType extends AbstractRecyclerViewType<StatsBestTeamDataHolder, StatsBestTeamViewType.StatsGraphicGoalsTopButtonsViewHolder> {
    /**
     * Handles the two goal buttons. It is never null-checked, so it must be set before a click.
     */
    private StatsBestTeamViewTypeInterface statsBestTeamViewTypeInterface;

    /**
     * Los botones para elegir entre Cantidad de goles a favor o en contra recibe dos números con la cantidad.
     *
     * @param statsBestTeamViewTypeInterface Las acciones del equipo.
     */
    public StatsBestTeamViewType(Fragment context, StatsBestTeamViewTypeInterface statsBestTeamViewTypeInterface) {
        super(context);
        this.statsBestTeamViewTypeInterface = statsBestTeamViewTypeInterface;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Class<StatsBestTeamDataHolder> getItemClass() {
        return StatsBestTeamDataHolder.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getLayout() {
        return R.layout.view_type_stats_best_team;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new StatsGraphicGoalsTopButtonsViewHolder(view);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void fillHolderFromItem(final StatsBestTeamDataHolder data, StatsGraphicGoalsTopButtonsViewHolder holder) {
        // Both values are the team's maximums, not totals. getTeamDTO() must be non-null here.
        holder.goalsScored.setText(String.valueOf(data.getTeamDTO().getMaxScoredGoals()));
        holder.goalsReceived.setText(String.valueOf(data.getTeamDTO().getMaxReceivedGoals()));
        // Both listeners pass the same TeamDTO. The callback that is called tells whether scored
        // or received goals were chosen.
        holder.goalsScored.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the data captured at this bind. A later bind of the holder replaces this
                // listener.
                statsBestTeamViewTypeInterface.onBestScoredGoalsClick(data.getTeamDTO());
            }
        });
        holder.goalsReceived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statsBestTeamViewTypeInterface.onBestReceivedGoalsClick(data.getTeamDTO());
            }
        });
    }

    /**
     * La interfaz que responde a los botones del usuario.
     */
    public interface StatsBestTeamViewTypeInterface {

        /**
         * Cuando hacen clic en Cantidad de goles a favor.
         *
         * @param teamDTO El TeamDTO seleccionado.
         */
        void onBestScoredGoalsClick(TeamDTO teamDTO);

        /**
         * Cuando hacen clic en Cantidad de goles en contra.
         *
         * @param teamDTO El TeamDTO seleccionado.
         */
        void onBestReceivedGoalsClick(TeamDTO teamDTO);
    }

    /**
     * La clase que maneja la vista del control de clic de estadisticas globales de la cantidad de goles a favor o en contra.
     */
    class StatsGraphicGoalsTopButtonsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both ids must exist as TextViews in view_type_stats_best_team, or creating the holder
         * fails.
         */
        @BindView(R.id.goalsScored) TextView goalsScored;
        @BindView(R.id.goalsReceived) TextView goalsReceived;

        StatsGraphicGoalsTopButtonsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
