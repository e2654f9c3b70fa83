/*
 * Offers two string checks. isBlank counts null, whitespace-only text and the literal word null as
 * blank. isNumeric accepts only strings made entirely of ASCII digits, so -1, 1.5 and +3 give
 * false, and so do null and empty input.
 */
package app.media;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * 判断字符串是否为空
     *
     * @param string 需要判断的字符串
     */
    public static boolean isBlank(String string) {
        return (string == null || string.trim().length() == 0 || string.equals("") || string.equals("null"));
    }

    /**
     * 判断是否为数字组成的字符串
     *
     * @param value 要判断的字符串
     */
    public static boolean isNumeric(String value) {
        if (value == null || value.equals("")) {
            return false;
        }
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(value);
        return m.matches();
    }

}
