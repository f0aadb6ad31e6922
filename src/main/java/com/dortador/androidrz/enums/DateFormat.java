/*
 * Pairs each date pattern in month-first order (usaVersion) with its day-first counterpart
 * (normalVersion), and callers choose one through the interface getters; WITH_SLASH_MONTH_YEAR and
 * FOR_DB use the same pattern for both.
 */
package com.dortador.androidrz.enums;

import com.dortador.androidrz.interfaces.DateFormatInterface;

public enum DateFormat implements DateFormatInterface {
    WITH_SLASH("MM/dd", "dd/MM"), WITH_SLASH_MONTH_YEAR("MM/yy", "MM/yy"), WITH_SLASH_YEAR("MM/dd/yyyy", "dd/MM/yyyy"), WITH_DASH_YEAR("MM-dd-yyyy", "dd-MM-yyyy"), FOR_DB("yyyy-MM-dd", "yyyy-MM-dd");

    private String usaVersion;
    private String normalVersion;

    DateFormat(String usaVersion, String normalVersion) {
        this.usaVersion = usaVersion;
        this.normalVersion = normalVersion;
    }

    @Override
    public String getNormalVersion() {
        return normalVersion;
    }

    @Override
    public String getUsaVersion() {
        return usaVersion;
    }
}
