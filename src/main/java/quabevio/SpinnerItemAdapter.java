/*
 * A ListBaseAdapter of strings for a spinner. Each row shows its string with the first four
 * characters removed. Holders are reused through the view's tag.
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

public class SpinnerItemAdapter extends ListBaseAdapter<String> {


    /**
     * The context passed here is the one getView inflates with.
     */
    public SpinnerItemAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);
            holder = new SpinnerViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }
        String date = getItem(position);
        // For example "abcdLabel" shows "Label". A string shorter than four characters makes
        // substring throw.
        holder.labelView.setText(date.substring(4));


        return convertView;
    }

    public static class SpinnerViewHolder extends BaseViewHolder {


        public CustomTextView labelView;

        public SpinnerViewHolder(View view) {
            super(view);
            // The holder is built once per inflated view and reused from the tag afterwards.
            labelView = (CustomTextView) view.findViewById(R.id.textview);
        }


    }
}
