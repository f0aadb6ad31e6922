package com.dortador.androidrz.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * List helpers. Every newArrayList returns a new mutable ArrayList, so callers may add to and
 * remove from it freely.
 */
public final class ListsUtils {

    private ListsUtils() { }

    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<>();
    }

    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... elements) {
        ArrayList<E> list = new ArrayList<>(elements.length);
        Collections.addAll(list, elements);
        return list;
    }

    /**
     * A copy of the given collection, in its iteration order.
     */
    public static <E> ArrayList<E> newArrayList(Collection<? extends E> collection) {
        return new ArrayList<>(collection);
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * The list must not be empty.
     */
    public static <T> T getLastElement(List<T> list) {
        return list.get(list.size() - 1);
    }
}
