/*
 * Concrete vertical decorator. It stores the margin and separation dimension resource IDs passed
 * to its constructor and hands them to the base class. The base class converts them to pixels on
 * first use.
 */
package com.dortador.androidrz.adapters.decorators;

import android.content.Context;
import android.support.annotation.DimenRes;

public class VerticalDecorator extends AbstractVerticalDecorator {
    /**
     * Resource IDs, not pixels; pixel values live in the base class.
     */
    @DimenRes
    private int marginWithScreen, separationBetweenItems;

    public VerticalDecorator(Context context, @DimenRes int marginWithScreen, @DimenRes int separationBetweenItems) {
        super(context);
        this.marginWithScreen = marginWithScreen;
        this.separationBetweenItems = separationBetweenItems;
    }

    @Override
    protected int getMarginWithScreenDimen() {
        return marginWithScreen;
    }

    @Override
    protected int getSeparationBetweenItemsDimen() {
        return separationBetweenItems;
    }
}
