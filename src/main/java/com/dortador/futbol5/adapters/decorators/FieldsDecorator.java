/*
 * Uses the library's vertical spacing rules for a list of fields, supplying only the dimension
 * resources for the screen margin and for the gap between items.
 */
package com.dortador.futbol5.adapters.decorators;

import android.content.Context;

import com.dortador.androidrz.adapters.decorators.AbstractVerticalDecorator;
import com.dortador.futbol5.R;

public class FieldsDecorator extends AbstractVerticalDecorator {

    /* Constructor */
    public FieldsDecorator(Context context) {
        super(context);
    }

    /* Implementations */
    @Override protected int getMarginWithScreenDimen() {return R.dimen.field_margin;}
    @Override protected int getSeparationBetweenItemsDimen() {return R.dimen.field_separator;}
}
