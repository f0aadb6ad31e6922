/*
 * Fixed catalogue of unlockable player achievements, each constant pairing a string resource for
 * its label with a drawable resource for its badge. Callers pick a constant and read both IDs
 * through the two getters to render it; the enum holds no progress or unlock state.
 */
package com.dortador.futbol5.domain;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.dortador.futbol5.R;

public enum Achievement {

    /**
     * Constants are grouped by theme (assists, goals, named records, own goals, results, others);
     * declaration order sets ordinal() and the order values() returns, so inserting or moving a
     * constant shifts both.
     */
    FIRST_ASSIST(R.string.achievement_first_assist, R.drawable.achievement_first_assist),
    THREE_ASSISTS_IN_ONE_MATCH(R.string.achievement_three_assists_one_match, R.drawable.achievement_three_assists_one_match),
    TEN_ASSISTS(R.string.achievement_ten_assists, R.drawable.achievement_ten_assists),
    FIFTY_ASSISTS(R.string.achievement_fifty_assists, R.drawable.achievement_fifty_assists),
    ONE_HUNDRED_ASSISTS(R.string.achievement_one_hundred_assists, R.drawable.achievement_one_hundred_assists),
    MESSI_RECORD(R.string.achievement_messi_record, R.drawable.achievement_messi_record),
    FIRST_GOAL(R.string.achievement_first_goal, R.drawable.achievement_first_goal),
    HAT_TRICK(R.string.achievement_hat_trick, R.drawable.achievement_hat_trick),
    FIVE_GOALS_ONE_MATCH(R.string.achievement_five_goals_one_match, R.drawable.achievement_five_goals_one_match),
    FIFTY_GOALS(R.string.achievement_fifty_goals, R.drawable.achievement_fifty_goals),
    ONE_HUNDRED_GOALS(R.string.achievement_one_hundred_goals, R.drawable.achievement_one_hundred_goals),
    ONE_HUNDRED_FIFTY_GOALS(R.string.achievement_one_hundred_fifty_goals, R.drawable.achievement_one_hundred_fifty_goals),
    TWO_HUNDRED_GOALS(R.string.achievement_two_hundred_goals, R.drawable.achievement_two_hundred_goals),

    CRESPO_RECORD(R.string.achievement_crespo_record, R.drawable.achievement_crespo_record),
    PALERMO_RECORD(R.string.achievement_palermo_record, R.drawable.achievement_palermo_record),
    BATISTUTA_RECORD(R.string.achievement_batistuta_record, R.drawable.achievement_batistuta_record),
    MARADONA_RECORD(R.string.achievement_maradona_record, R.drawable.achievement_maradona_record),
    VAN_NISTELROOY_RECORD(R.string.achievement_van_nistelrooy_record, R.drawable.achievement_van_nistelrooy_record),
    HENRY_RECORD(R.string.achievement_henry_record, R.drawable.achievement_henry_record),
    RONALDO_RECORD(R.string.achievement_ronaldo_record, R.drawable.achievement_ronaldo_record),
    STEFANO_RECORD(R.string.achievement_stefano_record, R.drawable.achievement_stefano_record),
    PELE_RECORD(R.string.achievement_pele_record, R.drawable.achievement_pele_record),

    FIRST_OWN_GOAL(R.string.achievement_first_own_goal, R.drawable.achievement_first_own_goal),
    FIVE_OWN_GOALS(R.string.achievement_five_own_goals, R.drawable.achievement_five_own_goals),

    FIRST_WIN(R.string.achievement_first_win, R.drawable.achievement_first_win),
    FAIR_PLAY(R.string.achievement_fair_play, R.drawable.achievement_fair_play),

    GOALKEEPER(R.string.achievement_goalkeeper, R.drawable.achievement_goalkeeper),
    FORTY_THREE_RED_CARDS(R.string.achievement_forty_three_red_cards, R.drawable.achievement_forty_three_red_cards);


    /**
     * Both fields are set once by the constructor and never reassigned, so each constant's
     * resource pair is fixed for the life of the process.
     */
    private @StringRes int text;
    private @DrawableRes int image;


    /**
     * Arguments are resource IDs, not text or images; they have to be resolved through a Context
     * or Resources before anything can be shown.
     */
    Achievement(@StringRes int text, @DrawableRes int image){
        this.text = text;
        this.image = image;
    }


    /**
     * Returns the raw string resource ID, not the label itself.
     */
    public int getText() {
        return text;
    }

    /**
     * Returns the raw drawable resource ID used as the achievement's badge.
     */
    public int getImage() {
        return image;
    }
}
