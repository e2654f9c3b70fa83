/*
 * Static helpers that convert between epoch milliseconds and strings. They parse with fixed or
 * caller-given SimpleDateFormat patterns, format dates, clock times and durations, compare
 * calendar days, and build relative or month-based labels from string resources. Each method
 * builds its own SimpleDateFormat or Calendar per call, so no state is shared between calls.
 * Calendar-based methods use the default time zone. Parse failures are logged and become 0;
 * formatting failures become an empty string or null, depending on the method.
 */
package com.dratavan.xchat_android_library.utils;

import android.content.Context;
import android.util.Log;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_library.R;
import com.dratavan.xchat_android_library.utils.log.DebugLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.Locale;

public class TimeUtils {

	public static long parseDefaultDateToMillis(String defaultDateStr) {
		// Expects an English month abbreviation, the day, a comma, the year, then a 12-hour clock
		// (KK, 0-11) with an AM/PM marker; text that fails to parse is logged and yields 0, the
		// same value as the epoch itself.
		SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy KK:mm:ss aa", Locale.ENGLISH);
		Date date = null;
		try {
			date = sdf.parse(defaultDateStr);
			long millis = date.getTime();
			DebugLog.d(TimeUtils.class, millis+"");
			return date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			DebugLog.e(TimeUtils.class, e);
		}
		return 0l;
	}

	/**
	 * Works like parseDefaultDateToMillis but takes the pattern from the caller; month and marker
	 * names are still read in English, and a failed parse returns 0.
	 */
	public static long parseDateToMillis(String defaultDateStr, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
		Date date = null;
		try {
			date = sdf.parse(defaultDateStr);
			long millis = date.getTime();
			DebugLog.d(TimeUtils.class, millis+"");
			return date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			DebugLog.e(TimeUtils.class, e);
		}
		return 0l;
	}

	/**
	 * 计算两个时间之间间隔多少天。
	 *
	 * @param smallTime
	 *            较小的时间。
	 * @param bigTime
	 *            较大的时间。
	 * @return 返回两个时间之间间隔的天数。
	 */
	public static int daysBetween(long smallTime, long bigTime) {
		long diff = bigTime - smallTime;
		// One day is 86,400,000 ms, which fits in an int; integer division truncates toward zero,
		// so 47 hours gives 1 and a reversed pair 47 hours apart gives -1.
		return (int) (diff / (1000 * 3600 * 24));
	}

	public static String getCurrentDate(){
	    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
	    return sdf.format(new Date());
	}

	public static String getCurrentDateTime(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
	    return sdf.format(new Date());
	}

	/**
	 * Any exception from building or applying the pattern, such as an invalid pattern, is
	 * swallowed, and the result becomes an empty string rather than null.
	 */
	public static String formatMillis(long ms, String format) {
		String result = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
			result = sdf.format(new Date(ms));
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (result == null) {
			result = "";
		}
		return result;
	}

	/**
	 * Example: 65,000 ms gives sec 65, min 1 and innerSec 5, so "01:05" with withZero and "1:05"
	 * without; seconds are always padded, while minutes are not capped, so 3,600,000 ms gives
	 * "60:00".
	 */
	public static String formatDurationMmSs(long ms, boolean withZero) {
        long sec = ms / 1000;
        long min = sec / 60;
        long innerSec = sec % 60;
        String minStr = String.valueOf(min);
        String innerSecStr = String.valueOf(innerSec);
        if (withZero && min < 10) {
            minStr = "0" + minStr;
        }
        if (innerSec < 10) {
            innerSecStr = "0" + innerSecStr;
        }
        return minStr + ":" + innerSecStr;
    }

	public static String formatHourMinute(long date) {
		// Zero or negative input returns "00:00" instead of formatting the epoch, whose local hour
		// depends on the time zone.
		if (date <= 0) return "00:00";
		return formatMillis(date, "HH:mm");
	}

	public static int getDayOfMonth(long ms) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(ms);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public static int getMonth(long ms) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(ms);
		// Calendar.MONTH is zero-based, so 1 is added to give 1 for January through 12 for
		// December.
		return calendar.get(Calendar.MONTH) + 1;
	}

    public static long parseHourMinuteToMillis(String format) {
        // Only hour and minute are parsed, so the other fields keep SimpleDateFormat's defaults,
        // and the result is that clock time on the epoch day in the default time zone.
        return parseDateToMillis(format, "HH:mm");
    }
	
	
	/**
	 * 用时间替换模板中的 year、mon、day、hour、min、sec
	 */
	public static String formatTimeTemplate(long ms, String format){
		
		String timeString = null;
		if(format == null || format.length() == 0) {
			return null;
		}
				
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(ms);
				
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minutes = calendar.get(Calendar.MINUTE);
		int seconds = calendar.get(Calendar.SECOND);

        // Placeholders are replaced in this order as regular expressions, and every number except
        // the year is padded to two digits; the template "hour:min" at 9:05 becomes "09:05". A
        // null return means the template was empty or null, or a replacement failed.
        try {
            format = format.replaceAll("year",String.valueOf(year));
            format = format.replaceAll("mon", month < 10 ? "0" + month : "" + month);
            format = format.replaceAll("day", day < 10 ? "0" + day : "" + day);
            format = format.replaceAll("hour", hour < 10 ? "0" + hour : "" + hour);
            format = format.replaceAll("min", minutes < 10 ? "0" + minutes : "" + minutes);
            format = format.replaceAll("sec", seconds < 10 ? "0" + seconds : "" + seconds);
            timeString = format;
        } catch (Exception e) {
        	DebugLog.w("TimeUtils", "getFormatTimeString error! " + e.toString());
		}

		return timeString;
	}

	/**
	 * 以年、月、日、时、分、秒为参数格式化 pattern
	 */
	public static String formatTimeWithPattern(long ms, String pattern){
		
		String timeString = null;
		if(pattern == null || pattern.length() == 0) {
			return null;
		}
				
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(ms);
				
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minutes = calendar.get(Calendar.MINUTE);
		int seconds = calendar.get(Calendar.SECOND);

        try {
        	// The six values are passed as year, month (1-12), day, hour (0-23), minute and
        	// second, so a pattern picks them by position, for example %4$02d:%5$02d for hours and
        	// minutes; a pattern that does not match the arguments is logged and returns null.
        	timeString = String.format(pattern, year, month, day, hour, minutes, seconds);
        } catch (IllegalFormatException e) {
        	DebugLog.w("TimeUtils", "getTimeStringFromMillis error! " + e.toString());
        }

		return timeString;
	}

	public static int getYear(long ms){
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(ms);
				
		return calendar.get(Calendar.YEAR);
	}
	
	/**
	 * 格式化成时钟时间
	 *
	 * @return String 返回 时钟时间格式化的时间表示,如：00:10:30
	 */
	public static String formatClockTime(long seconds)
	{		
		// The input is treated as milliseconds: after dividing by 1000, a fixed 8 hours (28,800 s)
		// is added before the value is split into seconds, minutes and hour of the day.
		seconds = seconds / 1000;
		seconds = seconds + 3600 * 8;
		
		long buf = 0;
		int second = (int)(seconds % 60);
		buf = seconds / 60;
		int minute = (int)(buf % 60);
		buf = buf / 60;
		int hour = (int)(buf % 24);
		
		buf = buf / 24;
		int temp = 0;
		int year = 1970;
		while (true)
		{
			temp = 365;
			if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
			{
				temp = 366;
			}

			if (buf < temp)
			{
				break;
			}

			buf = buf - temp;
			++year;
		}
		
		int month = 1;
		boolean is29 = false;

		if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
		{
			is29 = true;
		}

		while (true)
		{ // 求出第month　月，以及这个月包含了多少天
			switch (month)
			{
				case 1:
				case 3:
				case 5:
				case 7:
				case 8:
				case 10:
				case 12:
					temp = 31;
					break;
				case 4:
				case 6:
				case 9:
				case 11:
					temp = 30;
					break;
				case 2:
					if (is29)
					{
						temp = 29;
					}
					else
					{
						temp = 28;
					}
					break;
			}

			if (buf < temp)
			{
				break;
			}

			buf -= temp;
			month += 1;
		}
				
		// Example: 3,661,000 ms gives 3,661 s, plus 28,800 s makes 32,461 s, which is 9 h 1 min 1
		// s, so the result is "09:01:01".
		return (hour<10?"0"+hour:""+hour)+":"+(minute<10?"0"+minute:""+minute)+":"+(second<10?"0"+second:""+second);
	}
	
	/**
	 * 两个时间是否在同一天
	 */
	public static boolean isSameDay(long ms, long ms2)
	{		
		// Both instants are read in the default time zone, so the answer concerns local calendar
		// days; year, month and day are compared in turn, and the first difference returns false.
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(ms);
		
		Calendar c2 = Calendar.getInstance();
		c2.setTimeInMillis(ms2);
		
		if(c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR))
			return false;
		
		if(c1.get(Calendar.MONTH) != c2.get(Calendar.MONTH))
			return false;
		
		if(c1.get(Calendar.DAY_OF_MONTH) != c2.get(Calendar.DAY_OF_MONTH))
			return false;
		
		return true;
	}

	/**
	 * 是否今天
	 * @param ms
     * @return
     */
	public static boolean isToday(long ms){
		// One Calendar is reused: the current year, month and day are read first, then the
		// Calendar is moved to ms and read again.
		Calendar curTime = java.util.Calendar.getInstance();
		curTime.setTimeInMillis(System.currentTimeMillis());
		int curYear = curTime.get(Calendar.YEAR);
		int curMonth = curTime.get(Calendar.MONTH);
		int curDay = curTime.get(Calendar.DAY_OF_MONTH);
		curTime.setTimeInMillis(ms);
		int year = curTime.get(Calendar.YEAR);
		int month = curTime.get(Calendar.MONTH);
		int day = curTime.get(Calendar.DAY_OF_MONTH);
		return ((curYear == year) && (curMonth == month) && (curDay == day)) ? true : false;
	}

	/**
	 * 是否为当前日期的后一天
	 * @param ms
	 * @return
	 */
	public static boolean isYesterday(long ms){

		Calendar curTime = java.util.Calendar.getInstance();
		curTime.setTimeInMillis(System.currentTimeMillis());
		int curYear = curTime.get(Calendar.YEAR);
		// The current day-of-year and that year's length are captured before the Calendar moves to
		// ms, because the year-end case below needs both.
		int curDay = curTime.get(Calendar.DAY_OF_YEAR);
		int curDayMax = curTime.getActualMaximum(Calendar.DAY_OF_YEAR);
		curTime.setTimeInMillis(ms);
		int year = curTime.get(Calendar.YEAR);
		int day = curTime.get(Calendar.DAY_OF_YEAR);

		// Returns true when ms falls on the day after today; across a year boundary, that holds
		// only when today is the last day of its year (365 or 366) and ms is on day 1 of the next
		// year.
		if(curYear == year) return day - curDay == 1;
		if(year - curYear == 1) return (curDay == curDayMax && day == 1);
		return false;
	}


    public static String formatDateMinute(long date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(date));
    }


	/**
	 * 根据传入的毫秒数计算得到是多少分钟，然后根据余数是多少得到秒钟
	 *
	 * @param mesc
	 * @return 00:20
	 */
	public static String formatMinutesSeconds(long mesc) {
		return formatDurationMmSs(mesc, true);
	}

	public static String formatSeconds(int second, boolean isShowHour) {
		String prefix = "00:";
		if (second < 60)
			return (isShowHour ? "00:00:" : prefix) + String.format(Locale.getDefault(), "%02d", second);
		else if (second < 3600) {
			int minute = second / 60;
			int second2 = second % 60;
			return (isShowHour ? prefix : "") + String.format(Locale.getDefault(), "%02d", minute) + ":" + String.format(Locale.getDefault(), "%02d", second2);
		} else {
			int hour = second / 3600;
			int minute = second % 3600 / 60;
			int second2 = second % 3600 % 60;
			return String.format(Locale.getDefault(), "%02d", hour) + ":" + String.format(Locale.getDefault(), "%02d", minute) + ":" + String.format(Locale.getDefault(), "%02d", second2);
		}
	}

	/**
	 * 将时间转为相对当前时间的描述，如刚刚、几小时前、几分钟前、昨天、前天或日期
	 */
	public static String getRelativeTimeString(
			Context context, 
			long ms, 
			boolean showHoursMinsForTodayThisRecentHour,
			boolean shortStyleFormat) {
		
		if (context == null ) {
			return null;
		}
		
		context.getString(R.string.str_today);
		
		String recentHourStr = context.getString(R.string.str_right_now);
		String yesterdayStr = context.getString(R.string.str_yesterday);
		String dayBfYesterdayStr = context.getString(R.string.str_day_before_yesterday);
		String shortDateFormat = context.getString(R.string.str_short_date_format);
		String normalDateFormat = context.getString(R.string.str_date_format);
		String hourMinStrPattern = context.getString(R.string.str_hours_ago_format);
		String minStrPattern = context.getString(R.string.str_minutes_ago_format);
		
		
		boolean isWithRecentHour = true;
		boolean isSameYear = true;
		
		
		Calendar curTime = java.util.Calendar.getInstance();
		Calendar argTime = java.util.Calendar.getInstance();
		
		curTime.setTimeInMillis(System.currentTimeMillis());
		argTime.setTimeInMillis(ms);
		
		// A future time makes diffMillis negative, and a gap under one second truncates diffSec to
		// 0; both cases return the right-now string below.
		long diffMillis = curTime.getTimeInMillis() - argTime.getTimeInMillis(); 
		
		int diffSec = (int) (diffMillis/1000);
		int diffMin = diffSec/60;
		int diffHours = diffMin/60;
		
		
		// diffDay subtracts day-of-year values without regard to year.
		int diffDay = curTime.get(Calendar.DAY_OF_YEAR) - argTime.get(Calendar.DAY_OF_YEAR);
				
		isSameYear = argTime.get(Calendar.YEAR) == curTime.get(Calendar.YEAR); 		
				
		// Exactly 24 hours still counts as recent, but the recent branch needs the same year, so a
		// time from the previous year shows the full date even if it was only minutes ago.
		isWithRecentHour = diffHours <= 24;
		
		StringBuilder result = new StringBuilder();
		
		if (diffSec <= 0) return recentHourStr;
		
		if (isWithRecentHour && isSameYear) {
			// Example: 90 minutes ago gives diffHours 1 and the hours pattern with 1; 30 seconds
			// ago gives diffMin 0 and is shown as 1 minute. With this flag false, the recent case
			// returns an empty string.
			if (showHoursMinsForTodayThisRecentHour) {
				if (diffHours > 0) {
					result.append(String.format(hourMinStrPattern, diffHours));
				} else if (diffMin > 0) {					
					result.append(String.format(minStrPattern, diffMin));
				} else {
					result.append(String.format(minStrPattern, diffMin + 1));
				}
			}
		} else if (diffDay > 0 && diffDay <= 2) {
			// Only these date-based branches append a trailing space after their text.
			result.append( diffDay == 1 ? yesterdayStr : dayBfYesterdayStr).append(" ");
		} else if (isSameYear) {
			// The month is shifted to 1-12 and passed before the day; the full format below takes
			// year, month and day in that order.
			result.append(String.format(shortDateFormat, argTime.get(Calendar.MONTH) + 1, argTime.get(Calendar.DAY_OF_MONTH))).append(" ");
		} else {
			// full date format with year
			result.append(String.format(normalDateFormat, argTime.get(Calendar.YEAR), argTime.get(Calendar.MONTH) + 1, argTime.get(Calendar.DAY_OF_MONTH))).append(" ");
		}
		
		return result.toString();		
	}

    /**
     * 格式化这个时间的月份标示
     * @param ms
     * @return
     */
    public static String getMonthSpecialDayTip(long ms) {
        String tip = "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
		Log.e("mouse_debug", month+ ", " + day);
        // Each month chooses between two string resources, fetched through AppContextHolder's
        // context, by a day threshold between 20 and 24. The string used before the threshold in
        // one month is the one used after it in the previous month, and December's later string is
        // January's earlier one, so the twelve strings repeat as a yearly cycle.
        switch (month) {
            case 1: tip = AppContextHolder.getContext().getString(day >= 21 ? R.string.md5_2d00bbfe068c359a3dd8c17690846102 : R.string.md5_400312e0639dccf2cb33e3ef40b65049);break;
            case 2: tip = AppContextHolder.getContext().getString(day >= 20 ? R.string.md5_54f54e013ffa73bb92bc0c3abaff229f : R.string.md5_2d00bbfe068c359a3dd8c17690846102);break;
            case 3: tip = AppContextHolder.getContext().getString(day >= 21 ? R.string.md5_9dcd66920a2a5c78779a03cbb8c59e1a : R.string.md5_54f54e013ffa73bb92bc0c3abaff229f);break;
            case 4: tip = AppContextHolder.getContext().getString(day >= 21 ? R.string.md5_5e9741b91ce5b4fe2bb5fccc6c57ebe3 : R.string.md5_9dcd66920a2a5c78779a03cbb8c59e1a);break;
            case 5: tip = AppContextHolder.getContext().getString(day >= 22 ? R.string.md5_3bf21b931d6c23cb3665cc63c290bb71 : R.string.md5_5e9741b91ce5b4fe2bb5fccc6c57ebe3);break;
            case 6: tip = AppContextHolder.getContext().getString(day >= 22 ? R.string.md5_f7c0b2a47cb79a5dc0a16f0581bab087 : R.string.md5_3bf21b931d6c23cb3665cc63c290bb71);break;
            case 7: tip = AppContextHolder.getContext().getString(day >= 23 ? R.string.md5_007c83ee5ab095f663310205d1e4fc7d : R.string.md5_f7c0b2a47cb79a5dc0a16f0581bab087);break;
            case 8: tip = AppContextHolder.getContext().getString(day >= 24 ? R.string.md5_f40407941559645e3a861aba812ba010 : R.string.md5_007c83ee5ab095f663310205d1e4fc7d);break;
            case 9: tip = AppContextHolder.getContext().getString(day >= 24 ? R.string.md5_f123470a5ecd60a401d66ef634e8324d : R.string.md5_f40407941559645e3a861aba812ba010);break;
            case 10: tip = AppContextHolder.getContext().getString(day >= 24 ? R.string.md5_3b9839bd9ee2c5b2a758682a35fc8043 : R.string.md5_f123470a5ecd60a401d66ef634e8324d);break;
            case 11: tip = AppContextHolder.getContext().getString(day >= 23 ? R.string.md5_b86ef2459367b8c2a43b58d51defe0b6 : R.string.md5_3b9839bd9ee2c5b2a758682a35fc8043);break;
            case 12: tip = AppContextHolder.getContext().getString(day >= 22 ? R.string.md5_400312e0639dccf2cb33e3ef40b65049 : R.string.md5_b86ef2459367b8c2a43b58d51defe0b6);break;
            default: break;
        }
        return tip;
    }
}
