/*
 * Checks TimeFormatter.formatDuration on millisecond inputs: hours appear only when there are any,
 * and leftover milliseconds are dropped.
 */
package com.melnolio.relaxsound;

import com.melnolio.relaxsound.util.TimeFormatter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TimeFormatterTest {
    @Test
    public void durationShowsHoursOnlyWhenThereAreAnyAndDropsMilliseconds() {
        assertEquals("01:02:05", TimeFormatter.formatDuration(3_725_000));
        // 65,999 ms is 65 s plus 999 ms and shows as 01:05, so it is cut off, not rounded up.
        assertEquals("01:05", TimeFormatter.formatDuration(65_999));
        assertEquals("23:59:59", TimeFormatter.formatDuration(86_399_000));
    }
}
