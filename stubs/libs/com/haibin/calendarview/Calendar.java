// Stand-in for com.haibin.calendarview's Calendar: one day of the calendar with its scheme mark.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;
import android.os.Build;

import java.util.GregorianCalendar;

public class Calendar {

    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;
    boolean currentMonth;
    boolean currentDay;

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

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    /**
     * 0 is Sunday.
     */
    public int getWeek() {
        return new GregorianCalendar(year, month - 1, day).get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Lunar day as 初一..三十, or the lunar month's name on its first day.
     */
    public String getLunar() {
        // This stub gives an empty string below API 24, where ICU's ChineseCalendar is missing,
        // while the real class works out the lunar day on every API level.
        if (Build.VERSION.SDK_INT < 24) {
            return "";
        }
        ChineseCalendar cc = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        int d = cc.get(ChineseCalendar.DAY_OF_MONTH);
        if (d == 1) {
            return (cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
                    + "正二三四五六七八九十冬腊".charAt(cc.get(ChineseCalendar.MONTH)) + "月";
        }
        char n = "十一二三四五六七八九".charAt(d % 10);
        return d <= 10 ? "初" + n : d < 20 ? "十" + n : d == 20 ? "二十" : d < 30 ? "廿" + n : "三十";
    }

    int toInt() {
        return year * 10000 + month * 100 + day;
    }

    /**
     * yyyyMMdd, the key of the scheme map.
     */
    @Override
    public String toString() {
        return String.valueOf(toInt());
    }
}
