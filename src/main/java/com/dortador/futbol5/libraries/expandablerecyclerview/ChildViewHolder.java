package com.dortador.futbol5.libraries.expandablerecyclerview;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds one child row; mChild and mExpandableAdapter stay null until assigned, so getChild() can
 * return null and the position getters return NO_POSITION.
 */
public class ChildViewHolder<C> extends RecyclerView.ViewHolder {

    C mChild;
    ExpandableRecyclerAdapter mExpandableAdapter;

    public ChildViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Get the child Object associated with this ViewHolder
     *
     * @return The child Object associated with this ViewHolder.
     * <code>null</code> if one has not been set
     */
    @UiThread
    public C getChild() {
        return mChild;
    }
    /**
     * Gets the RecyclerView's adapter position of the parent associated with this child.
     *
     * @return The adapter position of the associated parent Object, or {@link RecyclerView#NO_POSITION}
     * if this holder has no adapter or no adapter position
     */
    @UiThread
    public int getParentAdapterPosition() {
        // The adapter position is a flat index that counts parent and child rows together; the
        // adapter maps it back to parent or child indexes.
        int flatPosition = getAdapterPosition();
        if (mExpandableAdapter == null || flatPosition == RecyclerView.NO_POSITION) {
            // If this ExpandableViewHolder is not yet added to the ExpandableAdapter (yes, that can
            // happen), then return RecyclerView.NO_POSITION
            return RecyclerView.NO_POSITION;
        }

        return mExpandableAdapter.getNearestParentPosition(flatPosition);
    }

    /**
     * Gets the position of this child within its parent's children, as resolved by the adapter.
     *
     * @return The child position of this child, or {@link RecyclerView#NO_POSITION} if this
     * holder has no adapter or no adapter position
     */
    @UiThread
    public int getChildAdapterPosition() {
        // The same guard as for the parent position: with no adapter or no adapter position, there
        // is nothing to resolve.
        int flatPosition = getAdapterPosition();
        if (mExpandableAdapter == null || flatPosition == RecyclerView.NO_POSITION) {
            // If this ExpandableViewHolder is not yet added to the ExpandableAdapter (yes, that can
            // happen), then return RecyclerView.NO_POSITION
            return RecyclerView.NO_POSITION;
        }

        return mExpandableAdapter.getChildPosition(flatPosition);
    }
}
