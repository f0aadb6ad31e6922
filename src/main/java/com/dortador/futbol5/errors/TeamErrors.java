package com.dortador.futbol5.errors;

import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.futbol5.R;

/**
 * Team failures. The message of TEAM_ALREADY_HAS_PLAYER takes the player's name as its
 * format argument.
 */
public enum TeamErrors implements ErrorCode {

    TEAM_ALREADY_EXISTS("1", R.string.error_team_already_exists),
    TEAM_ALREADY_HAS_PLAYER("2", R.string.error_team_already_has_player);

    private String errorCode;
    private int message;

    TeamErrors(String errorCode, int message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String getErrorCode() {
        return this.errorCode;
    }

    @Override
    public int getMessage() {
        return this.message;
    }
}
