/*
 * Lays out one match as a list row: the team names, the result, the date and an optional field
 * name. Tapping the row reports the match id, and a long press reports the whole Match, through
 * the interface given at construction. The result text comes from MatchUtils. The winning side's
 * score and name are then drawn in bold, based on the same result value.
 */
package com.dortador.futbol5.adapters.view.types;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.Match;
import com.dortador.futbol5.utils.MatchUtils;

public class MatchViewType extends AbstractRecyclerViewType<Match, MatchViewType.MatchViewHolder> {

    /**
     * Receives the tap and long-press callbacks. It is kept for the life of the view type.
     */
    private MatchViewTypeInterface matchViewTypeInterface;

    public MatchViewType(Fragment fragment, MatchViewTypeInterface matchViewTypeInterface) {
        super(fragment);
        this.matchViewTypeInterface = matchViewTypeInterface;
    }

    @Override
    protected Class<Match> getItemClass() {
        return Match.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new MatchViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(final Match match, MatchViewHolder holder) {
        // A plain tap sends only the id, while the long press below sends the full object.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                matchViewTypeInterface.onMatchClick(match.getID());
            }
        });

        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                matchViewTypeInterface.onMatchLongClick(match);
                // Returning true marks the long press as consumed, so Android does not also
                // deliver a click for the same gesture.
                return true;
            }
        });

        // getHome and getAway are dereferenced without a check, so both must be non-null for every
        // bound Match.
        holder.homeTeam.setText(match.getHome().getName());
        holder.awayTeam.setText(match.getAway().getName());
        holder.date.setText(MatchUtils.getDate(match.getDate()));

        if(match.getField() != null) {
            holder.fieldContainer.setVisibility(View.VISIBLE);
            holder.field.setText(match.getField().getName());
        } else {
            // INVISIBLE rather than GONE keeps the space of the field row, so rows with and
            // without a field keep the same height.
            holder.fieldContainer.setVisibility(View.INVISIBLE);
        }

        // Every typeface is set explicitly on each bind, normal or bold, so a recycled row never
        // keeps bold text from a previous match. If neither victory check is true, all four views
        // stay normal.
        MatchUtils.setResult(holder.homeResult, holder.awayResult, match.getResult(), getContext());
        holder.homeResult.setTypeface(null, MatchUtils.isHomeVictory(match.getResult()) ? Typeface.BOLD : Typeface.NORMAL);
        holder.homeTeam.setTypeface(null, MatchUtils.isHomeVictory(match.getResult()) ? Typeface.BOLD : Typeface.NORMAL);
        holder.awayResult.setTypeface(null, MatchUtils.isAwayVictory(match.getResult()) ? Typeface.BOLD : Typeface.NORMAL);
        holder.awayTeam.setTypeface(null, MatchUtils.isAwayVictory(match.getResult()) ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_match;
    }

    class MatchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container)
        View container;

        @BindView(R.id.homeResult)
        TextView homeResult;

        @BindView(R.id.awayResult)
        TextView awayResult;

        @BindView(R.id.homeTeam)
        TextView homeTeam;

        @BindView(R.id.awayTeam)
        TextView awayTeam;

        @BindView(R.id.fieldContainer)
        View fieldContainer;

        @BindView(R.id.field)
        TextView field;

        @BindView(R.id.date)
        TextView date;

        MatchViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

    public interface MatchViewTypeInterface {
        void onMatchClick(int matchId);
        void onMatchLongClick(Match match);
    }
}
