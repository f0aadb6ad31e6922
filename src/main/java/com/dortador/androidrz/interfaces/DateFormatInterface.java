/*
 * Returns two string variants of a date format: USA and normal.
 */
package com.dortador.androidrz.interfaces;

public interface DateFormatInterface {
    String getUsaVersion();
    String getNormalVersion();
}
