/*
 * A BaseAdapter that shows rows of text with an optional image, read from two parallel lists at
 * the same position. getView reuses an ImageTextViewHolder kept in the view's tag and hides the
 * image when its resource id is not positive.
 */
package quabevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public class ImageTextListAdapter extends BaseAdapter {
    /**
     * Must have at least as many entries as images, since getCount counts images and getView reads
     * texts at each of those positions.
     */
    public List<String> texts = new ArrayList<>();
    public List<Integer> images = new ArrayList<>();
    public LayoutInflater inflater;

    public ImageTextListAdapter(Context context, List<String> texts, List<Integer> images) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.texts = texts;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The row count comes from images alone. With 3 images and 2 texts, getView at position 2
        // throws.
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a text or image.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ImageTextViewHolder holder;

        if (v == null) {
            holder = new ImageTextViewHolder();
            v = inflater.inflate(R.layout.listview_with_text_image, parent, false);


            holder.textView = (CustomTextView) v.findViewById(R.id.textView);
            holder.imageView = (ImageView) v.findViewById(R.id.imageView);
            v.setTag(holder);
        } else {
            holder = (ImageTextViewHolder) v.getTag();
        }

        holder.textView.setText(texts.get(position));
        // A value of 0 or less marks a row without an image. GONE then removes its space, and a
        // later positive id makes it visible again.
        if (images.get(position) > 0) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(images.get(position));
        } else
            holder.imageView.setVisibility(View.GONE);
        return v;
    }

    public static class ImageTextViewHolder {
        public CustomTextView textView;
        public ImageView imageView;
    }
}
