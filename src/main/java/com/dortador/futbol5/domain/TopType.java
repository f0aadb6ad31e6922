/*
 * Four leaderboard categories, each pairing a db string, a title string resource and an event
 * string. All values are fixed at declaration and exposed through getters with no other logic.
 */
package com.dortador.futbol5.domain;

import android.support.annotation.StringRes;

import com.dortador.futbol5.R;

public enum TopType {

    GOALS("goals", R.string.top_scorers, "TOP_GOALS"),
    ASSISTS("assists", R.string.top_assists, "TOP_ASSISTS"),
    RED_CARDS("redCards", R.string.top_red_cards, "TOP_RED_CARDS"),
    YELLOW_CARDS("yellowCards", R.string.top_yellow_cards, "TOP_YELLOW_CARDS");

    private String db;
    @StringRes private int stringRes;
    private String event;

    TopType(String db, int stringRes, String event) {
        this.db = db;
        this.stringRes = stringRes;
        this.event = event;
    }

    @StringRes
    public int getTitle() {
        return stringRes;
    }

    public String getDb() {
        return db;
    }

    public String getEvent() {return event;}
}
