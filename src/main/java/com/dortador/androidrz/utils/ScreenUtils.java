/*
 * Reads the current orientation from the configuration and converts dimension resources to whole
 * pixels.
 */
package com.dortador.androidrz.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.DimenRes;

public class ScreenUtils {

    private ScreenUtils() { }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int convertDimenToPixel(@DimenRes int resource, Context context) {
        // getDimension returns a density-scaled pixel value; the cast drops the fraction, so 10.5
        // becomes 10.
        return (int) context.getResources().getDimension(resource);
    }

}
