package com.telvolia.mcsappframework.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class DateUtilsTest {

    @Test
    public void monthPagingAndServerDates() {
        // the schedule screens page from "yyyy-MM" and then from the "yyyy-MM-01" they built
        String next = DateUtils.addMonths("2024-12", 1, DateUtils.MONTH_FORMAT) + "-01";
        assertEquals("2025-01-01", next);
        assertEquals("2024-12", DateUtils.addMonths(next, -1, DateUtils.MONTH_PATTERN));
        assertEquals("2024-01-31", DateUtils.formatDate("2024-01-31 12:00:00", DateUtils.FORMAT_DATE));
        Calendar noon = Calendar.getInstance();
        noon.clear();
        noon.set(2024, Calendar.JANUARY, 31, 12, 0, 0);
        assertEquals(noon.getTimeInMillis(), DateUtils.toMillis(DateUtils.parse("2024-01-31 12:00:00")));
    }

    @Test
    public void orderOfDaysAndTimes() {
        assertEquals(7, DateUtils.daysBetween("2024-02-26", "2024-03-04", DateUtils.DATE_PATTERN));
        // sign-in at 08:59 before on-duty 09:00 is on time; a begin after the end is exactly 1
        assertTrue(DateUtils.compareTime("09:00", "08:59", DateUtils.SHORT_TIME) > 0);
        assertEquals(1, DateUtils.compareTime("18:00", "09:00", DateUtils.TIME_FORMAT));
        assertTrue(DateUtils.isNotAfter("2024-03-04", "2024-03-04"));
        assertTrue(!DateUtils.isDateOrderValid("2024-03-05", "2024-03-04", DateUtils.DATE_FORMAT));
    }
}
