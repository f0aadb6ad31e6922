/*
 * Second-place card style with its own height, ring colour and picture width. Ring width and both
 * text sizes reuse the first-place resources, so changing those changes this card too.
 */
package com.dortador.futbol5.ui.top;

import com.dortador.futbol5.R;

public class SecondPositionPlayerTop extends DefaultPositionPlayerTop {

    @Override
    public int getHeight() {
        return R.dimen.player_top_second_height;
    }

    @Override
    public int getOuterCircleColor() {
        return R.color.player_top_second;
    }

    @Override
    public int getOuterCircleWidth() {
        return R.dimen.player_top_first_outer_circle;
    }

    @Override
    public int getPictureWidth() {
        return R.dimen.player_top_second_picture_width;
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
