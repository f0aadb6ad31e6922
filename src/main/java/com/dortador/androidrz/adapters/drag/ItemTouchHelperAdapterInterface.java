package com.dortador.androidrz.adapters.drag;

/**
 * Implemented by the adapter given to AbstractItemTouchHelperCallback. That callback calls
 * onItemMove from onMove, onItemDrop from clearView and onItemDismiss from onSwiped.
 */
public interface ItemTouchHelperAdapterInterface {

    /**
     * Called when an item has been dragged far enough to trigger a move. This is called every time an item is shifted, and <strong>not</strong> at the end of a "drop" event.
     *
     * @param fromPosition The start position of the moved item.
     * @param toPosition The resolved position of the moved item.
     * @return True if the item was moved to the new adapter position.
     */
    boolean onItemMove(int fromPosition, int toPosition);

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
}
