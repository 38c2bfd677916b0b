package com.telvolia.mcsappframework.entity;

/** A marked day of the month calendar: the day and the kind of mark (a schedule classify or status). */
public class CalendarItem {

    private final int day;
    private final int type;

    public CalendarItem(int day, int type) {
        this.day = day;
        this.type = type;
    }

    public int getDay() {
        return day;
    }

    public int getType() {
        return type;
    }
}
