/*
 * Drives up to five linked wheels (year, month, day, hour and minute) to pick a date and time
 * within the range a DateCalculator derives from PickerParams. Each wheel lists values starting at
 * a calculator minimum, so each getter adds the wheel index to the minimum for the larger units.
 * As a result getMinute calls getHour, getDay, getMonth and getYear in turn. initialize binds the
 * views and then sets the wheels from largest unit to smallest. Change listeners rebuild the
 * smaller units when a larger one moves.
 */
package com.dratavan.erban.room.dialog;

import android.content.Context;
import android.view.View;

import com.jzxiang.pickerview.wheel.WheelView;
import com.solnobex.android.asmr.R;

import adapter.MarqueeAdapter;

import picker.PickerParams;

import data.DateCalculator;

import com.jzxiang.pickerview.utils.Utils;

import java.util.Calendar;

import com.jzxiang.pickerview.wheel.OnWheelChangedListener;

public class TimePickerWheelHelper {

    PickerParams settings;

    DateCalculator calculator;

    MarqueeAdapter yearAdapter;
    MarqueeAdapter monthAdapter;
    MarqueeAdapter dayAdapter;
    MarqueeAdapter hourAdapter;
    MarqueeAdapter minuteAdapter;

    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    WheelView hourWheel;
    WheelView minuteWheel;
    Context context;

    /**
     * Set only through setOnChangeListener, which can run only after the constructor returns, so
     * any notification raised during initialize finds it null.
     */
    private OnWheelChangeListener changeListener;

    public interface OnWheelChangeListener {
        void onChange();
    }

    /**
     * The calculator must exist before initialize, because every adapter and reset reads its
     * ranges.
     */
    public TimePickerWheelHelper(View view, PickerParams settings) {
        this.settings = settings;
        this.calculator = new DateCalculator(settings);
        this.context = view.getContext();
        initialize(view);
    }


    /**
     * Example: with a minimum day of 1 for the selected year and month and the wheel at item 14,
     * this returns 15.
     */
    public int getDay() {
        int year = getYear();
        int month = getMonth();
        return dayWheel.getCurrentItem() + calculator.getMinDay(year, month);
    }


    public int getHour() {
        int year = getYear();
        int month = getMonth();
        int day = getDay();
        return hourWheel.getCurrentItem() + calculator.getMinHour(year, month, day);
    }


    /**
     * Recomputes year, month, day and hour from their wheels on every call, since the minimum
     * minute depends on all four.
     */
    public int getMinute() {
        int year = getYear();
        int month = getMonth();
        int day = getDay();
        int hour = getHour();

        return minuteWheel.getCurrentItem() + calculator.getMinMinute(year, month, day, hour);
    }


    public int getMonth() {
        int year = getYear();
        return monthWheel.getCurrentItem() + calculator.getMinMonth(year);
    }


    /**
     * Example: a minimum year of 2020 with the wheel at item 3 gives 2023.
     */
    public int getYear() {
        return yearWheel.getCurrentItem() + calculator.getMinYear();
    }


    /**
     * Rebuilds the adapter first so the index set below refers to the new range. Example: initial
     * day 15 with minimum day 1 selects item 14.
     */
    void resetDay() {
        updateDayAdapter();
        int year = getYear();
        int month = getMonth();
        int currentDays = calculator.getMinDay(year, month);

        dayWheel.setCurrentItem(calculator.getInitialTime().day - currentDays);
        dayWheel.setCyclic(settings.cyclic);
    }


    /**
     * The minimum hour depends on the selected year, month and day, so resetDay must have run
     * first.
     */
    void resetHour() {
        updateHourAdapter();
        int year = getYear();
        int month = getMonth();
        int day = getDay();
        int starthour = calculator.getMinHour(year, month, day);

        hourWheel.setCurrentItem(calculator.getInitialTime().hour - starthour);
        hourWheel.setCyclic(settings.cyclic);
    }


    void resetMinute() {
        updateMinuteAdapter();
        int year = getYear();
        int month = getMonth();
        int day = getDay();
        int hour = getHour();

        int start = calculator.getMinMinute(year, month, day, hour);
        minuteWheel.setCurrentItem(calculator.getInitialTime().minute - start);
        minuteWheel.setCyclic(settings.cyclic);
    }


    void resetMonth() {
        updateMonthAdapter();
        int year = getYear();
        int startmonth = calculator.getMinMonth(year);
        monthWheel.setCurrentItem(calculator.getInitialTime().month - startmonth);
        monthWheel.setCyclic(settings.cyclic);
    }

    /**
     * 绑定时间
     */
    void bindViews(View timePickerView) {
        yearWheel = (WheelView) timePickerView.findViewById(R.id.year);
        monthWheel = (WheelView) timePickerView.findViewById(R.id.month);
        dayWheel = (WheelView) timePickerView.findViewById(R.id.day);
        hourWheel = (WheelView) timePickerView.findViewById(R.id.hour);
        minuteWheel = (WheelView) timePickerView.findViewById(R.id.minute);
        // Picker types not listed here hide nothing, and the update*Adapter methods skip a wheel
        // only when its visibility is GONE.
        switch (settings.type) {
            case YEAR_MONTH_DAY:
                Utils.hideViews(hourWheel, minuteWheel);
                break;
            case YEAR_MONTH:
                Utils.hideViews(dayWheel, hourWheel, minuteWheel);
                break;
            case MONTH_DAY_HOUR_MIN:
                Utils.hideViews(yearWheel);
                break;
            case HOURS_MINS:
                Utils.hideViews(yearWheel, monthWheel, dayWheel);
                break;
            case YEAR:
                Utils.hideViews(monthWheel, dayWheel, hourWheel, minuteWheel);
                break;
        }

        // Order matters: a year change runs the month, day, hour and minute rebuilds in sequence.
        // Each rebuild reads the larger unit after that unit may have been reset to item 0. Every
        // listener also calls onChange, so one year change can notify up to four times.
        yearWheel.addChangingListener(yearListener);
        yearWheel.addChangingListener(monthListener);
        yearWheel.addChangingListener(dayListener);
        yearWheel.addChangingListener(hourListener);
        monthWheel.addChangingListener(monthListener);
        monthWheel.addChangingListener(dayListener);
        monthWheel.addChangingListener(hourListener);
        dayWheel.addChangingListener(dayListener);
        dayWheel.addChangingListener(hourListener);
        hourWheel.addChangingListener(hourListener);
    }


    /**
     * Example: a minimum year of 2020 and an initial year of 2024 select item 4.
     */
    void setupYearAdapter() {
        int startyear = calculator.getMinYear();
        int endyear = calculator.getMaxYear();
        yearAdapter = new MarqueeAdapter(context, startyear, endyear, "%02d", settings.yearLabel);
        yearAdapter.applySettings(settings);
        yearWheel.setViewAdapter(yearAdapter);

        yearWheel.setCurrentItem(calculator.getInitialTime().year - startyear);
    }

    /**
     * Each reset reads the getters of the larger units, so year must be set before month, month
     * before day, and so on down to minutes.
     */
    public void initialize(View timePickerView) {
        bindViews(timePickerView);
        setupYearAdapter();
        resetMonth();
        resetDay();
        resetHour();
        resetMinute();
    }

    public void setOnChangeListener(OnWheelChangeListener listener) {
        changeListener = listener;
    }


    // Each listener rebuilds the range of the next smaller unit after a change.
    OnWheelChangedListener yearListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            selectedYear = newValue;
            updateMonthAdapter();

            if (changeListener != null) {
                changeListener.onChange();
            }
        }
    };

    OnWheelChangedListener monthListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            selectedMonth = newValue;
            updateDayAdapter();
            if (changeListener != null) {
                changeListener.onChange();
            }
        }
    };

    OnWheelChangedListener dayListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            selectedDay = newValue;
            updateHourAdapter();
            if (changeListener != null) {
                changeListener.onChange();
            }
        }
    };

    OnWheelChangedListener hourListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateMinuteAdapter();
            if (changeListener != null) {
                changeListener.onChange();
            }
        }
    };

    /**
     * Builds the day range from the calculator's minimum to maximum for the current year and
     * month. On the first allowed month it jumps to item 0 with animation. Afterwards the index is
     * clamped, e.g. item 30 against 28 items moves to item 27.
     */
    void updateDayAdapter() {
        if (dayWheel.getVisibility() == View.GONE) {
            return;
        }
        int year = getYear();
        int month = getMonth();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + yearWheel.getCurrentItem());
        calendar.set(Calendar.MONTH, month);
        int max = calculator.getMaxDay(year, month);

        int start = calculator.getMinDay(year, month);
        dayAdapter = new MarqueeAdapter(context, start, max, "%02d", settings.dayLabel);
        dayAdapter.applySettings(settings);
        dayWheel.setViewAdapter(dayAdapter);

        if (calculator.isMinMonth(year, month)) {
            dayWheel.setCurrentItem(0, true);
        }

        // keep the selected day within the new number of days
        int currentItem = dayAdapter.getItemsCount();
        if (dayWheel.getCurrentItem() >= currentItem) {
            dayWheel.setCurrentItem(currentItem - 1, true);
        }
    }

    /**
     * Unlike days, the hour selection is not clamped to the new item count. It is reset to item 0,
     * without animation, only when the day is the calculator's minimum day.
     */
    void updateHourAdapter() {
        if (hourWheel.getVisibility() == View.GONE) {
            return;
        }
        int year = getYear();
        int month = getMonth();
        int day = getDay();
        int starthour = calculator.getMinHour(year, month, day);
        int max = calculator.getMaxHour(year, month, day);
        hourAdapter = new MarqueeAdapter(context, starthour, max, "%02d", settings.hourLabel);
        hourAdapter.applySettings(settings);
        hourWheel.setViewAdapter(hourAdapter);

        if (calculator.isMinDay(year, month, day)) {
            hourWheel.setCurrentItem(0, false);
        }
    }

    /**
     * Resets to the first minute only when the hour is the calculator's minimum hour for that day.
     */
    void updateMinuteAdapter() {
        if (minuteWheel.getVisibility() == View.GONE) {
            return;
        }
        int year = getYear();
        int month = getMonth();
        int day = getDay();
        int hour = getHour();
        int startminute = calculator.getMinMinute(year, month, day, hour);
        int max = calculator.getMaxMinute(year, month, day, hour);
        minuteAdapter = new MarqueeAdapter(context, startminute, max, "%02d", settings.minuteLabel);
        minuteAdapter.applySettings(settings);
        minuteWheel.setViewAdapter(minuteAdapter);

        if (calculator.isMinHour(year, month, day, hour)) {
            minuteWheel.setCurrentItem(0, false);
        }
    }

    /**
     * 设置月份适配器
     */
    void updateMonthAdapter() {
        if (monthWheel.getVisibility() == View.GONE) {
            return;
        }
        int year = getYear();
        int startmonth = calculator.getMinMonth(year);
        int maxmonth = calculator.getMaxMonth(year);
        monthAdapter = new MarqueeAdapter(context, startmonth, maxmonth, "%02d", settings.monthLabel);
        monthAdapter.applySettings(settings);
        monthWheel.setViewAdapter(monthAdapter);

        // When the selected year is the calculator's minimum, the month wheel returns to its first
        // item without animation.
        if (calculator.isMinYear(year)) {
            monthWheel.setCurrentItem(0, false);
        }
    }
}
