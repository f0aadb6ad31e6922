/*
 * Match sort choices, each carrying the string resource id of its label.
 */
package com.dortador.futbol5.domain;

import android.support.annotation.StringRes;

import com.dortador.futbol5.R;

public enum SortMatch {
    WIN_FIRST(R.string.win_first),
    LOST_FIRST(R.string.lost_first),
    DATE_FIRST(R.string.sort_date_first_last),
    DATE_LAST(R.string.sort_date_last_first);

    private int text;

    SortMatch(int text) {
        this.text = text;
    }

    @StringRes
    public int getText() {
        return text;
    }
}
