package com.pelmezo.ktv;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A calendar day as year, month (1 to 12) and day of month, as the month pager and the calendar
 * dialog pass it. hidden marks the current day when the pager selects it.
 */
public class YmdDate implements Serializable {

    public int year;
    public int month;
    public int day;
    public boolean hidden;

    public YmdDate() {
    }

    public YmdDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /** yyyymmdd, so that earlier days give smaller numbers. */
    public int toDayNumber() {
        return year * 10000 + month * 100 + day;
    }

    /** Local midnight of this day. */
    public java.sql.Date toSqlDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return new java.sql.Date(calendar.getTimeInMillis());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof YmdDate)) {
            return false;
        }
        YmdDate other = (YmdDate) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return toDayNumber();
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
