package com.dortador.androidrz.adapters.drag;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Forwards drag and swipe events to the adapter and to view holders that implement
 * ItemTouchHelperViewHolder.
 */
public abstract class AbstractItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private static final float ALPHA_FULL = 1.0f;

    private final ItemTouchHelperAdapterInterface mAdapter;

    public AbstractItemTouchHelperCallback(ItemTouchHelperAdapterInterface adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drags start only when ItemTouchHelper.startDrag is called, for example from an
        // OnStartDragListener.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Touch never starts a swipe; only ItemTouchHelper.startSwipe can, so the swipe flags
        // below apply to that path alone.
        return false;
    }

    /**
     * Grids can be dragged in every direction without swiping; lists are dragged vertically and swiped horizontally.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManger = recyclerView.getLayoutManager();
        if (layoutManger instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP
                    | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    /**
     * @param recyclerView The RecyclerView to which ItemTouchHelper is attached to.
     * @param source The ViewHolder which is being dragged by the user.
     * @param target The ViewHolder over which the currently active item is being
     *               dragged.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Called for every shift during a drag, not once at the end. Returning true lets
        // ItemTouchHelper treat the move as done.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // Swipe drawing is handled here without calling super, so only X translation and alpha
        // change. Drags keep the default drawing.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped out of the parent's bounds
            final float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            // Alpha falls with distance: on a 400px wide view, dX of -100 gives 0.75 and dX of 200
            // gives 0.5.
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item to change
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // The instanceof check also skips a null holder.
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                // Let the view holder know that this item is being moved or dragged
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Super runs first to reset the default drag and swipe state before alpha is restored
        // here.
        super.clearView(recyclerView, viewHolder);

        // Undoes the fade from onChildDraw so a recycled view is not left transparent.
        viewHolder.itemView.setAlpha(ALPHA_FULL);

        // Called once per finished gesture, after all onItemMove calls of that drag.
        mAdapter.onItemDrop();

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            // Let the view holder know that this item is no longer active
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }
}
