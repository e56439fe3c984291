// Stand-in for the SimpleRecyclerView library's view (com.jaychang:simplerecyclerview), which no
// reachable registry serves; written from this app's callers over the app's own app.ui.list
// adapter classes.
package com.jaychang.srv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaychang.srv.decoration.SectionHeaderProvider;

import java.util.List;

import app.ui.list.Item;
import app.ui.list.ItemAdapter;
import app.ui.list.Toggleable;

/**
 * A vertical list of app.ui.list items ("cells") with optional section headers and load-more: when
 * the last row comes into view and the load-more listener's isChecked() says more exists, its
 * toggle() is called to fetch the next page.
 */
public class SimpleRecyclerView extends RecyclerView {

    private final ItemAdapter itemAdapter = new ItemAdapter();
    private Toggleable loadMoreListener;
    private SectionHeaderDecoration sectionHeader;

    public SimpleRecyclerView(Context context) {
        this(context, null);
    }

    public SimpleRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(itemAdapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    /**
     * Takes the app's own Item rows here, whereas the library's addCells takes its SimpleCell
     * objects.
     */
    public void addCells(List<? extends Item> cells) {
        for (Item cell : cells) {
            itemAdapter.addItem(cell);
        }
        post(this::checkLoadMore);
    }

    public void removeAllCells() {
        itemAdapter.clear();
    }

    /**
     * Takes the app's Toggleable here, whereas the library takes its own load-more listener type.
     */
    public void setOnLoadMoreListener(Toggleable listener) {
        this.loadMoreListener = listener;
    }

    public <T> void setSectionHeader(SectionHeaderProvider<T> provider) {
        if (sectionHeader != null) {
            removeItemDecoration(sectionHeader);
        }
        sectionHeader = new SectionHeaderDecoration<>(provider);
        addItemDecoration(sectionHeader);
    }

    private void checkLoadMore() {
        if (loadMoreListener == null || itemAdapter.getItemCount() == 0) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager.findLastVisibleItemPosition() == itemAdapter.getItemCount() - 1
                && loadMoreListener.isChecked()) {
            loadMoreListener.toggle();
        }
    }

    /** Draws each section's header above its first row, the current one pinned when sticky. */
    private class SectionHeaderDecoration<T> extends ItemDecoration {
        private final SectionHeaderProvider<T> provider;

        SectionHeaderDecoration(SectionHeaderProvider<T> provider) {
            this.provider = provider;
        }

        @SuppressWarnings("unchecked")
        private T contentAt(int position) {
            return (T) itemAdapter.getItem(position).getContent();
        }

        private boolean startsSection(int position) {
            return position == 0 || !provider.isSameSection(contentAt(position - 1), contentAt(position));
        }

        private View headerFor(int position, RecyclerView parent) {
            View header = provider.getSectionHeaderView(contentAt(position), position);
            int widthSpec = MeasureSpec.makeMeasureSpec(parent.getWidth(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            return header;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position != NO_POSITION && startsSection(position)) {
                outRect.top = headerFor(position, parent).getMeasuredHeight();
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position == NO_POSITION) {
                    continue;
                }
                boolean pinned = i == 0 && provider.isSticky();
                if (startsSection(position) || pinned) {
                    View header = headerFor(position, parent);
                    int top = child.getTop() - header.getMeasuredHeight();
                    if (pinned) {
                        top = Math.max(0, top);
                        // The next section's header pushes the pinned one up.
                        View next = i + 1 < parent.getChildCount() ? parent.getChildAt(i + 1) : null;
                        int nextPosition = next == null ? NO_POSITION : parent.getChildAdapterPosition(next);
                        if (nextPosition != NO_POSITION && startsSection(nextPosition)) {
                            int nextTop = next.getTop() - header.getMeasuredHeight();
                            top = Math.min(top, nextTop - header.getMeasuredHeight());
                        }
                    }
                    c.save();
                    c.translate(child.getLeft(), top);
                    header.draw(c);
                    c.restore();
                }
            }
        }
    }
}
