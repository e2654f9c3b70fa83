// Stand-in for jzxiang's TimePickerDialog Type (com.jzxiang.pickerview, not served by any registry): which
// wheels the picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    /** year, month, day, hour and minute */
    ALL,
    YEAR_MONTH_DAY,
    HOURS_MINS,
    /** year and month */
    YEAR_MONTH,
    /** month, day, hour and minute */
    MONTH_DAY_HOUR_MIN,
    /** year only */
    YEAR
}
