/*
 * Built-in ErrorCode values, each pairing a string code with a string resource for its message;
 * three of the four share the generic error text. ExceptionHandler falls back to these when no
 * caller-supplied code matches.
 */
package com.dortador.androidrz.exceptions;

import android.support.annotation.StringRes;

import com.dortador.androidrz.R;

public enum BasicErrorCode implements ErrorCode {
    NO_INTERNET("333", R.string.no_internet), NOT_ERROR_CODE_EXCEPTION("332", R.string.error),
    UNKNOWN_ERROR("331", R.string.error), TIME_OUT_EXCEPTION("330", R.string.error);

    private String errorCode;
    private int message;

    BasicErrorCode(String errorCode, @StringRes int message) {
        this.errorCode = errorCode;
        this.message = message;
    }


    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    @StringRes
    public int getMessage() {
        return message;
    }
}
