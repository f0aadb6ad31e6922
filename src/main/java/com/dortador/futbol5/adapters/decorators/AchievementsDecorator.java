/*
 * Sets spacing for a RecyclerView of achievements that treats even and odd positions differently,
 * with pixel sizes read from dimension resources once in the constructor. getItemOffsets starts
 * from the base class offsets, then applies position checks in order, so a later check replaces a
 * value set by an earlier one.
 */
package com.dortador.futbol5.adapters.decorators;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortador.androidrz.adapters.decorators.BaseDecorator;
import com.dortador.androidrz.utils.NumberUtils;
import com.dortador.androidrz.utils.ScreenUtils;
import com.dortador.futbol5.R;

public class AchievementsDecorator extends BaseDecorator {

    /* Variables */
    private int marginPx, separationPx, separationHorizontalPx;

    /* Constructor */
    public AchievementsDecorator(Context context) {
        super(context);
        this.marginPx = ScreenUtils.convertDimenToPixel(R.dimen.achievement_margin, context);
        this.separationPx = ScreenUtils.convertDimenToPixel(R.dimen.achievement_separator, context);
        this.separationHorizontalPx = ScreenUtils.convertDimenToPixel(R.dimen.achievement_separator_horizontal, context);
    }

    /* Set Offsets */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (isFirstPosition(parent, view)) outRect.top = marginPx;

        if (getPosition(parent, view) == 1) outRect.top = marginPx;

        // Default gap below each item; the two checks at the end replace it with marginPx for the
        // closing items.
        outRect.bottom = separationPx;

        // Even positions get the outer margin on the left and the inner gap on the right. Odd
        // positions get the outer margin only on the right, and their left stays as the base call
        // set it.
        if (NumberUtils.isEven(getPosition(parent, view))) {
            outRect.left = marginPx;
            outRect.right = separationHorizontalPx;
        } else outRect.right = marginPx;

        // With 6 items, position 4 (6 - 2) matches here, giving it marginPx at the bottom.
        if (getPosition(parent, view) == state.getItemCount() - 2) outRect.bottom = marginPx;

        if (isLastPosition(parent, view, state)) outRect.bottom = marginPx;
    }
}
