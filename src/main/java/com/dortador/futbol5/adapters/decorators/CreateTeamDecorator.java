/*
 * Spaces the items of a team-building list. Position 1 gets equal title gaps above and below,
 * every later position gets side margins and a top gap, and the last item ends with marginPx at
 * the bottom. Sizes come from dimension resources converted to pixels in the constructor.
 */
package com.dortador.futbol5.adapters.decorators;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortador.androidrz.adapters.decorators.BaseDecorator;
import com.dortador.androidrz.utils.ScreenUtils;
import com.dortador.futbol5.R;

public class CreateTeamDecorator extends BaseDecorator {

    /* Variables */
    private int marginPx, separationPx, titleSeparationPx;

    /* Constructor */
    public CreateTeamDecorator(Context context) {
        super(context);
        this.marginPx = ScreenUtils.convertDimenToPixel(R.dimen.team_players_margin, context);
        this.separationPx = ScreenUtils.convertDimenToPixel(R.dimen.team_players_separator, context);
        this.titleSeparationPx = ScreenUtils.convertDimenToPixel(R.dimen.team_players_title_separator, context);
    }

    /* Set Offsets */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The chained assignment gives position 1 titleSeparationPx both above and below.
        if (isPosition(parent, view, 1)) outRect.bottom = outRect.top = titleSeparationPx;

        if (getPosition(parent, view) > 1) {
            outRect.left = outRect.right = marginPx;
            outRect.top = separationPx;
        }

        // Runs last, so its bottom margin replaces any bottom value set by the earlier checks.
        if (isLastPosition(parent, view, state)) outRect.bottom = marginPx;
    }
}
