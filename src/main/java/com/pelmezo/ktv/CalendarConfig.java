package com.pelmezo.ktv;

import android.graphics.Color;

import java.util.Calendar;
import java.util.Date;

import monalisa.design.internal.calendar.MonaCalendarView;

/**
 * Shared state of the calendar dialog: the month range, today, the selected day, the look of
 * the week bar and day cells, and the listeners that MonaCalendarView hands to its month pages.
 */
public class CalendarConfig {

    /** Told when the selected day changes; isClick is false when set by code. */
    public interface OnCalendarChangeListener {
        void onCalendarChanged(YmdDate calendar, boolean isClick);
    }

    private static final CalendarConfig INSTANCE = new CalendarConfig();

    public YmdDate indexCalendar;
    public YmdDate selectedCalendar;
    public YmdDate currentDay;
    /** First and last selectable day. */
    public YmdDate minDate;
    public YmdDate maxDate;
    public OnCalendarChangeListener calendarChangeListener;
    public MonaCalendarView.OnMonthChangeListener monthChangeListener;
    public MonaCalendarView.OnCalendarSelectListener selectListener;
    public MonaCalendarView.OnCalendarInterceptListener interceptListener;

    public int calendarItemHeight = 64;
    public int weekStart = 1;
    public int monthViewShowMode = 0;
    public int weekBarHeight = 48;
    public int weekTextSize = 24;
    public int weekTextColor = Color.parseColor("#99FFFFFF");
    public int weekBackground = Color.TRANSPARENT;
    public int calendarPadding = 16;
    public int dayTextSize = 28;

    public static CalendarConfig getInstance() {
        return INSTANCE;
    }

    public static YmdDate toYmd(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return new YmdDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Range from start to end (a missing end is today, a missing start the January 100 years
     * before the end); the selected day (today when missing) is kept inside it.
     */
    public void initRange(Date start, Date end, Date selected) {
        currentDay = toYmd(null);
        maxDate = end != null ? toYmd(end) : toYmd(null);
        minDate = start != null ? toYmd(start) : new YmdDate(maxDate.getYear() - 100, 1, 1);
        YmdDate sel = selected != null ? toYmd(selected) : toYmd(null);
        if (sel.toDayNumber() < minDate.toDayNumber()) {
            sel = new YmdDate(minDate.getYear(), minDate.getMonth(), minDate.getDay());
        } else if (sel.toDayNumber() > maxDate.toDayNumber()) {
            sel = new YmdDate(maxDate.getYear(), maxDate.getMonth(), maxDate.getDay());
        }
        selectedCalendar = sel;
        indexCalendar = sel;
    }

    public boolean isInRange(YmdDate date) {
        int n = date.toDayNumber();
        return (minDate == null || n >= minDate.toDayNumber()) && (maxDate == null || n <= maxDate.toDayNumber());
    }

    public int getCalendarItemHeight() {
        return calendarItemHeight;
    }

    public int getWeekStart() {
        return weekStart;
    }

    public int getMonthViewShowMode() {
        return monthViewShowMode;
    }

    public YmdDate getCurrentDay() {
        return currentDay;
    }

    public int getMinYear() {
        return minDate.getYear();
    }

    public int getMinYearMonth() {
        return minDate.getMonth();
    }

    public int getMaxYear() {
        return maxDate.getYear();
    }

    public int getMaxYearMonth() {
        return maxDate.getMonth();
    }

    public int getWeekBarHeight() {
        return weekBarHeight;
    }

    public int getWeekTextSize() {
        return weekTextSize;
    }

    public int getWeekTextColor() {
        return weekTextColor;
    }

    public int getWeekBackground() {
        return weekBackground;
    }

    public int getCalendarPadding() {
        return calendarPadding;
    }
}
