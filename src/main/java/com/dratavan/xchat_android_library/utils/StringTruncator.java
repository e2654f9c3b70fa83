package com.dratavan.xchat_android_library.utils;

/**
 * Null-safe checks and shortening of display strings.
 */
public class StringTruncator {

    private static final String ELLIPSIS = "...";

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Empty, or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** The text cut to maxLength characters, with "..." when something was cut; null gives "". */
    public static String truncate(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        if (text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + ELLIPSIS;
    }
}
