package app.calendar;

import java.util.Calendar;
import java.util.Date;

/**
 * One day of the Persian (Jalali, solar hijri) calendar. getYear/getMonth/getDay are the Persian
 * values (month 1..12); the Gregorian day is kept beside them. The conversion goes through the
 * Julian day number and places each Persian year by the table of leap-cycle breaks, so it follows
 * the astronomical calendar for the years 1..3177.
 */
public class PersianCalendar {

    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    private int year, month, day;
    private int gregorianYear, gregorianMonth, gregorianDay;

    /**
     * Today, by the device clock and time zone.
     */
    public PersianCalendar() {
        this(new Date());
    }

    public PersianCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        setGregorianDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getGregorianYear() {
        return gregorianYear;
    }

    /**
     * 1..12.
     */
    public int getGregorianMonth() {
        return gregorianMonth;
    }

    public int getGregorianDay() {
        return gregorianDay;
    }

    /**
     * Sets the Persian date, month 1..12.
     */
    public void set(int year, int month, int day) {
        setJulianDay(persianToJulianDay(year, month, day));
    }

    /**
     * Sets the Gregorian date, month 1..12.
     */
    public void setGregorianDate(int year, int month, int day) {
        setJulianDay(gregorianToJulianDay(year, month, day));
    }

    /**
     * Moves to another day of the same Persian month.
     */
    public void setDay(int day) {
        set(year, month, day);
    }

    public void addDays(int days) {
        setJulianDay(persianToJulianDay(year, month, day) + days);
    }

    /**
     * Whether the Persian year has 366 days, so that its last month has 30 days instead of 29.
     */
    public boolean isLeap(int year) {
        return leapCycle(year)[0] == 0;
    }

    private void setJulianDay(int jdn) {
        int[] g = julianDayToGregorian(jdn);
        gregorianYear = g[0];
        gregorianMonth = g[1];
        gregorianDay = g[2];

        int persianYear = gregorianYear - 621;
        int[] cycle = leapCycle(persianYear);
        int k = jdn - gregorianToJulianDay(gregorianYear, 3, cycle[1]);
        if (k >= 0) {
            if (k <= 185) {
                // the first six months have 31 days
                year = persianYear;
                month = 1 + k / 31;
                day = k % 31 + 1;
                return;
            }
            k -= 186;
        } else {
            // before Nowruz: the end of the previous Persian year
            persianYear--;
            k += 179;
            if (cycle[0] == 1) {
                k++;
            }
        }
        year = persianYear;
        month = 7 + k / 30;
        day = k % 30 + 1;
    }

    private static int persianToJulianDay(int year, int month, int day) {
        int[] cycle = leapCycle(year);
        return gregorianToJulianDay(year + 621, 3, cycle[1]) + (month - 1) * 31 - (month / 7) * (month - 7) + day - 1;
    }

    /**
     * For a Persian year: {years since the last leap year (0 = leap), day of March of Nowruz}.
     */
    private static int[] leapCycle(int persianYear) {
        int gregorianYear = persianYear + 621;
        int leapPersian = -14;
        int previousBreak = BREAKS[0];
        if (persianYear < previousBreak || persianYear >= BREAKS[BREAKS.length - 1]) {
            throw new IllegalArgumentException("Persian year out of range: " + persianYear);
        }
        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int nextBreak = BREAKS[i];
            jump = nextBreak - previousBreak;
            if (persianYear < nextBreak) {
                break;
            }
            leapPersian += jump / 33 * 8 + jump % 33 / 4;
            previousBreak = nextBreak;
        }
        int n = persianYear - previousBreak;
        leapPersian += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) {
            leapPersian++;
        }
        int leapGregorian = gregorianYear / 4 - (gregorianYear / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapPersian - leapGregorian;
        if (jump - n < 6) {
            n = n - jump + (jump + 4) / 33 * 33;
        }
        int leap = ((n + 1) % 33 - 1) % 4;
        if (leap == -1) {
            leap = 4;
        }
        return new int[]{leap, march};
    }

    private static int gregorianToJulianDay(int year, int month, int day) {
        int d = (year + (month - 8) / 6 + 100100) * 1461 / 4 + (153 * ((month + 9) % 12) + 2) / 5 + day - 34840408;
        return d - (year + 100100 + (month - 8) / 6) / 100 * 3 / 4 + 752;
    }

    private static int[] julianDayToGregorian(int jdn) {
        int j = 4 * jdn + 139361631;
        j = j + (4 * jdn + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        int i = j % 1461 / 4 * 5 + 308;
        int day = i % 153 / 5 + 1;
        int month = i / 153 % 12 + 1;
        int year = j / 1461 - 100100 + (8 - month) / 6;
        return new int[]{year, month, day};
    }
}
