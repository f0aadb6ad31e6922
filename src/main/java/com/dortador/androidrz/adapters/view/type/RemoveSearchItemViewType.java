/*
 * Row type for RemoveSearchItemHolder items. It uses the remove-search layout with
 * SearchItemViewType's holder. Binding shows the item's screen name and icon. Binding also wires
 * the container so that a tap hands the bound item to the listener supplied at construction.
 */
package com.dortador.androidrz.adapters.view.type;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortador.androidrz.R;
import com.dortador.androidrz.adapters.data.holder.RemoveSearchItemHolder;

public class RemoveSearchItemViewType extends AbstractRecyclerViewType<RemoveSearchItemHolder, SearchItemViewType.SearchItemViewHolder> {

    private RemoveSearchItemViewTypeInterface removeSearchItemViewTypeInterface;

    public RemoveSearchItemViewType(Fragment fragment, RemoveSearchItemViewTypeInterface removeSearchItemViewTypeInterface) {
        super(fragment);
        this.removeSearchItemViewTypeInterface = removeSearchItemViewTypeInterface;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_remove_search_item;
    }

    @Override
    protected Class<RemoveSearchItemHolder> getItemClass() {
        return RemoveSearchItemHolder.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new SearchItemViewType.SearchItemViewHolder(view);
    }

    /**
     * The click listener is replaced on each bind, so a reused holder never reports an item it
     * showed before.
     */
    @Override
    public void fillHolderFromItem(final RemoveSearchItemHolder item, SearchItemViewType.SearchItemViewHolder holder) {
        holder.getText().setText(item.getScreenName());
        holder.getIcon().setImageResource(item.getIcon());
        holder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSearchItemViewTypeInterface.onRemoveSearchItemClick(item);
            }
        });
    }

    /**
     * Receives the item of the remove row that was tapped.
     */
    public interface RemoveSearchItemViewTypeInterface {
        void onRemoveSearchItemClick(RemoveSearchItemHolder removeSearchItemHolder);
    }
}
