/*
 * Loads calendar events into a RecyclerView through the content resolver, gated on calendar read
 * and write permission. onViewCreated asks for the permissions when they are missing and loads the
 * list once they are granted. onResume reloads it whenever they are already held, which covers the
 * first showing and the return from AddEventFragment through the back stack. showEvents builds a
 * new adapter on each load rather than updating the old one.
 */
package calendar;

import android.Manifest;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.model.other.Event;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.calendar.AddEventFragment;
import app.calendar.EventListAdapter;
import app.calendar.PersianCalendar;
import permission.PermissionRequester;
import permission.PermissionUtils;
import persiandate.PersianDateFormatter;

/**
 * The cheque reminders EventActivity opens with: the events app.calendar.CalendarEventHelper put
 * in the device calendar, latest first, each with a delete button; the add button opens
 * AddEventFragment, and the list is read again when the user comes back.
 */
public class SessionEventListener extends Fragment {

    /**
     * hasPermissions and requestPermissions both take this pair, so the list needs read and write
     * access together.
     */
    private static final String[] CALENDAR_PERMISSIONS = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    private RecyclerView eventList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_list, container, false);
        eventList = view.findViewById(R.id.list_events);
        eventList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Replaces this fragment in the host's fragment_container; addToBackStack keeps it, so
        // Back returns here and onResume reloads the list.
        view.findViewById(R.id.btn_add_event).setOnClickListener(v -> getParentFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new AddEventFragment())
                .addToBackStack(null)
                .commit());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!PermissionUtils.hasPermissions(CALENDAR_PERMISSIONS)) {
            new PermissionRequester().requestPermissions(requireActivity(), CALENDAR_PERMISSIONS, new PermissionRequester.PermissionCallback() {
                @Override
                public void onGranted() {
                    showEvents();
                }

                // A refusal leaves the list without an adapter; the request is made again only
                // when the view is created again.
                @Override
                public void onDenied() {
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PermissionUtils.hasPermissions(CALENDAR_PERMISSIONS)) {
            showEvents();
        }
    }

    /**
     * The cursor columns read below follow the projection order: 0 id, 1 title, 2 description, 3
     * start time in milliseconds.
     */
    private void showEvents() {
        List<Event> events = new ArrayList<>();
        // CalendarEventHelper marks the events it inserts with this package.
        Cursor cursor = requireContext().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID, CalendarContract.Events.TITLE, CalendarContract.Events.DESCRIPTION, CalendarContract.Events.DTSTART},
                CalendarContract.Events.CUSTOM_APP_PACKAGE + " = ?", new String[]{"org.example.banking"},
                CalendarContract.Events.DTSTART + " DESC");
        // query can return null, and then the adapter gets an empty list.
        if (cursor != null) {
            // Read once per load. SimpleDateFormat with Locale.US keeps Latin digits whatever the
            // device locale, for both the date and the time text.
            boolean persian = AppSettings.getLanguage().equals("fa");
            while (cursor.moveToNext()) {
                Date start = new Date(cursor.getLong(3));
                String date = persian
                        ? new PersianDateFormatter().format(new PersianCalendar(start))
                        : new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(start);
                // The row id becomes the event's string id, the time is HH:mm of the same start,
                // and the last field is always empty.
                events.add(new Event(String.valueOf(cursor.getLong(0)), cursor.getString(1), cursor.getString(2),
                        date, new SimpleDateFormat("HH:mm", Locale.US).format(start), ""));
            }
            cursor.close();
        }
        // A new adapter replaces whatever an earlier load showed.
        eventList.setAdapter(new EventListAdapter(events));
    }
}
