/*
 * Adds paged loading from TransactionDao to a TransactionAdapter through LoadingFooterAdapter.
 * loadData fetches the next page into pendingItems, and onLoadSuccess then appends them to the
 * wrapped adapter's list and refreshes, so the two must run in that order. Empty and loading views
 * are inflated from this adapter's own layouts.
 */
package quabevio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.widget.LoadingFooterAdapter;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.model.persistent.Transaction;
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView;

import app.db.dao.TransactionDao;

import java.util.Collection;

public class TransactionAdapter2 extends LoadingFooterAdapter {

    /**
     * Holds the last fetched page from loadData until onLoadSuccess moves it, then set back to
     * null.
     */
    public Collection<Transaction> pendingItems;
    /**
     * Post-incremented on each load, so the first call asks for page 0 and later calls ask for
     * pages 1, 2 and so on.
     */
    public long pageIndex = 0;
    /**
     * With Long.MAX_VALUE as the limit, a page's size is not capped.
     */
    public long pageLimit = Long.MAX_VALUE;
    public TransactionDao repository;

    public TransactionAdapter items;
    public Context context;

    public TransactionAdapter2(Context context, TransactionAdapter items) {
        super(items);
        this.context = context;
        repository = new TransactionDao();
        this.items = items;
    }

    @Override
    public void onLoadSuccess() {
        // Needs a prior loadData. With pendingItems null, addAll throws.
        items.getItems().addAll(pendingItems);
        pendingItems = null;
        notifyDataSetChanged();
    }

    @Override
    public boolean loadData() throws Exception {
        // The index advances even when the page comes back empty or null.
        Collection<Transaction> list = repository.findPage(pageIndex++, pageLimit);

        pendingItems = list;

        // An empty or null page counts as no data.
        return list != null && !list.isEmpty();
    }

    @Override
    public View createEmptyView(ViewGroup viewGroup) {
        RelativeLayout emptyView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.transaction_empty_view, null, false);
        CustomTextView txtHint = (CustomTextView) emptyView.findViewById(R.id.txt_hint_transaction_empty_view);

        return emptyView;
    }

    @Override
    public View createLoadingView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_loading, parent, false);
    }

    /**
     * Takes the same index as the wrapped adapter's list and removes from that list directly.
     */
    public void removeItem(int index) {
        items.getItems().remove(index);
        notifyDataSetChanged();
    }
}
