/*
 * Reports whether the default locale's language code begins with "es", whatever the region.
 */
package com.dortador.androidrz.utils;

import java.util.Locale;

public class ResourceUtils {

    private ResourceUtils() { }

    public static boolean isSpanishLanguage() {
        return Locale.getDefault().getLanguage().startsWith("es");
    }

}
