/*
 * Looks up drawable and color resource IDs at runtime from a name made by joining a base prefix
 * and a suffix. The overloads that take a default return it when no resource matches.
 */
package com.dortador.androidrz.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

public class ResourceLocator {

    private static final String DRAWABLE_RESOURCES = "drawable";
    private static final String COLOR_RESOURCES = "color";

    private ResourceLocator() { }

    @DrawableRes
    public static int getDrawable(String drawableBase, String drawableWithoutAlphaName, Context context, @DrawableRes int defaultDrawable) {
        int drawable = getDrawable(drawableBase, drawableWithoutAlphaName, context);

        // getIdentifier returns 0 when no resource has that name. For example, base "flag_" and
        // "es" look up "flag_es", and if it does not exist the default ID is returned.
        if (drawable == 0) {
            drawable = defaultDrawable;
        }

        return drawable;
    }

    @DrawableRes
    public static int getDrawable(String drawableBase, String drawableWithoutAlphaName, Context context) {
        String name = drawableBase + drawableWithoutAlphaName;
        // The lookup covers only resources in the app's own package.
        return context.getResources().getIdentifier(name, DRAWABLE_RESOURCES, context.getPackageName());
    }

    @ColorRes
    public static int getColor(String colorBase, String colorWithoutAlphaName, Context context, @ColorRes int defaultColor) {
        int color = getColor(colorBase, colorWithoutAlphaName, context);

        if (color == 0) {
            color = defaultColor;
        }

        return color;
    }

    @ColorRes
    public static int getColor(String colorBase, String colorWithoutAlphaName, Context context) {
        String name = colorBase + colorWithoutAlphaName;
        return context.getResources().getIdentifier(name, COLOR_RESOURCES, context.getPackageName());
    }

}
