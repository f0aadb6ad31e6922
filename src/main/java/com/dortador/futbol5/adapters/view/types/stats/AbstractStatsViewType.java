/*
 * Base view type that draws one collapsible stats table per item: a title that toggles it, a
 * header label row, one row per entry, and optional action buttons and a graphic button.
 * fillHolderFromItem reads every label and cell through abstract getters that subclasses
 * implement. It asks the shared StatsViewTypeInterface, keyed by getViewTypeID, whether the table
 * is expanded and whether its rows must be rebuilt. Tapping the title flips visibility and reports
 * the new state to that interface. Buttons and graphic stay off unless a subclass overrides
 * hasActions or hasGraphics to return true.
 */
package com.dortador.futbol5.adapters.view.types.stats;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.utils.NotificationsUtils;
import com.dortador.androidrz.utils.StringUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.view.interfaces.StatsViewTypeInterface;

public abstract class AbstractStatsViewType<T> extends AbstractRecyclerViewType<T, AbstractStatViewHolder>
{
    /**
     * Shared with the owning screen. It is asked per view type id for the expanded flag and the
     * rows-changed flag, and it is told about title clicks and rebuilt rows.
     */
    private StatsViewTypeInterface statsViewTypeInterface;

    public AbstractStatsViewType(Fragment fragment, StatsViewTypeInterface statsViewTypeInterface)
    {
        super(fragment);
        this.statsViewTypeInterface = statsViewTypeInterface;
    }

    @Override protected int getLayout()
    {
        return R.layout.view_type_stats;
    }

    @Override public RecyclerView.ViewHolder createViewHolderFromView(View view)
    {
        return new AbstractStatViewHolder(view);
    }

    /**
     * Binding runs in a fixed order: header texts and listeners, expanded state, button and
     * graphic parts, then rows. The listeners capture this call's data and holder, so a recycled
     * holder gets fresh ones on every bind.
     */
    @Override public void fillHolderFromItem(final T data, final AbstractStatViewHolder holder)
    {
        //region set header views
        holder.title.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // The items' current visibility decides the toggle, and visible means expanded.
                // Collapsing hides the button row whatever hasActions returns, while expanding
                // shows it only when hasActions is true.
                if(holder.items.getVisibility() == View.VISIBLE) {
                    holder.items.setVisibility(View.GONE);
                    holder.header.setVisibility(View.GONE);
                    holder.buttonsContainer.setVisibility(View.GONE);
                    holder.buttonsSeparator.setVisibility(View.GONE);
                    setIconsToTitle(holder.title, false);
                    statsViewTypeInterface.onStatsClick(getViewTypeID(), false);
                } else {
                    holder.items.setVisibility(View.VISIBLE);
                    holder.header.setVisibility(View.VISIBLE);
                    if(hasActions()){
                        holder.buttonsContainer.setVisibility(View.VISIBLE);
                        holder.buttonsSeparator.setVisibility(View.VISIBLE);
                    }
                    setIconsToTitle(holder.title, true);
                    statsViewTypeInterface.onStatsClick(getViewTypeID(), true);
                }
            }
        });
        holder.title.setText(getTitle(data));
        holder.text.setText(getTextHeader(data));
        holder.first.setText(getFirstHeader(data));
        holder.second.setText(getSecondHeader(data));
        holder.third.setText(getThirdHeader(data));
        holder.fourth.setText(getFourthHeader(data));
        holder.first.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v)
            {
                // Tapping a header label shows its text in a snackbar, read again from the getter
                // when the tap happens.
                NotificationsUtils.snackBar(holder.itemView, getFirstHeader(data));
            }
        });
        holder.second.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v)
            {
                NotificationsUtils.snackBar(holder.itemView, getSecondHeader(data));
            }
        });
        holder.third.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v)
            {
                NotificationsUtils.snackBar(holder.itemView, getThirdHeader(data));
            }
        });
        holder.fourth.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v)
            {
                NotificationsUtils.snackBar(holder.itemView, getFourthHeader(data));
            }
        });
        // Only the first two header columns take getTextGravity; text, third and fourth keep the
        // gravity from the layout.
        holder.first.setGravity(getTextGravity());
        holder.second.setGravity(getTextGravity());
        // A header column whose label is null or empty is hidden. For example, every subclass here
        // returns "" for the fourth header, so that column is GONE and three value columns remain.
        holder.third.setVisibility(StringUtils.isNullOrEmpty(getThirdHeader(data)) ? View.GONE : View.VISIBLE);
        holder.fourth.setVisibility(StringUtils.isNullOrEmpty(getFourthHeader(data)) ? View.GONE : View.VISIBLE);
        //endregion

        // region set holder expand/hide
        holder.header.setVisibility(statsViewTypeInterface.showStats(getViewTypeID()) ? View.VISIBLE : View.GONE);
        // Items, header and title icon all follow the same showStats answer, so a rebound holder
        // shows the state the interface reports rather than whatever the recycled views last
        // showed.
        holder.items.setVisibility(statsViewTypeInterface.showStats(getViewTypeID()) ? View.VISIBLE : View.GONE);
        setIconsToTitle(holder.title, statsViewTypeInterface.showStats(getViewTypeID()));
        // endregion

        // region set actions/graphics
        holder.buttonsContainer.setVisibility(hasActions() ? View.VISIBLE : View.GONE);
        // The button row and its separator depend only on hasActions, not on showStats; with the
        // default false both are GONE.
        holder.buttonsSeparator.setVisibility(hasActions() ? View.VISIBLE : View.GONE);
        holder.graphicsSeparator.setVisibility(hasGraphics() ? View.VISIBLE : View.GONE);
        holder.graphic.setVisibility(hasGraphics() ? View.VISIBLE : View.GONE);
        // endregion

        //region set actions/graphics listeners
        holder.graphic.setOnClickListener(getGraphicClickListener());
        // The graphic listener and text are set even when hasGraphics is false; by default the
        // listener is null and the text is empty.
        holder.graphic.setText(getGraphicText());
        // Without actions the buttons, already GONE from the step above, are also made
        // unclickable, and their texts and listeners are left unchanged.
        if(hasActions()) {
            holder.firstButton.setOnClickListener(getFirstActionClickListener(data));
            holder.secondButton.setOnClickListener(getSecondActionClickListener(data));
            holder.firstButton.setText(getFirstActionText());
            holder.secondButton.setText(getSecondActionText());
        } else {
            holder.firstButton.setClickable(false);
            holder.secondButton.setClickable(false);
        }
        //endregion

        // region set data to items view
        if (statsViewTypeInterface.shouldUpdatePlayers(getViewTypeID()) || holder.items.getChildCount() == 0)
        {
            // Rows are rebuilt only when the interface reports this view type's players as
            // changed or the holder has no rows yet. Otherwise the rows already in holder.items
            // stay as they are. The type is marked updated before the rows are built.
            holder.items.removeAllViews();
            statsViewTypeInterface.setPlayersUpdated(getViewTypeID());

            // getCount is called on every pass, and positions run from 0 to getCount-1; for
            // example, three players give positions 0, 1 and 2. A count of zero leaves items
            // empty, so the next bind rebuilds again because the child count is still 0.
            for(int i = 0; i < getCount(data); i++)
            {
                // Each row is inflated without a parent and then added to items. The row layout's
                // root must be a LinearLayout, or the cast throws, and it must contain TextViews
                // with ids text, first, second, third and fourth.
                LinearLayout row = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_type_stats_items, null, false);
                TextView text = (TextView) row.findViewById(R.id.text);
                TextView first = (TextView) row.findViewById(R.id.first);
                TextView second = (TextView) row.findViewById(R.id.second);
                TextView third = (TextView) row.findViewById(R.id.third);
                TextView fourth = (TextView) row.findViewById(R.id.fourth);

                text.setText(getTextData(data, i));
                first.setText(getFirstData(data, i));
                second.setText(getSecondData(data, i));
                third.setText(getThirdData(data, i));
                fourth.setText(getFourthData(data, i));

                // Set Gravity
                first.setGravity(getTextGravity());
                second.setGravity(getTextGravity());
                // Set on listeners only if exists
                if(getFirstClickListener(data, i) != null) first.setOnClickListener(getFirstClickListener(data,i));
                else first.setClickable(false);
                if(getSecondClickListener(data, i) != null) second.setOnClickListener(getSecondClickListener(data,i));
                else second.setClickable(false);

                // Row cells use the same empty test as the header, so a row with an empty third
                // value loses only its own third cell.
                third.setVisibility(StringUtils.isNullOrEmpty(getThirdData(data, i)) ? View.GONE : View.VISIBLE);
                fourth.setVisibility(StringUtils.isNullOrEmpty(getFourthData(data, i)) ? View.GONE : View.VISIBLE);
                holder.items.addView(row);
            }
        }// endregion
    }

    // region set header icons
    private void setIconsToTitle(TextView title, boolean expanded) {
        // Puts the same arrow on both sides of the title: expand_less when expanded and
        // expand_more when collapsed. The inverted test in the third argument makes the same
        // choice as the first.
        title.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(expanded ? R.drawable.ic_expand_less_white : R.drawable.ic_expand_more_white),
                null, getDrawable(!expanded ? R.drawable.ic_expand_more_white : R.drawable.ic_expand_less_white), null);
    }

    /**
     * Resource helpers for subclasses; both resolve through getContext() from the base type.
     */
    protected String getString(@StringRes int id){ return getContext().getString(id); }

    protected Drawable getDrawable(@DrawableRes int id) {
        return ResourcesCompat.getDrawable(getContext().getResources(), id, null);
    }
    // endregion

    // region view header abstract methods
    protected abstract int getViewTypeID();

    // Header
    protected abstract String getTitle(T data);
    protected abstract String getTextHeader(T data);
    protected abstract String getFirstHeader(T data);
    protected abstract String getSecondHeader(T data);
    protected abstract String getThirdHeader(T data);
    protected abstract String getFourthHeader(T data);
    // endregion

    // region view items abstract methods
    protected abstract int getCount(T data);
    protected abstract String getTextData(T data, int position);
    protected abstract String getFirstData(T data, int position);
    protected abstract String getSecondData(T data, int position);
    protected abstract String getThirdData(T data, int position);
    protected abstract String getFourthData(T data, int position);
    /**
     * A null listener, which is the default, leaves that cell unclickable. When the listener is
     * non-null, the getter is called twice per cell.
     */
    protected View.OnClickListener getFirstClickListener(T data, int position){ return null; }
    protected View.OnClickListener getSecondClickListener(T data, int position){ return null; }
    /**
     * The default aligns the first and second columns to the vertical centre and the end edge, and
     * an override changes header and rows alike.
     */
    protected int getTextGravity(){ return Gravity.CENTER_VERTICAL | Gravity.END; }
    // endregion

    // region graphics
    protected boolean hasGraphics(){ return false; }
    protected String getGraphicText(){ return ""; }
    protected View.OnClickListener getGraphicClickListener(){ return null; }
    // endregion

    // region buttons
    protected boolean hasActions(){ return false; }
    /**
     * These texts and the listener getters below are read only when hasActions is true. The
     * listener getters receive the bound item.
     */
    protected String getFirstActionText(){ return ""; }
    protected String getSecondActionText(){ return ""; }
    protected View.OnClickListener getFirstActionClickListener(T data){ return null; }
    protected View.OnClickListener getSecondActionClickListener(T data){ return null; }
    // endregion
}
