/*
 * Uses the library's vertical spacing rules for statistics, supplying the same margin and
 * separator dimension resources as PlayerStatsDecorator.
 */
package com.dortador.futbol5.adapters.decorators;

import android.content.Context;

import com.dortador.androidrz.adapters.decorators.AbstractVerticalDecorator;
import com.dortador.futbol5.R;

public class StatsDecorator extends AbstractVerticalDecorator {

    /* Constructor */
    public StatsDecorator(Context context) {
        super(context);
    }

    /* Implementations */
    @Override protected int getMarginWithScreenDimen() {return R.dimen.stats_margin;}
    @Override protected int getSeparationBetweenItemsDimen() {return R.dimen.stats_separator;}
}
