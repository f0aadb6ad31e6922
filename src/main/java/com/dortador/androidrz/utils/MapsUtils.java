/*
 * Returns a new, empty HashMap whose key and value types are inferred from the caller.
 */
package com.dortador.androidrz.utils;

import java.util.HashMap;

public final class MapsUtils {

    private MapsUtils() { }

    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<>();
    }
}
