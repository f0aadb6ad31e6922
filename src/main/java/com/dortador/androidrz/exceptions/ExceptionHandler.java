/*
 * Static helpers that pull an ErrorCode out of an exception and match it against expected codes by
 * comparing their code strings, not object identity.
 */
package com.dortador.androidrz.exceptions;

public class ExceptionHandler {

    private ExceptionHandler() {
    }

    public static ErrorCode getErrorCode(AbstractException e) {
        if (e instanceof ErrorCodeException) {
            return ((ErrorCodeException) e).getErrorCode();
        }
        return BasicErrorCode.UNKNOWN_ERROR;
    }

    public static boolean equalsErrorCode(ErrorCode errorCode1, ErrorCode errorCodeCompareTo) {
        return errorCode1.getErrorCode().equals(errorCodeCompareTo.getErrorCode());
    }

    /**
     * Returns the first caller-supplied code whose string matches, then any BasicErrorCode with
     * that string, else UNKNOWN_ERROR; e.g. a plain AbstractException maps to UNKNOWN_ERROR, so
     * only a supplied code with the string "331" would match it.
     */
    public static ErrorCode matchesWith(AbstractException e, ErrorCode... errorCodes) {
        ErrorCode errorCode = getErrorCode(e);
        for (ErrorCode errorCodesPossibleToLookFor : errorCodes) {
            if (equalsErrorCode(errorCode, errorCodesPossibleToLookFor)) {
                return errorCodesPossibleToLookFor;
            }
        }

        for (BasicErrorCode basicErrorCode : BasicErrorCode.values()) {
            if (equalsErrorCode(errorCode, basicErrorCode)) {
                return basicErrorCode;
            }
        }
        return BasicErrorCode.UNKNOWN_ERROR;
    }

}
