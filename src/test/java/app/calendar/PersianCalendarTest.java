/*
 * Checks the Jalali calendar: Gregorian-to-Persian conversion, the reverse, day arithmetic across
 * month and year ends, the leap-year rule and the formatter's padding. Each case builds a
 * PersianCalendar, sets it by Gregorian or by Persian fields, and compares either the text
 * PersianDateFormatter renders with pattern Y/m/d in Latin digits or an unpadded year-month-day
 * string built from the Gregorian getters.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import persiandate.PersianDateFormatter;

/** The Jalali dates the reports, date pickers and cheque reminders show and send. */
public class PersianCalendarTest {

    /**
     * Uses English digits so the expected strings are plain ASCII; the results show month and day
     * padded to two digits.
     */
    private static String persian(PersianCalendar date) {
        return new PersianDateFormatter("Y/m/d", PersianDateFormatter.Language.ENGLISH).format(date);
    }

    /**
     * Sets the date by Gregorian fields and reads it back as Jalali text, so each assertion covers
     * one conversion.
     */
    private static String fromGregorian(int year, int month, int day) {
        PersianCalendar date = new PersianCalendar();
        date.setGregorianDate(year, month, day);
        return persian(date);
    }

    /**
     * Joins the Gregorian fields without padding, which is why the expectations read 2025-3-20
     * rather than 2025-03-20.
     */
    private static String gregorian(PersianCalendar date) {
        return date.getGregorianYear() + "-" + date.getGregorianMonth() + "-" + date.getGregorianDay();
    }

    @Test
    public void gregorianDaysMapToTheirPersianDayInBothHalvesOfTheYear() {
        // The year boundary falls between 19 and 20 March 2024, so month 12 of 1402 ends at day
        // 29; 1403/06/31 followed by 1403/07/01 shows the first half's months run to 31 days.
        assertEquals("1403/01/01", fromGregorian(2024, 3, 20));
        assertEquals("1402/12/29", fromGregorian(2024, 3, 19));
        assertEquals("1403/06/31", fromGregorian(2024, 9, 21));
        assertEquals("1403/07/01", fromGregorian(2024, 9, 22));
        // 1403 is leap, so its month 12 reaches day 30, which falls on 20 March 2025.
        assertEquals("1403/12/30", fromGregorian(2025, 3, 20));
        assertEquals("1357/11/22", fromGregorian(1979, 2, 11));
    }

    @Test
    public void persianDaysMapBackToGregorian() {
        PersianCalendar date = new PersianCalendar();
        date.set(1403, 12, 30);
        assertEquals("2025-3-20", gregorian(date));
        date.set(1357, 11, 22);
        assertEquals("1979-2-11", gregorian(date));
        date.set(1404, 7, 1);
        // 1404/07/01 falls on 23 September while 1403/07/01 fell on 22 September, because 1403 had
        // 366 days and pushed 1404/01/01 to 21 March.
        assertEquals("2025-9-23", gregorian(date));
    }

    @Test
    public void addingDaysCrossesMonthAndYearEnds() {
        PersianCalendar date = new PersianCalendar();
        date.set(1403, 6, 31);
        date.addDays(1);
        assertEquals("1403/07/01", persian(date));
        date.set(1403, 12, 30);
        date.addDays(1);
        assertEquals("1404/01/01", persian(date));
        // 1403 has 366 days, so stepping back 366 from 1404/01/01 must land exactly on 1403/01/01;
        // a wrong year length would miss by one day.
        date.addDays(-366);
        assertEquals("1403/01/01", persian(date));
    }

    @Test
    public void leapYearsFollowTheSolarCycle() {
        PersianCalendar calendar = new PersianCalendar();
        // The leap years asserted are 1399, 1403 and 1408, so the gaps are 4 and then 5, and a
        // plain year-mod-4 test cannot pass this case.
        assertTrue(calendar.isLeap(1399));
        assertTrue(calendar.isLeap(1403));
        assertTrue(calendar.isLeap(1408)); // five years after 1403, not four
        assertFalse(calendar.isLeap(1402));
        assertFalse(calendar.isLeap(1407));
    }

    @Test
    public void formatterPadsTheDateItWasGiven() {
        // A formatter made with the no-argument constructor and fed raw fields still gives the
        // slash-separated, zero-padded form.
        PersianDateFormatter formatter = new PersianDateFormatter();
        formatter.setDate(1402, 3, 5);
        assertEquals("1402/03/05", formatter.getFormattedDate());
    }
}
