/*
 * Places four settings tiles at positions 1 to 4. marginPx goes on the outer sides: the top of 1
 * and 2, the bottom of 3 and 4, the left of 1 and 3, and the right of 2 and 4. separationPx goes
 * on the inner sides. The right of positions 1 and 3, and every offset of any other position, stay
 * as the base class set them.
 */
package com.dortador.futbol5.adapters.decorators;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortador.androidrz.adapters.decorators.BaseDecorator;
import com.dortador.androidrz.utils.ScreenUtils;
import com.dortador.futbol5.R;

public class MoreDecorator extends BaseDecorator {

    /* Variables */
    private int marginPx, separationPx;

    /* Constructor */
    public MoreDecorator(Context context) {
        super(context);
        this.marginPx = ScreenUtils.convertDimenToPixel(R.dimen.setting_item_margin, context);
        this.separationPx = ScreenUtils.convertDimenToPixel(R.dimen.setting_item_separator, context);
    }

    /* Set Offsets */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (isPosition(parent, view, 1)) outRect.top = outRect.left = marginPx;
        if (isPosition(parent, view, 1)) outRect.bottom = separationPx;

        if (isPosition(parent, view, 2)) outRect.top = marginPx;
        // The chained assignment gives position 2 separationPx at both bottom and left.
        if (isPosition(parent, view, 2)) outRect.bottom = outRect.left = separationPx;
        if (isPosition(parent, view, 2)) outRect.right = marginPx;

        if (isPosition(parent, view, 3)) outRect.top = separationPx;
        if (isPosition(parent, view, 3)) outRect.bottom = outRect.left = marginPx;

        if (isPosition(parent, view, 4)) outRect.top = outRect.left = separationPx;
        if (isPosition(parent, view, 4)) outRect.bottom = outRect.right = marginPx;
    }
}
