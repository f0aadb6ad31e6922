/*
 * Formatting helpers and small numeric checks. The float formatters first map NaN and infinity to
 * 0, then format with a two-decimal DecimalFormat, then drop the decimals when they start with 00.
 */
package com.dortador.androidrz.utils;

import java.text.DecimalFormat;

public class NumberUtils {

    private static final int MAX_COLORS = 16;

    private NumberUtils() {
    }

    /**
     * Works for negatives too: -3 % 2 is -1, not 0, so -3 counts as odd.
     */
    public static boolean isEven(int number) {
        return number % 2 == 0;
    }

    public static boolean isOdd(int number) {
        return !isEven(number);
    }

    private static final DecimalFormat averageFormat = new DecimalFormat("0.00");
    private static final DecimalFormat percentageFormat = new DecimalFormat("0.00%");

    public static String formatFloatAverage(float value) {
        return removeZeros(averageFormat.format(isNanOrInfinite(value)));
    }

    public static String formatFloatPercentage(float value) {
        return removeZeros(percentageFormat.format(isNanOrInfinite(value)), "%");
    }

    /**
     * Turns a comma decimal such as "3,50" into "3.50".
     */
    public static String formatFloatForCSV(String value) {
        return value.replace(",", ".");
    }

    private static float isNanOrInfinite(float value) {
        return isNan(isInfinite(value));
    }

    private static float isNan(float value) {
        return Float.isNaN(value) ? 0 : value;
    }

    private static float isInfinite(float value) {
        return Float.isInfinite(value) ? 0 : value;
    }

    private static String removeZeros(String value) {
        return removeZeros(value, "");
    }

    /**
     * Splits on a dot or, failing that, a comma, because the separator follows the default locale.
     * For example, 0.5f as a percentage formats to "50.00%", so parts[1] is "00%" and "50%" is
     * returned. 2.05f stays "2.05".
     */
    private static String removeZeros(String value, String tag) {
        String splitValue = value.contains(".") ? "\\." : ",";
        String[] parts = value.split(splitValue);

        if (parts.length > 1) {
            if (parts[1].startsWith("00")) {
                return parts[0] + tag;
            }
        }

        return value;
    }

    /**
     * Half-open range: min is included and max excluded, so isBetween(5, 0, 5) is false.
     */
    public static boolean isBetween(int value, int min, int max) {
        return value >= min && value < max;
    }
}
