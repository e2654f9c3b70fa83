// Stand-in for com.netease.nim.uikit.common.util.sys.TimeUtil of the NetEase IM UI kit: time texts.
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static String getDateTimeString(long milliseconds, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(milliseconds));
    }

    /** "mm:ss", or "HH:mm:ss" from an hour on. */
    public static String secToTime(int time) {
        if (time <= 0) return "00:00";
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        return hour > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second)
                : String.format(Locale.US, "%02d:%02d", minute, second);
    }

    /**
     * Today: the time of day; yesterday and earlier this year: the date (abbreviate: without the
     * time of day); other years: the date with the year.
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(milliseconds);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return getDateTimeString(milliseconds, abbreviate ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm");
        }
        if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return getDateTimeString(milliseconds, "HH:mm");
        }
        return getDateTimeString(milliseconds, abbreviate ? "MM-dd" : "MM-dd HH:mm");
    }
}
