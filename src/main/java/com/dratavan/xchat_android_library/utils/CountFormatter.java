package com.dratavan.xchat_android_library.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Short display of counts: below ten thousand the number itself, from ten thousand on the
 * number of ten-thousands with one decimal and the unit, e.g. 12345 -> "1.2w".
 */
public class CountFormatter {

    private static final String DEFAULT_UNIT = "w";

    public static String format(Number value) {
        return format(value, DEFAULT_UNIT);
    }

    public static String format(Number value, String unit) {
        BigDecimal number = new BigDecimal(value.toString());
        if (number.abs().compareTo(BigDecimal.valueOf(10000)) < 0) {
            return plain(number.setScale(2, RoundingMode.DOWN));
        }
        return plain(number.divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN)) + unit;
    }

    /** Replaces the characters from start (inclusive) to end (exclusive) with '*'. */
    public static String maskRange(String text, int start, int end) {
        if (text == null || start >= text.length()) {
            return text;
        }
        int stop = Math.min(end, text.length());
        StringBuilder masked = new StringBuilder(text);
        for (int i = start; i < stop; i++) {
            masked.setCharAt(i, '*');
        }
        return masked.toString();
    }

    private static String plain(BigDecimal number) {
        BigDecimal stripped = number.stripTrailingZeros();
        return stripped.scale() < 0 ? stripped.setScale(0).toPlainString() : stripped.toPlainString();
    }
}
