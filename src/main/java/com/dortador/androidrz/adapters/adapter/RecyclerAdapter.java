/*
 * Drives a RecyclerView from one mixed item list. Each registered AbstractRecyclerViewType decides
 * which items it matches, inflates their views, builds holders and fills them. getItemViewType
 * picks a type key, and onCreateViewHolder and onBindViewHolder hand the work to that type.
 * Binding also runs entry animations tracked by two position markers. Mutators edit the list and
 * send the matching notify call. Drag callbacks also edit the list and forward each event to an
 * optional communicator, which can supply item IDs too.
 */
package com.dortador.androidrz.adapters.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortador.androidrz.adapters.drag.ItemTouchHelperAdapterCommunicator;
import com.dortador.androidrz.adapters.drag.ItemTouchHelperAdapterInterface;
import com.dortador.androidrz.adapters.drag.OnStartDragListener;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.interfaces.LogInterface;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.LogUtils;
import com.dortador.androidrz.utils.MapsUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LogInterface, ItemTouchHelperAdapterInterface {

    /**
     * Lowest position that has played the bottom-to-top animation. It starts one past the size at
     * construction, so the first bound position qualifies.
     */
    private int lastBottomToTopAnimatedItem;
    /**
     * Highest position that has played the top-to-bottom animation. It starts at -1, so position 0
     * qualifies.
     */
    private int lastTopToBottomAnimatedItem;
    private Map<Integer, AbstractRecyclerViewType> recyclerViewTypes = MapsUtils.newHashMap();
    private List<Object> items;
    private OnStartDragListener dragListener;
    private ItemTouchHelperAdapterCommunicator touchHelperAdapterCommunicator;


    public RecyclerAdapter(final List<AbstractRecyclerViewType> viewTypes, final List<Object> items) {
        lastBottomToTopAnimatedItem = items.size() + 1;
        lastTopToBottomAnimatedItem = -1;
        this.items = items;
        for (AbstractRecyclerViewType viewType : viewTypes) {
            addRecyclerViewType(viewType);
        }
    }

    public void setDragListener(OnStartDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setTouchHelperAdapterCommunicator(ItemTouchHelperAdapterCommunicator touchHelperAdapterCommunicator) {
        this.touchHelperAdapterCommunicator = touchHelperAdapterCommunicator;
    }

    public void addRecyclerViewType(final AbstractRecyclerViewType viewType) {
        // The key is the count before insertion, so keys are 0, 1, 2 in registration order. For
        // example, a third type gets key 2.
        final int value = recyclerViewTypes.size();
        recyclerViewTypes.put(value, viewType);
    }

    public void clearItems() {
        // A new list replaces the reference, so later edits no longer touch the list passed to the
        // constructor.
        this.items = ListsUtils.newArrayList();
        this.notifyDataSetChanged();
    }

    public <T extends Object> void addItem(T item) {
        this.items.add(item);
        this.notifyItemInserted(getItemCount() - 1);
    }

    public <T extends Object> void addItems(List<T> items) {
        this.items.addAll(items);
        // The parameter shadows the field, so the start comes from the added list's size. With 5
        // items plus 3 added, the count is 8, and the range starts at 5 with length 3.
        this.notifyItemRangeInserted(getItemCount() - items.size(), items.size());
    }

    /**
     * Fires when the position is above the marker. Without repeat the marker only rises: binds 0,
     * 1, 2 animate, then going back to 1 does not. With repeat the marker follows every bind, so a
     * position animates whenever it is larger than the one bound just before it.
     */
    protected boolean shouldMakeTopToBottomAnimation(final int position) {
        boolean shouldMakeTopToBottomAnimation = false;
        if (lastTopToBottomAnimatedItem < position) {
            shouldMakeTopToBottomAnimation = true;
            if (!shouldRepeatTopToBottomAnimation()) {
                lastTopToBottomAnimatedItem = position;
            }
        }
        if (shouldRepeatTopToBottomAnimation()) {
            lastTopToBottomAnimatedItem = position;
        }
        return shouldMakeTopToBottomAnimation;
    }

    /**
     * Mirrors the top-to-bottom check for positions below the marker. With 10 items the marker
     * starts at 11; binding 0 fires and sets it to 0, after which nothing fires without repeat.
     */
    protected boolean shouldMakeBottomToTopAnimation(final int position) {
        boolean shouldMakeBottomToTopAnimation = false;
        if (lastBottomToTopAnimatedItem > position) {
            shouldMakeBottomToTopAnimation = true;
            if (!shouldRepeatBottomToTopAnimation()) {
                lastBottomToTopAnimatedItem = position;
            }
        }
        if (shouldRepeatBottomToTopAnimation()) {
            lastBottomToTopAnimatedItem = position;
        }
        return shouldMakeBottomToTopAnimation;
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final AbstractRecyclerViewType recyclerViewType = getRecyclerViewType(viewType);
        final View view = recyclerViewType.inflateView(layoutInflater, parent);
        return recyclerViewType.createViewHolderFromView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final int viewType = holder.getItemViewType();
        // Both checks run on every bind because they move their markers as a side effect. On the
        // first bind of position 0, both return true.
        final boolean shouldMakeBottomToTopAnimation = shouldMakeBottomToTopAnimation(position);
        final boolean shouldMakeTopToBottomAnimation = shouldMakeTopToBottomAnimation(position);
        final AbstractRecyclerViewType recyclerViewType = getRecyclerViewType(viewType);
        // Prepare steps run before fillHolderFromItem and the animations run after it, so a type
        // can set a start state that the filled view animates from.
        if (shouldMakeBottomToTopAnimation)
            recyclerViewType.makeBottomToTopPrepareAnimation(getItem(position), holder);
        if (shouldMakeTopToBottomAnimation)
            recyclerViewType.makeTopToBottomPrepareAnimation(getItem(position), holder);
        recyclerViewType.manipulateDragListener(dragListener, holder);
        recyclerViewType.fillHolderFromItem(getItem(position), holder);
        if (shouldMakeBottomToTopAnimation)
            recyclerViewType.makeBottomToTopAnimation(getItem(position), holder);
        if (shouldMakeTopToBottomAnimation)
            recyclerViewType.makeTopToBottomAnimation(getItem(position), holder);
    }

    /**
     * Subclasses return true here so the marker follows the latest bind instead of moving in only
     * one direction.
     */
    protected boolean shouldRepeatTopToBottomAnimation() {
        return false;
    }

    protected boolean shouldRepeatBottomToTopAnimation() {
        return false;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public Object getItem(final int position) {
        return items.get(position);
    }

    private AbstractRecyclerViewType getRecyclerViewType(final int viewType) {
        return (recyclerViewTypes.get(viewType));
    }

    public <T extends Object> void addItemOnPosition(T item, int position) {
        getItems().add(position, item);
        this.notifyItemInserted(position);
    }

    public <T extends Object> void addItemsOnPosition(List<T> items, int position) {
        // Inserting at a rising index keeps the given order: inserting A and B at 2 puts A at 2
        // and B at 3.
        int i = position;
        for (T item : items) {
            getItems().add(i, item);
            i++;
        }
        this.notifyItemRangeInserted(position, items.size());
    }

    public void removeItemsByRange(int positionStart, int positionEnd) {
        // The range is inclusive, and each pass removes at positionStart because later items shift
        // down. Start 2 and end 4 removes three items, each from index 2.
        for (int i = positionStart; i <= positionEnd; i++) {
            removeItemByPosition(positionStart);
        }
    }

    private List<Object> getItems() {
        return items;
    }

    public void removeItem(final Object item) {
        removeItemByPosition(getItems().indexOf(item));
    }

    public void removeItemByPosition(final int position) {
        getItems().remove(position);
        this.notifyItemRemoved(position);
    }

    public void replaceItem(Object item, int position) {
        // Removing then adding at the same index keeps the size, so a single change notification
        // is sent.
        getItems().remove(position);
        getItems().add(position, item);
        this.notifyItemChanged(position);
    }

    public <T extends Object> int getPosition(final T item) {
        return getItems().indexOf(item);
    }

    @Override
    public long getItemId(final int position) {
        // The communicator decides per position whether to supply the ID. Otherwise the base
        // RecyclerView.Adapter value, NO_ID, is returned.
        if (touchHelperAdapterCommunicator != null && touchHelperAdapterCommunicator.shouldOverrideItemID(position)) {
            return touchHelperAdapterCommunicator.getItemIDForPosition(position);
        } else {
            return super.getItemId(position);
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // The first type whose matchViewType accepts the item wins, in the map's iteration order.
        for (final Map.Entry<Integer, AbstractRecyclerViewType> entry : recyclerViewTypes.entrySet()) {
            if (entry.getValue().matchViewType(getItem(position))) {
                return entry.getKey();
            }
        }
        logE("getItemViewType", "Item view type not found");
        return -1;
    }

    public void logD(String TAG, String message){
        LogUtils.log(this, TAG, message);
    }

    public void logE(String TAG, String message){
        LogUtils.logError(this, TAG, message);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The list is swapped and the view notified before the communicator is asked. Its return
        // value is passed back but does not undo the swap.
        Collections.swap(items, fromPosition, toPosition);
        this.notifyItemMoved(fromPosition, toPosition);
        if (touchHelperAdapterCommunicator != null) {
            touchHelperAdapterCommunicator.onItemMove(fromPosition, toPosition);
            return touchHelperAdapterCommunicator.shouldMoveItem(fromPosition, toPosition);
        } else {
            return true;
        }
    }

    @Override
    public void onItemDismiss(int position) {
        // The item leaves the list before the communicator hears of it, and the view is notified
        // last.
        items.remove(position);
        if (touchHelperAdapterCommunicator != null) {
            touchHelperAdapterCommunicator.onItemDismiss(position);
        }
        this.notifyItemRemoved(position);
    }

    @Override
    public void onItemDrop() {
        if (touchHelperAdapterCommunicator != null) {
            touchHelperAdapterCommunicator.onItemDrop();
        }
    }
}
