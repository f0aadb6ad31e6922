/*
 * Gives the label failure a code string and a message resource id, both returned as stored by the
 * ErrorCode getters.
 */
package com.dortador.futbol5.errors;

import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.futbol5.R;

/**
 * Label failures.
 */
public enum LabelErrors implements ErrorCode {

    /**
     * getMessage returns this resource id rather than text, so callers resolve it with getString.
     */
    LABEL_ALREADY_EXISTS("4", R.string.error_label_already_exists);

    private String errorCode;
    private int message;

    LabelErrors(String errorCode, int message) {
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
