package com.pelmezo.ktv;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts: server times come as "yyyy-MM-dd HH:mm:ss" (or a bare "yyyy-MM-dd");
 * the screens show dates as "yyyy-MM-dd".
 */
public class TimeFormatter {

    public static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static final String DATE_PATTERN = "yyyy-MM-dd";

    public static String form(long millis) {
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).format(new Date(millis));
    }

    public static String getCurrentTime() {
        return form(System.currentTimeMillis());
    }

    /**
     * The date of a server time, or null when it is no time.
     */
    public static Date toDate(String time) {
        if (time == null) {
            return null;
        }
        String[] patterns = {TIME_PATTERN, DATE_PATTERN};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                return format.parse(time.trim());
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    public static boolean isValidTime(String time) {
        return toDate(time) != null;
    }

    /**
     * The date part of a server time; the text itself when it is no time.
     */
    public static String parseTime(String time) {
        Date date = toDate(time);
        return date == null ? time : new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(date);
    }

    public static String format(String time) {
        return parseTime(time);
    }

    public static String formatDate(String time) {
        return parseTime(time);
    }

    /**
     * The date that lies the given days after a date ("yyyy-MM-dd").
     */
    public static String formatTimeAfterDays(String date, int days) {
        Date start = toDate(date);
        if (start == null) {
            return formatDaysLabel(days);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * The date that lies the given days after today.
     */
    public static String formatDaysLabel(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(calendar.getTime());
    }
}
