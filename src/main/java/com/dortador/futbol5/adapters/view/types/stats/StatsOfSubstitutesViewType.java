/*
 * Renders one row for the selected substitute player. The row shows the name as tappable selection
 * text, passes the whole player to a PlayerStatsView, and adds a see-matches button that is hidden
 * when the player has no matches. Taps on the name and on the button go to the callback given at
 * construction, and neither tap carries arguments. The hooks overridden from
 * AbstractRecyclerViewType give the item class, layout and holder, and fill the holder from the
 * item's PlayerDTO.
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
import com.dortador.futbol5.adapters.data.holders.stats.StatsSubstitutesDataHolder;
import com.dortador.futbol5.ui.PlayerStatsView;

public class StatsOfSubstitutesViewType extends AbstractRecyclerViewType<StatsSubstitutesDataHolder, StatsOfSubstitutesViewType.StatsOfSubstitutesViewHolder> {
    /**
     * Receiver of the two tap events; the listeners call it without a null check.
     */
    private StatsOfSubstitutesViewTypeInterface statsOfSubstitutesViewTypeInterface;

    public StatsOfSubstitutesViewType(Fragment fragment, StatsOfSubstitutesViewTypeInterface statsOfSubstitutesViewTypeInterface) {
        super(fragment);
        this.statsOfSubstitutesViewTypeInterface = statsOfSubstitutesViewTypeInterface;
    }

    @Override
    protected Class<StatsSubstitutesDataHolder> getItemClass() {
        return StatsSubstitutesDataHolder.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new StatsOfSubstitutesViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(StatsSubstitutesDataHolder item, StatsOfSubstitutesViewHolder holder) {
        // The name is also the tap target; tapping it fires onSubstituteSelectionClick.
        holder.selection.setText(item.getPlayerDTO().getName());
        holder.selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statsOfSubstitutesViewTypeInterface.onSubstituteSelectionClick();
            }
        });
        // The whole PlayerDTO is handed to PlayerStatsView, which decides what to display.
        holder.playerStatsView.setData(item.getPlayerDTO());
        // Visibility is set both ways on every bind, so a recycled holder hidden for one player
        // shows again for the next; for example, 0 matches gives GONE (no space taken) and 3 gives
        // VISIBLE.
        holder.seeMatches.setVisibility(item.getPlayerDTO().getPlayedMatches() != 0 ? View.VISIBLE : View.GONE);
        // Text is set even when the button is hidden; the plural form follows playedMatches, for
        // example the "one" form for 1 under English rules.
        holder.seeMatches.setText(getContext().getResources().getQuantityText(R.plurals.see_matches, item.getPlayerDTO().getPlayedMatches()));
        holder.seeMatches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statsOfSubstitutesViewTypeInterface.onSubstitutesSeeMatchesClick();
            }
        });
    }

    @Override
    protected int getLayout() {
        // This layout must contain the selection, seeMatches and playerStatsView ids bound by the
        // holder.
        return R.layout.view_type_stats_substitute;
    }

    public interface StatsOfSubstitutesViewTypeInterface {
        void onSubstituteSelectionClick();

        void onSubstitutesSeeMatchesClick();
    }

    /**
     * Fields are package-private so the binding class in this package can assign them;
     * ButterKnife.bind fills them once per inflated view.
     */
    class StatsOfSubstitutesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.selection)
        TextView selection;
        @BindView(R.id.seeMatches)
        Button seeMatches;
        @BindView(R.id.playerStatsView)
        PlayerStatsView playerStatsView;

        StatsOfSubstitutesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
