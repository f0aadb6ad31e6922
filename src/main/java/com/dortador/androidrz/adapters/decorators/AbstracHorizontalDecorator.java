/*
 * Sets item spacing for a horizontally laid-out RecyclerView. Each item gets the screen margin
 * above and below it. The first item gets the margin on its left and every later item gets the
 * separation instead. The last item also gets the margin on its right. Both sizes come from
 * dimension resources named by a subclass and are turned into pixels once, through ScreenUtils.
 */
package com.dortador.androidrz.adapters.decorators;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortador.androidrz.utils.ScreenUtils;

public abstract class AbstracHorizontalDecorator extends BaseDecorator {
    /**
     * Cached pixel sizes; they hold real values only after sizesResolved turns true.
     */
    private int marginPx = 0, separationPx = 0;
    private boolean sizesResolved = false;

    public AbstracHorizontalDecorator(Context context) {
        super(context);
    }

    // Sizes are converted to pixels once, on first use; later calls to the dimen getters have no
    // effect.
    private void resolveSizes() {
        if (!sizesResolved) {
            marginPx = ScreenUtils.convertDimenToPixel(getMarginWithScreenDimen(), getContext());
            separationPx = ScreenUtils.convertDimenToPixel(getSeparationBetweenItemsDimen(), getContext());
            sizesResolved = true;
        }
    }

    @DimenRes
    protected abstract int getMarginWithScreenDimen();

    @DimenRes
    protected abstract int getSeparationBetweenItemsDimen();

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = getMarginWithScreen();
        outRect.top = getMarginWithScreen();
        // Example: three items with a 16px margin and an 8px separation get lefts of 16, 8 and 8,
        // and only the third gets a right of 16. The other rights stay at the zero the base
        // ItemDecoration sets.
        if (isFirstPosition(parent, view)) {
            outRect.left = getMarginWithScreen();
        } else {
            outRect.left = getSeparationBetweenItems();
        }
        // Runs before the last-item check, so a subclass value for outRect.right is replaced by
        // the margin on the last item and kept on all others.
        decorateBetweenFirstAndLast(outRect, view, parent, state);
        if (isLastPosition(parent, view, state)) {
            outRect.right = getMarginWithScreen();
        }
    }

    protected int getMarginWithScreen() {
        resolveSizes();
        return marginPx;
    }

    protected int getSeparationBetweenItems() {
        resolveSizes();
        return separationPx;
    }

    protected void decorateBetweenFirstAndLast(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

    }
}
