/*
 * Checks that formatHHMMSS zero-pads each field, as in 3725 giving 01:02:05, drops fractions, lets
 * hours grow past two digits, and shows 0 as dashes.
 */
package se.fenvifen.gbg.stafettvarvet.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TimeFormatTest {

    @Test
    public void secondsFormatAsPaddedHoursMinutesSeconds() {
        assertEquals("01:02:05", TimeFormat.formatHHMMSS(3725));
        assertEquals("00:00:59", TimeFormat.formatHHMMSS(59.9));
        assertEquals("100:00:00", TimeFormat.formatHHMMSS(360000));
        assertEquals("--:--:--", TimeFormat.formatHHMMSS(0));
    }
}
