/*
 * Gives the statistics failure a code string and a message resource id, both returned as stored by
 * the ErrorCode getters.
 */
package com.dortador.futbol5.errors;

import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.futbol5.R;

/**
 * Statistics failures.
 */
public enum StatsErrors implements ErrorCode {

    EMPTY_STATS("10", R.string.error_empty_stats);

    private String errorCode;
    private int message;

    /**
     * An enum constructor runs once for each constant, when the enum class is first loaded.
     */
    StatsErrors(String errorCode, int message) {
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
