/*
 * Contract for an error: a string code plus a message string resource.
 */
package com.dortador.androidrz.exceptions;

import android.support.annotation.StringRes;

public interface ErrorCode {
    String getErrorCode();
    @StringRes
    int getMessage();
}
