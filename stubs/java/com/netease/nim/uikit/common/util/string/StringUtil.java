// Stand-in for com.netease.nim.uikit.common.util.string.StringUtil of the NetEase IM UI kit: string
// helpers.
package com.netease.nim.uikit.common.util.string;

import java.util.UUID;

public class StringUtil {
    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }

    /** The text without any white space. */
    public static String removeBlanks(String content) {
        if (content == null) return null;
        return content.replaceAll("\\s", "");
    }

    /** A random UUID without its dashes (32 hex digits). */
    public static String get36UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Length counted with every character outside ASCII as two. */
    public static int counterChars(String str) {
        if (str == null) return 0;
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            count += str.charAt(i) > 127 ? 2 : 1;
        }
        return count;
    }
}
