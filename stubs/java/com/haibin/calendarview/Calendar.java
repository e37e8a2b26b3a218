// Stand-in for CalendarView (com.haibin.calendarview): only the calls this app makes.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * One day: year, month (1..12), day, and its Chinese lunar day.
 */
public class Calendar {
    private static final String[] TENS = {"初", "十", "廿"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private int year;
    private int month;
    private int day;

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

    /**
     * The lunar day in Chinese, e.g. 初一, 初十, 十五, 廿三, 三十.
     */
    public String getLunar() {
        ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        int d = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        if (d % 10 == 0) {
            return d == 10 ? "初十" : d == 20 ? "二十" : "三十";
        }
        return TENS[d / 10] + DIGITS[d % 10 - 1];
    }
}
