/*
 * Gives a list of fields marginPx above the first item, above and below position 1, and below the
 * last item. Every other offset stays as the base class set it.
 */
package com.dortador.futbol5.adapters.decorators;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortador.androidrz.adapters.decorators.BaseDecorator;
import com.dortador.androidrz.utils.ScreenUtils;
import com.dortador.futbol5.R;

public class FieldDecorator extends BaseDecorator {

    /* Variables */
    private int marginPx;

    /* Constructor */
    public FieldDecorator(Context context) {
        super(context);
        this.marginPx = ScreenUtils.convertDimenToPixel(R.dimen.field_margin, context);
    }

    /* Set Offsets */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (isFirstPosition(parent, view)) outRect.top = marginPx;

        if (getPosition(parent, view) == 1) outRect.top = outRect.bottom = marginPx;

        // Checked last, so this bottom margin holds whatever the earlier checks assigned.
        if (isLastPosition(parent, view, state)) outRect.bottom = marginPx;
    }
}
