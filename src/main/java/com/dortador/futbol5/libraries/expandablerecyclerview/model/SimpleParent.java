/*
 * Keeps a replaceable child list for the expandable adapter's Parent contract; the list reference
 * is stored as given, and every instance reports itself as initially collapsed.
 */
package com.dortador.futbol5.libraries.expandablerecyclerview.model;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class SimpleParent<C> implements Parent<C> {

    private List<C> mChildList;

    protected SimpleParent(List<C> childList) {
        mChildList = childList;
    }

    @Override
    public List<C> getChildList() {
        return mChildList;
    }

    public void setChildList(List<C> childList) {
        mChildList = childList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
