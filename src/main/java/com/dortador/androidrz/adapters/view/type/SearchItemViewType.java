/*
 * Row type for SearchItem items. It inflates the search-item layout and binds the item's screen
 * name and icon. It forwards container taps, with the item, to the listener passed in. Its nested
 * holder also serves the add, remove and error search row types, so their layouts must use the
 * same view ids.
 */
package com.dortador.androidrz.adapters.view.type;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortador.androidrz.R;
import com.dortador.androidrz.adapters.data.holder.SearchItem;

public class SearchItemViewType extends AbstractRecyclerViewType<SearchItem, SearchItemViewType.SearchItemViewHolder> {

    private SearchItemViewTypeInterface searchItemViewTypeInterface;

    public SearchItemViewType(Fragment fragment, SearchItemViewTypeInterface searchItemViewTypeInterface) {
        super(fragment);
        this.searchItemViewTypeInterface = searchItemViewTypeInterface;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_search_item;
    }

    @Override
    protected Class<SearchItem> getItemClass() {
        return SearchItem.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new SearchItemViewHolder(view);
    }

    /**
     * A fresh listener captures this bind's item, so after recycling a tap reports the item now
     * shown.
     */
    @Override
    public void fillHolderFromItem(final SearchItem item, SearchItemViewHolder holder) {
        holder.getText().setText(item.getScreenName());
        holder.getIcon().setImageResource(item.getIcon());
        holder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchItemViewTypeInterface.onSearchItemClick(item);
            }
        });
    }

    /**
     * Receives the search item of the tapped row.
     */
    public interface SearchItemViewTypeInterface {
        void onSearchItemClick(SearchItem searchItem);
    }

    /**
     * Finds its three child views once, at creation. The layout must contain views with the ids
     * text, icon and container; otherwise the matching getter returns null.
     */
    public static class SearchItemViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private ImageView icon;
        private View container;

        public SearchItemViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            icon = itemView.findViewById(R.id.icon);
            container = itemView.findViewById(R.id.container);
        }

        public View getContainer() {
            return container;
        }

        public TextView getText() {
            return text;
        }

        public ImageView getIcon() {
            return icon;
        }
    }
}
