/*
 * Uses the library's vertical spacing rules for player statistics. It returns the same dimension
 * resources as StatsDecorator, so both lists are spaced alike.
 */
package com.dortador.futbol5.adapters.decorators;

import android.content.Context;

import com.dortador.androidrz.adapters.decorators.AbstractVerticalDecorator;
import com.dortador.futbol5.R;

public class PlayerStatsDecorator extends AbstractVerticalDecorator {

    /* Constructor */
    public PlayerStatsDecorator(Context context) {
        super(context);
    }

    /* Implementations */
    @Override protected int getMarginWithScreenDimen() {return R.dimen.stats_margin;}
    @Override protected int getSeparationBetweenItemsDimen() {return R.dimen.stats_separator;}
}
