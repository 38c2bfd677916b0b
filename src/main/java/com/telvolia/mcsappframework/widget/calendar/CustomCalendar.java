/*
 * Builds its views once, in order: a header with the arrows around the title, weekday headings,
 * then six rows of seven day cells. month always holds the first day of the shown month. refresh()
 * rewrites each cell's number, tag, clickability and colours from month and items. Arrow taps move
 * the month and drop the items, so marks come back only through setMonthItems. Day taps pass the
 * day, its "yyyy-MM-dd" date and its item to the listener.
 */
package com.telvolia.mcsappframework.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolia.mcsappframework.entity.CalendarItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar: "&lt;  yyyy-MM  &gt;" over a Sunday-first grid of the month's days. Days that have a
 * CalendarItem are coloured by its type; the arrows and the days are reported to the
 * OnCalendarClickListener.
 */
public class CustomCalendar extends LinearLayout {
    /**
     * One colour per item type from type 1 on; larger types wrap around, so type 10 takes the
     * second colour.
     */
    private static final int[] TYPE_COLORS = {0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0, 0xFF00BCD4, 0xFFFF5722,
            0xFFFFC107, 0xFF795548, 0xFF3F51B5};
    private final Calendar month = Calendar.getInstance();
    private final List<CalendarItem> items = new ArrayList<>();
    private final TextView tvTitle;
    /**
     * 6 rows of 7 is enough for any month: 31 days starting in the last column need 6 + 31 = 37
     * cells.
     */
    private final TextView[] cells = new TextView[42];
    private OnCalendarClickListener listener;

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Day 1 makes DAY_OF_WEEK in refresh() give the first weekday of the month.
        month.set(Calendar.DAY_OF_MONTH, 1);

        // row() appends to this layout at once, so the order of calls here is the order of rows on
        // screen.
        LinearLayout header = row();
        TextView prev = cell("<");
        tvTitle = cell("");
        TextView next = cell(">");
        header.addView(prev);
        header.addView(tvTitle);
        header.addView(next);
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
                if (listener != null) listener.onPreviousMonth();
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
                if (listener != null) listener.onNextMonth();
            }
        });

        LinearLayout week = row();
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) week.addView(cell(name));
        for (int r = 0; r < 6; r++) {
            LinearLayout line = row();
            for (int c = 0; c < 7; c++) {
                final TextView day = cell("");
                day.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank cells carry a null tag, which onDayClicked ignores.
                        onDayClicked((Integer) v.getTag());
                    }
                });
                cells[r * 7 + c] = day;
                line.addView(day);
            }
        }
        // Must come after the title and cells exist, since it writes to all of them.
        refresh();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        tv.setPadding(0, pad, 0, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        // Zero width with weight 1 splits each row evenly.
        tv.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    /**
     * An overload that takes the calendar listener; View's own click listener stays as it is.
     */
    public void setOnClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given month ("yyyy-MM") with its marked days.
     */
    public void setMonthItems(String yearMonth, ArrayList<CalendarItem> monthItems) {
        // The month is 1-based in the string and 0-based in Calendar, so "03" becomes 2. A string
        // shorter than seven characters throws.
        month.set(Integer.parseInt(yearMonth.substring(0, 4)), Integer.parseInt(yearMonth.substring(5, 7)) - 1, 1);
        items.clear();
        // Items are matched by day number only, not by month.
        if (monthItems != null) items.addAll(monthItems);
        refresh();
    }

    private void moveMonth(int amount) {
        month.add(Calendar.MONTH, amount);
        items.clear();
        refresh();
    }

    private String yearMonth() {
        // Locale.US keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US, "%04d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
    }

    private CalendarItem itemOf(int day) {
        for (CalendarItem item : items) {
            // The first item with that day wins.
            if (item.getDay() == day) return item;
        }
        return null;
    }

    private void refresh() {
        tvTitle.setText(yearMonth());
        // 0 for Sunday through 6 for Saturday. A month starting on a Wednesday gives 3, so cell 3
        // shows day 1 and cells 0 to 2 stay blank.
        int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int day = i - offset + 1;
            boolean inMonth = day >= 1 && day <= days;
            cell.setText(inMonth ? String.valueOf(day) : "");
            cell.setTag(inMonth ? day : null);
            cell.setClickable(inMonth);
            CalendarItem item = inMonth ? itemOf(day) : null;
            // The colours of every cell are set each time, since the same TextViews are reused
            // across months.
            if (item != null && item.getType() > 0) {
                // Type 9 is light grey; other types above 0 take a palette colour; 0 and below
                // stay unmarked.
                cell.setBackgroundColor(item.getType() == 9 ? Color.LTGRAY : TYPE_COLORS[(item.getType() - 1) % TYPE_COLORS.length]);
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setBackgroundColor(Color.TRANSPARENT);
                cell.setTextColor(Color.BLACK);
            }
        }
    }

    private void onDayClicked(Integer day) {
        if (day == null || listener == null) return;
        listener.onDayClick(day, yearMonth() + String.format(Locale.US, "-%02d", day), itemOf(day));
    }

    public interface OnCalendarClickListener {
        void onNextMonth();

        void onPreviousMonth();

        void onDayClick(int day, String date, CalendarItem item);
    }
}
