/*
 * Shows a list of strings as spinner rows, one CustomTextView per row. Recycled rows are reused
 * through a SpinnerHolder kept in the view's tag.
 */
package quabevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;
import adapters.BaseViewHolder;
import adapters.ListBaseAdapter;

import java.util.List;

public class StringSpinnerAdapter extends ListBaseAdapter<String> {

    public StringSpinnerAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SpinnerHolder spinnerHolder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_spinner, viewGroup, false);
            spinnerHolder = new SpinnerHolder(view);
            view.setTag(spinnerHolder);
        } else {
            spinnerHolder = (SpinnerHolder) view.getTag();
        }
        // The text is set on every bind because a recycled row still holds the previous string.
        spinnerHolder.textView.setText(getItem(position));
        return view;
    }

    public static class SpinnerHolder extends BaseViewHolder {
        public CustomTextView textView;

        public SpinnerHolder(View view) {
            super(view);
            textView = (CustomTextView) view.findViewById(R.id.textview);
        }
    }
}
