/*
 * Uses the library's vertical spacing rules for a list of players. It returns the same dimension
 * resources as PlayerTopsDecorator, so both lists are spaced alike.
 */
package com.dortador.futbol5.adapters.decorators;

import android.content.Context;

import com.dortador.androidrz.adapters.decorators.AbstractVerticalDecorator;
import com.dortador.futbol5.R;

public class PlayersDecorator extends AbstractVerticalDecorator {

    /* Constructor */
    public PlayersDecorator(Context context) {
        super(context);
    }

    /* Implementations */
    @Override protected int getMarginWithScreenDimen() {return R.dimen.player_top_margin_sides;}
    @Override protected int getSeparationBetweenItemsDimen() {return R.dimen.player_top_separator;}
}
