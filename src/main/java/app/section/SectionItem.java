package app.section;

import android.content.Context;

import app.adapter.FrequentlyUsedAdapter;

/**
 * One titled section of a SectionGroup: its title row and the adapter of its rows.
 */
public class SectionItem {

    final Context context;
    final FrequentlyUsedAdapter adapter;
    final String title;

    public SectionItem(Context context, FrequentlyUsedAdapter adapter, String title) {
        this.context = context;
        this.adapter = adapter;
        this.title = title;
    }
}
