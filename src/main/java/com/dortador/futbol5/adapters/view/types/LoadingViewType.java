package com.dortador.futbol5.adapters.view.types;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.futbol5.R;

/**
 * Progress row shown for a Boolean marker item while a search runs. The row has nothing to fill
 * and takes no taps.
 */
public class LoadingViewType extends AbstractRecyclerViewType<Boolean, LoadingViewType.LoadingViewHolder> {

    public LoadingViewType(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected Class<Boolean> getItemClass() {
        return Boolean.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new LoadingViewHolder(view);
    }

    @Override
    public void fillHolderFromItem(Boolean item, LoadingViewHolder holder) {
        // The progress bar animates by itself; the marker carries no data.
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_loading;
    }

    /**
     * Binds no views, so it needs no ButterKnife binding.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {

        LoadingViewHolder(View view) {
            super(view);
        }
    }
}
