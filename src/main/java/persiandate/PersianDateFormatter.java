package persiandate;

import app.calendar.PersianCalendar;

/**
 * Writes a Persian date by a pattern: Y is the four-digit year, m the two-digit month, d the
 * two-digit day; every other character is copied. "Y/m/d" gives "1402/03/15".
 */
public class PersianDateFormatter {

    /**
     * The digits the output is written in.
     */
    public enum Language {
        ENGLISH
    }

    private final String pattern;
    private PersianCalendar date;

    /**
     * "Y/m/d" in Latin digits.
     */
    public PersianDateFormatter() {
        this("Y/m/d", Language.ENGLISH);
    }

    public PersianDateFormatter(String pattern, Language language) {
        this.pattern = pattern;
    }

    /**
     * The Persian date that getFormattedDate writes, month 1..12.
     */
    public void setDate(int year, int month, int day) {
        date = new PersianCalendar();
        date.set(year, month, day);
    }

    public String getFormattedDate() {
        return format(date);
    }

    public String format(PersianCalendar date) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == 'Y') {
                sb.append(String.format(java.util.Locale.US, "%04d", date.getYear()));
            } else if (c == 'm') {
                sb.append(String.format(java.util.Locale.US, "%02d", date.getMonth()));
            } else if (c == 'd') {
                sb.append(String.format(java.util.Locale.US, "%02d", date.getDay()));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
