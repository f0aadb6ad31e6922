/*
 * Row type for AddSearchItemHolder items. It inflates the add-search layout and reuses
 * SearchItemViewType's holder to reach the text, icon and container views. On bind it shows the
 * item's screen name and icon. Taps on the container are passed, with the bound item, to the
 * listener given at construction.
 */
package com.dortador.androidrz.adapters.view.type;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortador.androidrz.R;
import com.dortador.androidrz.adapters.data.holder.AddSearchItemHolder;

public class AddSearchItemViewType extends AbstractRecyclerViewType<AddSearchItemHolder, SearchItemViewType.SearchItemViewHolder> {

    private AddSearchItemViewTypeInterface addSearchItemViewTypeInterface;

    public AddSearchItemViewType(Fragment fragment, AddSearchItemViewTypeInterface addSearchItemViewTypeInterface) {
        super(fragment);
        this.addSearchItemViewTypeInterface = addSearchItemViewTypeInterface;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_add_search_item;
    }

    @Override
    protected Class<AddSearchItemHolder> getItemClass() {
        return AddSearchItemHolder.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new SearchItemViewType.SearchItemViewHolder(view);
    }

    /**
     * A new click listener replaces the old one on every bind. This way a recycled row reports the
     * item it shows now, not one bound earlier.
     */
    @Override
    public void fillHolderFromItem(final AddSearchItemHolder item, SearchItemViewType.SearchItemViewHolder holder) {
        holder.getText().setText(item.getScreenName());
        holder.getIcon().setImageResource(item.getIcon());
        holder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSearchItemViewTypeInterface.onAddSearchItemClick(item);
            }
        });
    }

    /**
     * Receives the item of the add row that was tapped.
     */
    public interface AddSearchItemViewTypeInterface {
        void onAddSearchItemClick(AddSearchItemHolder addSearchItemHolder);
    }
}
