/*
 * Shortens the recipient nick for the gift text: null or empty gives "", and "abcdef" becomes
 * "abcd…".
 */
package app.decoration.purchase;

import android.text.TextUtils;

public class TextEllipsizer {

    /**
     * 截断字符串，若超过5个则保留前4个并加省略号。
     */
    public static String ellipsize(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        if (input.length() <= 5) {
            return input;
        } else {
            try {
                return input.substring(0, 4) + "…";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

}
