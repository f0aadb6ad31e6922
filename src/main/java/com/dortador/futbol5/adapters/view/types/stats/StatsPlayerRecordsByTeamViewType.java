/*
 * Fills a list row showing a player's records against teams, using the same layout as the stadium
 * variant but a different title and different callbacks. The name text and the matches button each
 * forward a tap to the interface given to the constructor. The played-match count sets the plural
 * form of the button label, and the player DTO also drives the stats panel. The holder's views
 * come from ButterKnife binding in the holder constructor, which must finish before
 * fillHolderFromItem runs.
 */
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
import com.dortador.futbol5.adapters.data.holders.stats.StatsPlayerRecordsByTeamDataHolder;
import com.dortador.futbol5.ui.PlayerStatsView;

public class StatsPlayerRecordsByTeamViewType extends AbstractRecyclerViewType<StatsPlayerRecordsByTeamDataHolder, StatsPlayerRecordsByTeamViewType.StatsPlayerRecordsByTeamViewHolder> {
    /**
     * Single callback target for both taps in every row this view type fills; it comes from the
     * constructor and is never replaced.
     */
    private StatsPlayerRecordsByTeamViewTypeInterface statsPlayerRecordsByTeamViewTypeInterface;

    public StatsPlayerRecordsByTeamViewType(Fragment fragment, StatsPlayerRecordsByTeamViewTypeInterface statsPlayerRecordsByTeamViewTypeInterface) {
        super(fragment);
        this.statsPlayerRecordsByTeamViewTypeInterface = statsPlayerRecordsByTeamViewTypeInterface;
    }

    @Override
    protected Class<StatsPlayerRecordsByTeamDataHolder> getItemClass() {
        return StatsPlayerRecordsByTeamDataHolder.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new StatsPlayerRecordsByTeamViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(StatsPlayerRecordsByTeamDataHolder item, StatsPlayerRecordsByTeamViewHolder holder) {
        holder.title.setText(R.string.records_by_team);
        holder.selection.setText(item.getPlayerDTO().getName());
        // Setting the listener on each fill overwrites the one left by an earlier item, so a
        // recycled row calls back only once per tap.
        holder.selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statsPlayerRecordsByTeamViewTypeInterface.onAwayTeamSelectionClick();
            }
        });
        // Quantity 1 selects the singular plural form and other counts such as 7 select the plural
        // one; the number itself is not inserted as a format argument here.
        holder.seeMatches.setText(getContext().getResources().getQuantityString(R.plurals.see_matches, item.getPlayerDTO().getPlayedMatches()));
        holder.seeMatches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statsPlayerRecordsByTeamViewTypeInterface.onAwayTeamSeeMatches();
            }
        });
        // The stats panel is given the same DTO whose name and match count fill the other views.
        holder.playerStatsView.setData(item.getPlayerDTO());
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_stats_player_records_by;
    }

    /**
     * ButterKnife.bind in the constructor finds the binding class by this holder's name and fills
     * the four annotated fields, so their ids must exist in the shared records layout.
     */
    class StatsPlayerRecordsByTeamViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.selection)
        TextView selection;
        @BindView(R.id.playerStatsView)
        PlayerStatsView playerStatsView;
        @BindView(R.id.seeMatches)
        Button seeMatches;

        StatsPlayerRecordsByTeamViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The host implements this: onAwayTeamSelectionClick is wired to the name text and
     * onAwayTeamSeeMatches to the button.
     */
    public interface StatsPlayerRecordsByTeamViewTypeInterface {
        void onAwayTeamSelectionClick();

        void onAwayTeamSeeMatches();
    }
}
