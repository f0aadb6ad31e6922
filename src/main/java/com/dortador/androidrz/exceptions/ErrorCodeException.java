/*
 * Exception carrying an ErrorCode, which ExceptionHandler reads back to decide how to react; every
 * constructor funnels into the three-argument one.
 */
package com.dortador.androidrz.exceptions;

public class ErrorCodeException extends AbstractException {

    private static final long serialVersionUID = 5271903319433453808L;
    private ErrorCode errorCode;

    public ErrorCodeException(ErrorCode errorCode) {
        this(null, null, errorCode);
    }

    public ErrorCodeException(String message, ErrorCode errorCode) {
        this(message, null, errorCode);
    }

    public ErrorCodeException(String message, Throwable cause, ErrorCode errorCode) {
        // With no message, the code's toString becomes the message, so an enum code gives its
        // constant name, e.g. NO_INTERNET.
        super(message == null ? errorCode.toString() : message, cause);
        this.errorCode = errorCode;
    }

    public ErrorCodeException(Throwable cause, ErrorCode errorCode) {
        this(null, cause, errorCode);
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }
}
