package com.telvolia.mcsappframework.widget.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvolia.mcsappframework.entity.CalendarItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CustomCalendarTest {

    private static TextView findDay(View view, String text) {
        if (view instanceof TextView && view.getTag() != null && text.equals(((TextView) view).getText().toString()))
            return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findDay(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void reportsTheClickedDay() {
        CustomCalendar calendar = new CustomCalendar(RuntimeEnvironment.getApplication());
        ArrayList<CalendarItem> items = new ArrayList<>();
        CalendarItem marked = new CalendarItem(7, 1);
        items.add(marked);
        calendar.setMonthItems("2024-05", items);
        final Object[] clicked = new Object[3];
        calendar.setOnClickListener(new CustomCalendar.OnCalendarClickListener() {
            public void onNextMonth() { }
            public void onPreviousMonth() { }
            public void onDayClick(int day, String date, CalendarItem item) {
                clicked[0] = day;
                clicked[1] = date;
                clicked[2] = item;
            }
        });
        findDay(calendar, "7").performClick();
        assertEquals(7, clicked[0]);
        assertEquals("2024-05-07", clicked[1]);
        assertSame(marked, clicked[2]);
        findDay(calendar, "8").performClick();
        assertEquals(null, clicked[2]);
    }
}
