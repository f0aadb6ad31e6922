/*
 * Describes a ranking card's look as Android resource IDs, not pixels: one colour and five
 * dimensions, which the view resolves.
 */
package com.dortador.futbol5.ui.top;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

public interface PlayerTopDecorator {

    @DimenRes
    int getHeight();

    @ColorRes
    int getOuterCircleColor();

    @DimenRes
    int getOuterCircleWidth();

    @DimenRes
    int getPictureWidth();

    @DimenRes
    int getPointTextSize();

    @DimenRes
    int getTextSize();
}
