package com.dortador.androidrz.utils;

import android.text.TextUtils;

import java.util.List;

public final class StringUtils {

    private StringUtils() { }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Joins the parts with the separator between them, none before the first or after the last:
     * ["3", "5"] and "," give "3,5".
     */
    public static String concat(List<String> parts, String separator) {
        return TextUtils.join(separator, parts);
    }
}
