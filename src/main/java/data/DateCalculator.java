package data;

import java.util.Calendar;

import picker.PickerParams;
import pickertime.TimeHolder;

/**
 * The range of each wheel of the room's time picker, given the larger units already chosen. The
 * earliest time that can be picked is the one the picker opens on, so at that year, month, day
 * and hour the smaller wheels start from the opening time's values; otherwise they cover their
 * whole range. Years run from the opening year through YEAR_SPAN years after it.
 */
public class DateCalculator {
    private static final int YEAR_SPAN = 10;

    private final PickerParams params;

    public DateCalculator(PickerParams params) {
        this.params = params;
    }

    public TimeHolder getInitialTime() {
        return params.initialTime;
    }

    public int getMinYear() {
        return params.initialTime.year;
    }

    public int getMaxYear() {
        return params.initialTime.year + YEAR_SPAN;
    }

    public boolean isMinYear(int year) {
        return year == getMinYear();
    }

    public int getMinMonth(int year) {
        return isMinYear(year) ? params.initialTime.month : 1;
    }

    public int getMaxMonth(int year) {
        return 12;
    }

    public boolean isMinMonth(int year, int month) {
        return isMinYear(year) && month == params.initialTime.month;
    }

    public int getMinDay(int year, int month) {
        return isMinMonth(year, month) ? params.initialTime.day : 1;
    }

    /** The number of days of that month (month 1 to 12). */
    public int getMaxDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public boolean isMinDay(int year, int month, int day) {
        return isMinMonth(year, month) && day == params.initialTime.day;
    }

    public int getMinHour(int year, int month, int day) {
        return isMinDay(year, month, day) ? params.initialTime.hour : 0;
    }

    public int getMaxHour(int year, int month, int day) {
        return 23;
    }

    public boolean isMinHour(int year, int month, int day, int hour) {
        return isMinDay(year, month, day) && hour == params.initialTime.hour;
    }

    public int getMinMinute(int year, int month, int day, int hour) {
        return isMinHour(year, month, day, hour) ? params.initialTime.minute : 0;
    }

    public int getMaxMinute(int year, int month, int day, int hour) {
        return 59;
    }
}
