/*
 * Failure codes for saving and sending matches and for missing external storage, each pairing a
 * string code with the string resource for its user message.
 */
package com.dortador.futbol5.errors;

import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.futbol5.R;

public enum MatchErrors implements ErrorCode {

    /**
     * Saving and sending share the generic error message, so only the code tells them apart.
     */
    ERROR_SAVING_MATCH("5", R.string.error),
    ERROR_SENDING_MATCH("6", R.string.error),
    ERROR_NO_SD("7", R.string.no_sd_error);

    private String errorCode;
    private int message;

    MatchErrors(String errorCode, int message) {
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
