package com.dratavan.erban.utils;

/**
 * Cleans nicknames for display: control, invisible formatting (such as direction overrides and
 * zero-width characters), private-use and unassigned characters are taken out, since they break
 * the layout of the text around the name.
 */
public class NickFormatUtil {

    private static final String FILTER_REGEX = "[\\p{Cc}\\p{Cf}\\p{Co}\\p{Cn}]";

    /**
     * Characters that do not belong in a displayed nickname.
     */
    public static String getFilterRegex() {
        return FILTER_REGEX;
    }

    /**
     * The nickname without the filtered characters; null gives an empty string.
     */
    public static String formatNick(String nick) {
        if (nick == null) {
            return "";
        }
        return nick.replaceAll(FILTER_REGEX, "").trim();
    }
}
