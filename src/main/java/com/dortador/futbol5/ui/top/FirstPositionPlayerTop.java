/*
 * Replaces every resource of the default card style with first-place values. The leading card gets
 * its own height, picture size, ring colour and width, and text sizes. The factory returns it for
 * position zero.
 */
package com.dortador.futbol5.ui.top;

import com.dortador.futbol5.R;

public class FirstPositionPlayerTop extends DefaultPositionPlayerTop {

    @Override
    public int getHeight() {
        return R.dimen.player_top_first_height;
    }

    @Override
    public int getOuterCircleColor() {
        return R.color.player_top_first;
    }

    @Override
    public int getOuterCircleWidth() {
        return R.dimen.player_top_first_outer_circle;
    }

    @Override
    public int getPictureWidth() {
        return R.dimen.player_top_first_picture_width;
    }

    @Override
    public int getPointTextSize() {
        return R.dimen.player_top_first_text_size_points;
    }

    @Override
    public int getTextSize() {
        return R.dimen.player_top_first_text_size;
    }
}
