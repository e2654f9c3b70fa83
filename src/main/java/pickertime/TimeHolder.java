package pickertime;

import java.util.Calendar;

/**
 * One moment split into the fields the time picker's wheels show: year, month (1 to 12), day of
 * month, hour of day and minute.
 */
public class TimeHolder {
    public final int year;
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;

    public TimeHolder(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }
}
