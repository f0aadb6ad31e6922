/*
 * Fills one list row from a stats data holder to show a player's records by stadium: a fixed
 * title, the player's name as a tappable selection, a stats panel and a button labelled by the
 * played-match count. The fragment goes to the base class, and the callback interface gets both
 * taps, so the hosting screen decides what each tap does. The holder's view fields are bound when
 * the holder is built, before fillHolderFromItem reads them.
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
import com.dortador.futbol5.adapters.data.holders.stats.StatsPlayerRecordsByFieldDataHolder;
import com.dortador.futbol5.ui.PlayerStatsView;

public class StatsPlayerRecordsByFieldViewType extends AbstractRecyclerViewType<StatsPlayerRecordsByFieldDataHolder, StatsPlayerRecordsByFieldViewType.StatsPlayerRecordsByFieldViewHolder> {
    /**
     * Receives both tap events raised by this row; it is set once in the constructor and shared by
     * every holder this view type fills.
     */
    private StatsPlayerRecordsByFieldViewTypeInterface statsPlayerRecordsByFieldViewTypeInterface;

    public StatsPlayerRecordsByFieldViewType(Fragment fragment, StatsPlayerRecordsByFieldViewTypeInterface statsPlayerRecordsByFieldViewTypeInterface) {
        super(fragment);
        this.statsPlayerRecordsByFieldViewTypeInterface = statsPlayerRecordsByFieldViewTypeInterface;
    }

    @Override
    protected Class<StatsPlayerRecordsByFieldDataHolder> getItemClass() {
        return StatsPlayerRecordsByFieldDataHolder.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new StatsPlayerRecordsByFieldViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(StatsPlayerRecordsByFieldDataHolder item, StatsPlayerRecordsByFieldViewHolder holder) {
        holder.title.setText(R.string.records_by_stadiums);
        holder.selection.setText(item.getPlayerDTO().getName());
        // setOnClickListener replaces any earlier listener, so a recycled holder filled again here
        // never stacks callbacks.
        holder.selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statsPlayerRecordsByFieldViewTypeInterface.onFieldSelectionClick();
            }
        });
        // getQuantityString picks the plural form from the played-match count, for example 1 picks
        // the "one" form and 5 the "other" form in English. The count chooses the form only and is
        // not passed as a format argument.
        holder.seeMatches.setText(getContext().getResources().getQuantityString(R.plurals.see_matches, item.getPlayerDTO().getPlayedMatches()));
        holder.seeMatches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statsPlayerRecordsByFieldViewTypeInterface.onFieldSeeMatches();
            }
        });
        // The same player DTO feeds the selection text, the button label and this stats panel, so
        // all three describe one player.
        holder.playerStatsView.setData(item.getPlayerDTO());
    }

    @Override
    protected int getLayout() {
        // This layout is shared with the records-by-team row, which is why both holders bind the
        // same four ids.
        return R.layout.view_type_stats_player_records_by;
    }

    class StatsPlayerRecordsByFieldViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.selection)
        TextView selection;
        @BindView(R.id.playerStatsView)
        PlayerStatsView playerStatsView;
        @BindView(R.id.seeMatches)
        Button seeMatches;

        StatsPlayerRecordsByFieldViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the host: the name text triggers onFieldSelectionClick and the button
     * triggers onFieldSeeMatches.
     */
    public interface StatsPlayerRecordsByFieldViewTypeInterface {
        void onFieldSelectionClick();

        void onFieldSeeMatches();
    }
}
