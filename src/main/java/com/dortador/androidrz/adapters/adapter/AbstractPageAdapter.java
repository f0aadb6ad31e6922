/*
 * Wraps FragmentPagerAdapter so subclasses only supply the page fragments and their count. It
 * records the FragmentManager tag of each page fragment when the pager instantiates it and drops
 * the tag when the page is destroyed. Callers can then get a page's tag by position, for example
 * to pass to FragmentManager.findFragmentByTag.
 */
package com.dortador.androidrz.adapters.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

public abstract class AbstractPageAdapter extends FragmentPagerAdapter {

    /**
     * Maps position to fragment tag, holding only pages that are between instantiateItem and
     * destroyItem.
     */
    private SparseArrayCompat<String> tags = new SparseArrayCompat<>();

    public AbstractPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The superclass either reattaches a fragment already held by the FragmentManager or
        // creates one through getItem. Either way, the returned fragment carries the tag the pager
        // assigned.
        final Object object = super.instantiateItem(container, position);
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            final String tag = fragment.getTag();
            tags.put(position, tag);
        }
        return object;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        super.destroyItem(container, position, object);
        tags.remove(position);
    }

    @Override
    public Fragment getItem(final int position) {
        return getItemFragment(position);
    }

    @Override
    public int getCount() {
        return getCountFragments();
    }

    public String getTag(int position) {
        try {
            // SparseArrayCompat.get yields null for a position that has no live page.
            return tags.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    protected abstract Fragment getItemFragment(final int position);

    protected abstract int getCountFragments();
}
