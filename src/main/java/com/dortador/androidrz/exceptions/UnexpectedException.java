package com.dortador.androidrz.exceptions;

/**
 * Wraps a failure that is not one of the library's own exceptions. Its code is UNKNOWN_ERROR.
 */
public class UnexpectedException extends ErrorCodeException {

    private static final long serialVersionUID = 2870396472419785502L;

    public UnexpectedException(Throwable cause) {
        super(cause, BasicErrorCode.UNKNOWN_ERROR);
    }
}
