/*
 * Spaces a vertical list of teams with side margins and a separator below each item. It then
 * adjusts the first item, an optional position chosen by the caller, and the last item, in that
 * order, so later rules win.
 */
package com.dortador.futbol5.adapters.decorators;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortador.androidrz.adapters.decorators.BaseDecorator;
import com.dortador.androidrz.utils.ScreenUtils;
import com.dortador.futbol5.R;

public class TeamsDecorator extends BaseDecorator {

    /* Variables */
    private int marginPx, separationPx, withOutPlayersTitle;

    /* Constructor */
    public TeamsDecorator(Context context, int withOutPlayersTitle) {
        super(context);
        this.marginPx = ScreenUtils.convertDimenToPixel(R.dimen.team_margin, context);
        this.separationPx = ScreenUtils.convertDimenToPixel(R.dimen.team_separator, context);
        this.withOutPlayersTitle = withOutPlayersTitle;
    }

    /* Set Offsets */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.left = outRect.right = marginPx;
        outRect.bottom = separationPx;

        if (isFirstPosition(parent, view)) outRect.top = outRect.bottom = marginPx * 2;

        // Skipped when withOutPlayersTitle is zero or negative. The inner assignment sets top to
        // marginPx, and that value doubled becomes bottom: with marginPx 8, top is 8 and bottom is
        // 16.
        if (withOutPlayersTitle > 0 && isPosition(parent, view, withOutPlayersTitle)) outRect.bottom = (outRect.top = marginPx) * 2;

        // The last item's bottom becomes marginPx, overriding any doubled value set above.
        if (isLastPosition(parent, view, state)) outRect.bottom = marginPx;
    }
}
