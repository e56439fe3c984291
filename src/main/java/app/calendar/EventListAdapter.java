/*
 * Shows a list of Event objects in a RecyclerView and lets the user delete one after a
 * confirmation dialog. The context saved in onCreateViewHolder is the one the delete uses to reach
 * the calendar content provider. A confirmed delete removes the calendar event by id, and the item
 * leaves the list only if the provider reports that a row was deleted.
 */
package app.calendar;

import android.content.ContentUris;
import android.content.Context;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.alertdialog.AlertDialogController;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.other.Event;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.List;

import app.dialog.AlertDialogBuilder;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.EventViewHolder> {
    public List<Event> events;
    /**
     * Set from the parent view in onCreateViewHolder and used by deleteCalendarEvent; it stays
     * null until at least one row has been inflated.
     */
    public Context context = null;
    public int loadLimit = 100;

    public EventListAdapter(List<Event> events) {
        this.events = events;
    }

    /**
     * Only closes the dialog. Its throws clause matches what the dialog listener lambdas calling
     * it are allowed to throw.
     */
    public static void dismissAlert(AlertDialogController dialog) throws InvalidKeySpecException, NoSuchAlgorithmException {
        dialog.dismiss();
    }

    /**
     * Dismisses first, then parses the event's string id as a long, so a non-numeric id throws
     * NumberFormatException. The list is changed and redrawn only when the delete count is above
     * zero.
     */
    private void deleteEventAt(int position, AlertDialogController dialog) throws InvalidKeySpecException, NoSuchAlgorithmException {
        dialog.dismiss();
        if (this.deleteCalendarEvent(Long.parseLong(events.get(position).getId())) > 0) {
            events.remove(position);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Builds the dialog from application-context strings and shows it on the current activity. Yes
     * routes to deleteEventAt with the bound position; Cancel only dismisses.
     */
    private void showDeleteConfirm(final int position, final View view) {
        new AlertDialogBuilder()
                .setTitle(MyApplication.context.getString(R.string.delete))
                .setType(3)
                .setMessage(MyApplication.context.getString(R.string.are_u_sure_delete))
                .setPositiveText(MyApplication.context.getString(R.string.yes))
                .setNegativeListener(dialog -> dismissAlert(dialog))
                .setNegativeText(MyApplication.context.getString(R.string.cancel))
                .setPositiveListener(dialog -> deleteEventAt(position, dialog))
                .build(MyApplication.getCurrentActivity()).show();
    }

    public final int deleteCalendarEvent(long eventId) {
        // Deletes the row at Events.CONTENT_URI with the id appended and no selection, returning
        // the number of rows the provider removed.
        return context.getContentResolver().delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, final int position) {
        final Event mEvent = events.get(position);
        holder.titleView.setText(mEvent.getTitle());
        holder.descriptionView.setText(mEvent.getDescription());
        holder.timeView.setText(mEvent.getTime());
        holder.dateView.setText(mEvent.getDate());
        holder.extraDataView.setText(mEvent.getExtraData());
        // The lambda captures the position at bind time. Because a removal calls
        // notifyDataSetChanged, every row rebinds and gets a listener with its new position.
        holder.deleteButton.setOnClickListener(view -> showDeleteConfirm(position, view));
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        Context context = parent.getContext();
        // Stores the inflating context for later deletes; each new holder overwrites it with its
        // parent's context.
        this.context = context;
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_event, parent, false);
        return new EventViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * Looks up each item view's child views once per inflated layout, so binding only sets their
     * text.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView titleView, descriptionView, timeView, dateView, extraDataView;
        public Button deleteButton;

        public EventViewHolder(View view) {
            super(view);
            titleView = (CustomTextView) view.findViewById(R.id.txt_title);
            descriptionView = (CustomTextView) view.findViewById(R.id.txt_description);
            timeView = (CustomTextView) view.findViewById(R.id.txt_time);
            dateView = (CustomTextView) view.findViewById(R.id.txt_date);
            extraDataView = (CustomTextView) view.findViewById(R.id.txt_extra_data);
            deleteButton = (Button) view.findViewById(R.id.btn_delete);
        }

    }
}
