/*
 * Fragment that shows a RecyclerView with a linear layout by default and adds optional pagination,
 * drag-and-drop, item decorations and a floating action button that reacts to scrolling.
 * onViewCreated finds the list and sets its layout manager. setRecyclerAdapter then wires the
 * adapter back to this fragment for drag and touch callbacks, installs decorations and the drag
 * helper, and attaches the adapter. Subclasses switch features on by overriding the hook methods,
 * which default to off or empty.
 */
package com.dortador.androidrz.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.dortador.androidrz.R;
import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.drag.AbstractItemTouchHelperCallback;
import com.dortador.androidrz.adapters.drag.ItemTouchHelperAdapterCommunicator;
import com.dortador.androidrz.adapters.drag.OnStartDragListener;
import com.dortador.androidrz.utils.AnimationUtils;
import com.dortador.androidrz.utils.ListsUtils;

import java.util.List;

public class BaseRecyclerFragment extends BaseFragment implements OnStartDragListener, ItemTouchHelperAdapterCommunicator {

    /**
     * Default lead, in items, used by the pagination check in setUpPagination.
     */
    private static final int REMAINING_ITEMS_TO_START_PAGINATION = 3;

    private RecyclerView recyclerView;
    private RecyclerAdapter recyclerAdapter;
    private ItemTouchHelper itemTouchHelper;
    private RecyclerView.OnScrollListener fabScrollListener;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view must be found before setLayoutManager and the pagination setup, because both go
        // through getRecyclerView.
        recyclerView = view.findViewById(getRecyclerViewID());
        setLayoutManager();
        if (isPaginated()) {
            setUpPagination();
        }
    }

    private void setUpPagination() {
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                executeOnScroll(getFirstVisibleItemPosition(), getLastVisibleItemPosition());
                // Fires when the items seen so far reach the total minus the lead; e.g. 5 visible
                // from position 10 with 18 items gives 15 >= 15, so paginate runs, and it runs
                // again on each later scroll event while this holds. The second test skips the
                // empty case, where the first visible position is RecyclerView.NO_POSITION (-1).
                if (getVisibleItemCount() + getFirstVisibleItemPosition() >= getTotalItemCount() - getRemainingItemsToStartPagination()
                        && getFirstVisibleItemPosition() >= 0) {
                    paginate();
                }
            }
        });
    }

    private void setUpManageFab() {
        // Removing the previous listener keeps a single FAB listener when setRecyclerAdapter is
        // called more than once.
        if (fabScrollListener != null) {
            getRecyclerView().removeOnScrollListener(fabScrollListener);
        }
        fabScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                AnimationUtils.manageFloatingActionButton(getFloatingActionButton(), dy);
            }
        };
        getRecyclerView().addOnScrollListener(fabScrollListener);
    }

    protected void executeOnScroll(int firstVisibleItem, int lastVisibleItem) {

    }

    protected int getRemainingItemsToStartPagination() {
        return REMAINING_ITEMS_TO_START_PAGINATION;
    }


    protected int getVisibleItemCount() {
        return getLayoutManager().getChildCount();
    }

    protected int getTotalItemCount() {
        return getLayoutManager().getItemCount();
    }


    /**
     * Casts to LinearLayoutManager, so an override of setLayoutManager must supply one or a
     * subclass of it when pagination is on.
     */
    protected int getFirstVisibleItemPosition() {
        return ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
    }

    protected int getLastVisibleItemPosition() {
        return ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return getRecyclerView().getLayoutManager();
    }

    protected void setLayoutManager() {
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
    }

    protected List<RecyclerView.ItemDecoration> getItemDecorations() {
        return ListsUtils.newArrayList();
    }

    protected void addItemDecorations() {
        // Adds only when the list has no decorations, so repeated adapter changes do not stack
        // them; refreshItemDecorations clears them first to force a re-add.
        if (getRecyclerView().getItemDecorationCount() == 0) {
            for (RecyclerView.ItemDecoration itemDecoration : getItemDecorations()) {
                getRecyclerView().addItemDecoration(itemDecoration);
            }
        }
    }

    protected void refreshItemDecorations() {
        // Remove from the end so indices stay valid while removing
        for (int i = getRecyclerView().getItemDecorationCount() - 1; i >= 0; i--) {
            getRecyclerView().removeItemDecorationAt(i);
        }
        addItemDecorations();
    }

    protected void setRecyclerAdapter(RecyclerAdapter recyclerAdapter) {
        this.recyclerAdapter = recyclerAdapter;
        this.recyclerAdapter.setDragListener(this);
        this.recyclerAdapter.setTouchHelperAdapterCommunicator(this);
        // The answer for position 0 decides stable IDs for the whole adapter; it is set before the
        // adapter is attached, since RecyclerView rejects changing this once the adapter has
        // observers.
        this.recyclerAdapter.setHasStableIds(shouldOverrideItemID(0));

        addItemDecorations();
        addDragHelper();

        if (getFloatingActionButton() != null) {
            setUpManageFab();
        }

        // swapAdapter with true removes and recycles the old adapter's views instead of keeping
        // them for the new one.
        if (recyclerView.getAdapter() != null) {
            recyclerView.swapAdapter(recyclerAdapter, true);
        } else {
            recyclerView.setAdapter(this.recyclerAdapter);
        }
    }

    private void addDragHelper() {
        if (getItemTouchHelperCallback() != null) {
            AbstractItemTouchHelperCallback touchHelperCallback = getItemTouchHelperCallback();
            // The old helper is detached first so that two helpers never handle touches on the
            // same list.
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(null);
            }
            itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
    }

    protected AbstractItemTouchHelperCallback getItemTouchHelperCallback() {
        return null;
    }

    protected boolean isPaginated() {
        return false;
    }

    @Override
    protected @LayoutRes
    int getLayout() {
        return R.layout.fragment_abstract_recyclerview;
    }

    protected void paginate() {

    }

    protected @IdRes
    int getRecyclerViewID() {
        return R.id.recyclerView;
    }

    /**
     * Does nothing until an adapter has been set.
     */
    protected void clearItems() {
        if (getRecyclerAdapter() != null) {
            getRecyclerAdapter().clearItems();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerAdapter getRecyclerAdapter() {
        return recyclerAdapter;
    }

    protected FloatingActionButton getFloatingActionButton() {
        return null;
    }

    /**
     * Requires a helper installed by setRecyclerAdapter, which only happens when
     * getItemTouchHelperCallback is non-null.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * No-op defaults for the adapter's move, dismiss and drop callbacks.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {

    }

    @Override
    public void onItemDismiss(int position) {

    }


    @Override
    public int getItemIDForPosition(int position) {
        return 0;
    }

    /**
     * Default false, so setRecyclerAdapter turns stable IDs off unless a subclass overrides this.
     */
    @Override
    public boolean shouldOverrideItemID(int position) {
        return false;
    }

    @Override
    public void onItemDrop() {

    }

    /**
     * Default allows every move.
     */
    @Override
    public boolean shouldMoveItem(int fromPosition, int toPosition) {
        return true;
    }
}
