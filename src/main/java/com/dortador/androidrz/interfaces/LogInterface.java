/*
 * Declares debug and error log calls, each taking a tag and message.
 */
package com.dortador.androidrz.interfaces;

public interface LogInterface {
    void logD(String tag, String message);
    void logE(String tag, String message);
}
