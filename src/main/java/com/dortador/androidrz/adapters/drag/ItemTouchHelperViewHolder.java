package com.dortador.androidrz.adapters.drag;

/**
 * AbstractItemTouchHelperCallback calls onItemSelected on every non-idle state change and
 * onItemClear from clearView.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * Called when an item is first registered as being moved or swiped.
     * Implementations should update the item view to indicate its active state.
     */
    void onItemSelected();


    /**
     * Called when the move or swipe has completed, and the active item
     * state should be cleared.
     */
    void onItemClear();
}
