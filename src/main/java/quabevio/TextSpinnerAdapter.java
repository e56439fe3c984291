/*
 * Lets ArrayAdapter build both the closed spinner view and its dropdown rows, then casts each to
 * CustomTextView. The layout passed as textViewResourceId must therefore have a CustomTextView as
 * its root, or the cast throws ClassCastException.
 */
package quabevio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.util.List;

public class TextSpinnerAdapter extends ArrayAdapter<String> {

    public TextSpinnerAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return (CustomTextView) super.getDropDownView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return (CustomTextView) super.getView(position, convertView, parent);
    }
}
