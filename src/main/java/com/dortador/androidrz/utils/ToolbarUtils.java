/*
 * Sets how a toolbar reacts to scrolling inside an AppBarLayout by rewriting the scroll flags on
 * its layout params.
 */
package com.dortador.androidrz.utils;

import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;

import static android.support.design.widget.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS;
import static android.support.design.widget.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL;

public class ToolbarUtils {

    private ToolbarUtils() { }

    public static void setScrollFlags(@NonNull Toolbar toolbar) {
        // The cast throws ClassCastException unless the toolbar's layout params are AppBarLayout
        // params, that is, unless it sits directly in an AppBarLayout; the same holds for the
        // other two methods.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.setScrollFlags(SCROLL_FLAG_SCROLL);
    }

    public static void setScrollFlagsEnterAlways(@NonNull Toolbar toolbar) {
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // With enter-always the toolbar comes back as soon as the user scrolls up, not only when
        // the content reaches its top.
        layoutParams.setScrollFlags(SCROLL_FLAG_SCROLL | SCROLL_FLAG_ENTER_ALWAYS);
    }

    public static void removeScrollFlags(@NonNull Toolbar toolbar) {
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // Zero clears every flag, so the toolbar stays fixed.
        layoutParams.setScrollFlags(0);
    }

}
