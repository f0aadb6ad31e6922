package com.dortador.androidrz.adapters.drag;

/**
 * Unlike ItemTouchHelperAdapterInterface, onItemMove here returns nothing. This interface also
 * adds queries on moves and item ids per position.
 */
public interface ItemTouchHelperAdapterCommunicator {

    /**
     * Called when an item has been dragged far enough to trigger a move. This is called every time an item is shifted, and <strong>not</strong> at the end of a "drop" event.
     *
     * @param fromPosition The start position of the moved item.
     * @param toPosition The resolved position of the moved item.
     */
    void onItemMove(int fromPosition, int toPosition);

    boolean shouldMoveItem(int fromPosition, int toPosition);

    /**
     * Called when an item has been dropped and moved. From this callback the item should be considered as ready to be used.
     */
    void onItemDrop();

    /**
     * Called when an item has been dismissed by a swipe.
     *
     * @param position The position of the item dismissed.
     */
    void onItemDismiss(int position);

    int getItemIDForPosition(int position);

    boolean shouldOverrideItemID(int adapterPosition);
}
