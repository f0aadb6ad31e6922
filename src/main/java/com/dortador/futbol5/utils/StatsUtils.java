/*
 * Statistics constants and helpers: the share options menu, top-player holders and the stat value
 * each top type reads, and number formatting for averages and percentages with trailing zeros
 * removed. It also looks up a color resource by position, cycling through 16 colors. NaN and
 * infinite values are formatted as 0.
 */
package com.dortador.futbol5.utils;

import android.content.Context;
import android.support.annotation.ColorRes;

import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOption;
import com.dortador.androidrz.adapters.data.holder.ChoiceBottomOptionHolder;
import com.dortador.androidrz.utils.ListsUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.adapters.data.holders.PlayerTopDataHolder;
import com.dortador.futbol5.domain.TopType;
import com.dortador.futbol5.domain.dto.PlayerDTO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class StatsUtils {

    public static final int SEND_AS_CSV = 0;

    public static final int STATS_TOTAL_PER_PLAYER = 0;
    public static final int STATS_AVG_PER_PLAYER = 1;
    public static final int STATS_BEST_IN_MATCH_PLAYER = 2;
    public static final int STATS_MATCHES_PER_PLAYER = 3;
    public static final int STATS_CARDS_PER_PLAYER = 4;
    public static final int STATS_OFFENSIVES_PER_PLAYER = 5;
    public static final int STATS_AVG_OFFENSIVES_PER_PLAYER = 6;
    public static final int STATS_DEFENSIVE_PER_PLAYER = 7;
    public static final int STATS_AVG_DEFENSIVE_PER_PLAYER = 8;
    public static final int STATS_PASSES_PER_PLAYER = 9;
    public static final int STATS_RECEIVED_FOULS_LOST_BALLS_PER_PLAYER = 10;
    public static final int STATS_PENALTIES_PER_PLAYER = 11;
    public static final int STATS_FREE_KICK_CORNERS_PER_PLAYER = 12;
    public static final int STATS_MINUTES_PLAYED_PER_PLAYER = 13;

    private StatsUtils() {
    }

    private static final int MAX_COLORS = 16;

    /**
     * Both patterns always give two decimals, which removeZeros then trims.
     */
    private static final DecimalFormat averageFormat = new DecimalFormat("0.00");
    private static final DecimalFormat percentageFormat = new DecimalFormat("0.00%");

    public static List<ChoiceBottomOption> getStatsOptions(Context context) {

        List<ChoiceBottomOption> options = ListsUtils.newArrayList();

        ChoiceBottomOption option = new ChoiceBottomOptionHolder(SEND_AS_CSV, context.getString(R.string.send_match_csv), R.drawable.ic_csv);
        options.add(option);

        return options;
    }

    public static List<PlayerTopDataHolder> getPlayersTop(List<PlayerDTO> playersDTO, TopType topType) {

        List<PlayerTopDataHolder> playersTop = ListsUtils.newArrayList();

        for (PlayerDTO playerDTO : playersDTO) {
            playersTop.add(new PlayerTopDataHolder(topType, playerDTO));
        }
        return playersTop;
    }

    /**
     * Returns -1 for top types other than goals, assists, red cards and yellow cards.
     */
    public static int getPlayerTop(PlayerDTO playerDTO, TopType topType) {
        switch (topType) {
            case GOALS:
                return playerDTO.getGoals();
            case ASSISTS:
                return playerDTO.getAssists();
            case RED_CARDS:
                return playerDTO.getRedCard();
            case YELLOW_CARDS:
                return playerDTO.getYellowCard();
            default:
                return -1;
        }
    }

    /**
     * Throws ArithmeticException when the value does not fit in an int, rather than truncating it.
     */
    public static int longToInt(long l) {
        return BigDecimal.valueOf(l).intValueExact();
    }

    /**
     * In a locale using a dot, 2.5f formats as "2.50" and becomes "2.5", 3f becomes "3", and NaN
     * becomes "0".
     */
    public static String formatAvg(float value) {
        return removeZeros(averageFormat.format(isNanOrInfinite(value)));
    }

    /**
     * Turns a comma decimal separator into a dot; for example, "2,5" becomes "2.5".
     */
    public static String formatFloatForCSV(String value) {
        return value.replace(",", ".");
    }

    /**
     * For example, 0.125f formats as "12.50%" and becomes "12.5%", while 0.5f gives "50.00%" and
     * becomes "50%".
     */
    public static String formatFloatPercentage(float value) {
        return removeZeros(percentageFormat.format(isNanOrInfinite(value)), "%");
    }

    public static String formatFloatAverage(float value) {
        return removeZeros(averageFormat.format(isNanOrInfinite(value)));
    }

    private static String removeZeros(String value) {
        return removeZeros(value, "");
    }

    private static String removeZeros(String value, String suffix) {
        // Splits on the dot if there is one, otherwise on the comma, so either separator is
        // handled; a value with neither yields one part and is returned unchanged.
        String[] array = value.split(value.contains(".") ? "\\." : ",");
        if (array.length > 1) {
            // Two leading zeros in the fractional part mean it is all zeros, so the integer part
            // plus the suffix is returned.
            if (array[1].startsWith("00")) {
                return array[0] + suffix;
            }
            if (array[1].endsWith("0" + suffix)) {
                // Drops the single trailing zero just before the suffix, keeping one decimal.
                return value.substring(0, value.length() - 1 - suffix.length()) + suffix;
            }
        }
        return value;
    }

    private static float isNanOrInfinite(float value) {
        // Infinity is checked first and NaN second, and both map to 0.
        return isNan(isInfinite(value));
    }

    private static float isNan(float value) {
        return Float.isNaN(value) ? 0f : value;
    }

    private static float isInfinite(float value) {
        return Float.isInfinite(value) ? 0f : value;
    }

    @ColorRes
    public static int getColorReference(int position, Context context) {
        // Positions above 16 are wrapped into 1..16 so they name a "referenceN" color, while 0 or
        // lower is used as is. getIdentifier returns 0 when no such resource exists.
        if (position > MAX_COLORS) {
            return context.getResources().getIdentifier("reference" + getNumberColor(position), "color", context.getPackageName());
        } else {
            return context.getResources().getIdentifier("reference" + position, "color", context.getPackageName());
        }
    }

    private static int getNumberColor(int position) {
        // Subtracts 16 until the position is in range; for example, 20 gives 4, 33 gives 1 and 32
        // gives 16.
        while (position > MAX_COLORS) {
            position = position - MAX_COLORS;
        }
        return position;
    }
}
