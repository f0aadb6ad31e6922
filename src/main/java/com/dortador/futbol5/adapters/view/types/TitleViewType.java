/*
 * Shows a TitleDataHolder's title as a view_type_title row. getItemClass ties this type to
 * TitleDataHolder items, createViewHolderFromView wraps the view in a TitleViewHolder, and
 * fillHolderFromItem copies the title text.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.TitleDataHolder;

/**
 * Section title row showing the holder's text. It takes no taps.
 */
public class TitleViewType extends AbstractRecyclerViewType<TitleDataHolder, TitleViewType.TitleViewHolder> {

    public TitleViewType(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected Class<TitleDataHolder> getItemClass() {
        return TitleDataHolder.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new TitleViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(TitleDataHolder item, TitleViewHolder holder) {
        // No listener is set, so a reused holder only needs its text replaced.
        holder.title.setText(item.getTitle());
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_title;
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        /**
         * ButterKnife fills the title field here, once, so every later fill can use it directly.
         */
        TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
