/*
 * Failure codes for creating and restoring backups, each pairing a string code with the string
 * resource that holds its user message, read through the ErrorCode interface.
 */
package com.dortador.futbol5.errors;

import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.futbol5.R;

public enum BackupErrors implements ErrorCode {

    ERROR_BACKUP("11", R.string.error_backup),
    ERROR_RESTORE("12", R.string.error_restore_backup),
    NO_FILE_TO_RESTORE("13", R.string.no_backup_to_restore);

    /**
     * Codes are strings; they are kept distinct from those in MatchErrors.
     */
    private String errorCode;
    private int message;

    BackupErrors(String errorCode, int message) {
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
