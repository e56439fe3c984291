// Stands in for the Listener of the Persian date-picker library ir.hamsaa.persiandatepicker, which no
// registry serves: what PersianDatePickerDialog calls when the user confirms a date.
package ir.hamsaa.persiandatepicker;

import app.calendar.PersianCalendar;

public interface Listener {
    void onDateSelected(PersianCalendar persianCalendar);
}
