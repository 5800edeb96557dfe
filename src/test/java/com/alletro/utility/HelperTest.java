/*
 * Checks Helper's date parsing from several text forms and its character stripping, and Status
 * lookup by its value. day builds local midnight from a 1-based month.
 */
package com.alletro.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.alletro.parser.common.Status;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;

public class HelperTest {

    private static Date day(int year, int month, int day) {
        // GregorianCalendar counts months from 0, so March is passed as 2.
        return new GregorianCalendar(year, month - 1, day).getTime();
    }

    @Test
    public void datesAreReadAtMidnightFromTheirTextForms() {
        assertEquals(day(2024, 3, 5), Helper.GetdateFromString("05/03/24"));
        assertEquals(day(2024, 3, 5), Helper.GetdateFromString("05.03.2024"));
        assertEquals(day(2024, 3, 5), Helper.GetdateFromString("2024-03-05"));
        // The time part is expected to be dropped: 10:30 on 1 Dec 2026 gives that day's midnight,
        // and so does 10:30p on 5 April 2024.
        assertEquals(day(2026, 12, 1), Helper.GetdateFromString("01122026 1030", "ddMMyyyy HHmm", null));
        assertEquals(day(2024, 4, 5), Helper.GetdateFromString("05 April 2024 10:30p", "dd MMMM yyyy hh:mma", Locale.ENGLISH));
        // Every '.' is removed from each string: "a.b" becomes "ab" and ".c." becomes "c".
        assertArrayEquals(new String[] { "ab", "c" }, Helper.cleanChar(new String[] { "a.b", ".c." }, '.'));
    }

    @Test
    public void statusValuesComeFromTypeSafeEnumProperties() {
        // valueOf must return the same constant instance for "S", checked with assertSame.
        assertSame(Status.ABILITATO, Status.valueOf("S"));
        assertEquals("N", Status.DISABILITATO.getValue());
    }
}
