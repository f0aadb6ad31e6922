/*
 * Gives the field failure a code string and a message resource id, both read back unchanged
 * through the two ErrorCode getters.
 */
package com.dortador.futbol5.errors;

import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.futbol5.R;

/**
 * Field failures.
 */
public enum FieldErrors implements ErrorCode {

    /**
     * The message is a resource id, not text; callers turn it into words with getString.
     */
    FIELD_ALREADY_EXISTS("3", R.string.error_field_already_exists);

    private String errorCode;
    private int message;

    FieldErrors(String errorCode, int message) {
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
