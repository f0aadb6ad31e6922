/*
 * Compound view that inflates a layout holding a container and a RecyclerView, lays the list out
 * horizontally, and attaches a snap helper chosen by the snap_gravity XML attribute. The public
 * init(types, items) must run before any add method, because it builds the RecyclerAdapter those
 * methods forward to; until then recyclerAdapter is null. Items are copied into a fresh list, so
 * later changes to the caller's list do not reach the adapter.
 */
package com.dortador.androidrz.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DimenRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dortador.androidrz.R;
import com.dortador.androidrz.adapters.adapter.RecyclerAdapter;
import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.androidrz.utils.ScreenUtils;

import java.util.List;

public class HorizontalRecyclerView extends LinearLayout {
    /**
     * Integer values of the snap_gravity attribute; SNAP_CENTER is used when the attribute is
     * absent from XML.
     */
    private static final int SNAP_START = 1;
    private static final int SNAP_PAGER = 2;
    private static final int SNAP_END = 3;
    private static final int SNAP_CENTER = 4;
    private LinearLayout container;
    private RecyclerView recyclerView;
    /**
     * Empty until init(types, items) replaces both lists.
     */
    private List<AbstractRecyclerViewType> recyclerViewTypes = ListsUtils.newArrayList();
    private List<Object> items = ListsUtils.newArrayList();
    private RecyclerAdapter recyclerAdapter;
    /**
     * Stays 0 with the one-argument constructor, which falls to the default case and so gets a
     * LinearSnapHelper, the same as SNAP_CENTER.
     */
    private int snapGravity;


    public HorizontalRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // recycle in the finally block releases the TypedArray even if reading the attribute
        // throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.HorizontalRecyclerView,
                0, 0);
        try {
            snapGravity = a.getInteger(R.styleable.HorizontalRecyclerView_snap_gravity, SNAP_CENTER);
        } finally {
            a.recycle();
        }
        // Must come after snapGravity is read, because setSnapHelper switches on it.
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_horizontal_recycler_view, this, true);
        container = (LinearLayout) findViewById(R.id.container);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        setLayoutManager();
        setSnapHelper();
    }

    private void setLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void setSnapHelper() {
        SnapHelper snapHelper;
        switch (snapGravity) {
            case SNAP_START:
                snapHelper = new StartSnapHelper();
                break;
            case SNAP_PAGER:
                snapHelper = new PagerSnapHelper();
                // Letting children draw into the padding allows neighbouring pages to show beside
                // the snapped one when setPadding is used.
                recyclerView.setClipToPadding(false);
                break;
            case SNAP_END:
                snapHelper = new EndSnapHelper();
                break;
            case SNAP_CENTER:
                snapHelper = new LinearSnapHelper();
                break;
            default:
                snapHelper = new LinearSnapHelper();
        }
        snapHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Each call creates a new adapter and list, discarding items added earlier through the add
     * methods.
     */
    public <T extends Object> void init(List<AbstractRecyclerViewType> recyclerViewTypes, List<T> items) {
        this.recyclerViewTypes = recyclerViewTypes;
        this.items = ListsUtils.newArrayList();
        this.items.addAll(items);
        createAdapter();
    }

    /**
     * Takes a dimension resource id, not pixels, and pads only the left and right of the inner
     * RecyclerView, not this layout.
     */
    public void setPadding(@DimenRes int padding) {
        int paddingPx = ScreenUtils.convertDimenToPixel(padding, getContext());
        recyclerView.setPadding(paddingPx, 0, paddingPx, 0);
    }

    private void createAdapter() {
        recyclerAdapter = new RecyclerAdapter(recyclerViewTypes, items);
        recyclerView.setAdapter(recyclerAdapter);
    }

    /**
     * Throws NullPointerException if init(types, items) has not run yet.
     */
    public <T extends Object> void addItem(T item) {
        recyclerAdapter.addItem(item);
    }

    public <T extends Object> void addItems(List<T> items) {
        recyclerAdapter.addItems(items);
    }

    public <T extends Object> void addItemsOnPosition(List<T> items, int position) {
        recyclerAdapter.addItemsOnPosition(items, position);
    }

    public <T extends Object> void addItemOnPosition(T item, int position) {
        recyclerAdapter.addItemOnPosition(item, position);
    }

    public RecyclerAdapter getRecyclerAdapter() {
        return recyclerAdapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public LinearLayout getContainer() {
        return container;
    }
}
