package com.pelmezo.ktv;

import java.util.Calendar;

/**
 * Month arithmetic of the calendar dialog. Months are 1 to 12; weekStart 1 is Sunday, 2 Monday,
 * 7 Saturday.
 */
public final class CalendarUtil {

    private CalendarUtil() {
    }

    public static int getMonthDaysCount(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Cells before the 1st in the first row. */
    public static int getMonthViewStartDiff(int year, int month, int weekStart) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        if (weekStart == 1) {
            return week - 1;
        } else if (weekStart == 2) {
            return week == Calendar.SUNDAY ? 6 : week - 2;
        }
        return week == Calendar.SATURDAY ? 0 : week;
    }

    /** Rows the month needs: always 6 in mode 0, else just the weeks it spans. */
    public static int getMonthRows(int year, int month, int weekStart, int mode) {
        if (mode == 0) {
            return 6;
        }
        int cells = getMonthViewStartDiff(year, month, weekStart) + getMonthDaysCount(year, month);
        return (cells + 6) / 7;
    }

    public static int getMonthViewHeight(int year, int month, int itemHeight, int weekStart, int mode) {
        return getMonthRows(year, month, weekStart, mode) * itemHeight;
    }

    /** First day of the month shown at pager position. */
    public static YmdDate getCalendarFromPosition(int position, CalendarConfig config) {
        int year = config.getMinYear() + (position + config.getMinYearMonth() - 1) / 12;
        int month = (position + config.getMinYearMonth() - 1) % 12 + 1;
        return new YmdDate(year, month, 1);
    }
}
