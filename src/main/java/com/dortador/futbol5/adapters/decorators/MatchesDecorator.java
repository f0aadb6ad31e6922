/*
 * Uses the library's vertical spacing rules for a list of matches, supplying only the dimension
 * resources for the screen margin and for the gap between items.
 */
package com.dortador.futbol5.adapters.decorators;

import android.content.Context;

import com.dortador.androidrz.adapters.decorators.AbstractVerticalDecorator;
import com.dortador.futbol5.R;

public class MatchesDecorator extends AbstractVerticalDecorator {

    /* Constructor */
    public MatchesDecorator(Context context) {
        super(context);
    }

    /* Implementations */
    @Override protected int getMarginWithScreenDimen() {return R.dimen.match_margin;}
    @Override protected int getSeparationBetweenItemsDimen() {return R.dimen.match_separator;}
}
