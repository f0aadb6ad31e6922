package com.dortador.androidrz.exceptions;

/**
 * Base of the library's exceptions. It is unchecked, so services can throw it through
 * observables without declaring it.
 */
public abstract class AbstractException extends RuntimeException {

    private static final long serialVersionUID = -3516471840658327190L;

    public AbstractException(String message, Throwable cause) {
        super(message, cause);
    }
}
