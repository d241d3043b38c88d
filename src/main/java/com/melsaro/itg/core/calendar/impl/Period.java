/*
 * Holds a fixed set of signed calendar-field amounts that CalendarChronology applies one field at
 * a time; the values are final and may be negative or zero.
 */
package com.melsaro.itg.core.calendar.impl;

import java.io.Serializable;

/**
 * A length of time in calendar fields: years, months, weeks, days, hours, minutes, seconds and
 * milliseconds.
 */
public class Period implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each field is kept separately rather than folded into milliseconds, so one month stays one
     * calendar month whatever its length in days.
     */
    private final int years;
    private final int months;
    private final int weeks;
    private final int days;
    private final int hours;
    private final int minutes;
    private final int seconds;
    private final int millis;

    /**
     * No check is made on the values; a zero field leaves that calendar field unchanged when
     * applied.
     */
    public Period(int years, int months, int weeks, int days, int hours, int minutes, int seconds, int millis) {
        this.years = years;
        this.months = months;
        this.weeks = weeks;
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.millis = millis;
    }

    public int getYears() {
        return years;
    }

    public int getMonths() {
        return months;
    }

    public int getWeeks() {
        return weeks;
    }

    public int getDays() {
        return days;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getMillis() {
        return millis;
    }
}
