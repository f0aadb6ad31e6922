/*
 * Snaps RecyclerView items so the target view's start edge lines up with the start of the list's
 * padded area, instead of the centre alignment LinearSnapHelper uses. calculateDistanceToFinalSnap
 * returns an {x, y} pair, using zero for any axis the layout manager cannot scroll. Each axis
 * keeps one OrientationHelper, created lazily and replaced when a different layout manager is
 * passed in.
 */
package com.dortador.androidrz.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StartSnapHelper extends LinearSnapHelper {

    private OrientationHelper mVerticalHelper;
    private OrientationHelper mHorizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int out[] = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView,
                    getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView,
                    getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // Positive when the view sits right of (or below) the padded start; e.g. a decorated start
        // of 48 with padding start 16 gives 32, scrolling forward 32 px, while a start of 0 gives
        // -16 and scrolls back.
        return helper.getDecoratedStart(targetView) -
                helper.getStartAfterPadding();
    }

    @NonNull
    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // Rebuilt when the RecyclerView's layout manager changes, since a helper measures against
        // only the one it was created with.
        if (mVerticalHelper == null || mVerticalHelper.getLayoutManager() != layoutManager) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }
}
