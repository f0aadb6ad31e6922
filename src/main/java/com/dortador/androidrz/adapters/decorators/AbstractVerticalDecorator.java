/*
 * Sets item spacing for a vertically laid-out RecyclerView. Each item gets the screen margin on
 * its left and right. The first item gets the margin on top and every later item gets the
 * separation instead. The last item also gets the margin below it. Both sizes are dimension
 * resources from a subclass, converted to pixels once through ScreenUtils.
 */
package com.dortador.androidrz.adapters.decorators;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dortador.androidrz.utils.ScreenUtils;

public abstract class AbstractVerticalDecorator extends BaseDecorator {
    /**
     * Pixel sizes, meaningful only once sizesResolved is true.
     */
    private int marginPx = 0, separationPx = 0;
    private boolean sizesResolved = false;

    public AbstractVerticalDecorator(Context context) {
        super(context);
    }

    // Pixel sizes are fixed on first use; the dimen getters are not read again.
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
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = getMarginWithScreen();
        outRect.right = getMarginWithScreen();
        // Example: with a 16px margin and an 8px separation, four items get tops of 16, 8, 8 and
        // 8. Only the fourth gets a bottom of 16; the others keep the base class's zero.
        if (isFirstPosition(parent, view)) {
            outRect.top = getMarginWithScreen();
        } else {
            outRect.top = getSeparationBetweenItems();
        }
        // Called before the last-item check, so on the last item any bottom a subclass sets here
        // is overwritten by the margin.
        decorateBetweenFirstAndLast(outRect, view, parent, state);
        if (isLastPosition(parent, view, state)) {
            outRect.bottom = getMarginWithScreen();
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
