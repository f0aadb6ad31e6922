/*
 * Decides whether a player has earned a given achievement by comparing one counter or flag from
 * the player's aggregated statistics with a fixed threshold. Each case is a single stateless
 * check, so one instance can be reused for any number of players and achievements.
 */
package com.dortador.futbol5.services;

import com.dortador.futbol5.domain.Achievement;
import com.dortador.futbol5.domain.dto.PlayerDTO;

public class AchievementsService {

    /**
     * Every numeric check is a strict greater-than, so the bound written is one below the count
     * needed: TEN_ASSISTS is false with 9 assists and true with 10. A null achievement throws a
     * NullPointerException from the enum switch.
     */
    public boolean hasAchievement(Achievement achievement, PlayerDTO player){
        switch (achievement) {
            case FIRST_ASSIST:
                return player.getAssists() > 0;
            case THREE_ASSISTS_IN_ONE_MATCH:
                // Reads the player's maximum rather than the assist total, so a player with 3
                // assists in total but a maximum of 1 still gets false here.
                return player.getMaxAssistsMade() > 2;
            case TEN_ASSISTS:
                return player.getAssists() > 9;
            case FIFTY_ASSISTS:
                return player.getAssists() > 49;
            case ONE_HUNDRED_ASSISTS:
                return player.getAssists() > 99;
            case MARADONA_RECORD:
                return player.getGoals() > 358;
            case BATISTUTA_RECORD:
                return player.getGoals() > 355;
            case PELE_RECORD:
                return player.getGoals() > 767;
            case MESSI_RECORD:
                // Compares the best single-season goal count, not the career total from getGoals()
                // that the neighbouring goal cases use.
                return player.getMaxGoalsOnSeason() > 91;
            case FIRST_GOAL:
                return player.getGoals() > 0;
            case HAT_TRICK:
                return player.getMaxGoalsScored() > 2;
            case FIVE_GOALS_ONE_MATCH:
                return player.getMaxGoalsScored() > 4;
            case FIFTY_GOALS:
                return player.getGoals() > 49;
            case ONE_HUNDRED_GOALS:
                return player.getGoals() > 99;
            case ONE_HUNDRED_FIFTY_GOALS:
                return player.getGoals() > 149;
            case TWO_HUNDRED_GOALS:
                return player.getGoals() > 199;
            case CRESPO_RECORD:
                return player.getGoals() > 273;
            case RONALDO_RECORD:
                return player.getGoals() > 420;
            case VAN_NISTELROOY_RECORD:
                return player.getGoals() > 381;
            case PALERMO_RECORD:
                return player.getGoals() > 305;
            case HENRY_RECORD:
                return player.getGoals() > 414;
            case STEFANO_RECORD:
                return player.getGoals() > 552;
            case FIRST_OWN_GOAL:
                return player.getOwnGoals() > 0;
            case FIVE_OWN_GOALS:
                return player.getOwnGoals() > 4;
            case FIRST_WIN:
                return player.getMatchWins() > 0;
            case FAIR_PLAY:
                return player.isFairPlayAchievement();
            case GOALKEEPER:
                return player.isGoalKeeperAchievement();
            case FORTY_THREE_RED_CARDS:
                return player.getRedCard() > 42;
        }

        // Reached by any constant without a case above, so an achievement added to the enum counts
        // as not earned until a case is written for it.
        return false;
    }
}
