package com.telvolia.mcsappframework.f;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens and the server write them: days "yyyy-MM-dd", months "yyyy-MM", moments
 * "yyyy-MM-dd HH:mm:ss", clock times "HH:mm". A text is read with the pattern from its start, so
 * "2024-01-31 12:00:00" read as a day gives 2024-01-31. Text that cannot be read compares as
 * equal and is otherwise given back as it is.
 */
public class DateUtils {

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String DAY_FORMAT = "yyyy-MM-dd";
    public static final String DAY_PATTERN = "yyyy-MM-dd";
    public static final String MONTH_FORMAT = "yyyy-MM";
    public static final String MONTH_PATTERN = "yyyy-MM";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String SHORT_TIME = "HH:mm";
    public static final String TIME_FORMAT = "HH:mm";

    // ---- now ----

    public static String today(String pattern) {
        return format(new Date(), pattern);
    }

    public static String getCurrentDate(String pattern) {
        return today(pattern);
    }

    public static String currentDate(String pattern) {
        return today(pattern);
    }

    public static String formatNow(String pattern) {
        return today(pattern);
    }

    public static String getCurrentTime(String pattern) {
        return today(pattern);
    }

    public static String formatDate(String pattern) {
        return today(pattern);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 for January. */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** "MM", so getCurrentMonth() + "-" + getCurrentDay() is "MM-dd". */
    public static String getCurrentMonth() {
        return today("MM");
    }

    public static String getCurrentDay() {
        return today("dd");
    }

    // ---- formatting ----

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String format(Calendar calendar, String pattern) {
        return format(calendar.getTime(), pattern);
    }

    public static String format(Calendar calendar) {
        return format(calendar, DATE_FORMAT);
    }

    public static String formatCalendar(Calendar calendar, String pattern) {
        return format(calendar, pattern);
    }

    public static String formatDate(Calendar calendar, String pattern) {
        return format(calendar, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /** The date text rewritten in the pattern ("2024-01-31 00:00:00" as a day is "2024-01-31"). */
    public static String formatDate(String date, String pattern) {
        Date d = parse(date, pattern);
        return d == null ? date : format(d, pattern);
    }

    // ---- reading ----

    /** A server moment "yyyy-MM-dd HH:mm:ss". */
    public static Date parse(String date) {
        return parse(date, DATE_TIME);
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    public static Calendar toCalendar(String date, String pattern) {
        Calendar calendar = Calendar.getInstance();
        Date d = parse(date, pattern);
        if (d != null)
            calendar.setTime(d);
        return calendar;
    }

    // ---- arithmetic ----

    public static String addDays(String date, int days, String pattern) {
        return add(date, Calendar.DAY_OF_MONTH, days, pattern);
    }

    public static String addMonths(String date, int months, String pattern) {
        return add(date, Calendar.MONTH, months, pattern);
    }

    /** The date moved by whole months (negative: back). */
    public static Date offsetDate(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    /** Days from start to end: positive when end is later. */
    public static long daysBetween(String start, String end, String pattern) {
        Date s = parse(start, pattern);
        Date e = parse(end, pattern);
        if (s == null || e == null)
            return 0;
        return Math.round((e.getTime() - s.getTime()) / 86400000.0);
    }

    // ---- comparing ----

    /** -1, 0 or 1 as the first date is before, equal to or after the second. */
    public static int compareDate(String first, String second, String pattern) {
        Date a = parse(first, pattern);
        Date b = parse(second, pattern);
        if (a == null || b == null)
            return 0;
        return a.compareTo(b);
    }

    /** -1, 0 or 1 as the first time is before, equal to or after the second. */
    public static int compareTime(String first, String second, String pattern) {
        return compareDate(first, second, pattern);
    }

    public static boolean isBefore(String first, String second, String pattern) {
        return compareDate(first, second, pattern) < 0;
    }

    /** True when begin is not after end. */
    public static boolean isInOrder(String begin, String end, String pattern) {
        return compareDate(begin, end, pattern) <= 0;
    }

    public static boolean isDateOrderValid(String begin, String end, String pattern) {
        return isInOrder(begin, end, pattern);
    }

    /** Days "yyyy-MM-dd": true when the first is not after the second. */
    public static boolean isNotAfter(String first, String second) {
        return isInOrder(first, second, DATE_FORMAT);
    }

    private static String add(String date, int field, int amount, String pattern) {
        Date d = parse(date, pattern);
        if (d == null)
            return date;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.add(field, amount);
        return format(calendar, pattern);
    }

    private static Date parse(String date, String pattern) {
        if (date == null)
            return null;
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
