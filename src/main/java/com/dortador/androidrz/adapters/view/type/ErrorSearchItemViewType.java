/*
 * Row type for ErrorSearchItemHolder items. It inflates the error-search layout into
 * SearchItemViewType's holder and shows the item's screen name and icon. It takes no callback, so
 * the row only displays.
 */
package com.dortador.androidrz.adapters.view.type;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortador.androidrz.R;
import com.dortador.androidrz.adapters.data.holder.ErrorSearchItemHolder;

public class ErrorSearchItemViewType extends AbstractRecyclerViewType<ErrorSearchItemHolder, SearchItemViewType.SearchItemViewHolder> {

    public ErrorSearchItemViewType(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_error_search;
    }

    @Override
    protected Class<ErrorSearchItemHolder> getItemClass() {
        return ErrorSearchItemHolder.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new SearchItemViewType.SearchItemViewHolder(view);
    }

    /**
     * Unlike the add, remove and plain search rows, this bind sets no click listener on the
     * container.
     */
    @Override
    public void fillHolderFromItem(final ErrorSearchItemHolder item, SearchItemViewType.SearchItemViewHolder holder) {
        holder.getText().setText(item.getScreenName());
        holder.getIcon().setImageResource(item.getIcon());
    }
}
