package com.dortador.futbol5.utils;

import android.content.Context;
import android.view.View;

import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.androidrz.exceptions.ErrorCodeException;
import com.dortador.androidrz.utils.NotificationsUtils;

/**
 * Builds exceptions from error codes and shows error messages in a snackbar.
 */
public class ErrorCodeUtils {

    private ErrorCodeUtils() {}

    /**
     * The error code must not be null: ErrorCodeException takes its message from it.
     */
    public static ErrorCodeException getErrorCodeException(ErrorCode errorCode) {
        return new ErrorCodeException(errorCode);
    }

    /**
     * Shows the error code's message as is, without format arguments.
     */
    public static void manageErrorCodeWithSnackBar(ErrorCode errorCode, View view, Context context) {
        manageErrorCodeWithSnackBar(context.getString(errorCode.getMessage()), view);
    }

    /**
     * Shows a message that the caller has already formatted.
     */
    public static void manageErrorCodeWithSnackBar(String message, View view) {
        NotificationsUtils.snackBar(view, message);
    }
}
