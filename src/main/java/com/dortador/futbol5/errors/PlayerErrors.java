package com.dortador.futbol5.errors;

import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.futbol5.R;

/**
 * Player failures. The message of PLAYER_HAS_MATCHES takes the player's name as its format
 * argument.
 */
public enum PlayerErrors implements ErrorCode {

    PLAYER_ALREADY_EXISTS("8", R.string.error_player_already_exists),
    PLAYER_HAS_MATCHES("9", R.string.error_player_has_matches);

    private String errorCode;
    private int message;

    PlayerErrors(String errorCode, int message) {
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
