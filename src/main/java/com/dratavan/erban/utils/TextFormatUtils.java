package com.dratavan.erban.utils;

/**
 * Formats free text for the one-line labels of the room (the owner's seat shows the room
 * description): line breaks and the blanks around them become one space, ends are trimmed.
 */
public class TextFormatUtils {

    /**
     * The text on one line; null gives an empty string.
     */
    public static String format(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("\\s*[\\r\\n]+\\s*", " ").trim();
    }
}
