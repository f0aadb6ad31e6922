package com.dortador.futbol5.libraries.expandablerecyclerview.model;

import java.util.List;

/**
 * A class that is the header of a list of children. All objects used in an {@link com.dortador.futbol5.libraries.expandablerecyclerview.ExpandableRecyclerAdapter}
 * must implement this interface
 */
public interface Parent<C> {

    /**
     * Returns the list of this parent's children objects
     * @return the list of this parent's children objects
     */
    List<C> getChildList();

    /**
     * Returns whether or not the parent should initially be expanded in the RecyclerView
     * @return Whether or not the parent should initially be expanded in the RecyclerView
     */
    boolean isInitiallyExpanded();
}
