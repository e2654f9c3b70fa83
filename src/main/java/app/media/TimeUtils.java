/*
 * Computes an age in whole years from a birth date and formats second counts as clock-style
 * strings. The three formatters share one scheme of zero-padded two-digit fields. They differ in
 * whether hours appear and whether an hour field is always shown.
 */
package app.media;

import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    /**
     * 获取年龄
     */
    public static int getAge(Date birthDay) {
        Calendar cal = Calendar.getInstance();
        int age;
        // A birth date later than the current time throws IllegalArgumentException instead of
        // returning a negative age.
        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException("The birthDay is before Now. It's unbelievable!");
        } else {
            int yearNow = cal.get(Calendar.YEAR);
            int monthNow = cal.get(Calendar.MONTH) + 1;
            int dayNow = cal.get(Calendar.DAY_OF_MONTH);

            cal.setTime(birthDay);
            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH) + 1;
            int dayBirth = cal.get(Calendar.DAY_OF_MONTH);

            age = yearNow - yearBirth;

            // The age drops by one when this year's birthday has not come yet. Month 6 day 14
            // against a birth on month 6 day 15 twelve years earlier gives 11, while an equal day
            // keeps 12.
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayNow < dayBirth) {
                        age--;
                    }
                } else {
                    age--;
                }
            }
        }

        return age;
    }

    /**
     * 格式化时间间隔 分:秒，满一小时为 时:分:秒  12:05
    * */
    public static String formatDurationHms (int durationMs) {
        String formatDuration;
        if(durationMs < 60){
            formatDuration = "00:"+String.format("%02d",durationMs);
        }else if(durationMs < 3600){
            int fen = durationMs/60;
            int miao = durationMs%60;
            formatDuration = String.format("%02d",fen) +":"+ String.format("%02d",miao);
        }else{
            int shi = durationMs/3600;
            int fen = (durationMs%3600)/60;
            int miao =(durationMs%3600)%60;
            formatDuration = String.format("%02d",shi) +":"+ String.format("%02d",fen) +":"+ String.format("%02d",miao);
        }
        return formatDuration;
    }


    /**
     * 格式化时间间隔 时:分:秒   00:00:12
     */
    public static String formatDurationFull(int durationSec) {
        String formatDuration;
        if (durationSec < 60) {
            formatDuration = "00:00:" + String.format("%02d", durationSec);
        } else if (durationSec < 3600) {
            int fen = durationSec / 60;
            int miao = durationSec % 60;
            formatDuration = "00:" + String.format("%02d", fen) + ":" + String.format("%02d", miao);
        } else {
            int shi = durationSec / 3600;
            int fen = (durationSec % 3600) / 60;
            int miao = (durationSec % 3600) % 60;
            formatDuration = String.format("%02d", shi) + ":" + String.format("%02d", fen) + ":" + String.format("%02d", miao);
        }
        return formatDuration;
    }


    /**
     * 格式化时间间隔 分:秒  01:05
    * */
    public static String formatDurationMs (int durationMs) {
        String formatDuration;
        if(durationMs < 60){
            formatDuration = "00:"+String.format("%02d",durationMs);
        }else {
            int fen = durationMs/60;
            int miao = durationMs%60;
            formatDuration = String.format("%02d",fen) +":"+ String.format("%02d",miao);
        }
        return formatDuration;
    }
}
