/*
 * Checks DateParser.factory.parseDate by reading back the local calendar fields of the Date it
 * returns, compared as text such as "[2026, 3, 4, 22, 15]".
 */
package com.selvavik.apps.common.content.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The server's date forms that the time-clock screens read through DateParser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateParserTest {

    /**
     * Reads year, month, day, 24-hour hour and minute in the default time zone. The month gets 1
     * added because Calendar counts months from 0.
     */
    private static int[] fields(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return new int[] {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
    }

    /**
     * The same digits 03 and 04 are read as March 4 with slashes and as April 3 with dashes, and
     * 10:15pm becomes hour 22 with or without the space.
     */
    @Test
    public void slashFormsReadMonthFirstAndDashFormsDayFirst() {
        assertEquals("[2026, 3, 4, 22, 15]",
                java.util.Arrays.toString(fields(DateParser.factory.parseDate("03/04/2026 10:15pm"))));
        assertEquals("[2026, 4, 3, 22, 15]",
                java.util.Arrays.toString(fields(DateParser.factory.parseDate("03-04-2026 10:15 pm"))));
        assertEquals("[2026, 3, 4, 9, 5]",
                java.util.Arrays.toString(fields(DateParser.factory.parseDate("2026-03-04 09:05:00"))));
    }

    /**
     * Text that no date form matches gives null rather than an exception.
     */
    @Test
    public void unreadableTextGivesNull() {
        assertNull(DateParser.factory.parseDate("next tuesday"));
    }
}
