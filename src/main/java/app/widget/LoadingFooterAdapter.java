package app.widget;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Using a ListView Footer to show 'loading' data feedback
 */
public abstract class LoadingFooterAdapter extends WrappedListAdapter {
    public static class LoadTask extends AsyncTask<Void, Void, Exception> {
        public LoadingFooterAdapter owner;
        public boolean loaded;

        public LoadTask(LoadingFooterAdapter owner) {
            this.owner = owner;
        }

        @Override
        public Exception doInBackground(Void... params) {
            try {
                loaded = owner.loadData();
            } catch (Exception e) {
                return e;
            }
            return null;
        }

        @Override
        public void onPostExecute(Exception exception) {
            LoadingFooterAdapter.applyLoading(owner, loaded);
            if (exception == null) {
                owner.onLoadSuccess();
            } else {
                LoadingFooterAdapter.applyLoading(owner,
                        owner.onLoadError(LoadingFooterAdapter.getFooterView(owner), exception));
            }
            owner.reset();
        }
    }

    public View footerView = null;
    public AtomicBoolean loading = new AtomicBoolean(true);
    public int savedPosition = -1;
    public boolean serialExecution = false;

    public boolean asyncLoading = true;

    public LoadingFooterAdapter(ListAdapter adapter) {
        super(adapter);
    }

    /**
     * This is executed when there are more data rows and it wants to load them.
     *
     * @return If there is more information that needed to be loaded
     */
    public abstract boolean loadData() throws Exception;

    public abstract void onLoadSuccess();

    /**
     * Called when {@link LoadingFooterAdapter#loadData()} throws an exception.
     *
     * @param loadingView The loading view (footer) when error occurred
     * @param e           The exception thrown by {@link LoadingFooterAdapter#loadData}
     * @return Should this footer view continue showing
     */
    public boolean onLoadError(View loadingView, Exception e) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        if (loading.get())
            return super.getCount() + 1;
        else if (!loading.get() && super.getCount() == 0) {
            return 1;
        } else
            return super.getCount();
    }

    /**
     * Creates a view object that represents load in action feedback for the user
     */
    public abstract View createLoadingView(ViewGroup parent);

    public LoadTask createAdapter() {
        return new LoadTask(this);
    }

    /**
     * This returns a view that will be shown with listview item is empty
     *
     * @param parent The parent viewgroup
     * @return The view that will be shown
     */
    public abstract View createEmptyView(ViewGroup parent);

    @Override
    public Object getItem(int position) {
        if (position >= super.getCount())
            return null;
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getWrappedAdapter().getCount())
            return -1;
        return super.getItemViewType(position);
    }

    @Override
    public boolean isEnabled(int position) {
        if (position >= super.getCount())
            return false;
        else
            return super.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == super.getCount() && loading.get()) {
            if (footerView == null) {
                footerView = createLoadingView(parent);
                if (asyncLoading)
                    executeTask(createAdapter());
                else {
                    try {
                        setLoading(loadData());
                    } catch (Exception e) {
                        setLoading(onLoadError(footerView, e));
                    }
                    View view = footerView;
                    reset();
                    return view;
                }
            }
            return footerView;
        } else if (super.getCount() == 0 && !loading.get()) {
            return createEmptyView(parent);
        }
        return super.getView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount() + 1;
    }

    public void reset() {
        footerView = null;
        notifyDataSetChanged();
    }

    public final void setLoading(boolean loading) {
        boolean wasLoading = this.loading.get() == loading;
        this.loading.set(loading);
        if (!wasLoading)
            notifyDataSetChanged();
    }

    public static View getFooterView(LoadingFooterAdapter adapter) {
        return adapter.footerView;
    }

    public static void applyLoading(LoadingFooterAdapter adapter, boolean loading) {
        adapter.setLoading(loading);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final <ParamType> void executeTask(AsyncTask<ParamType, ?, ?> task, ParamType... params) {
        if (!serialExecution)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        else
            task.execute(params);
    }
}
