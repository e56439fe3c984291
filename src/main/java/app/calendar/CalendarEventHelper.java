/*
 * Turns the Gregorian form of a PersianCalendar date plus a time string into a calendar event with
 * a one-minute alert reminder, using two inserts into the system calendar content provider. The
 * event insert has to come first, because the reminder needs the new event's id, which is read
 * from the returned URI.
 */
package app.calendar;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CalendarEventHelper {
    public static void addCalendarEvent(Context context, String title, String description, PersianCalendar date, String time) {
        // Joins the Gregorian parts with the time. For example, 2024, 3, 14 and "9:5" give
        // "2024-3-14 9:5", which the pattern below reads as 14 March 2024 09:05 in the default
        // time zone.
        String timeTemp = date.getGregorianYear() + "-" + date.getGregorianMonth() + "-" + date.getGregorianDay() + " " + time;
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date convertedDate;
        try {
            convertedDate = df.parse(timeTemp);
            long dtStart = convertedDate.getTime();

            ContentValues valuesE = new ContentValues();
            valuesE.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, "org.example.banking");
            valuesE.put(CalendarContract.Events.CALENDAR_ID, 1);
            valuesE.put(CalendarContract.Events.TITLE, title);
            valuesE.put(CalendarContract.Events.DESCRIPTION, description);
            // Start and end are the same instant, and the stored time zone is the device default
            // used by the parse.
            valuesE.put(CalendarContract.Events.DTSTART, dtStart);
            valuesE.put(CalendarContract.Events.DTEND, dtStart);
            // The event is flagged as having an alarm; the reminder row inserted below supplies
            // it.
            valuesE.put(CalendarContract.Events.HAS_ALARM, 1);
            valuesE.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

            valuesE.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=1");

            Uri urlE = Uri.parse("content://com.android.calendar/events");
            // Runs only if the parse succeeded; a ParseException skips both inserts.
            Uri uriE = context.getContentResolver().insert(urlE, valuesE);
            try {
                // The event id is the last path segment of the URI the insert returned. Any
                // exception here, including a null URI, skips the reminder but leaves the event in
                // place.
                long eventId = Long.parseLong(uriE.getLastPathSegment());
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Reminders.EVENT_ID, eventId);
                values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                values.put(CalendarContract.Reminders.MINUTES, 1);
                Uri uriR = Uri.parse("content://com.android.calendar/reminders");
                context.getContentResolver().insert(uriR, values);
            } catch (Exception e) {
            }

        } catch (ParseException e) {
        }
    }
}
