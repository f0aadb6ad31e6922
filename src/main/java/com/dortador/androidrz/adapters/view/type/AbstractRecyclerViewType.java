/*
 * Describes one kind of RecyclerView row: the layout to inflate, the item class it shows, how to
 * build a ViewHolder from the inflated view, and how to bind an item to that holder. A caller can
 * pick the row type for an item with matchViewType. It can then inflate with inflateView, wrap the
 * view with createViewHolderFromView and bind with fillHolderFromItem. The Fragment given at
 * construction supplies the Context. The drag and animation hooks do nothing unless a subclass
 * overrides them.
 */
package com.dortador.androidrz.adapters.view.type;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortador.androidrz.adapters.drag.OnStartDragListener;

/**
 * Inflates the layout of one view type and fills its holders from items.
 *
 * @param <I> ItemHolder
 * @param <H> ViewHolder
 */
public abstract class AbstractRecyclerViewType<I, H extends RecyclerView.ViewHolder> {

    private Fragment fragment;

    public AbstractRecyclerViewType(Fragment fragment) {
        this.fragment = fragment;
    }

    @LayoutRes
    protected abstract int getLayout();

    protected abstract Class<I> getItemClass();

    public abstract RecyclerView.ViewHolder createViewHolderFromView(View view);

    /**
     * Passing false for attachToRoot gives the view the parent's layout params without adding it
     * to the parent; the RecyclerView attaches the row itself.
     */
    public View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(getLayout(), viewGroup, false);
    }

    public abstract void fillHolderFromItem(I item, H holder);

    protected Context getContext() {
        return fragment.getContext();
    }

    protected Fragment getFragment() {
        return fragment;
    }

    /**
     * Walks up the item's class chain, so a subclass of the item class matches too. Interfaces are
     * never checked. For example, an object whose class extends SearchItem matches a type whose
     * item class is SearchItem. A null object throws NullPointerException at getClass.
     */
    public boolean matchViewType(Object object) {
        boolean match = false;

        Class<?> objectClass = object.getClass();
        while (objectClass != null) {
            if (getItemClass().equals(objectClass)) {
                match = true;
                break;
            }

            objectClass = objectClass.getSuperclass();
        }

        return match;
    }

    public void manipulateDragListener(OnStartDragListener onStartDragListener, H holder) {
        // By default do nothing
    }

    public void makeTopToBottomAnimation(I item, H holder) {
        // By default do nothing.
    }

    public void makeBottomToTopAnimation(I item, H holder) {
        // By default do nothing.
    }

    public void makeTopToBottomPrepareAnimation(I item, H holder) {
        // By default do nothing.
    }

    public void makeBottomToTopPrepareAnimation(I item, H holder) {
        // By default do nothing.
    }
}
