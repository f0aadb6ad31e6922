/*
 * Supplies the fallback sizes and colours for a ranking card outside the top three. The outer ring
 * uses the transparent colour, so no border shows. The podium styles subclass it and override each
 * getter.
 */
package com.dortador.futbol5.ui.top;

import com.dortador.futbol5.R;

public class DefaultPositionPlayerTop implements PlayerTopDecorator {

    @Override
    public int getHeight() {
        return R.dimen.player_top_default_height;
    }

    @Override
    public int getOuterCircleColor() {
        return R.color.transparent;
    }

    @Override
    public int getOuterCircleWidth() {
        return R.dimen.player_top_default_outer_circle;
    }

    @Override
    public int getPictureWidth() {
        return R.dimen.player_top_default_picture_width;
    }

    @Override
    public int getPointTextSize() {
        return R.dimen.player_top_default_text_size_points;
    }

    @Override
    public int getTextSize() {
        return R.dimen.player_top_default_text_size;
    }
}
